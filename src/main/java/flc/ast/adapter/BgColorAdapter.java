/*
 * Renders each background-colour option as a swatch. The item's colour string fills the swatch's
 * shape, a tick image shows only on the selected item, and a pure white swatch gets a thin grey
 * border so it still stands out.
 */
package flc.ast.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.bean.BgColorBean;
import flc.ast.databinding.ItemBgColorBinding;

import gyjf.lsfjnsh.eedhfraaa.R;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class BgColorAdapter extends BaseDBRVAdapter<BgColorBean, ItemBgColorBinding> {
    public BgColorAdapter() {
        super(R.layout.item_bg_color, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemBgColorBinding> holder, BgColorBean item) {
        super.convert(holder, item);
        ItemBgColorBinding dataBinding = holder.getDataBinding();
        // mutate() gives this row its own drawable state, so recolouring one swatch does not
        // recolour other rows that share the same background resource.
        GradientDrawable gradientDrawable = (GradientDrawable) dataBinding.colorLayout.getBackground().mutate();
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
        // item.color must be a form such as "#RRGGBB".
        gradientDrawable.setColor(Color.parseColor(item.color));
        if (item.selected) {
            dataBinding.colorImage.setVisibility(View.VISIBLE);
        } else {
            dataBinding.colorImage.setVisibility(View.INVISIBLE);
        }

        // The match is exact and case-sensitive, so "#ffffff" gets no border.
        if (item.color.equals("#FFFFFF")) {
            gradientDrawable.setStroke(1, Color.parseColor("#D8D8D8"));
        } else {
            // Width 0 removes any border left over when a recycled white row is reused.
            gradientDrawable.setStroke(0, 0);
        }
    }
}
