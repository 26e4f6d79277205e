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
 * back and save buttons, the colour list and the opacity slider.
 */
public abstract class ActivityPicBgBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageViewTouch imgView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final StkRecycleView rvColor;

  @NonNull
  public final SeekBar sbAlpha;

  /**
   * The constructor parameter order must match the order the Impl class passes, or views go to the
   * wrong fields.
   */
  public ActivityPicBgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, ImageViewTouch imgView, ImageView ivBack, ImageView ivSave,
      StkRecycleView rvColor, SeekBar sbAlpha) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.imgView = imgView;
    this.ivBack = ivBack;
    this.ivSave = ivSave;
    this.rvColor = rvColor;
    this.sbAlpha = sbAlpha;
  }
}
