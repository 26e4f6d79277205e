/*
 * Binds one row of the filter list: the root itself becomes the background field, and the icon and
 * name are looked up beneath it once, in the constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import gyjf.lsfjnsh.eedhfraaa.R;

/**
 * Binding of one row of the video filter list; the root is the selectable background.
 */
public class FilterItemBinding extends ViewOnlyBinding {
    @NonNull
    public final LinearLayout bgLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView nameText;

    public FilterItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // The cast requires the row layout's root to be a LinearLayout; any other root type throws
        // ClassCastException when the binding is built.
        bgLayout = (LinearLayout) root;
        iconImage = root.findViewById(R.id.iconImage);
        nameText = root.findViewById(R.id.nameText);
    }
}
