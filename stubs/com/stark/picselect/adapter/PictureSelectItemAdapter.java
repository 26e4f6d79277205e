// Stand-in for the maker's stark picselect library: grid of the loaded media with the pick number of each.
package com.stark.picselect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.stark.picselect.entity.SelectMediaEntity;
import com.stark.picselect.interfaces.OnItemClickListener;
import com.stark.picselect.utils.MediaCache;

import java.util.List;

public class PictureSelectItemAdapter extends RecyclerView.Adapter<PictureSelectItemAdapter.Holder> {
    /** Told after a pick changed. */
    public View.OnClickListener onPreViewClickListener;
    /** Told when the picture itself is tapped. */
    public OnItemClickListener onItemClickListener;
    private final Context context;
    private final List<SelectMediaEntity> list;

    public PictureSelectItemAdapter(Context context, List<SelectMediaEntity> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout item = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                super.onMeasure(widthSpec, widthSpec);
            }
        };
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(0xFFEEEEEE);
        item.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView check = new TextView(context);
        check.setGravity(Gravity.CENTER);
        check.setTextColor(Color.WHITE);
        int size = SizeUtils.dp2px(28);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END);
        lp.setMargins(0, size / 4, size / 4, 0);
        item.addView(check, lp);
        return new Holder(item, image, check);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SelectMediaEntity entity = list.get(position);
        Glide.with(context).load(entity.getPath()).centerCrop().into(holder.image);
        int order = MediaCache.selectedMediaList.indexOf(entity);
        holder.check.setText(order < 0 ? "" : String.valueOf(order + 1));
        GradientDrawable badge = new GradientDrawable();
        badge.setShape(GradientDrawable.OVAL);
        badge.setColor(order < 0 ? 0x55000000 : 0xFFFF4081);
        badge.setStroke(SizeUtils.dp2px(1.5f), Color.WHITE);
        holder.check.setBackground(badge);
        holder.image.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(holder.getAdapterPosition(), entity);
        });
        holder.check.setOnClickListener(v -> {
            if (!MediaCache.toggle(entity)) return;
            if (onPreViewClickListener != null) onPreViewClickListener.onClick(v);
            else notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView check;

        Holder(View item, ImageView image, TextView check) {
            super(item);
            this.image = image;
            this.check = check;
        }
    }
}
