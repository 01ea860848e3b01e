/*
 * Shows a list of nearby events. On creation it checks connectivity and starts a background task.
 * That task builds a search URL from saved location, category and distance preferences, downloads
 * the JSON reply and parses each event into a Deal_Detail in the static list. Back on the UI
 * thread, display() inflates one row per event into the featured or the non-featured container, or
 * shows "No Events Found" when nothing was parsed. Tapping a row opens the event detail page with
 * the row's position as the "pos" extra, and Analytics gets a screen hit plus start and stop
 * reports.
 */
package com.melravex.hometownofferapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.melravex.hometownoffer.model.Deal_Detail;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class EventDeals_List extends Activity {

	private ScrollView scroll_deal_list;
	private SharedPreferences shared_pref;
	private SetAdapter adapter;
	ImageLoader imgLoader;
	private DisplayImageOptions options;
	/**
	 * This list is shared across instances: onCreate replaces it with the new screen's own list,
	 * which parsing fills on the background thread before display() reads it on the UI thread.
	 */
	public static ArrayList<Deal_Detail> deals_arrlst;
	/**
	 * Same list object as deals_arrlst, since both are assigned together in onCreate; parsing
	 * appends here and display() reads the other name.
	 */
	private ArrayList<Deal_Detail> fetched;
	private static int count = 0;
	/**
	 * Overwritten in onCreate by the "dis" extra and then only logged; the request URL takes its
	 * distance from preferences instead.
	 */
	String distance = "0";
	private TextView noDeals;
	common commonHelper;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.offer_list);
		
		noDeals = (TextView) findViewById(R.id.noDealsTxt);
		Log.e("EventDeals_List", ":::::::::::::::::::::::::");
		Tracker t = ((ApplicationClass) getApplication()).getTracker(ApplicationClass.TrackerName.APP_TRACKER);
		t.setScreenName("Event List Page");
		t.send(new HitBuilders.AppViewBuilder().build());
		
		imgLoader = ImageLoader.getInstance();
		// Logos are cached in memory and on disk, drawn with corner radius 10 and downsampled by
		// powers of two. RGB_565 uses two bytes per pixel instead of ARGB_8888's four. An empty
		// URI shows the frame drawable.
		options = new DisplayImageOptions.Builder()
		  .showImageForEmptyUri(R.drawable.frame)
		  .resetViewBeforeLoading(true)
		 .cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(10))
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		
		
		// A fresh list per onCreate, so a re-created screen starts empty rather than showing rows
		// left in the static field.
		deals_arrlst = fetched = new ArrayList<Deal_Detail>();
		// The launching intent must carry extras, because getExtras() returns null otherwise and
		// this line would throw.
		distance = getIntent().getExtras().getString("dis");
		scroll_deal_list = (ScrollView) findViewById(R.id.scrollDealIst);
		Log.e("", "Distance *************   "+distance);

		commonHelper=new common(EventDeals_List.this);
		shared_pref = this.getSharedPreferences("HomeTown", Context.MODE_PRIVATE);
		// Without a connection only the dialog appears; the task never runs, so display() is never
		// called and the "No Events Found" text stays hidden.
		if(common.checkInternetConnection(EventDeals_List.this)){
			new getDeals().execute();
		}else{
			commonHelper.displayDialog(getString(R.string.app_name), "No Internet Connection", EventDeals_List.this, true);
		}
		
		
		
		
	}

	/**
	 * Must run on the UI thread after parsing has finished. Both containers are cleared first so a
	 * repeated call does not duplicate rows.
	 */
	public void display() {
		if (deals_arrlst.size() > 0) {
			LinearLayout ll = (LinearLayout) findViewById(R.id.ll_featured);
			LinearLayout ll_not_featured = (LinearLayout) findViewById(R.id.ll_notfeatured);
			LayoutInflater vi = LayoutInflater.from(EventDeals_List.this);
			View v;
			ll.removeAllViews();
			ll_not_featured.removeAllViews();
			for (int i = 0; i < deals_arrlst.size(); i++) {
				v = vi.inflate(R.layout.deals_row, null);
				TextView first = (TextView) v.findViewById(R.id.dealsFrm);
				TextView sec = (TextView) v.findViewById(R.id.dealsInfo);
				TextView third = (TextView) v.findViewById(R.id.dealEnds);
				TextView distance = (TextView) v.findViewById(R.id.distnce);
				ImageView img = (ImageView) v.findViewById(R.id.deal_icon);
				Log.e("Featured is : ", "++++++ " + deals_arrlst.get(i).getFeatured());
				
				// The row id is the deal's position, passed on to the detail page
				v.setId(i);
				first.setText(deals_arrlst.get(i).getCmpny_name().toString());
				first.setTypeface(null, Typeface.BOLD);
				sec.setText(deals_arrlst.get(i).getTitle().toString());

				// If either date getter returns null, toString throws; the catch leaves the date
				// text as inflated and the row is still added.
				try {
					third.setText(deals_arrlst.get(i).getStartDate().toString() + " to "
							+ deals_arrlst.get(i).getEnddate().toString());
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The raw distance string gets "m" appended, so "2.5" becomes "2.5m".
				distance.setText(deals_arrlst.get(i).getDistance().toString() + "m");

				// URL is the base url resource, then "images/retailer_images/original/", then the
				// logo name; logo "a.png" gives <base>images/retailer_images/original/a.png.
				imgLoader.displayImage(EventDeals_List.this.getString(R.string.url)+"images/retailer_images" + "/original/" + deals_arrlst.get(i).getLogo(), img, options);

				// Only the exact string "1" counts as featured; anything else, including the empty
				// string optString returns for a missing key, goes to the non-featured container.
				// The featured container is made visible only once a featured row exists.
				if (deals_arrlst.get(i).getFeatured().equals("1")) {
					ll.setVisibility(View.VISIBLE);
					ll.addView(v);
				}
				else {

					ll_not_featured.addView(v);

				}

				// The listener reads the clicked view's id, which was set to i, so each row passes
				// its own list index.
				v.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Log.e("Ottttt", "++++ " + v.getId());
						final Intent toEventDetail = new Intent(EventDeals_List.this, EventDeatailPage.class);
						toEventDetail.putExtra("pos", v.getId());
						startActivity(toEventDetail);
					}

				});

			}
		}

		else {
			// The scroll view holding both containers is hidden so only the message shows.
			noDeals.setVisibility(View.VISIBLE);
			noDeals.setText("No Events Found");
			scroll_deal_list.setVisibility(View.GONE);

		}

	}

	/**
	 * Runs on the background thread and appends to fetched in server order, so a row's index
	 * matches the event's array position. An empty response adds nothing. Any exception ends the
	 * loop silently and keeps the events added before it. This includes malformed JSON, a missing
	 * "events" array where optJSONArray gives null, or a missing "retailer" object.
	 */
	private void parsing(String res) {
		try {
			if (res.length() > 0) {
				Log.e("In Parsing block", "try block");
				JSONObject jobj = new JSONObject(res);
				JSONArray dealsArr = jobj.optJSONArray("events");
				
				Deal_Detail model;
				for (int i = 0; i < dealsArr.length(); i++) {
					JSONObject obj = dealsArr.getJSONObject(i);
					// optString yields "" and optInt yields 0 for absent keys, so missing fields
					// never abort an event.
					String dis = obj.optString("distance");
					String title = obj.optString("title");
					int id = obj.optInt("id");
					String desc = obj.optString("description");
					String disclmr = obj.optString("disclaimer");
					String code = obj.optString("code");
					String startDate = obj.optString("friendly_start_date");
					String endDt = obj.optString("friendly_end_date");
					String featured = obj.optString("featured");
					String venue = obj.optString("venue");
					String notes = obj.optString("notes");
					String admission = obj.optString("admission");
					String lat = obj.optString("latitude");
					String longtd = obj.optString("longitude");
					String cmpnyAdd = obj.optString("address");
					String cityAdd = obj.optString("city");
					String timeStart = obj.optString("time_start");
					String timeEnd = obj.optString("time_end");
					
					Log.e("*************************", "****************************" + dis + title + id + code + endDt);
					
					// optJSONObject returns null when "retailer" is absent, and the next line then
					// throws; that stops parsing for this and every later event.
					JSONObject ret_obj = obj.optJSONObject("retailer");
					String cmpnynm = ret_obj.optString("company_name");
					String logo = ret_obj.optString("logo");
					String websitUrl = ret_obj.optString("url");
					String emailId = ret_obj.optString("email");
					String phno = ret_obj.optString("telephone");
					Log.e("", "*************" + cmpnynm + " URLLLLLLLLLLLLLLLLLLLLLLL " + websitUrl);
					model = new Deal_Detail();
					model.setStartDate(startDate);
					model.setCmpny_name(cmpnynm);
					model.setDeal_code(code);
					model.setDescription(desc);
					model.setDisclaimer(disclmr);
					model.setDistance(dis);
					model.setEnddate(endDt);
					model.setId(id);
					model.setLogo(logo);
					model.setTitle(title);
					model.setUrl(websitUrl);
					model.setLatitude(lat);
					model.setPhone_num(phno);
					model.setEmail_Id(emailId);
					model.setCompanyAddress(cmpnyAdd);
					model.setLongitude(longtd);
					model.setFeatured(featured);
					model.setVenue(venue);
					model.setAdmission(admission);
					model.setNotes(notes);
					model.setTimeStrt(timeStart);
					model.setTimeend(timeEnd);
					model.setCity(cityAdd);
					fetched.add(model);

				}
			}
		}

		catch (Exception e) {

		}

	}
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
	}

	/**
	 * Dispatches by view id. The back layout acts like the Back key, and the home control starts
	 * GetLocationPage without finishing this screen; other ids are ignored.
	 */
	public void onClickHandler(View view) {
		switch (view.getId()) {
		case R.id.backLayout:
			onBackPressed();
			break;
		case R.id.DlLst_home:
			Intent tohome = new Intent(EventDeals_List.this, GetLocationPage.class);
			startActivity(tohome);

			break;

		default:
			break;
		}

	}

	/**
	 * Takes its count from the list it is given, but row content from deals_arrlst, so count and
	 * rows only match when both are the same list. getItem returns null and getItemId returns 0
	 * for every position.
	 */
	public class SetAdapter extends BaseAdapter {
		ArrayList<Deal_Detail> arr;

		public SetAdapter(ArrayList<Deal_Detail> array) {
			arr = array;
		}

		@Override
		public int getCount() {
			return arr.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A recycled row is reused as is; every field is overwritten below, so no stale text
			// survives.
			if (convertView == null) {
				LayoutInflater vi = LayoutInflater.from(EventDeals_List.this);
				convertView = vi.inflate(R.layout.deals_row, parent, false);

			}
			TextView first = (TextView) convertView.findViewById(R.id.dealsFrm);
			TextView sec = (TextView) convertView.findViewById(R.id.dealsInfo);
			TextView third = (TextView) convertView.findViewById(R.id.dealEnds);
			TextView distance = (TextView) convertView.findViewById(R.id.distnce);
			ImageView img = (ImageView) convertView.findViewById(R.id.deal_icon);
			Log.e("Featured is : ", "++++++ " + deals_arrlst.get(position).getFeatured());
			first.setText(deals_arrlst.get(position).getCmpny_name().toString());
			sec.setText(deals_arrlst.get(position).getTitle().toString());
			// Unlike display(), adapter rows show only "Ends" plus the end date.
			third.setText("Ends " + deals_arrlst.get(position).getEnddate().toString());
			distance.setText(deals_arrlst.get(position).getDistance().toString() + "m");

			imgLoader.displayImage(EventDeals_List.this.getString(R.string.url)+"images/retailer_images" + "/original/" + deals_arrlst.get(position).getLogo(), img, options);

			return convertView;

		}

	}

	/**
	 * Progress is shown before the request. The fetch and parse run off the UI thread, then rows
	 * are built and progress dismissed on the UI thread.
	 */
	public class getDeals extends AsyncTask<Void, Void, Void> {
		String response = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			commonHelper.showProgress(EventDeals_List.this, false,EventDeals_List.this.getString(R.string.app_name));

		}

		@Override
		protected Void doInBackground(Void... params) {
			String uri = "";
			// Both branches build the same URL; any other intentCheck value leaves uri empty.
			// Missing preferences default to "" for coordinates, 1 for category and "0" for
			// distance.
			if (CategoryPage.intentCheck == 0) {
				uri = EventDeals_List.this.getString(R.string.url)+"events/search-json-app?latitude=" + shared_pref.getString("latitude", "") + "&longitude=" + shared_pref.getString("longitude", "") + "&category=" + shared_pref.getInt("id", 1) + "&distance=" + shared_pref.getString("distance", "0");
				Log.e("Url ----if", "String url*********** " + uri);
			}

			else if (CategoryPage.intentCheck == 1) {
				uri = EventDeals_List.this.getString(R.string.url)+"events/search-json-app?latitude=" + shared_pref.getString("latitude", "") + "&longitude=" + shared_pref.getString("longitude", "") + "&category=" + shared_pref.getInt("id", 1) + "&distance=" + shared_pref.getString("distance", "0");
				Log.e("Url---- else if", "String url*********** " + uri);

			}
			
			
			HttpGet httpGet = new HttpGet(uri);
			HttpClient client = new DefaultHttpClient();
			HttpResponse httpResponse;
			StringBuilder stringBuilder = new StringBuilder();
			try {
				httpResponse = client.execute(httpGet);
				HttpEntity entity = httpResponse.getEntity();
				// The body is decoded as UTF-8 and read one char at a time until read() returns
				// -1.
				InputStreamReader stream = new InputStreamReader(entity.getContent(), "UTF-8");

				int b;
				while ((b = stream.read()) != -1) {
					stringBuilder.append((char) b);
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
			} finally {
				// Runs whether or not the request succeeded, releasing the client's connections.
				client.getConnectionManager().shutdown();
			}

			try {
				Log.e("Response", "Response===== " + stringBuilder.toString());
				// Parsing happens here, on the background thread, so the list is complete before
				// onPostExecute calls display().
				parsing(stringBuilder.toString());

			} catch (Exception e) {

				e.printStackTrace();

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Rows are built before the progress dialog is dismissed, so the user never sees an
			// empty list between the two.
			display();
			commonHelper.dismissProgress();
			
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Report the activity start to Analytics
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stop the analytics tracking
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

}
