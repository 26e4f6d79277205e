// Stand-in for the maker's stark basic library: copies an app-private picture/video into the public gallery.
package stark.common.basic.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

public class FileP2pUtil {

    /** Copies the picture at path into Pictures/; its MediaStore Uri, or null on failure. */
    public static Uri copyPrivateImgToPublic(Context context, String path) {
        return copy(context, path, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_PICTURES, "image/jpeg");
    }

    /** Copies the video at path into Movies/; its MediaStore Uri, or null on failure. */
    public static Uri copyPrivateVideoToPublic(Context context, String path) {
        return copy(context, path, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_MOVIES, "video/mp4");
    }

    private static Uri copy(Context context, String path, Uri collection, String dir, String defMime) {
        if (path == null || !new File(path).isFile()) return null;
        File src = new File(path);
        String mime = URLConnection.guessContentTypeFromName(src.getName());
        String ext = MimeTypeMap.getFileExtensionFromUrl(src.getName());
        if (mime == null) mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, src.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime != null ? mime : defMime);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, dir);
        } else {
            File pubDir = Environment.getExternalStoragePublicDirectory(dir);
            pubDir.mkdirs();
            values.put(MediaStore.MediaColumns.DATA, new File(pubDir, src.getName()).getPath());
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = null;
        try {
            uri = resolver.insert(collection, values);
            if (uri == null) return null;
            try (InputStream in = new FileInputStream(src); OutputStream out = resolver.openOutputStream(uri)) {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) out.write(buf, 0, len);
            }
            return uri;
        } catch (Exception e) {
            Log.e("FileP2pUtil", "copy to gallery failed: " + path, e);
            try {
                if (uri != null) resolver.delete(uri, null, null);
            } catch (Exception ignored) {
            }
            return null;
        }
    }
}
