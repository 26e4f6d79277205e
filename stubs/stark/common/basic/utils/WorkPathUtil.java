// Stand-in for the maker's stark basic library: paths for finished works, in the folders the records screen lists.
package stark.common.basic.utils;

public class WorkPathUtil {

    /** A new picture path in {@code <app files dir>/work/img}. */
    public static String generateJpgFilePath() {
        return FileUtil.generateFilePath("/work/img", ".jpg");
    }

    /**
     * A new video path in {@code <app files dir>/work/video}, with the extension of srcPath if it
     * has one, else ".mp4".
     */
    public static String generateVideoFilePath(String srcPath) {
        String name = srcPath == null ? "" : srcPath.substring(srcPath.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return FileUtil.generateFilePath("/work/video", dot > 0 ? name.substring(dot) : ".mp4");
    }
}
