/*
 * Stand-in for Android's Downloads provider (content://downloads/my_downloads), which the head
 * unit's system image has and Robolectric lacks: an in-memory SQLite table of downloads with the
 * columns the SDK reads (uri, title, status, _data), answering insert, query and delete with the
 * caller's selection. HeadUnitApplication registers it at boot.
 */
package jallatec.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.Downloads;

public class DownloadsProviderStandIn extends ContentProvider {
    private SQLiteDatabase mDb;

    @Override
    public boolean onCreate() {
        mDb = SQLiteDatabase.create(null);
        mDb.execSQL("CREATE TABLE downloads (" + Downloads.Impl._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + Downloads.Impl.COLUMN_URI + " TEXT, " + Downloads.Impl.COLUMN_TITLE + " TEXT, "
                + Downloads.Impl.COLUMN_STATUS + " INTEGER, " + Downloads.Impl._DATA + " TEXT)");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return Uri.withAppendedPath(Downloads.Impl.CONTENT_URI, String.valueOf(mDb.insert("downloads", null, values)));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return mDb.query("downloads", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return mDb.delete("downloads", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return mDb.update("downloads", values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
