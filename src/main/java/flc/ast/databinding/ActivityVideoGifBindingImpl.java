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
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 1 is the clickListener variable.
        if (1 == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivBack.setOnClickListener(clickListener);
            this.ivSave.setOnClickListener(clickListener);
            this.videoView.setOnClickListener(clickListener);
        }
    }

    // bit 0: click listener changed, bit 1: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
