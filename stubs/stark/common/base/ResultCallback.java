// Stand-in for the maker's stark base library: the callback its API clients answer through.
package stark.common.base;

import androidx.annotation.Nullable;

public interface ResultCallback<T> {
    void onResult(boolean isSuccess, String hintMsg, @Nullable T resultObj);
}
