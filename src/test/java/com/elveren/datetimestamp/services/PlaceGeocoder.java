package com.elveren.datetimestamp.services;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The device's geocoder for tests: every Geocoder the app makes answers with the place set here
 * (Robolectric's own shadow answers per instance, and the app makes a new one for each lookup).
 */
@Implements(Geocoder.class)
public class PlaceGeocoder {
    public static final String ADDRESS = "5 Avenue Anatole France, 75007 Paris, France";
    public static final String POSTAL_CODE = "75007";
    /** The postal code the place has; a test may take it away (null) and must put it back. */
    public static String postalCode = POSTAL_CODE;
    public static final String FEATURE = "Champ de Mars";

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Address place = new Address(Locale.getDefault());
        place.setLatitude(latitude);
        place.setLongitude(longitude);
        place.setAddressLine(0, ADDRESS);
        place.setPostalCode(postalCode);
        place.setFeatureName(FEATURE);
        List<Address> places = new ArrayList<>();
        places.add(place);
        return places;
    }
}
