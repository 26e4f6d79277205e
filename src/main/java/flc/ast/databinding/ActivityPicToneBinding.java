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
 * Base binding for the tone screen, with three seek bars, each paired with a value label, plus a
 * bindable click listener.
 */
public abstract class ActivityPicToneBinding extends ViewDataBinding {

    @Bindable
    public View.OnClickListener mClickListener;
    @NonNull
    public final ImageViewTouch imageViewTouch;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivSave;
    @NonNull
    public final SeekBar seekBarOne;
    @NonNull
    public final SeekBar seekBarTwo;
    @NonNull
    public final SeekBar seekBarThree;
    @NonNull
    public final TextView tvValueOne;
    @NonNull
    public final TextView tvValueTwo;
    @NonNull
    public final TextView tvValueThree;

    /**
     * The bars and labels are passed in One, Two, Three order.
     */
    public ActivityPicToneBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageViewTouch imageViewTouch, ImageView ivBack, ImageView ivSave,
                                  SeekBar seekBarOne, SeekBar seekBarTwo, SeekBar seekBarThree,
                                  TextView tvValueOne, TextView tvValueTwo, TextView tvValueThree) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewTouch = imageViewTouch;
        this.ivBack = ivBack;
        this.ivSave = ivSave;
        this.seekBarOne = seekBarOne;
        this.seekBarTwo = seekBarTwo;
        this.seekBarThree = seekBarThree;
        this.tvValueOne = tvValueOne;
        this.tvValueTwo = tvValueTwo;
        this.tvValueThree = tvValueThree;
    }

    /**
     * The listener is declared here, but this base class only defines the field; subclasses decide
     * which views receive it.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
