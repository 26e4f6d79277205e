/*
 * Lists video output formats, labelling each row with its suffix minus the first character. It
 * highlights the row whose adapter position equals selectedFormat. Setting that field does not
 * redraw anything, so rows pick up a new value only on their next bind.
 */
package flc.ast.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import gyjf.lsfjnsh.eedhfraaa.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.media.video.VideoFormat;

public class FormatAdapter extends StkProviderMultiAdapter<VideoFormat> {

    /**
     * -1 matches no adapter position, so no row starts highlighted.
     */
    public int selectedFormat = -1;

    public class FormatProvider extends BaseItemProvider {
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
            VideoFormat item = (VideoFormat) o;
            // substring(1) drops the leading character, for example ".mp4" shows as "mp4".
            baseViewHolder.setText(R.id.tvItem, item.getSuffix().substring(1));
            TextView tvItem = baseViewHolder.getView(R.id.tvItem);
            // getBindingAdapterPosition() is compared with selectedFormat, so the selection
            // follows list position, not the format object.
            tvItem.setSelected(selectedFormat == baseViewHolder.getBindingAdapterPosition());
        }
    }

    public FormatAdapter() {
        addItemProvider(new FormatProvider());
    }
}
