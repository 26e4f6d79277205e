// Stand-in for the stark imgedit library: one crop ratio entry (width / height, -1 for free).
package com.stark.imgedit.model;

public class RatioItem {
    public final String text;
    public final float ratio;
    public final int iconRes;

    public RatioItem(String text, float ratio, int iconRes) {
        this.text = text;
        this.ratio = ratio;
        this.iconRes = iconRes;
    }
}
