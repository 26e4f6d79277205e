// Stand-in for the maker's stark picselect library: tap on an item of a picker list.
package com.stark.picselect.interfaces;

public interface OnItemClickListener {
    void onItemClick(int pos, Object item);
}
