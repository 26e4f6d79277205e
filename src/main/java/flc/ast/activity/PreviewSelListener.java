package flc.ast.activity;

import flc.ast.HomeActivity;
import flc.ast.dialog.SelEditDialog;

/**
 * Hands the tool chosen in SelEditDialog on to the home screen, which opens the picker for it.
 */
public class PreviewSelListener implements SelEditDialog.SelEditListener {

    /**
     * Home screen whose start(type) opens the picker for the chosen tool.
     */
    public final HomeActivity activity;

    public PreviewSelListener(HomeActivity activity) {
        this.activity = activity;
    }
}
