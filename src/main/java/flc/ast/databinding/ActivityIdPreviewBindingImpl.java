/*
 * Gives typed fields for the ID-photo preview screen and sends one click listener variable to four
 * views: back, save, reshoot and start. setClickListener stores the listener, sets dirty bit 0x1
 * and requests a rebind. executeBindings takes and clears the flags under the lock, then assigns
 * the listener to all four views whenever bit 0x1 or 0x2 is set.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gyjf.lsfjnsh.eedhfraaa.R;

public class ActivityIdPreviewBindingImpl extends ActivityIdPreviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivImage, 5);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ActivityIdPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root, the four click targets in slots 1 to 4, and ivImage in slot 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityIdPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The tags are cleared once mapping has read them, so they are not mistaken for binding
        // tags later.
        this.ivBack.setTag(null);
        this.ivSave.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.tvReshoot.setTag(null);
        this.tvStart.setTag(null);
        // Ties this binding to the root view.
        setRootTag(root);
        // Sets bit 0x2 so the first pass assigns the listener even if setClickListener is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the full-rebind bit and 0x1L is the click listener bit, per the mapping
                // below.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while either bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1 is the click listener
        if (1 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // Any other id is reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // OR keeps any bit already pending, for example 0x2 from the constructor gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers that property id 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setClickListener arriving after this
            // point sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once so all four views receive the same listener.
        android.view.View.OnClickListener clickListener = mClickListener;
        // 0x3L covers both bits. After the constructor the flags are 0x2, and a setClickListener
        // call makes them 0x3; either way the listener is applied.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener is assigned as well, which removes the click handlers from all four
            // views.
            this.ivBack.setOnClickListener(clickListener);
            this.ivSave.setOnClickListener(clickListener);
            this.tvReshoot.setOnClickListener(clickListener);
            this.tvStart.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
