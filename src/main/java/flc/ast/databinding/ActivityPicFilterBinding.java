/*
 * Declares the filter screen's binding type, which holds final references to a zoomable image,
 * back and save buttons, and the filter list.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.stark.imgedit.view.imagezoom.ImageViewTouch;

public abstract class ActivityPicFilterBinding extends ViewDataBinding {
    @NonNull
    public final ImageViewTouch imgView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivSave;
    @NonNull
    public final RecyclerView rvFilter;

    /**
     * Only stores the references; ActivityPicFilterBindingImpl resolves them from the layout and
     * supplies them here.
     */
    public ActivityPicFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ImageViewTouch imgView, ImageView ivBack, ImageView ivSave, RecyclerView rvFilter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgView = imgView;
        this.ivBack = ivBack;
        this.ivSave = ivSave;
        this.rvFilter = rvFilter;
    }
}
