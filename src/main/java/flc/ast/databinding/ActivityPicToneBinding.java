/*
 * Declares the tone screen's binding type. It stores a zoomable image, back and save buttons,
 * three seek bars with matching text labels, and a click listener property. The setter is
 * abstract, so how the listener reaches the views is left to the implementing class.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.stark.imgedit.view.imagezoom.ImageViewTouch;

/**
 * Base binding for the tone screen, with three seek bars, each paired with an option label, plus a
 * bindable click listener.
 */
public abstract class ActivityPicToneBinding extends ViewDataBinding {

    /**
     * Public and mutable; the abstract setter is the route through which an implementation can
     * react when the listener changes.
     */
    @Bindable
    public View.OnClickListener mClickListener;
    @NonNull
    public final ImageViewTouch imageViewTouch;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivSave;
    /**
     * Each seek bar matches a label field below by name, for example sbContrast with tvContrast;
     * nothing in this type links them.
     */
    @NonNull
    public final SeekBar sbBrightness;
    @NonNull
    public final SeekBar sbContrast;
    @NonNull
    public final SeekBar sbSaturation;
    @NonNull
    public final TextView tvBrightness;
    @NonNull
    public final TextView tvContrast;
    @NonNull
    public final TextView tvSaturation;

    /**
     * The bars and labels are passed in brightness, contrast, saturation order.
     */
    public ActivityPicToneBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageViewTouch imageViewTouch, ImageView ivBack, ImageView ivSave,
                                  SeekBar sbBrightness, SeekBar sbContrast, SeekBar sbSaturation,
                                  TextView tvBrightness, TextView tvContrast, TextView tvSaturation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewTouch = imageViewTouch;
        this.ivBack = ivBack;
        this.ivSave = ivSave;
        this.sbBrightness = sbBrightness;
        this.sbContrast = sbContrast;
        this.sbSaturation = sbSaturation;
        this.tvBrightness = tvBrightness;
        this.tvContrast = tvContrast;
        this.tvSaturation = tvSaturation;
    }

    /**
     * Left abstract; this type only holds the field, so storing the value in mClickListener and
     * scheduling any rebind are up to the subclass.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
