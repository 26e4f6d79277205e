// Stand-in for the maker's stark PhotoModelView: shows the cut-out person of the ID-photo editor.
package stark.common.basic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoModelView extends ImageView {

    public PhotoModelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** The person is centred left to right and stands on the bottom edge, as in an ID photo. */
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable d = getDrawable();
        if (d != null) {
            RectF shown = new RectF(d.getBounds());
            getImageMatrix().mapRect(shown);
            canvas.translate(0, getHeight() - getPaddingTop() - getPaddingBottom() - shown.bottom);
        }
        super.onDraw(canvas);
    }
}
