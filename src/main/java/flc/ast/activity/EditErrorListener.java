package flc.ast.activity;

import flc.ast.dialog.ErrorDialog;

/**
 * Listener given to ErrorDialog by the edit screen; the dialog's button backs out of activity.
 */
public class EditErrorListener implements ErrorDialog.ErrorListener {

    /**
     * The edit screen that the error button backs out of.
     */
    public final EditActivity activity;

    public EditErrorListener(EditActivity activity) {
        this.activity = activity;
    }
}
