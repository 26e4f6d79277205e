/*
 * Concrete graffiti-screen binding that resolves ten views by id from the inflated layout,
 * including a drawing view, pen and eraser buttons and a size bar, and passes nine of them to the
 * base class. No variables are bound. After the first pass, which the constructor schedules,
 * executeBindings only clears mDirtyFlags, and hasPendingBindings then returns false.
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

import com.vilyever.drawingview.DrawingView;

import gyjf.lsfjnsh.eedhfraaa.R;

import stark.common.basic.view.container.StkRecycleView;

public class ActivityPicGraffitiBindingImpl extends ActivityPicGraffitiBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id gets a slot in the array that mapBindings builds with size 10; slot 0 holds the
        // root LinearLayout, which is why numbering starts at 1.
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.ivSave, 2);
        sViewsWithIds.put(R.id.flPhoto, 3);
        sViewsWithIds.put(R.id.ivImage, 4);
        sViewsWithIds.put(R.id.drawingView, 5);
        sViewsWithIds.put(R.id.ivPen, 6);
        sViewsWithIds.put(R.id.ivEraser, 7);
        sViewsWithIds.put(R.id.sbSize, 8);
        sViewsWithIds.put(R.id.rvList, 9);
    }

    public ActivityPicGraffitiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ActivityPicGraffitiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order rather than slot order.
        // For example, the drawing view in slot 5 comes first, and the eraser in slot 7 comes
        // before the image in slot 4.
        super(bindingComponent, root, 0
                , (DrawingView) bindings[5]
                , (FrameLayout) bindings[3]
                , (ImageView) bindings[1]
                , (ImageView) bindings[7]
                , (ImageView) bindings[4]
                , (ImageView) bindings[6]
                , (ImageView) bindings[2]
                , (StkRecycleView) bindings[9]
                , (SeekBar) bindings[8]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The all-ones start value set by the field initializer is lowered to 1 here, and a first
        // pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Returns true for any id without storing a value, because no bindable fields exist for
        // this screen.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
