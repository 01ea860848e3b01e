/*
 * Reads the deal at the intent's index from the static Deals_List.deals_arrlst, fills the detail
 * views from it and loads its logo through the app-wide image loader. The use button first checks
 * the connection and then runs the useDeal task. That task shows a blocking progress dialog and
 * fetches on a background thread. Back on the main thread, it either starts Deal_Page with the
 * coupon data or shows a toast when the request or the parse fails.
 */
package com.melravex.hometownofferapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.melravex.hometownoffer.model.Deal_Detail;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.json.JSONObject;

/**
 * Shows the deal at index "pos" in Deals_List.deals_arrlst. Using it asks the backend for a coupon
 * and opens Deal_Page with "pos", "maxUsage" and "copouncode".
 */
public class UseDeal_Page extends Activity {
	/**
	 * An index into Deals_List.deals_arrlst. The task reads the list again at this index, so the
	 * list must still hold the same deal when the request is sent.
	 */
	int pos;
	common commonHelper;
	private DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.use_deal_page);
		Log.e("UseDeal_Page", ":::::::::::::::::::::::::");
		Tracker t = ((ApplicationClass) getApplication()).getTracker(ApplicationClass.TrackerName.APP_TRACKER);
		t.setScreenName("Use Deal Page");
		t.send(new HitBuilders.AppViewBuilder().build());

		commonHelper = new common(UseDeal_Page.this);
		// Requires the "pos" extra. An intent that carries no extras at all fails here, before any
		// view is filled.
		pos = getIntent().getExtras().getInt("pos");
		Deal_Detail deal = Deals_List.deals_arrlst.get(pos);

		((TextView) findViewById(R.id.useDeal_cmpnyName)).setText(deal.getCmpny_name());
		((TextView) findViewById(R.id.useDeal_title)).setText(deal.getTitle());
		((TextView) findViewById(R.id.useDeal_endDate)).setText("Ends " + deal.getEnddate());
		((TextView) findViewById(R.id.useDeal_desc)).setText(deal.getDescription());
		((TextView) findViewById(R.id.useDeal_address)).setText(Html.fromHtml(deal.getCompanyAddress()));

		// An empty URI shows the frame drawable. Images are cached in memory and on disk, decoded
		// at a power-of-two sample size in RGB_565 to save memory, and drawn with corners rounded
		// by 10.
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.frame)
		.resetViewBeforeLoading(true)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.displayer(new RoundedBitmapDisplayer(10))
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		// The logo path is the backend base URL plus the retailer image folder plus the logo name,
		// so a logo "cafe.png" resolves to .../images/retailer_images/original/cafe.png.
		ImageLoader.getInstance().displayImage(getString(R.string.url) + "images/retailer_images/original/" + deal.getLogo(),
				(ImageView) findViewById(R.id.useDeal_logo), options);
	}

	public void onClickHandler(View v) {
		switch (v.getId()) {
		case R.id.backLayout:
			onBackPressed();
			break;
		case R.id.useDealBtn:
			// With no connection, the dialog's OK button finishes this screen, because finish is
			// true.
			if (common.checkInternetConnection(UseDeal_Page.this))
				new useDeal().execute();
			else
				commonHelper.displayDialog(getString(R.string.app_name), "No Internet Connection", UseDeal_Page.this, true);
			break;
		}
	}

	/**
	 * Uses one redemption of the deal; the answer is {"maxUsage": n, "couponCode": "…"}.
	 */
	public class useDeal extends AsyncTask<Void, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
			commonHelper.showProgress(UseDeal_Page.this, false, getString(R.string.app_name));
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				// For a deal with id 7, this requests .../deals/use-deal?id=7 and returns the
				// reply body as a string.
				return common.CallService1(getString(R.string.url) + "deals/use-deal?id=" + Deals_List.deals_arrlst.get(pos).getId());
			} catch (Exception e) {
				e.printStackTrace();
				// A null result makes the JSONObject constructor throw in onPostExecute, and the
				// catch there turns that into the toast.
				return null;
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Dismissing before parsing means the dialog closes on both the success and the
			// failure path.
			commonHelper.dismissProgress();
			try {
				JSONObject obj = new JSONObject(result);
				Intent toDeal = new Intent(UseDeal_Page.this, Deal_Page.class);
				toDeal.putExtra("pos", pos);
				// A missing "maxUsage" or "couponCode" key throws JSONException, so no Deal_Page
				// starts. The extra names must match the ones Deal_Page reads.
				toDeal.putExtra("maxUsage", obj.getInt("maxUsage"));
				toDeal.putExtra("copouncode", obj.getString("couponCode"));
				startActivity(toDeal);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(UseDeal_Page.this, "Unable to use this deal, please try again", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with reportActivityStop in onStop, so analytics sees when this screen is visible.
		GoogleAnalytics.getInstance(UseDeal_Page.this).reportActivityStart(UseDeal_Page.this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(UseDeal_Page.this).reportActivityStop(UseDeal_Page.this);
	}
}
