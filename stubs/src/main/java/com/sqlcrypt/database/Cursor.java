/*
 * Stand-in for the encrypted SQLite library's cursor: Android's own cursor under that name.
 */
package com.sqlcrypt.database;

public interface Cursor extends android.database.Cursor {
}
