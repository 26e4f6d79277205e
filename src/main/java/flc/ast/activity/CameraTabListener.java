package flc.ast.activity;

import flc.ast.utils.CameraIndicator;

/**
 * Tab listener of the camera screen; CameraIndicator hands the settled tab to
 * CameraActivity.handleTabSelected for activity.
 */
public class CameraTabListener implements CameraIndicator.OnTabSelectedListener {

    /**
     * Held so the settled tab can be applied to this camera screen.
     */
    public final CameraActivity activity;

    public CameraTabListener(CameraActivity activity) {
        this.activity = activity;
    }
}
