/*
 * Declares the reverse screen's root layout, its two playback choices and the video for the
 * implementation to supply; the listener variable and rebinding come from ClickListenerBinding.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;

/**
 * Binding of the reverse screen; ivNormal and ivInverted are the "normal" and "reversed" choices.
 */
public abstract class ActivityVideoInvertedBinding extends ClickListenerBinding {

    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * A TextView despite the iv prefix; the implementation casts its slot to TextView.
     */
    @NonNull
    public final TextView ivNormal;
    @NonNull
    public final TextView ivInverted;
    @NonNull
    public final VideoView videoView;

    public ActivityVideoInvertedBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout rootLayout, TextView ivNormal, TextView ivInverted, VideoView videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.ivNormal = ivNormal;
        this.ivInverted = ivInverted;
        this.videoView = videoView;
    }
}
