/*
 * Concrete text-screen binding that resolves eight views and shares one click listener among the
 * back, option and save image views. Setting the listener raises bit 0 and invalidateAll raises
 * bit 1, and each is followed by a rebind request. executeBindings snapshots and clears the flags
 * under the lock, then reattaches the listener whenever either bit was set. The text field,
 * sticker overlay, zoomable image and list receive no bound values.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.stark.imgedit.view.TextStickerView;
import com.stark.imgedit.view.imagezoom.ImageViewTouch;

import gyjf.lsfjnsh.eedhfraaa.R;

import stark.common.basic.view.container.StkRecycleView;

public class ActivityPicTextBindingImpl extends ActivityPicTextBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only views without bindings are found by id. Slots 1 to 3 (the back, save and option
        // views) come from their binding tags, which the constructor clears after mapping.
        sViewsWithIds.put(R.id.imageViewTouch, 4);
        sViewsWithIds.put(R.id.txtStickerView, 5);
        sViewsWithIds.put(R.id.etText, 6);
        sViewsWithIds.put(R.id.rvList, 7);
    }

    public ActivityPicTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivityPicTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, so slot 3 becomes
        // ivOption and slot 2 becomes ivSave.
        super(bindingComponent, root, 0
                , (EditText) bindings[6]
                , (ImageViewTouch) bindings[4]
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (StkRecycleView) bindings[7]
                , (TextStickerView) bindings[5]
        );
        this.ivBack.setTag(null);
        this.ivOption.setTag(null);
        this.ivSave.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the click listener, matching the id that notifyPropertyChanged sends; other ids
        // return false.
        if (1 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of id 1 before the rebind request, which applies the
        // listener on the next executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags together under the lock keeps a listener change made
        // during this pass from being cleared unseen.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;

        // For example, flags of 0x2 from invalidateAll give 0x2 & 0x3 = 2, so whatever listener is
        // stored, including null if none was set, is applied to all three views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivBack.setOnClickListener(clickListener);
            this.ivOption.setOnClickListener(clickListener);
            this.ivSave.setOnClickListener(clickListener);
        }
    }

    // bit 0: click listener changed, bit 1: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
