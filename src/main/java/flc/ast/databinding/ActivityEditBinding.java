/*
 * Abstract binding for the edit screen that holds thirteen final view references. The constructor
 * sets all of them and none is ever reassigned. The @NonNull marks promise callers a view for each
 * field, so the constructor must receive real views.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.stark.imgedit.view.StickerView;

import stark.common.basic.view.PhotoModelView;
import stark.common.basic.view.container.StkFrameLayout;
import stark.common.basic.view.container.StkRecycleView;

/**
 * Views of the edit screen. flBgColor (id flEdit) is the photo frame that gets the background
 * colour and is saved; inside it photoModelView shows the cut-out person and stickerView
 * the clothes. Size labels: tvCmWidth/Height (ids tvEditCyW/H), tvPixelWidth/Height
 * (ids tvEditPixelW/H); rvClothes has id rvChangeClothes.
 */
public abstract class ActivityEditBinding extends ViewDataBinding {
    @NonNull
    public final StkFrameLayout flBgColor;
    @NonNull
    public final ImageView ivEditBack;
    @NonNull
    public final PhotoModelView photoModelView;
    /**
     * rvBgColor and rvClothes are the two StkRecycleView lists that hold the colour choices and
     * the clothes choices.
     */
    @NonNull
    public final StkRecycleView rvBgColor;
    @NonNull
    public final StkRecycleView rvClothes;
    /**
     * As the image-edit library's StickerView, it holds the clothes as stickers laid over the
     * person view.
     */
    @NonNull
    public final StickerView stickerView;
    @NonNull
    public final TextView tvBgColor;
    @NonNull
    public final TextView tvClothes;
    @NonNull
    public final TextView tvCmHeight;
    @NonNull
    public final TextView tvCmWidth;
    @NonNull
    public final ImageView tvEditNext;
    @NonNull
    public final TextView tvPixelHeight;
    @NonNull
    public final TextView tvPixelWidth;

    /**
     * Thirteen views follow the three ViewDataBinding arguments in field order. tvCmHeight comes
     * before tvCmWidth and tvPixelHeight before tvPixelWidth, so swapping a pair still compiles
     * but crosses the labels.
     */
    public ActivityEditBinding(Object _bindingComponent, View _root, int _localFieldCount
            , StkFrameLayout flBgColor, ImageView ivEditBack, PhotoModelView photoModelView
            , StkRecycleView rvBgColor, StkRecycleView rvClothes, StickerView stickerView
            , TextView tvBgColor, TextView tvClothes, TextView tvCmHeight, TextView tvCmWidth
            , ImageView tvEditNext, TextView tvPixelHeight, TextView tvPixelWidth) {
        // This must come first; the three arguments set up the root and the observable-field slots
        // of ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.flBgColor = flBgColor;
        this.ivEditBack = ivEditBack;
        this.photoModelView = photoModelView;
        this.rvBgColor = rvBgColor;
        this.rvClothes = rvClothes;
        this.stickerView = stickerView;
        this.tvBgColor = tvBgColor;
        this.tvClothes = tvClothes;
        this.tvCmHeight = tvCmHeight;
        this.tvCmWidth = tvCmWidth;
        this.tvEditNext = tvEditNext;
        this.tvPixelHeight = tvPixelHeight;
        this.tvPixelWidth = tvPixelWidth;
    }
}
