// Stand-in for the maker's stark PhotoModelView: shows the cut-out person of the ID-photo editor.
package stark.common.basic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoModelView extends ImageView {

    public PhotoModelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The person stands on the bottom edge of the photo, as in an ID photo.
        setScaleType(ScaleType.FIT_END);
    }
}
