/*
 * Builds the compress screen's binding from an inflated root: mapBindings fills an eight-slot
 * array from the id table, the public views go to the base constructor and the three remaining
 * buttons go to private fields. clickViews then lists those buttons with videoView, so each rebind
 * run by ClickListenerBinding hands the listener to all four.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import gyjf.lsfjnsh.eedhfraaa.R;

/**
 * Every view is found by its id; the buttons that are not public fields are kept here to receive
 * the click listener.
 */
public class ActivityVideoCompressBindingImpl extends ActivityVideoCompressBinding {

    /**
     * One slot per id; for example R.id.sbBitrate lands in slot 4, which the private constructor
     * casts to SeekBar and passes as sbBitrate.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.event1Layout, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.ivSave, 3);
        sViewsWithIds.put(R.id.sbBitrate, 4);
        sViewsWithIds.put(R.id.sbResolution, 5);
        sViewsWithIds.put(R.id.tvStartCompress, 6);
        sViewsWithIds.put(R.id.videoView, 7);
    }

    @NonNull
    private final View ivBack;
    @NonNull
    private final View ivSave;
    @NonNull
    private final View tvStartCompress;

    public ActivityVideoCompressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivityVideoCompressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[1]
                , (SeekBar) bindings[4]
                , (SeekBar) bindings[5]
                , (VideoView) bindings[7]
        );
        this.ivBack = (View) bindings[2];
        this.ivSave = (View) bindings[3];
        this.tvStartCompress = (View) bindings[6];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after the private button fields are assigned, so the rebind it schedules finds
        // clickViews fully populated.
        invalidateAll();
    }

    @Override
    protected View[] clickViews() {
        return new View[]{ivBack, ivSave, tvStartCompress, videoView};
    }
}
