package flc.ast;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's MediaStore in tests: a query lists the paths in {@link #files}, and each insert (a
 * copy into the gallery) becomes a real file named after its display name, kept in {@link #saved},
 * unless the store is {@link #full}.
 */
public class TestMediaStore extends ContentProvider {
    public static final List<String> files = new ArrayList<>();
    public static final List<File> saved = new ArrayList<>();
    public static boolean full;

    /** Empties both lists and the store, and registers the store for the media authority. */
    public static void install() {
        files.clear();
        saved.clear();
        full = false;
        Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Selection, arguments and order are ignored: every query lists every path.
        MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
        for (String f : files) c.addRow(new Object[]{f});
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // A null uri is how a full store reports the insert as failed, so the app's save path sees
        // a failed gallery copy.
        if (full) return null;
        File dir = new File(getContext().getCacheDir(), "gallery");
        dir.mkdirs();
        // The index prefix keeps two inserts with the same display name apart. The file appears
        // only when openFile opens it for writing.
        saved.add(new File(dir, saved.size() + "_" + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
        // The id is the file's index in saved, which is what openFile parses back.
        return ContentUris.withAppendedId(uri, saved.size() - 1);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(saved.get((int) ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] a) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues v, String s, String[] a) {
        return 0;
    }
}
