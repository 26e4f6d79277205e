// Stand-in for the stark imgedit library: list of filters; a tap selects one and reports its position.
package com.stark.imgedit.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.stark.imgedit.model.FuncBean;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<IconTextHolder> {

    public interface OnFilterClickListener {
        void onFilterClick(int pos);
    }

    public OnFilterClickListener listener;
    private final List<FuncBean> mItems;
    /** The first entry (no filter) is what the picture shows at start. */
    private int mSelected = 0;

    public FilterAdapter(List<FuncBean> items) {
        mItems = items;
    }

    @NonNull
    @Override
    public IconTextHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IconTextHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull IconTextHolder holder, int position) {
        FuncBean item = mItems.get(position);
        holder.bind(item.iconRes, item.name, position == mSelected, v -> {
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            mSelected = pos;
            notifyDataSetChanged();
            if (listener != null) listener.onFilterClick(pos);
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
