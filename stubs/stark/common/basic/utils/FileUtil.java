// Stand-in for the maker's stark basic library: new file paths under the app's files folder.
package stark.common.basic.utils;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;

public class FileUtil {

    private static long sLastName;

    /**
     * A new file path {@code <app files dir><dir>/<unique number><ext>} (dir like "/work/copy", ext
     * like ".png"); the folder is created.
     */
    public static synchronized String generateFilePath(String dir, String ext) {
        File folder = new File(PathUtils.getInternalAppFilesPath() + dir);
        folder.mkdirs();
        sLastName = Math.max(System.currentTimeMillis(), sLastName + 1);
        File file = new File(folder, sLastName + ext);
        while (file.exists()) file = new File(folder, ++sLastName + ext);
        return file.getPath();
    }
}
