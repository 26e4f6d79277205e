/*
 * Declares the crop screen's binding type, which holds final references to its five views: a crop
 * overlay, a zoomable image, back and save buttons, and a ratio list.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.stark.imgedit.view.CropImageView;
import com.stark.imgedit.view.imagezoom.ImageViewTouch;

public abstract class ActivityPicCropBinding extends ViewDataBinding {
    @NonNull
    public final CropImageView cropView;
    @NonNull
    public final ImageViewTouch imgView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivSave;
    @NonNull
    public final RecyclerView rvRatio;

    /**
     * Only stores the references; ActivityPicCropBindingImpl resolves each view from the inflated
     * layout and passes it here, with 0 observed fields.
     */
    public ActivityPicCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  CropImageView cropView, ImageViewTouch imgView, ImageView ivBack, ImageView ivSave,
                                  RecyclerView rvRatio) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cropView = cropView;
        this.imgView = imgView;
        this.ivBack = ivBack;
        this.ivSave = ivSave;
        this.rvRatio = rvRatio;
    }
}
