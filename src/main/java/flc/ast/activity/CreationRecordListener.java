package flc.ast.activity;

import flc.ast.dialog.ClearTipDialog;

/**
 * Listener given to ClearTipDialog by the records screen; the dialog reads activity to clear its
 * list.
 */
public class CreationRecordListener implements ClearTipDialog.ClearTipListener {

    /**
     * The records screen whose list the dialog clears.
     */
    public final CreationRecordActivity activity;

    public CreationRecordListener(CreationRecordActivity activity) {
        this.activity = activity;
    }
}
