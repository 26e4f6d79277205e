/*
 * Declares the text-and-music screen's views for its implementation to pass in: the text field and
 * colour list, the music list, the sticker view, the tabs, the text panel and the video. The
 * listener variable and its rebinding come from ClickListenerBinding, so this class only stores
 * the views once the base constructor returns.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.stark.imgedit.view.TextStickerView;

/**
 * Binding of the text and music screen; the click listener is shared by the buttons and the video.
 */
public abstract class ActivityVideoTextMusicBinding extends ClickListenerBinding {

    @NonNull
    public final EditText etText;
    @NonNull
    public final RecyclerView rvColor;
    @NonNull
    public final RecyclerView rvMusic;
    @NonNull
    public final TextStickerView stickerView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final LinearLayout textLayout;
    @NonNull
    public final VideoView videoView;

    public ActivityVideoTextMusicBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText etText, RecyclerView rvColor, RecyclerView rvMusic, TextStickerView stickerView, TabLayout tabLayout, LinearLayout textLayout, VideoView videoView
    ) {
        // The base is built first; the seven fields are final and set once here.
        super(_bindingComponent, _root, _localFieldCount);
        this.etText = etText;
        this.rvColor = rvColor;
        this.rvMusic = rvMusic;
        this.stickerView = stickerView;
        this.tabLayout = tabLayout;
        this.textLayout = textLayout;
        this.videoView = videoView;
    }
}
