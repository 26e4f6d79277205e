// Stand-in for the maker's stark basic library: a BRVAH adapter whose rows are data-binding layouts.
package stark.common.basic.adapter;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

/**
 * Rows are inflated from layoutRes; convert sets the item as binding variable variableId (0 = none)
 * and executes the pending bindings.
 */
public abstract class BaseDBRVAdapter<T, DB extends ViewDataBinding> extends BaseQuickAdapter<T, BaseDataBindingHolder<DB>> {

    private final int mVariableId;

    public BaseDBRVAdapter(int layoutRes, int variableId) {
        super(layoutRes);
        mVariableId = variableId;
    }

    @Override
    public void convert(BaseDataBindingHolder<DB> holder, T item) {
        DB binding = holder.getDataBinding();
        if (binding == null) return;
        if (mVariableId != 0) binding.setVariable(mVariableId, item);
        binding.executePendingBindings();
    }
}
