/*
 * Reports a view of this screen through the shared app tracker, which it keeps in the static
 * field. It then posts a 2000 ms delayed task to the main-thread handler. That task starts
 * GetLocationPage and finishes this activity, so Back from the location page does not return to
 * the splash.
 */
package com.melravex.hometownofferapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Launcher: keeps the app tracker in t for the screens that use it, then opens the location page.
 */
public class Splash extends Activity {
	public static Tracker t;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		Log.e("Splash", ":::::::::::::::::::::::::");
		t = ((ApplicationClass) getApplication()).getTracker(ApplicationClass.TrackerName.APP_TRACKER);
		t.setScreenName("Splash Page");
		t.send(new HitBuilders.AppViewBuilder().build());

		new Handler().postDelayed(new Runnable() {
			public void run() {
				startActivity(new Intent(Splash.this, GetLocationPage.class));
				// Finishing removes the splash from the back stack.
				finish();
			}
		}, 2000);
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(Splash.this).reportActivityStart(Splash.this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(Splash.this).reportActivityStop(Splash.this);
	}
}
