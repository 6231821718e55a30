/*
 * Registers a ContentProvider under the media authority, so that code querying or opening media
 * store URIs under Robolectric gets rows from an in-memory SQLite table. Tests call install and
 * then add for each file. add goes through insert, whose returned URI ends in the row id, and
 * query and openFile both resolve such an id URI to that one row. update and delete change
 * nothing, and getType gives null.
 */
package testsupport;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The device's media store (authority "media"): rows of files (_data, mime_type, _size,
 * date_added) in SQLite, queried as the system provider is; a row's file opens by its path.
 */
public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    public static MediaStoreProvider install() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so each installed provider starts empty and
        // nothing persists between tests.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT, _size INTEGER, date_added INTEGER)");
        return true;
    }

    /** A file on the device, as the media scanner records it. */
    public Uri add(File file, String mimeType) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        // nanoTime does not decrease within a run, so sorting by date_added follows the order of
        // the adds; the values are not wall-clock times.
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.nanoTime());
        // Every file goes under the external images URI whatever its MIME type, so the returned
        // URI is that URI with the new row id appended.
        return insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The new row id becomes the URI's last segment, which query and openFile read back.
        return ContentUris.withAppendedId(uri, db.insert("files", null, values));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // A numeric last segment marks a single-row URI, whose id replaces any selection and
        // arguments given; for example, a URI ending in 7 selects _id=7. Any other URI runs the
        // caller's selection on the whole table, whatever collection it names.
        if (uri.getLastPathSegment().matches("\\d+")) {
            selection = "_id=" + ContentUris.parseId(uri);
            args = null;
        }
        return db.query("files", projection, selection, args, null, null, sortOrder);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor row = query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // No row for the URI means no file, so FileNotFoundException is thrown, which is what
            // ContentResolver callers catch.
            if (!row.moveToFirst()) throw new FileNotFoundException(uri.toString());
            // The mode string, such as "r" or "rw", is parsed into ParcelFileDescriptor flags, and
            // the file opened is the path stored in _data.
            return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }
}
