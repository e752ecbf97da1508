/*
 * Maps between cursor rows and plain objects by reflection, matching each column name or key to a
 * declared field of the same name.
 */
package com.welvatra.uctrain.comp.util;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据库行与对象的转换:列名即字段名
 */
public class DataHelper {

	/** 把游标的每一行转为clazz的对象 */
	public static <T> List<T> toList(Cursor cursor, Class<T> clazz) {
		List<T> list = new ArrayList<T>();
		try {
			while (cursor.moveToNext()) {
				// clazz needs a reachable no-argument constructor. Every column is read as a
				// string, so each matched field must be a String. A column with no field of that
				// name ends in IllegalArgumentException.
				T item = clazz.newInstance();
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					field(clazz, cursor.getColumnName(i)).set(item, cursor.getString(i));
				}
				list.add(item);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(clazz.getName(), e);
		}
		return list;
	}

	/** 按键读取对象的值 */
	public static String getValue(Object item, String key) {
		try {
			return (String) field(item.getClass(), key).get(item);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(key, e);
		}
	}

	private static Field field(Class<?> clazz, String key) throws NoSuchFieldException {
		// getDeclaredField sees only fields declared on the class itself, not inherited ones.
		// setAccessible lets private fields be read and written.
		Field field = clazz.getDeclaredField(key);
		field.setAccessible(true);
		return field;
	}
}
