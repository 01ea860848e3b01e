package com.melravex.hometownofferapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Helpers shared by the screens: the connection check, an OK dialog, one progress dialog per
 * instance and a plain GET to the backend.
 */
public class common {
	private ProgressDialog progress;

	public common(Context context) {
	}

	public static boolean checkInternetConnection(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * An alert with an OK button; with finish set, OK also closes the activity, which can do
	 * nothing more (every caller passes true after a failed connection check).
	 */
	public static void displayDialog(String title, String message, final Activity activity, final boolean finish) {
		new AlertDialog.Builder(activity)
		.setTitle(title)
		.setMessage(message)
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (finish) {
					activity.finish();
				}
			}
		})
		.show();
	}

	public void showProgress(Context context, boolean cancelable, String title) {
		progress = ProgressDialog.show(context, title, "Loading...", true, cancelable);
	}

	public void dismissProgress() {
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
	}

	/**
	 * The body of a GET of url, read with the same client as the list screens.
	 */
	public static String CallService1(String url) throws IOException {
		HttpResponse response = new DefaultHttpClient().execute(new HttpGet(url));
		return EntityUtils.toString(response.getEntity(), "UTF-8");
	}
}
