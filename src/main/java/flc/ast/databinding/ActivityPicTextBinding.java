/*
 * Declares the text screen's binding type. It holds a text input, a zoomable image, a text sticker
 * overlay, a list, and back, option and save image views. It also holds a bindable click listener
 * that the implementing class applies to the three image views.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.stark.imgedit.view.TextStickerView;
import com.stark.imgedit.view.imagezoom.ImageViewTouch;

import stark.common.basic.view.container.StkRecycleView;

public abstract class ActivityPicTextBinding extends ViewDataBinding {

    /**
     * Bindable listener that executeBindings reads. Assign it through setClickListener so that a
     * rebind is flagged.
     */
    @Bindable
    public View.OnClickListener mClickListener;
    @NonNull
    public final EditText etText;
    @NonNull
    public final ImageViewTouch imageViewTouch;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivOption;
    @NonNull
    public final ImageView ivSave;
    @NonNull
    public final StkRecycleView rvList;
    @NonNull
    public final TextStickerView txtStickerView;

    /**
     * Stores each view as given; ActivityPicTextBindingImpl supplies them after resolving slots
     * from the layout.
     */
    public ActivityPicTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText etText, ImageViewTouch imageViewTouch, ImageView ivBack
            , ImageView ivOption, ImageView ivSave, StkRecycleView rvList, TextStickerView txtStickerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etText = etText;
        this.imageViewTouch = imageViewTouch;
        this.ivBack = ivBack;
        this.ivOption = ivOption;
        this.ivSave = ivSave;
        this.rvList = rvList;
        this.txtStickerView = txtStickerView;
    }

    /**
     * Implemented by the subclass, which stores the listener, marks it dirty and requests a
     * rebind.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
