package Jni

/** What MediaHelper.readMediaInfo reads from a media file. */
class MediaInfo {
    var height = 0
    /**
     * Duration in microseconds; it stays 0 when nothing has been read.
     */
    var durationUs = 0L
    var hasAudio = false
}
