package com.selbeto.ebsEcommerce.Activities;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Every Geocoder of the test names the place PLACE (Robolectric's own answers per instance). */
@Implements(Geocoder.class)
public class PlaceGeocoder {

    public static final String PLACE = "صنعاء - شارع حدة";

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, PLACE);
        return Collections.singletonList(address);
    }
}
