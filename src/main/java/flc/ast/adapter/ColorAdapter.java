/*
 * Binds palette colours to swatches: each item's colour string is parsed into the swatch
 * background, and its selected flag drives both the root's selected state and its frame.
 */
package flc.ast.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.bean.ColorBean;
import flc.ast.databinding.ItemColorBinding;

import gyjf.lsfjnsh.eedhfraaa.R;

import stark.common.basic.adapter.BaseDBRVAdapter;

/**
 * Shows each palette colour as a swatch; the selected one gets a grey frame.
 */
public class ColorAdapter extends BaseDBRVAdapter<ColorBean, ItemColorBinding> {
    public ColorAdapter() {
        super(R.layout.item_color, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemColorBinding> holder, ColorBean item) {
        super.convert(holder, item);
        ItemColorBinding dataBinding = holder.getDataBinding();
        dataBinding.vColor.setBackgroundColor(Color.parseColor(item.color));
        dataBinding.getRoot().setSelected(item.selected);
        // Both branches set the background, because a recycled holder may still carry the grey
        // frame of an earlier item.
        dataBinding.getRoot().setBackgroundColor(item.selected ? Color.GRAY : Color.TRANSPARENT);
    }
}
