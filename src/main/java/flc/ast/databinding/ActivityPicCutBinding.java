package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.stark.imgedit.view.CropImageView;
import com.stark.imgedit.view.imagezoom.ImageViewTouch;

/**
 * Base binding for the cut screen; the click listener is the one bindable variable, shared by the
 * back, two option and save buttons.
 */
public abstract class ActivityPicCutBinding extends ViewDataBinding {

    @Bindable
    public View.OnClickListener mClickListener;
    @NonNull
    public final CropImageView cropImgView;
    @NonNull
    public final ImageViewTouch imageViewTouch;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivOption1;
    @NonNull
    public final ImageView ivOption2;
    @NonNull
    public final ImageView ivSave;

    public ActivityPicCutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CropImageView cropImgView, ImageViewTouch imageViewTouch, ImageView ivBack
            , ImageView ivOption1, ImageView ivOption2, ImageView ivSave
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cropImgView = cropImgView;
        this.imageViewTouch = imageViewTouch;
        this.ivBack = ivBack;
        this.ivOption1 = ivOption1;
        this.ivOption2 = ivOption2;
        this.ivSave = ivSave;
    }

    /**
     * Implementations must store the listener and schedule a rebind so the buttons pick it up.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
