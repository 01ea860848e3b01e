/*
 * Turns a button tap into a stored search point, then starts CategoryPage. The point comes either
 * from the device's cached fix or from a forward geocode of the typed text. Both branches set the
 * static coordinates and then call openCategory, which reverse-geocodes the point to an address
 * line and writes latitude, longitude and address as strings. A missing fix, empty text or unknown
 * place shows a toast and stays on this screen without writing anything.
 */
package com.melravex.hometownofferapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.IOException;
import java.util.List;

/**
 * Chooses where to search: the device's current location (CategoryPage check 0) or a place the user
 * types (check 1). Either is saved in the "HomeTown" preferences that the list screens read.
 */
public class GetLocationPage extends Activity {
	// Latitude/Longitude hold the device location, setLatitude/setLongitude the typed place.
	public static double Latitude, Longitude, setLatitude, setLongitude;
	private EditText locationEdt;
	private SharedPreferences shared_pref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.get_location_page);
		Log.e("GetLocationPage", ":::::::::::::::::::::::::");
		Tracker t = ((ApplicationClass) getApplication()).getTracker(ApplicationClass.TrackerName.APP_TRACKER);
		t.setScreenName("Location Page");
		t.send(new HitBuilders.AppViewBuilder().build());

		locationEdt = (EditText) findViewById(R.id.locationEdt);
		shared_pref = getSharedPreferences("HomeTown", MODE_PRIVATE);
	}

	public void onClickHandler(View v) {
		switch (v.getId()) {
		case R.id.currentLocationBtn:
			LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
			// Reads only cached fixes, GPS first and then network, and never waits for a new one.
			// A device that has no stored fix from either provider gets the toast.
			Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location == null) {
				location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
			if (location == null) {
				Toast.makeText(this, "Current location not available", Toast.LENGTH_LONG).show();
				// Leaving here keeps any earlier preferences and static values unchanged.
				break;
			}
			Latitude = location.getLatitude();
			Longitude = location.getLongitude();
			openCategory(Latitude, Longitude, 0);
			break;

		case R.id.searchLocationBtn:
			// Trimming makes input that is only spaces count as empty.
			String place = locationEdt.getText().toString().trim();
			if (place.length() == 0) {
				Toast.makeText(this, "Please Enter Location", Toast.LENGTH_LONG).show();
				break;
			}
			try {
				// The call blocks until the geocoder answers and asks for at most one match, so
				// only the first result is ever used.
				List<Address> found = new Geocoder(this).getFromLocationName(place, 1);
				if (found == null || found.isEmpty()) {
					Toast.makeText(this, "Location not found", Toast.LENGTH_LONG).show();
					break;
				}
				setLatitude = found.get(0).getLatitude();
				setLongitude = found.get(0).getLongitude();
				openCategory(setLatitude, setLongitude, 1);
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(this, "Location not found", Toast.LENGTH_LONG).show();
			}
			break;

		case R.id.retailersBtn:
			startActivity(new Intent(GetLocationPage.this, WebPageLink.class));
			break;
		}
	}

	/**
	 * Saves the point and its address line (the coordinates when the Geocoder has none), then opens
	 * CategoryPage with the given check.
	 */
	private void openCategory(double latitude, double longitude, int check) {
		// The fallback label is the raw coordinates: 39.799 and -89.644 give "39.799, -89.644". It
		// is kept when the reverse look-up fails, returns nothing or has no first line.
		String address = latitude + ", " + longitude;
		try {
			List<Address> found = new Geocoder(this).getFromLocation(latitude, longitude, 1);
			if (found != null && !found.isEmpty() && found.get(0).getAddressLine(0) != null) {
				address = found.get(0).getAddressLine(0);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		SharedPreferences.Editor edit = shared_pref.edit();
		edit.putString("latitude", String.valueOf(latitude));
		edit.putString("longitude", String.valueOf(longitude));
		edit.putString("Address", address);
		// commit writes synchronously, so the values are stored before CategoryPage starts and
		// reads them.
		edit.commit();

		Intent toCategory = new Intent(GetLocationPage.this, CategoryPage.class);
		toCategory.putExtra("check", check);
		startActivity(toCategory);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with reportActivityStop in onStop, so analytics sees when this screen is visible.
		GoogleAnalytics.getInstance(GetLocationPage.this).reportActivityStart(GetLocationPage.this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(GetLocationPage.this).reportActivityStop(GetLocationPage.this);
	}
}
