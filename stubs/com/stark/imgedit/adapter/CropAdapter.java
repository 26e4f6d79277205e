// Stand-in for the stark imgedit library: list of crop ratios; a tap selects one and reports its ratio.
package com.stark.imgedit.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.stark.imgedit.model.RatioItem;

import java.util.List;

public class CropAdapter extends RecyclerView.Adapter<IconTextHolder> {

    public interface OnRatioSelectListener {
        void onRatioSelected(float ratio);
    }

    public OnRatioSelectListener ratioSelectListener;
    public int selectedPosition = RecyclerView.NO_POSITION;
    private final List<RatioItem> mItems;

    public CropAdapter(List<RatioItem> items) {
        mItems = items;
    }

    @NonNull
    @Override
    public IconTextHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IconTextHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull IconTextHolder holder, int position) {
        RatioItem item = mItems.get(position);
        holder.bind(item.iconRes, item.text, position == selectedPosition, v -> {
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            selectedPosition = pos;
            notifyDataSetChanged();
            if (ratioSelectListener != null) ratioSelectListener.onRatioSelected(mItems.get(pos).ratio);
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
