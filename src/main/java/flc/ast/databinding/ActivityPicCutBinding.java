/*
 * Declares the cutting screen's binding type, which holds its crop overlay, zoomable image and
 * four image views. It also holds a bindable click listener that the implementing class attaches
 * to those four image views.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.stark.imgedit.view.CropImageView;
import com.stark.imgedit.view.imagezoom.ImageViewTouch;

public abstract class ActivityPicCutBinding extends ViewDataBinding {

    /**
     * Bindable property that executeBindings reads. Set it through setClickListener so that the
     * change is flagged and a rebind is scheduled; a direct assignment does neither.
     */
    @Bindable
    public View.OnClickListener mClickListener;
    @NonNull
    public final CropImageView cropView;
    @NonNull
    public final ImageViewTouch imgView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivFour;
    @NonNull
    public final ImageView ivNine;
    @NonNull
    public final ImageView ivSave;

    public ActivityPicCutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CropImageView cropView, ImageViewTouch imgView, ImageView ivBack
            , ImageView ivFour, ImageView ivNine, ImageView ivSave
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cropView = cropView;
        this.imgView = imgView;
        this.ivBack = ivBack;
        this.ivFour = ivFour;
        this.ivNine = ivNine;
        this.ivSave = ivSave;
    }

    /**
     * Implemented by ActivityPicCutBindingImpl, which stores the listener, raises a dirty bit and
     * requests a rebind.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
