// Stand-in for the maker's stark picselect library: even gaps between the cells of a grid.
package com.stark.picselect.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount, spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect out, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view), col = pos % spanCount;
        if (includeEdge) {
            out.set(spacing - col * spacing / spanCount, pos < spanCount ? spacing : 0, (col + 1) * spacing / spanCount, spacing);
        } else {
            out.set(col * spacing / spanCount, pos >= spanCount ? spacing : 0, spacing - (col + 1) * spacing / spanCount, 0);
        }
    }
}
