/*
 * Gives the hand-written bindings a ViewDataBinding base that does no binding: it registers no
 * observable fields, accepts every variable without storing it and never has pending work.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the hand-written bindings that only look up views: no variables, nothing to rebind.
 */
public abstract class ViewOnlyBinding extends ViewDataBinding {

    protected ViewOnlyBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observed local fields, so the base class never calls onFieldChange
        // for this binding.
        super(bindingComponent, root, 0);
        // Tags the root with this binding so that the data-binding library's lookup of the binding
        // from the root view finds it.
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable as handled even though none is kept, so calls to setVariable have
        // no effect.
        return true;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
