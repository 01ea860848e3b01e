package com.melravex.hometownofferapp;

import static com.melravex.hometownofferapp.TestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class StartTest {

	@Test
	public void splashKeepsTrackerAndOpensLocationPage() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertEquals(Arrays.asList("Splash Page"), Splash.t.sentScreens);
		assertTrue(ImageLoader.getInstance().isInited());
		assertNull(shadowOf(splash).getNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		open(splash, GetLocationPage.class);
		assertTrue(splash.isFinishing());
	}

	private static Address address(double latitude, double longitude, String line) {
		Address address = new Address(Locale.US);
		address.setLatitude(latitude);
		address.setLongitude(longitude);
		address.setAddressLine(0, line);
		return address;
	}

	/** The saved preferences, then CategoryPage with the check, the address and a pin there. */
	private static void assertSavedAndShown(GetLocationPage page, int check, double latitude, double longitude, String address) {
		SharedPreferences saved = page.getSharedPreferences("HomeTown", 0);
		assertEquals(String.valueOf(latitude), saved.getString("latitude", null));
		assertEquals(String.valueOf(longitude), saved.getString("longitude", null));
		assertEquals(address, saved.getString("Address", null));
		CategoryPage category = open(page, CategoryPage.class);
		assertEquals(check, CategoryPage.intentCheck);
		assertEquals(address, category.locationAddress.getText().toString());

		GoogleMap map = ((SupportMapFragment) category.getSupportFragmentManager().findFragmentById(R.id.mapView)).getMap();
		assertEquals(1, map.markers.size());
		assertEquals(latitude, map.markers.get(0).position.latitude, 0);
		assertEquals(longitude, map.markers.get(0).position.longitude, 0);
		assertEquals(R.drawable.pinu, map.markers.get(0).icon.resourceId);
		assertEquals(latitude, map.cameraTarget.latitude, 0);
		assertEquals(15, map.cameraZoom, 0);
	}

	@Test
	public void currentLocationIsSavedAndShownOnCategoryPage() {
		GetLocationPage page = Robolectric.buildActivity(GetLocationPage.class).setup().get();
		page.findViewById(R.id.currentLocationBtn).performClick();
		assertEquals("Current location not available", ShadowToast.getTextOfLatestToast());

		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(39.799);
		fix.setLongitude(-89.644);
		shadowOf((LocationManager) page.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
		DeviceGeocoder.results = Collections.<Address>emptyList();
		page.findViewById(R.id.currentLocationBtn).performClick();

		assertEquals(39.799, GetLocationPage.Latitude, 0);
		assertEquals(-89.644, GetLocationPage.Longitude, 0);
		assertSavedAndShown(page, 0, 39.799, -89.644, "39.799, -89.644");
	}

	@Test
	public void typedPlaceIsGeocodedAndShownOnCategoryPage() {
		GetLocationPage page = Robolectric.buildActivity(GetLocationPage.class).setup().get();
		page.findViewById(R.id.searchLocationBtn).performClick();
		assertEquals("Please Enter Location", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(page).getNextStartedActivity());

		((EditText) page.findViewById(R.id.locationEdt)).setText("Nowhere");
		DeviceGeocoder.results = Collections.<Address>emptyList();
		page.findViewById(R.id.searchLocationBtn).performClick();
		assertEquals("Location not found", ShadowToast.getTextOfLatestToast());

		((EditText) page.findViewById(R.id.locationEdt)).setText("Springfield");
		DeviceGeocoder.results = Arrays.asList(address(39.78, -89.65, "Springfield, IL"));
		page.findViewById(R.id.searchLocationBtn).performClick();

		assertEquals(39.78, GetLocationPage.setLatitude, 0);
		assertEquals(-89.65, GetLocationPage.setLongitude, 0);
		assertSavedAndShown(page, 1, 39.78, -89.65, "Springfield, IL");
	}

	@Test
	public void retailersPageLoadsBackendPage() {
		GetLocationPage page = Robolectric.buildActivity(GetLocationPage.class).setup().get();
		page.findViewById(R.id.retailersBtn).performClick();
		WebPageLink web = open(page, WebPageLink.class);
		assertEquals(web.getString(R.string.url) + "retailers",
				shadowOf((android.webkit.WebView) web.findViewById(R.id.web_link)).getLastLoadedUrl());
	}
}
