// Stand-in for the maker's stark basic library: resource lookups through the app context.
package stark.common.basic.utils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

public class ResUtil {

    public static int color(int colorRes) {
        return ContextCompat.getColor(Utils.getApp(), colorRes);
    }
}
