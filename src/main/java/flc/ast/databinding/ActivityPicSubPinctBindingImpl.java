/*
 * Concrete binding for the subsampling image screen. mapBindings fills five slots from the layout:
 * slot 0 is the root LinearLayout and slots 1 to 4 are the views registered below. With no
 * variables, binding is limited to dirty-flag bookkeeping: invalidateAll sets the flag to 1 and
 * requests a rebind, and executeBindings clears it to 0 under the lock that hasPendingBindings
 * also takes.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import gyjf.lsfjnsh.eedhfraaa.R;

public class ActivityPicSubPinctBindingImpl extends ActivityPicSubPinctBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.ivSave, 2);
        // The scaleImgView id fills slot 3, which the constructor casts to
        // SubsamplingScaleImageView for the scaleImageView field; fbtn fills slot 4.
        sViewsWithIds.put(R.id.scaleImgView, 3);
        sViewsWithIds.put(R.id.fbtn, 4);
    }

    public ActivityPicSubPinctBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityPicSubPinctBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The floating button from slot 4 goes first because the superclass constructor takes it
        // before the back and save buttons.
        super(bindingComponent, root, 0
                , (FloatingActionButton) bindings[4]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (SubsamplingScaleImageView) bindings[3]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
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

    /**
     * Every bit is set until the constructor's invalidateAll lowers it to 1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
