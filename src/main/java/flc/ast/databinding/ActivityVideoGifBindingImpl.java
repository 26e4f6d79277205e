/*
 * Turns an inflated GIF layout into its binding: mapBindings fills a seven-slot array using the id
 * table, four views go to the base constructor, and back and save go to private fields. clickViews
 * lists those two with videoView, and the rebind that ClickListenerBinding schedules hands the
 * listener to all three.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.warkiz.widget.IndicatorSeekBar;
import gyjf.lsfjnsh.eedhfraaa.R;

/**
 * Every view is found by its id; the buttons that are not public fields are kept here to receive
 * the click listener.
 */
public class ActivityVideoGifBindingImpl extends ActivityVideoGifBinding {

    /**
     * One slot per id, with the root in slot 0; for example R.id.tvIntervalTitle maps to 5, which
     * is cast to TextView and passed as the third view.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.isbInterval, 1);
        sViewsWithIds.put(R.id.isbSpeed, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.ivSave, 4);
        sViewsWithIds.put(R.id.tvIntervalTitle, 5);
        sViewsWithIds.put(R.id.videoView, 6);
    }

    @NonNull
    private final View ivBack;
    @NonNull
    private final View ivSave;

    public ActivityVideoGifBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityVideoGifBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (IndicatorSeekBar) bindings[1]
                , (IndicatorSeekBar) bindings[2]
                , (TextView) bindings[5]
                , (VideoView) bindings[6]
        );
        this.ivBack = (View) bindings[3];
        this.ivSave = (View) bindings[4];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Comes after ivBack and ivSave are set, so the scheduled rebind sees them in clickViews.
        invalidateAll();
    }

    @Override
    protected View[] clickViews() {
        return new View[]{ivBack, ivSave, videoView};
    }
}
