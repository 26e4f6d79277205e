/*
 * Binds one background-colour cell by looking up the swatch view and its check-mark image once, in
 * the constructor, for an adapter to recolour and show or hide.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import gyjf.lsfjnsh.eedhfraaa.R;

/**
 * Binding of item_bg_color: the colour swatch and its check mark.
 */
public class ItemBgColorBinding extends ViewOnlyBinding {
    @NonNull
    public final View colorLayout;
    @NonNull
    public final ImageView colorImage;

    public ItemBgColorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // colorLayout is a plain View, so any view type under this id fits; colorImage must be an
        // ImageView.
        colorLayout = root.findViewById(R.id.colorLayout);
        colorImage = root.findViewById(R.id.colorImage);
    }
}
