// Stand-in for the maker's stark basic library: screen size and dp conversion.
package stark.common.basic.utils;

import android.content.Context;

public class DensityUtil {

    /** Screen width in px. */
    public static int getWith(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen height in px. */
    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
