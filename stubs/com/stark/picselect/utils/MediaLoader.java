// Stand-in for the maker's stark picselect library: reads the device's pictures or videos from MediaStore.
package com.stark.picselect.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.stark.picselect.entity.SelectMediaEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaLoader {
    /** kind 1 = images, 2 = videos; newest first. Call off the main thread. */
    public static List<SelectMediaEntity> loadMedia(Context context, int kind) {
        boolean video = kind == 2;
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        List<SelectMediaEntity> list = new ArrayList<>();
        try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                MediaStore.MediaColumns.SIZE + ">?", new String[]{"0"}, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                if (path != null && new File(path).isFile()) list.add(new SelectMediaEntity(path, video));
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return list;
    }
}
