package com.melravex.hometownofferapp;

import android.location.Address;
import android.location.Geocoder;

import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's geocoder for the tests: Robolectric's own shadow does not answer the synchronous
 * getFromLocationName on SDK 35, so both look-ups answer results here.
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {
	static List<Address> results = Collections.emptyList();

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		return results;
	}

	@Implementation
	protected List<Address> getFromLocationName(String locationName, int maxResults) {
		return results;
	}
}
