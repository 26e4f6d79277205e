/*
 * Shows ID-photo size presets as text rows. Each row displays the preset name, its pixel
 * dimensions and its millimetre dimensions, all read from an IdPhotosBean through a single item
 * provider.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.IdPhotosBean;

import gyjf.lsfjnsh.eedhfraaa.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class IdPhotoAdapter extends StkProviderMultiAdapter<IdPhotosBean> {

    public IdPhotoAdapter() {
        addItemProvider(new BaseItemProvider() {
            @Override
            public int getItemViewType() {
                return 1;
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_id_photo;
            }

            @Override
            public void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
                IdPhotosBean item = (IdPhotosBean) o;
                baseViewHolder.setText(R.id.tvName, item.getName());
                // For example, pixelW 295 and pixelH 413 display as "295x413px".
                baseViewHolder.setText(R.id.tvPx, item.getPixelW() + "x" + item.getPixelH() + "px");
                // The cyW and cyH values are shown with an "mm" unit and are not converted.
                baseViewHolder.setText(R.id.tvMm, item.getCyW() + "x" + item.getCyH() + "mm");
            }
        });
    }
}
