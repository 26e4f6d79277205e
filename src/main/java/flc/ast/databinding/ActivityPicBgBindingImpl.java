/*
 * Binds the background-editing screen's layout: the constructor resolves seven views from the
 * inflated tree, hands six of them to the superclass and then starts a first binding pass. The
 * screen has no bindable variables, so the dirty-flag methods only track whether that pass has
 * run. invalidateAll raises a flag and schedules a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.stark.imgedit.view.imagezoom.ImageViewTouch;

import gyjf.lsfjnsh.eedhfraaa.R;

import stark.common.basic.view.container.StkRecycleView;

public class ActivityPicBgBindingImpl extends ActivityPicBgBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root and
     * is not listed, so the array is sized 7 for slots 0 to 6.
     */
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.ivBack, 1);
        viewIndexMap.put(R.id.ivSave, 2);
        viewIndexMap.put(R.id.flPhoto, 3);
        viewIndexMap.put(R.id.imageViewTouch, 4);
        viewIndexMap.put(R.id.sbSize, 5);
        viewIndexMap.put(R.id.rvList, 6);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    public long dirtyFlags = -1L;

    public ActivityPicBgBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIndexMap));
    }

    private ActivityPicBgBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order; for
        // example, the frame in slot 3 is passed before the back button in slot 1.
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[3],
                (ImageViewTouch) bindings[4],
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (StkRecycleView) bindings[6],
                (SeekBar) bindings[5]);
        ((LinearLayout) bindings[0]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        // Returns true for every variable id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
