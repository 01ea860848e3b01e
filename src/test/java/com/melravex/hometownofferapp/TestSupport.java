package com.melravex.hometownofferapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.Spinner;

import java.net.BindException;
import java.net.URI;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** Starts the backend stand-in at the address that url names, and follows the app's screens. */
class TestSupport {
	private static boolean started;

	static void startBackend() throws Exception {
		if (!started) {
			try {
				Backend.start(URI.create(RuntimeEnvironment.getApplication().getString(R.string.url)).getPort());
			} catch (BindException e) {
				// already started by an earlier sandbox of this run
			}
			started = true;
		}
	}

	/** Idles the main looper until done holds, while the app's background tasks run. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** CategoryPage for a device location, once its spinners are filled from the backend. */
	static CategoryPage categoryPage(double latitude, double longitude) throws Exception {
		startBackend();
		GetLocationPage.Latitude = latitude;
		GetLocationPage.Longitude = longitude;
		RuntimeEnvironment.getApplication().getSharedPreferences("HomeTown", 0).edit()
				.putString("latitude", String.valueOf(latitude)).putString("longitude", String.valueOf(longitude)).commit();
		CategoryPage page = Robolectric.buildActivity(CategoryPage.class, new Intent().putExtra("check", 0)).setup().get();
		waitFor(() -> page.eventSp.getAdapter() != null);
		return page;
	}

	static void select(Spinner spinner, int position) {
		spinner.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the list screen that from started and waits until its progress dialog is gone. */
	static <T extends Activity> T openList(Activity from, Class<T> screen) throws Exception {
		T list = open(from, screen);
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		return list;
	}

	/**
	 * Opens the list screen that from started, recreates it as a rotation does while its first
	 * load still waits to run, and returns the new screen once its own load is shown.
	 */
	static <T extends Activity> T recreatedWhileLoading(Activity from, Class<T> screen) throws Exception {
		CountDownLatch hold = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				hold.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		ActivityController<T> list = Robolectric.buildActivity(screen, started(from, screen)).setup();
		list.recreate();
		hold.countDown();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		return list.get();
	}

	/** The intent that from started last, which must be for screen. */
	static Intent started(Activity from, Class<? extends Activity> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Opens the screen that from started, as the system would. */
	static <T extends Activity> T open(Activity from, Class<T> screen) {
		return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
	}
}
