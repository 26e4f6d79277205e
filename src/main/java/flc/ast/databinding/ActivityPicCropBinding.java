package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.stark.imgedit.view.CropImageView;
import com.stark.imgedit.view.imagezoom.ImageViewTouch;

/**
 * Base binding for the crop screen, exposing the views the layout declares with ids; all are
 * non-null once constructed.
 */
public abstract class ActivityPicCropBinding extends ViewDataBinding {
    @NonNull
    public final CropImageView cropImgView;
    @NonNull
    public final ImageViewTouch imageViewTouch;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivSave;
    @NonNull
    public final RecyclerView rvList;

    /**
     * The local field count is passed straight through; the subclass passes 0 because the layout
     * observes no fields.
     */
    public ActivityPicCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  CropImageView cropImgView, ImageViewTouch imageViewTouch, ImageView ivBack, ImageView ivSave,
                                  RecyclerView rvList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cropImgView = cropImgView;
        this.imageViewTouch = imageViewTouch;
        this.ivBack = ivBack;
        this.ivSave = ivSave;
        this.rvList = rvList;
    }
}
