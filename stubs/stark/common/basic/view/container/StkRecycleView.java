// Stand-in for the maker's stark basic library: its RecyclerView container.
package stark.common.basic.view.container;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class StkRecycleView extends RecyclerView {

    public StkRecycleView(Context context) {
        super(context);
    }

    public StkRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StkRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
