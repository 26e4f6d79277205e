package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import gyjf.lsfjnsh.eedhfraaa.R;

/**
 * Binding of one palette item: the root frame and the colour swatch inside it. No variables.
 */
public class ItemColorBinding extends ViewOnlyBinding {
    @NonNull
    public final View vColor;

    public ItemColorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // Held as a plain View, so the swatch can be any view type as long as it keeps the id
        // vColor.
        vColor = root.findViewById(R.id.vColor);
    }
}
