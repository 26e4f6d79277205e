/*
 * Binds one clothes cell by looking up its single picture view once, in the constructor, for an
 * adapter to load images into.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import gyjf.lsfjnsh.eedhfraaa.R;

/**
 * Binding of item_clothes: the clothes picture.
 */
public class ItemClothesBinding extends ViewOnlyBinding {
    @NonNull
    public final ImageView clothesImage;

    public ItemClothesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // The layout id is ivImage, not clothesImage.
        clothesImage = root.findViewById(R.id.ivImage);
    }
}
