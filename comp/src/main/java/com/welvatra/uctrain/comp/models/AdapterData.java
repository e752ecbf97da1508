/*
 * Holds what a list needs to load and draw a page: the class that rows are mapped to, the current
 * page number, the row layout, and the paired from field names and to view ids.
 */
package com.welvatra.uctrain.comp.models;

import android.app.Activity;

/**
 * 列表数据配置:取数据的类与页,以及每行的布局和from键到to视图的对应
 */
public class AdapterData {
	private Activity activity;
	private String[] from;
	private int[] to;
	private int resource;
	private Class<?> clazz;
	/**
	 * LoadCallback counts this from 1, so page n starts at row (n-1)*20.
	 */
	private int currentPage;

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public String[] getFrom() {
		return from;
	}

	public void setFrom(String[] from) {
		this.from = from;
	}

	public int[] getTo() {
		return to;
	}

	public void setTo(int[] to) {
		this.to = to;
	}

	public int getResource() {
		return resource;
	}

	public void setResource(int resource) {
		this.resource = resource;
	}

	public Class<?> getClazz() {
		return clazz;
	}

	public void setClazz(Class<?> clazz) {
		this.clazz = clazz;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
}
