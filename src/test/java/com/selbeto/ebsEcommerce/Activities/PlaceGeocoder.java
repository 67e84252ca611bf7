package com.selbeto.ebsEcommerce.Activities;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Every Geocoder of the test names the place PLACE (Robolectric's own answers per instance), but
 * finds no address at latitude 0, the open sea. lookupThread is the thread of the latest lookup.
 */
@Implements(Geocoder.class)
public class PlaceGeocoder {

    public static final String PLACE = "صنعاء - شارع حدة";
    public static volatile Thread lookupThread;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        lookupThread = Thread.currentThread();
        if (latitude == 0) {
            return Collections.emptyList();
        }
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, PLACE);
        return Collections.singletonList(address);
    }
}
