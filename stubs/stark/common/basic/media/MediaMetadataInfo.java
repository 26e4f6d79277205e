// Stand-in for the stark common library's media file facts.
package stark.common.basic.media;

public class MediaMetadataInfo {
    public final int width, height;
    /** Milliseconds. */
    public final long duration;
    private final int bitrate;

    public MediaMetadataInfo(int width, int height, long duration, int bitrate) {
        this.width = width;
        this.height = height;
        this.duration = duration;
        this.bitrate = bitrate;
    }

    /** Video bit rate in bit/s (the file's overall rate when the stream has none). */
    public int getBitrate() {
        return bitrate;
    }
}
