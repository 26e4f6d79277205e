/*
 * Lists video filters, each with an icon and its name. The first row shows kp_wu and the others
 * show kp_lj. The row whose position equals selectedFilter gets red text and a selected
 * background.
 */
package flc.ast.adapter;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.stark.ve.filter.FilterItem;

import flc.ast.databinding.FilterItemBinding;

import gyjf.lsfjnsh.eedhfraaa.R;

import stark.common.basic.adapter.BaseDBRVAdapter;
import stark.common.basic.utils.ResUtil;

public class VideoFilterAdapter extends BaseDBRVAdapter<FilterItem, FilterItemBinding> {

    /**
     * 0 highlights the first row when the list is first shown.
     */
    public int selectedFilter = 0;

    public VideoFilterAdapter() {
        super(R.layout.filter_item, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<FilterItemBinding> holder, FilterItem item) {
        super.convert(holder, item);
        int position = holder.getBindingAdapterPosition();
        FilterItemBinding dataBinding = holder.getDataBinding();

        // For example, position 0 shows kp_wu and positions 1 and up show kp_lj, whatever the
        // filter item is.
        dataBinding.iconImage.setImageResource(position == 0 ? R.drawable.kp_wu : R.drawable.kp_lj);
        dataBinding.nameText.setText(item.name);
        // The selection is compared by position, so reordering the list moves the highlight to a
        // different filter.
        boolean selected = selectedFilter == position;
        dataBinding.nameText.setTextColor(ResUtil.color(selected ? R.color.txt_color_red : R.color.txt_color));
        dataBinding.bgLayout.setSelected(selected);
    }

}
