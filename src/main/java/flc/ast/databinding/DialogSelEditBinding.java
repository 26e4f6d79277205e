/*
 * Binds the edit-tool dialog's layout by looking up its single list view once, in the constructor;
 * the shared base class supplies do-nothing data-binding behaviour, so this binding never holds or
 * applies variables.
 */
package flc.ast.databinding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import gyjf.lsfjnsh.eedhfraaa.R;

/**
 * Binding of dialog_sel_edit: the grid of edit tools.
 */
public class DialogSelEditBinding extends ViewOnlyBinding {
    @NonNull
    public final RecyclerView recyclerView;

    public DialogSelEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        recyclerView = root.findViewById(R.id.recyclerView);
    }
}
