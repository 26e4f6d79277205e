// Stand-in for the maker's stark basic library: opens a file in another app.
package stark.common.basic.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;
import java.net.URLConnection;

public class IntentUtil {

    /** Asks the system to show the file at path with a viewer for its type. */
    public static void openDoc(Context context, String path) {
        File file = new File(path);
        String mime = URLConnection.guessContentTypeFromName(file.getName());
        if (mime == null) {
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // a content Uri from utilcodex's file provider (a file Uri on API < 24)
        intent.setDataAndType(UriUtils.file2Uri(file), mime != null ? mime : "*/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("IntentUtil", "no viewer for " + path, e);
        }
    }
}
