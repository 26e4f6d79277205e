/*
 * Binds saved files to a grid: Glide loads each file as a thumbnail, and one flag fixed at
 * construction decides whether every cell shows the play mark.
 */
package flc.ast.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import gyjf.lsfjnsh.eedhfraaa.R;

import java.io.File;

/**
 * Grid of saved works: a thumbnail per file, with a play mark on videos.
 */
public class RecordAdapter extends BaseQuickAdapter<File, BaseViewHolder> {

    private final boolean mIsPic;

    public RecordAdapter(boolean isPic) {
        super(R.layout.item_record);
        mIsPic = isPic;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, File item) {
        // Glide loads the File directly, decoding a frame for a video and the image itself for a
        // picture.
        Glide.with(getContext()).load(item).into((android.widget.ImageView) holder.getView(R.id.ivImage));
        holder.getView(R.id.ivPlay).setVisibility(mIsPic ? View.GONE : View.VISIBLE);
    }
}
