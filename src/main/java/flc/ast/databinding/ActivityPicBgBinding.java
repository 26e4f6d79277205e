package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.stark.imgedit.view.imagezoom.ImageViewTouch;

import stark.common.basic.view.container.StkRecycleView;

/**
 * Gives typed access to the background picker views: the container, the zoomable image, the
 * overlay, the tool button, the colour list and the opacity slider.
 */
public abstract class ActivityPicBgBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageViewTouch ivImageTouch;

  @NonNull
  public final ImageView ivOverlay;

  @NonNull
  public final ImageView ivTool;

  @NonNull
  public final StkRecycleView rvColors;

  @NonNull
  public final SeekBar sbOpacity;

  /**
   * The constructor parameter order must match the order the Impl class passes, or views go to the
   * wrong fields.
   */
  public ActivityPicBgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, ImageViewTouch ivImageTouch, ImageView ivOverlay, ImageView ivTool,
      StkRecycleView rvColors, SeekBar sbOpacity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.ivImageTouch = ivImageTouch;
    this.ivOverlay = ivOverlay;
    this.ivTool = ivTool;
    this.rvColors = rvColors;
    this.sbOpacity = sbOpacity;
  }
}
