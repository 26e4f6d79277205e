/*
 * Declares the rotate-and-crop screen's crop overlay, rotate panel, tabs and video for the
 * implementation to pass in, with the shared-listener variable inherited from
 * ClickListenerBinding.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import flc.ast.utils.CutView;

/**
 * Binding of the rotate / crop screen; the click listener is shared by the buttons and the video.
 */
public abstract class ActivityVideoRotateCropBinding extends ClickListenerBinding {

    @NonNull
    public final CutView cropView;
    @NonNull
    public final LinearLayout rotatePanel;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final VideoView videoView;

    public ActivityVideoRotateCropBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CutView cropView, LinearLayout rotatePanel, TabLayout tabLayout, VideoView videoView
    ) {
        // The base constructor runs with the binding component, root and observed-field count
        // before the four final fields are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.cropView = cropView;
        this.rotatePanel = rotatePanel;
        this.tabLayout = tabLayout;
        this.videoView = videoView;
    }
}
