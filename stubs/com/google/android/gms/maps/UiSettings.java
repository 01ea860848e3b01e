// Stand-in for the Google Maps UI settings.
package com.google.android.gms.maps;

public class UiSettings {
	public boolean zoomGesturesEnabled;

	public void setZoomGesturesEnabled(boolean enabled) {
		zoomGesturesEnabled = enabled;
	}
}
