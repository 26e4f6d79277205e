/*
 * A single-button error dialog whose confirm button closes it. When a listener has been set, it
 * then sends a back press to the activity held by that listener, leaving the current screen.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import flc.ast.activity.EditErrorListener;
import flc.ast.databinding.DialogErrorBinding;

import gyjf.lsfjnsh.eedhfraaa.R;

import stark.common.basic.base.BaseSmartDialog;

public class ErrorDialog extends BaseSmartDialog<DialogErrorBinding> {

    public interface ErrorListener {
    }

    /**
     * Optional; when set, it must be an EditErrorListener, or the confirm click throws
     * ClassCastException.
     */
    private ErrorListener listener;

    public ErrorDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_error;
    }

    @Override
    public void initView(View view) {
        mDataBinding.confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens before the back press, so the dialog closes even with no
                // listener.
                dismiss();
                if (listener != null) {
                    ((EditErrorListener) listener).activity.onBackPressed();
                }
            }
        });
    }

    public void setListener(ErrorListener listener) {
        this.listener = listener;
    }
}
