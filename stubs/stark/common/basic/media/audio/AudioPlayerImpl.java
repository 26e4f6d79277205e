// Stand-in for the stark common library's audio player: one android.media.MediaPlayer, source set by an ISourceLoader.
package stark.common.basic.media.audio;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

public class AudioPlayerImpl implements Utils.OnAppStatusChangedListener {

    public interface ISourceLoader {
        /** Sets the player's data source (and e.g. looping); the player then prepares and starts. */
        void onLoadSource(@NonNull MediaPlayer mp);
    }

    private MediaPlayer player;
    /** Paused because the app went to the background, to resume when it returns. */
    private boolean pausedByApp;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeTick = new Runnable() {
        @Override
        public void run() {
            if (!isPlaying()) return;
            onUpdateTime(player.getCurrentPosition(), player.getDuration());
            handler.postDelayed(this, 500);
        }
    };

    public AudioPlayerImpl() {
        if (needListenAppStatusChanged()) AppUtils.registerAppStatusChangedListener(this);
    }

    /** Whether playback pauses while the app is in the background. */
    public boolean needListenAppStatusChanged() {
        return true;
    }

    /** Whether onUpdateTime is called every half second while playing. */
    public boolean needUpdateTime() {
        return true;
    }

    /** Play position and length in ms. */
    protected void onUpdateTime(int position, int duration) {
    }

    public void play(ISourceLoader loader) {
        stop();
        player = new MediaPlayer();
        try {
            loader.onLoadSource(player);
            player.prepare();
            player.start();
            startTick();
        } catch (Exception e) {
            Log.w("AudioPlayerImpl", "cannot play", e);
            stop();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void pause() {
        if (isPlaying()) player.pause();
    }

    public void resume() {
        if (player != null && !player.isPlaying()) {
            player.start();
            startTick();
        }
    }

    public void stop() {
        pausedByApp = false;
        if (player == null) return;
        player.release();
        player = null;
    }

    private void startTick() {
        if (needUpdateTime()) handler.post(timeTick);
    }

    @Override
    public void onForeground(Activity activity) {
        if (pausedByApp) resume();
        pausedByApp = false;
    }

    @Override
    public void onBackground(Activity activity) {
        pausedByApp = isPlaying();
        pause();
    }
}
