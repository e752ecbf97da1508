/*
 * Opens the area database under the app's database path and builds it from the SQL in the area.sql
 * asset, but only when the file did not exist before opening. Callers must call open() before any
 * query and close() afterwards.
 */
package com.welvatra.uctrain.comp.db;

import android.content.Context;
import android.database.SQLException;

import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.SQLiteDatabase;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * 行政区域与售票点数据库,新建时执行assets中的area.sql
 */
public class AreaDbHelper {
	static final String DB_NAME = "area.db";
	static final String SCHEMA = "area.sql";
	private final Context context;
	private SQLiteDatabase db;

	public AreaDbHelper(Context context) {
		this.context = context;
	}

	public void open() {
		File file = context.getDatabasePath(DB_NAME);
		// This is checked before openOrCreateDatabase, which creates the file, so the schema runs
		// only on the first open.
		boolean isNew = !file.exists();
		file.getParentFile().mkdirs();
		db = SQLiteDatabase.openOrCreateDatabase(file.getPath());
		if (isNew) {
			// Statements are split at every semicolon, so the script must have no semicolons
			// inside string literals. Blank pieces, such as the text after the last semicolon, are
			// skipped.
			for (String sql : readSchema().split(";")) {
				if (sql.trim().length() > 0) {
					db.execSQL(sql);
				}
			}
		}
	}

	private String readSchema() {
		try (InputStream in = context.getAssets().open(SCHEMA)) {
			// The \A delimiter matches only at the start of input, so next() returns the whole
			// asset as one token.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} catch (IOException e) {
			throw new SQLException(SCHEMA, e);
		}
	}

	/** 根据城市名和区名返回行政编码,第0列为area_id */
	public Cursor query(String cityname, String area) {
		return db.rawQuery("SELECT area_id FROM area WHERE city_name = ? AND area_name = ?",
				new String[] { cityname, area });
	}

	/** 行政区域下的售票点,列名与SalesPointInfo的字段相同 */
	public Cursor querySalesPoints(int areaId, int offset, int count) {
		return db.rawQuery("SELECT name, address, phone FROM sales_point WHERE area_id = ? ORDER BY id LIMIT ? OFFSET ?",
				new String[] { String.valueOf(areaId), String.valueOf(count), String.valueOf(offset) });
	}

	public void close() {
		db.close();
	}
}
