/*
 * Finds the device position and sends it, as a Locations object, to the given handler in a message
 * with what 36. locate() uses the best enabled provider's last known fix when there is one;
 * otherwise it waits for the next update on the main looper. geocode() then resolves the address
 * on a new thread, because Geocoder lookups block.
 */
package com.welvatra.uctrain.comp.util;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.GeoPoint;
import com.welvatra.uctrain.comp.models.Locations;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 定位:取手机的位置(最近一次,否则等下一次),在后台线程转为地址,以what 36的消息发给handler
 */
public class LocationFinder {

	public void locate(final Activity activity, final Handler handler) {
		final LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		String provider = manager.getBestProvider(new Criteria(), true);
		Location last = manager.getLastKnownLocation(provider);
		if (last != null) {
			geocode(activity, handler, last);
			return;
		}
		// A zero interval and distance ask for the first available fix. The listener removes
		// itself, so only one fix is geocoded.
		manager.requestLocationUpdates(provider, 0, 0, new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				manager.removeUpdates(this);
				geocode(activity, handler, location);
			}
		}, Looper.getMainLooper());
	}

	private void geocode(final Context context, final Handler handler, final Location fix) {
		new Thread() {
			@Override
			public void run() {
				try {
					List<Address> found = new Geocoder(context, Locale.CHINA)
							.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
					// When no address is found, or on IOException, no message is sent, so the
					// handler never hears of the failure.
					if (found == null || found.isEmpty()) {
						return;
					}
					Address address = found.get(0);
					Locations location = new Locations();
					location.setAddress(address.getAddressLine(0));
					location.setCityname(address.getLocality());
					location.setArea(address.getSubLocality());
					location.setLnglat(fix.getLongitude() + "," + fix.getLatitude());
					// GeoPoint takes microdegrees: a latitude of 39.98 becomes 39980000.
					location.setGeoPoint(new GeoPoint((int) (fix.getLatitude() * 1E6), (int) (fix.getLongitude() * 1E6)));
					handler.sendMessage(handler.obtainMessage(36, location));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
