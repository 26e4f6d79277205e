/*
 * Loads an app resource chosen by resourceId into a MediaPlayer through an android.resource URI
 * and sets it to loop; the audioPlayer argument is not kept.
 */
package flc.ast.utils;

import android.media.MediaPlayer;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;

import stark.common.basic.media.audio.AudioPlayerImpl;

public class MusicSource implements AudioPlayerImpl.ISourceLoader {

    public final int resourceId;

    public MusicSource(AudioPlayer audioPlayer, int resourceId) {
        this.resourceId=resourceId;
    }

    @Override
    public void onLoadSource(@NonNull MediaPlayer mp) {
        try {
            mp.setDataSource(Utils.getApp(), Uri.parse("android.resource://" + Utils.getApp().getPackageName() + "/" + resourceId));
            mp.setLooping(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
