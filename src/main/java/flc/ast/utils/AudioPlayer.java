/*
 * Adapts the base audio player to follow app status changes but skip time updates; sInstance is a
 * static AudioPlayer field.
 */
package flc.ast.utils;

import stark.common.basic.media.audio.AudioPlayerImpl;

public class AudioPlayer extends AudioPlayerImpl {

    public static AudioPlayer sInstance;

    public AudioPlayer() {
        super();
    }

    @Override
    public boolean needListenAppStatusChanged() {
        return true;
    }

    @Override
    public boolean needUpdateTime() {
        return false;
    }
}
