/*
 * Shows the main layout, then asks a new Manager for its game list twice: once right away and once
 * 400 ms later through a Handler on the main thread.
 */
package com.welvatra.comp.game.manager;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvatra.comp.game.manager.open.Manager;

public class MainActivity extends Activity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Each call builds its own Manager, so the cached list is not shared between them. This
		// delayed call catches any exception and prints it.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					new Manager().getGames();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 400);

		// This call runs before onCreate returns and has no try/catch around it.
		new Manager().getGames();
	}



	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
			// Inflates fragment_main without attaching it to container, since onCreateView must
			// return an unattached view.
			return inflater.inflate(R.layout.fragment_main, container,
					false);
		}
	}

}
