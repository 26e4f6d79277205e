/*
 * Gives typed fields for the photo-edit screen's views: the back and next buttons, the pixel and
 * size labels, the edit frame with its photo and sticker views, two lists and their tab labels.
 * mapBindings fills a 14-slot array from the id table, and the constructor passes the views to the
 * superclass. No variables are bound, so a binding pass only clears the dirty flag that
 * invalidateAll sets.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gyjf.lsfjnsh.eedhfraaa.R;

public class ActivityEditBindingImpl extends ActivityEditBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivEditBack, 1);
        sViewsWithIds.put(R.id.tvEditNext, 2);
        sViewsWithIds.put(R.id.tvEditPixelW, 3);
        sViewsWithIds.put(R.id.tvEditPixelH, 4);
        sViewsWithIds.put(R.id.tvEditCyW, 5);
        sViewsWithIds.put(R.id.tvEditCyH, 6);
        sViewsWithIds.put(R.id.flEdit, 7);
        sViewsWithIds.put(R.id.photoModelView, 8);
        sViewsWithIds.put(R.id.stickerView, 9);
        sViewsWithIds.put(R.id.rvBgColor, 10);
        sViewsWithIds.put(R.id.rvChangeClothes, 11);
        sViewsWithIds.put(R.id.tvBgColor, 12);
        sViewsWithIds.put(R.id.tvClothes, 13);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ActivityEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus the 13 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the real view classes in the layout, or construction throws
        // ClassCastException. The order differs from the slot numbers, for example flEdit (slot 7)
        // comes first and tvEditPixelW (slot 3) last, so adding a view means updating both the
        // table and this list.
        super(bindingComponent, root, 0
            , (stark.common.basic.view.container.StkFrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (stark.common.basic.view.PhotoModelView) bindings[8]
            , (stark.common.basic.view.container.StkRecycleView) bindings[10]
            , (stark.common.basic.view.container.StkRecycleView) bindings[11]
            , (com.stark.imgedit.view.StickerView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Ties this binding to the root view so it can be found from that view.
        setRootTag(root);
        // Sets the only dirty bit and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // A pass has nothing to bind, so it only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
