// Stand-in for the maker's ad/statistics hook: plain, does nothing but can be called (no ads, no servers).
package stark.common.basic.event;

import android.app.Activity;
import android.view.View;

public class EventStatProxy {

    private static final EventStatProxy sInstance = new EventStatProxy();

    public static EventStatProxy getInstance() {
        return sInstance;
    }

    /** Would fill the "event1" container with an ad/statistics view; left empty. */
    public void statEvent1(Activity activity, View container) {
    }

    /** Would fill the "event5" container; left empty. */
    public void statEvent5(Activity activity, View container) {
    }
}
