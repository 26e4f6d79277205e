/*
 * Builds the reverse screen's binding from an inflated root: a seven-slot array from mapBindings
 * supplies the four public views to the base class, and back and save to private fields.
 * clickViews returns five views, so on each rebind the two choices and the video get the same
 * listener as the buttons.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
public class ActivityVideoInvertedBindingImpl extends ActivityVideoInvertedBinding {

    /**
     * Ids are listed alphabetically, so slots do not follow argument order: rootLayout is slot 5
     * but is the first view passed up, and ivNormal in slot 3 comes before ivInverted in slot 2.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.ivInverted, 2);
        sViewsWithIds.put(R.id.ivNormal, 3);
        sViewsWithIds.put(R.id.ivSave, 4);
        sViewsWithIds.put(R.id.rootLayout, 5);
        sViewsWithIds.put(R.id.videoView, 6);
    }

    @NonNull
    private final View ivBack;
    @NonNull
    private final View ivSave;

    public ActivityVideoInvertedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityVideoInvertedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (VideoView) bindings[6]
        );
        this.ivBack = (View) bindings[1];
        this.ivSave = (View) bindings[4];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Called after the private fields are assigned, so the scheduled rebind sees them through
        // clickViews.
        invalidateAll();
    }

    @Override
    protected View[] clickViews() {
        return new View[]{ivBack, ivSave, ivNormal, ivInverted, videoView};
    }
}
