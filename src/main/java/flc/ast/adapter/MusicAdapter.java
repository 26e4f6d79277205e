/*
 * Lists music choices through one item provider. Position 0 gets its own icon and a hidden play
 * button, while every other row shows a play button whose selected state follows isMusicPlay(). A
 * selected item shows red text and a selected background.
 */
package flc.ast.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MusicBean;

import gyjf.lsfjnsh.eedhfraaa.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.utils.ResUtil;

public class MusicAdapter extends StkProviderMultiAdapter<MusicBean> {

    public class MusicProvider extends com.chad.library.adapter.base.provider.BaseItemProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_music;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Object o) {
            MusicBean item = (MusicBean) o;
            int position = baseViewHolder.getBindingAdapterPosition();
            // The icon is chosen by position, not by the item, so whatever entry sits first always
            // gets kp_wu.
            baseViewHolder.setImageResource(R.id.ivImage, position == 0 ? R.drawable.kp_wu : R.drawable.kp_yy);
            TextView tvName = baseViewHolder.getView(R.id.tvName);
            tvName.setText(item.getMusicName());
            // The text colour is reset on every bind, so a recycled row never keeps the red colour
            // of an earlier selection.
            tvName.setTextColor(ResUtil.color(item.isSelected() ? R.color.txt_color_red : R.color.txt_color));
            baseViewHolder.getView(R.id.llSel).setSelected(item.isSelected());
            ImageView ivPlay = baseViewHolder.getView(R.id.ivPlay);
            // INVISIBLE rather than GONE keeps the first row the same width and height as the
            // rest.
            ivPlay.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            ivPlay.setSelected(item.isMusicPlay());
        }
    }

    public MusicAdapter() {
        addItemProvider(new MusicProvider());
    }
}
