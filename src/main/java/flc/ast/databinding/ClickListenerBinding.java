package flc.ast.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the hand-written bindings whose one variable (id 1) is the click listener; a rebind
 * hands it to the views that {@link #clickViews()} names.
 */
public abstract class ClickListenerBinding extends ViewDataBinding {

    @Bindable
    public View.OnClickListener mClickListener;

    // bit 0: click listener changed, bit 1: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Subclasses must set every view clickViews returns before calling invalidateAll.
     */
    protected ClickListenerBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** The views that receive the click listener. */
    protected abstract View[] clickViews();

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops bit 0, but executeBindings tests both bits with one mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first executeBindings, since the flags start with every bit set.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 1 is the clickListener variable.
        if (1 == variableId) {
            // A value that is not a listener throws ClassCastException; null clears the listener.
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    /** Stores the listener and schedules a rebind so the views pick it up. */
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            // OR keeps a pending full rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and cleared under the lock, so a change during binding marks the flags again
            // for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        if ((dirtyFlags & 0x3L) != 0) {
            for (View view : clickViews()) {
                view.setOnClickListener(clickListener);
            }
        }
    }
}
