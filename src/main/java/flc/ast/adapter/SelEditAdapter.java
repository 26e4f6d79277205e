/*
 * Shows each edit option as a text label with its icon drawn above the text. The base adapter
 * inflates R.layout.item_sel_edit and supplies the row binding.
 */
package flc.ast.adapter;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.bean.SelEditBean;
import flc.ast.databinding.ItemSelEditBinding;

import gyjf.lsfjnsh.eedhfraaa.R;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class SelEditAdapter extends BaseDBRVAdapter<SelEditBean, ItemSelEditBinding> {
    public SelEditAdapter() {
        super(R.layout.item_sel_edit, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemSelEditBinding> holder, SelEditBean item) {
        super.convert(holder, item);
        ItemSelEditBinding dataBinding = holder.getDataBinding();
        dataBinding.itemText.setText(item.text);
        // The arguments are left, top, right, bottom. iconRes goes in the top slot and 0 leaves
        // the other sides without a drawable.
        dataBinding.itemText.setCompoundDrawablesWithIntrinsicBounds(0,item.iconRes,0,0);
    }
}
