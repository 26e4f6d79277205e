/*
 * Builds the rotate-and-crop binding: mapBindings fills thirteen slots from the id table, four
 * views go to the base constructor and the eight buttons go to private fields. clickViews lists
 * those eight plus videoView. A rebind started by invalidateAll or setClickListener in
 * ClickListenerBinding therefore hands one listener to nine views, leaving the listener to tell
 * them apart by the view it receives.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import flc.ast.utils.CutView;
import gyjf.lsfjnsh.eedhfraaa.R;

/**
 * Every view is found by its id; the buttons that are not public fields are kept here to receive
 * the click listener.
 */
public class ActivityVideoRotateCropBindingImpl extends ActivityVideoRotateCropBinding {

    /**
     * Twelve ids in alphabetical order take slots 1 to 12; videoView in slot 12 is the highest,
     * which is why the array holds 13.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cropView, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.ivDo, 3);
        sViewsWithIds.put(R.id.ivSave, 4);
        sViewsWithIds.put(R.id.ivUnDo, 5);
        sViewsWithIds.put(R.id.rotatePanel, 6);
        sViewsWithIds.put(R.id.tabLayout, 7);
        sViewsWithIds.put(R.id.tvRotateHorizontal, 8);
        sViewsWithIds.put(R.id.tvRotateLeft, 9);
        sViewsWithIds.put(R.id.tvRotateRight, 10);
        sViewsWithIds.put(R.id.tvRotateVertical, 11);
        sViewsWithIds.put(R.id.videoView, 12);
    }

    @NonNull
    private final View ivBack;
    @NonNull
    private final View ivDo;
    @NonNull
    private final View ivSave;
    @NonNull
    private final View ivUnDo;
    @NonNull
    private final View tvRotateHorizontal;
    @NonNull
    private final View tvRotateLeft;
    @NonNull
    private final View tvRotateRight;
    @NonNull
    private final View tvRotateVertical;

    public ActivityVideoRotateCropBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ActivityVideoRotateCropBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CutView) bindings[1]
                , (LinearLayout) bindings[6]
                , (TabLayout) bindings[7]
                , (VideoView) bindings[12]
        );
        // The eight buttons are kept only as View, which is enough for setOnClickListener in the
        // inherited rebind.
        this.ivBack = (View) bindings[2];
        this.ivDo = (View) bindings[3];
        this.ivSave = (View) bindings[4];
        this.ivUnDo = (View) bindings[5];
        this.tvRotateHorizontal = (View) bindings[8];
        this.tvRotateLeft = (View) bindings[9];
        this.tvRotateRight = (View) bindings[10];
        this.tvRotateVertical = (View) bindings[11];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Called last so the first rebind reads the assigned buttons.
        invalidateAll();
    }

    @Override
    protected View[] clickViews() {
        // The order here only sets the order in which listeners are attached; every listed view
        // gets the same listener.
        return new View[]{ivBack, ivDo, ivSave, ivUnDo, tvRotateHorizontal, tvRotateLeft, tvRotateRight, tvRotateVertical, videoView};
    }
}
