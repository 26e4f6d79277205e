/*
 * Binds one edit-tool cell by looking up its label once, in the constructor; the label carries
 * both the text and the icon.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import gyjf.lsfjnsh.eedhfraaa.R;

/**
 * Binding of item_sel_edit: the tool label with its icon.
 */
public class ItemSelEditBinding extends ViewOnlyBinding {
    @NonNull
    public final TextView itemText;

    public ItemSelEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // The layout id is tvText; the field is itemText.
        itemText = root.findViewById(R.id.tvText);
    }
}
