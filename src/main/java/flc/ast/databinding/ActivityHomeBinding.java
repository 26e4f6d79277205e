package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import gyjf.lsfjnsh.eedhfraaa.R;

/**
 * Binding of activity_home; it only wires views and has no variables.
 */
public class ActivityHomeBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvPicTools, 1);
        sViewsWithIds.put(R.id.tvVideoTools, 2);
        sViewsWithIds.put(R.id.tvPicRecord, 3);
        sViewsWithIds.put(R.id.tvVideoRecord, 4);
    }

    public final TextView tvPicTools;
    public final TextView tvVideoTools;
    public final TextView tvPicRecord;
    public final TextView tvVideoRecord;

    public ActivityHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        tvPicTools = (TextView) bindings[1];
        tvVideoTools = (TextView) bindings[2];
        tvPicRecord = (TextView) bindings[3];
        tvVideoRecord = (TextView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
