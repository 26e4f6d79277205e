// Stand-in for the maker's stark basic library: a global guard against repeated taps.
package stark.common.basic.utils;

import android.os.SystemClock;

public class FastClickUtil {

    private static final long INTERVAL_MS = 500;
    private static long sLastClick = -INTERVAL_MS;

    /**
     * True when called again less than 500 ms (uptime clock) after the last accepted call; such a
     * call is not accepted. A call at the same instant or with the clock behind (e.g. a restarted
     * test clock) counts as a new tap.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        long passed = now - sLastClick;
        if (passed > 0 && passed < INTERVAL_MS) return true;
        sLastClick = now;
        return false;
    }
}
