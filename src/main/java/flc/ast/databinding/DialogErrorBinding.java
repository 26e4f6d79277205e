/*
 * Finds the error dialog's single button by id once and keeps it for the dialog to wire.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import gyjf.lsfjnsh.eedhfraaa.R;

/**
 * Binding of dialog_error: the button that closes it.
 */
public class DialogErrorBinding extends ViewOnlyBinding {
    @NonNull
    public final TextView confirmText;

    public DialogErrorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // Holds R.id.tvConfirm; if the layout lacks that id, the field is null.
        confirmText = root.findViewById(R.id.tvConfirm);
    }
}
