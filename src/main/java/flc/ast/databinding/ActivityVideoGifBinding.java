/*
 * Declares the GIF screen's public views, which its implementation finds in the layout and passes
 * in; the click-listener variable and rebinding come from ClickListenerBinding.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.warkiz.widget.IndicatorSeekBar;

/**
 * Binding of the GIF screen; the click listener is shared by the buttons and the video.
 */
public abstract class ActivityVideoGifBinding extends ClickListenerBinding {

    @NonNull
    public final IndicatorSeekBar isbInterval;
    @NonNull
    public final IndicatorSeekBar isbSpeed;
    @NonNull
    public final TextView tvIntervalTitle;
    @NonNull
    public final VideoView videoView;

    public ActivityVideoGifBinding(Object _bindingComponent, View _root, int _localFieldCount
            , IndicatorSeekBar isbInterval, IndicatorSeekBar isbSpeed, TextView tvIntervalTitle, VideoView videoView
    ) {
        // The base class sets up the binding before these final fields are filled, so none of them
        // is readable during that call.
        super(_bindingComponent, _root, _localFieldCount);
        this.isbInterval = isbInterval;
        this.isbSpeed = isbSpeed;
        this.tvIntervalTitle = tvIntervalTitle;
        this.videoView = videoView;
    }
}
