/*
 * Holds the views of the picture-doodling screen for its activity: a subclass passes each view
 * found in the layout to the constructor, which stores it in a final field, and callers then reach
 * the views through these fields. The class declares no bindable variables, so all click and
 * change wiring is left to its users.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.vilyever.drawingview.DrawingView;

import stark.common.basic.view.container.StkRecycleView;

/**
 * Base binding for the graffiti screen: the picture with the drawing view over it in one frame,
 * the pen and eraser buttons, the size bar and the colour list.
 */
public abstract class ActivityPicGraffitiBinding extends ViewDataBinding {
    @NonNull
    public final DrawingView drawingView;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivEraser;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final ImageView ivPen;
    @NonNull
    public final ImageView ivSave;
    @NonNull
    public final StkRecycleView rvColor;
    @NonNull
    public final SeekBar sbSize;

    public ActivityPicGraffitiBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      DrawingView drawingView, FrameLayout flContainer, ImageView ivBack,
                                      ImageView ivEraser, ImageView ivImage, ImageView ivPen, ImageView ivSave,
                                      StkRecycleView rvColor, SeekBar sbSize) {
        // The base constructor runs first with the component, root and count of observed local
        // fields; only then are the final view fields set, so none of them can be read during that
        // call.
        super(_bindingComponent, _root, _localFieldCount);
        this.drawingView = drawingView;
        this.flContainer = flContainer;
        this.ivBack = ivBack;
        this.ivEraser = ivEraser;
        this.ivImage = ivImage;
        this.ivPen = ivPen;
        this.ivSave = ivSave;
        this.rvColor = rvColor;
        this.sbSize = sbSize;
    }
}
