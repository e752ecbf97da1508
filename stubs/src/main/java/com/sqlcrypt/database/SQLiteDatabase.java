/*
 * Stand-in for the encrypted SQLite library's database: it hands on to Android's own SQLite and
 * stores the data unencrypted.
 */
package com.sqlcrypt.database;

import android.database.CursorWrapper;

public class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase db;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public static SQLiteDatabase openOrCreateDatabase(String path) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(path, null));
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        class RowCursor extends CursorWrapper implements Cursor {
            RowCursor(android.database.Cursor cursor) {
                super(cursor);
            }
        }
        return new RowCursor(db.rawQuery(sql, selectionArgs));
    }

    public void close() {
        db.close();
    }
}
