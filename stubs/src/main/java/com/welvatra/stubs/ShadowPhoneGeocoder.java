/*
 * Stand-in for the phone's geocoding service. Robolectric's geocoder answers only on the Geocoder
 * instance that a test holds, and the app makes its own; this shadow gives every Geocoder the
 * addresses last set here.
 */
package com.welvatra.stubs;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(Geocoder.class)
public class ShadowPhoneGeocoder {
    private static List<Address> addresses = new ArrayList<Address>();

    public static void setFromLocation(List<Address> found) {
        addresses = found;
    }

    /**
     * Coordinates go unchecked and unused; Android throws IllegalArgumentException for
     * out-of-range latitude or longitude.
     */
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return new ArrayList<Address>(addresses.subList(0, Math.min(maxResults, addresses.size())));
    }
}
