/*
 * Shows playback speed choices as a grid. Each row's label comes from getSpeedTitle() and its
 * highlight from the bean's selected flag. The caller keeps the selection by updating the beans
 * and refreshing the list.
 */
package flc.ast.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.SpeedBean;

import gyjf.lsfjnsh.eedhfraaa.R;

import stark.common.basic.adaptermutil.StkEmptyProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class SpeedAdapter extends StkProviderMultiAdapter<SpeedBean> {

    public class SpeedProvider extends com.chad.library.adapter.base.provider.BaseItemProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_speed;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Object o) {
            SpeedBean item = (SpeedBean) o;
            TextView tvItem = baseViewHolder.getView(R.id.tvItem);
            tvItem.setText(item.getSpeedTitle());
            // The highlight comes only from the bean, so selecting a new speed means clearing the
            // old bean's flag as well.
            tvItem.setSelected(item.isSelected());
        }
    }

    public SpeedAdapter() {
        // Lays the list out as a grid of 5 columns.
        super(5);
        // A null item shows as a blank 72 dp cell.
        addItemProvider(new StkEmptyProvider<>(72));
        addItemProvider(new SpeedProvider());
    }
}
