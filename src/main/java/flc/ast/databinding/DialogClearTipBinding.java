/*
 * Finds the clear-confirmation dialog's two buttons by id when constructed and keeps them in final
 * fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import gyjf.lsfjnsh.eedhfraaa.R;

/**
 * Binding of dialog_clear_tip: its cancel and confirm buttons.
 */
public class DialogClearTipBinding extends ViewOnlyBinding {
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView confirmText;

    public DialogClearTipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // The field names differ from the ids: cancelText holds R.id.tvCancel and confirmText
        // holds R.id.tvConfirm.
        cancelText = root.findViewById(R.id.tvCancel);
        confirmText = root.findViewById(R.id.tvConfirm);
    }
}
