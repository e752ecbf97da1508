/*
 * Runs a Callback's load() on AsyncTask's background thread and passes its result to loaded() on
 * the UI thread.
 */
package com.welvatra.uctrain.comp.util;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * 后台加载:在后台线程执行callback.load(),结果在UI线程交给callback.loaded()
 */
public class AsyncLoader extends AsyncTask<Void, Void, Object> {

	public interface Callback {
		Object load();

		void loaded(Object result);
	}

	private final Activity activity;
	private final Callback callback;

	public AsyncLoader(Activity activity, Callback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(Void... params) {
		return callback.load();
	}

	@Override
	protected void onPostExecute(Object result) {
		// The result is dropped when the activity is finishing, so loaded() never touches the
		// views of a closing screen.
		if (!activity.isFinishing()) {
			callback.loaded(result);
		}
	}
}
