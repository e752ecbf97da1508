/*
 * Helpers that play the phone's side in tests. fix() gives the geocoder stub one address and
 * simulates a matching location; await() pumps the main looper until a condition holds or time
 * runs out.
 */
package com.welvatra.uctrain.comp.activity.salepoint;

import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.welvatra.stubs.ShadowPhoneGeocoder;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.Callable;

/** The phone's side for the tests and the start. */
public final class Phone {

    public static void fix(String city, String district, String street, double lat, double lng) {
        Address address = new Address(Locale.CHINA);
        // City, district and street are joined with no separator, and the tests expect exactly
        // this text in addressView.
        address.setAddressLine(0, city + district + street);
        address.setLocality(city);
        address.setSubLocality(district);
        ShadowPhoneGeocoder.setFromLocation(Collections.singletonList(address));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        // simulateLocation also makes this the last known location, so a later locate() uses it
        // without waiting for an update.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(location);
    }

    /** Runs the main looper until done holds, for at most timeoutMs. */
    public static boolean await(Callable<Boolean> done, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        do {
            // Idling runs queued main-thread work, such as the handler message posted by the
            // geocoding thread. Sleeping between rounds gives that thread time to post it.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return true;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return false;
    }
}
