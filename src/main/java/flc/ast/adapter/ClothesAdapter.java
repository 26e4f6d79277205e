/*
 * Shows each clothes option by putting the item's drawable resource id into the row image. The
 * base adapter inflates R.layout.item_clothes and hands this method the row's binding.
 */
package flc.ast.adapter;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.bean.ClothesBean;
import flc.ast.databinding.ItemClothesBinding;

import gyjf.lsfjnsh.eedhfraaa.R;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class ClothesAdapter extends BaseDBRVAdapter<ClothesBean, ItemClothesBinding> {
    public ClothesAdapter() {
        super(R.layout.item_clothes, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemClothesBinding> holder, ClothesBean item) {
        super.convert(holder, item);
        ItemClothesBinding dataBinding = holder.getDataBinding();
        dataBinding.clothesImage.setImageResource(item.imageRes);
    }
}
