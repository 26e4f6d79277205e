/*
 * Declares the binding type for a screen that shows a large image in a subsampling zoom view, with
 * back and save buttons and a floating action button.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityPicSubPinctBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton fbtn;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivSave;
    @NonNull
    public final SubsamplingScaleImageView scaleImageView;

    /**
     * Only stores the references; ActivityPicSubPinctBindingImpl resolves each view by id and
     * passes it here in this order.
     */
    public ActivityPicSubPinctBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      FloatingActionButton fbtn, ImageView ivBack, ImageView ivSave, SubsamplingScaleImageView scaleImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fbtn = fbtn;
        this.ivBack = ivBack;
        this.ivSave = ivSave;
        this.scaleImageView = scaleImageView;
    }
}
