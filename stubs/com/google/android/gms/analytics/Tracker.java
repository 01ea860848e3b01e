// Stand-in for the Google Analytics tracker: keeps the screen name of each hit it was sent.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {
	private String screenName;
	public final List<String> sentScreens = new ArrayList<String>();

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> hit) {
		sentScreens.add(screenName);
	}
}
