// Stand-in for the stark common library's video container list entry.
package stark.common.basic.media.video;

public enum VideoFormat {
    MP4(".mp4"), MOV(".mov"), MKV(".mkv"), AVI(".avi"), FLV(".flv"), WMV(".wmv"), TS(".ts"), _3GP(".3gp"), WEBM(".webm"), M4V(".m4v");

    private final String suffix;

    VideoFormat(String suffix) {
        this.suffix = suffix;
    }

    /** The file extension with its dot, e.g. ".mp4". */
    public String getSuffix() {
        return suffix;
    }
}
