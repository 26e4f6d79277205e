/*
 * Builds the text-and-music binding: mapBindings fills thirteen slots via the id table, seven
 * views go to the base constructor and five buttons go to private fields. clickViews returns those
 * five plus videoView, so each rebind run by ClickListenerBinding gives all six the current
 * listener.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.stark.imgedit.view.TextStickerView;
import gyjf.lsfjnsh.eedhfraaa.R;

/**
 * Every view is found by its id; the buttons that are not public fields are kept here to receive
 * the click listener.
 */
public class ActivityVideoTextMusicBindingImpl extends ActivityVideoTextMusicBinding {

    /**
     * Alphabetical ids take slots 1 to 12, with the root at 0; for example R.id.rvMusic is slot 8,
     * passed third as the music RecyclerView.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etText, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.ivDo, 3);
        sViewsWithIds.put(R.id.ivRight, 4);
        sViewsWithIds.put(R.id.ivSave, 5);
        sViewsWithIds.put(R.id.ivUnDo, 6);
        sViewsWithIds.put(R.id.rvColor, 7);
        sViewsWithIds.put(R.id.rvMusic, 8);
        sViewsWithIds.put(R.id.stickerView, 9);
        sViewsWithIds.put(R.id.tabLayout, 10);
        sViewsWithIds.put(R.id.textLayout, 11);
        sViewsWithIds.put(R.id.videoView, 12);
    }

    @NonNull
    private final View ivBack;
    @NonNull
    private final View ivDo;
    @NonNull
    private final View ivRight;
    @NonNull
    private final View ivSave;
    @NonNull
    private final View ivUnDo;

    public ActivityVideoTextMusicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen is the highest slot, 12, plus one; adding an id means raising it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ActivityVideoTextMusicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EditText) bindings[1]
                , (RecyclerView) bindings[7]
                , (RecyclerView) bindings[8]
                , (TextStickerView) bindings[9]
                , (TabLayout) bindings[10]
                , (LinearLayout) bindings[11]
                , (VideoView) bindings[12]
        );
        // The buttons are held as plain View because only setOnClickListener is called on them.
        this.ivBack = (View) bindings[2];
        this.ivDo = (View) bindings[3];
        this.ivRight = (View) bindings[4];
        this.ivSave = (View) bindings[5];
        this.ivUnDo = (View) bindings[6];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The last step, after the five fields are set, so the scheduled rebind walks a filled
        // clickViews array.
        invalidateAll();
    }

    @Override
    protected View[] clickViews() {
        // The text field, lists and tabs are not listed, so they get no listener from this
        // binding.
        return new View[]{ivBack, ivDo, ivRight, ivSave, ivUnDo, videoView};
    }
}
