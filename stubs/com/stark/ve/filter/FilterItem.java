// Stand-in for the stark video-editor library's filter list entry.
package com.stark.ve.filter;

public class FilterItem {
    public final String name;
    /** The ffmpeg video filter expression. */
    public final String filter;
    public final int icon;

    public FilterItem(String name, String filter, int icon) {
        this.name = name;
        this.filter = filter;
        this.icon = icon;
    }
}
