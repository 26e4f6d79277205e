/*
 * Declares the compress screen's public views for its implementation to supply, and inherits the
 * click-listener variable and its rebind logic from ClickListenerBinding. The implementation
 * passes the views found in the layout to the constructor, which stores them in final fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;

/**
 * Binding of the compress screen; the click listener is shared by the buttons and the video.
 */
public abstract class ActivityVideoCompressBinding extends ClickListenerBinding {

    @NonNull
    public final RelativeLayout event1Layout;
    @NonNull
    public final SeekBar sbBitrate;
    @NonNull
    public final SeekBar sbResolution;
    @NonNull
    public final VideoView videoView;

    public ActivityVideoCompressBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout event1Layout, SeekBar sbBitrate, SeekBar sbResolution, VideoView videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.event1Layout = event1Layout;
        this.sbBitrate = sbBitrate;
        this.sbResolution = sbResolution;
        this.videoView = videoView;
    }
}
