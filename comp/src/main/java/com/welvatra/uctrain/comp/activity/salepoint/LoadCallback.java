/*
 * Loads one page of sales points for the activity's areaId and then rebuilds containLayout from
 * them. load() runs on AsyncLoader's background thread: it opens the area database, reads the rows
 * of page currentPage and maps them to adapterData's class. loaded() runs on the UI thread: it
 * hands the list to the adapter and adds one freshly inflated row view per item.
 */
package com.welvatra.uctrain.comp.activity.salepoint;

import com.sqlcrypt.database.Cursor;
import com.welvatra.uctrain.comp.db.AreaDbHelper;
import com.welvatra.uctrain.comp.models.AdapterData;
import com.welvatra.uctrain.comp.util.AsyncLoader;
import com.welvatra.uctrain.comp.util.DataHelper;

import java.util.List;

/**
 * 加载定位区域的售票点(当前页,每页20条)并显示在containlayout中
 */
public class LoadCallback implements AsyncLoader.Callback {
	static final int PAGE_SIZE = 20;
	private final NearSalesView activity;

	public LoadCallback(NearSalesView activity) {
		this.activity = activity;
	}

	@Override
	public Object load() {
		AdapterData data = activity.adapterData;
		AreaDbHelper dbHelper = new AreaDbHelper(activity);
		dbHelper.open();
		try {
			// Pages count from 1: page 1 reads from offset 0, and page 3 reads from offset
			// (3-1)*20 = 40.
			Cursor cursor = dbHelper.querySalesPoints(activity.areaId, (data.getCurrentPage() - 1) * PAGE_SIZE, PAGE_SIZE);
			try {
				return DataHelper.toList(cursor, data.getClazz());
			} finally {
				cursor.close();
			}
		} finally {
			dbHelper.close();
		}
	}

	@Override
	public void loaded(Object result) {
		SalesPointAdapter adapter = activity.adapter;
		adapter.setItems(activity.adapterData, (List<?>) result);
		// Each load clears the layout and inflates every row again, so a new page replaces the old
		// rows rather than being appended to them.
		activity.containLayout.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			activity.containLayout.addView(adapter.getView(i, null, activity.containLayout));
		}
	}
}
