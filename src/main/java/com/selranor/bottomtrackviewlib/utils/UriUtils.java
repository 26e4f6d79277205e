/*
 * Decides whether a path string is a URI whose scheme starts with content or file, logging the
 * parsed scheme. Anything else, including empty or null input and paths without a scheme, counts
 * as not a URI.
 */
package com.selranor.bottomtrackviewlib.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;

public class UriUtils {

    /**
     * 检测路径，看是否是URI，不是URI就是文件路径啦
     */
    public static boolean isContentOrFileUri(String destinationPath) {
        if (TextUtils.isEmpty(destinationPath)) {
            return false;
        }
        Uri uri = Uri.parse(destinationPath);
        LogUtils.d(new StringBuilder("当前的文件getScheme：").append(uri.getScheme()).toString());
        if (null != uri.getScheme()) {
            // The match is on the prefix only, so any scheme that begins with these letters also
            // returns true.
            if (uri.getScheme().startsWith("content")) {
                // 有前缀content，说明是URI
                return true;
            }
            if (uri.getScheme().startsWith("file")) {
                // 有前缀file，说明是URI
                return true;
            }
        }
        return false;
    }
}
