package flc.ast.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;

/**
 * Binding of the reverse screen; textHint and textTitle are the "normal" and "reversed" choices.
 */
public abstract class ActivityVideoInvertedBinding extends ClickListenerBinding {

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView textHint;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final VideoView videoView;

    public ActivityVideoInvertedBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout rootLayout, TextView textHint, TextView textTitle, VideoView videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.textHint = textHint;
        this.textTitle = textTitle;
        this.videoView = videoView;
    }
}
