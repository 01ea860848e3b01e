/*
 * Shows the details of one event, picked by the index "pos" from the static list
 * EventDeals_List.deals_arrlst, and the click handler and share listeners later read that same
 * entry. onCreate fills the text views and logo from it, places a map marker at its coordinates,
 * and sends an analytics screen hit. A ViewFlipper of pages changes on horizontal flings, which a
 * single GestureDetector receives from touch listeners on both the flipper and the inner
 * ScrollView; currentPage and four dot images track the visible page. Buttons open the browser,
 * dialer or an email chooser, or start Twitter or Facebook authorization through
 * SocialAuthAdapter. twt records which share was asked for, so that ResponseListener posts the
 * matching content and MessageListener reports the result.
 */
package com.melravex.hometownofferapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.UnsupportedEncodingException;

import org.brickred.socialauth.android.DialogListener;
import org.brickred.socialauth.android.SocialAuthAdapter;
import org.brickred.socialauth.android.SocialAuthError;
import org.brickred.socialauth.android.SocialAuthListener;

/**
 * Extends FragmentActivity so that initilizeMap can find the SupportMapFragment through
 * getSupportFragmentManager.
 */
public class EventDeatailPage extends FragmentActivity {
	/**
	 * Filled once in onCreate from the selected event and not changed afterwards.
	 */
	private TextView first, sec, third, txtdesc, cmpnyNm, cmpnyAddrss,
			first_txtcity, second_txtCity,txtvenue,txtadmission,txttime,txtnotes,txtaddress;
	private ImageView img;
	private ViewFlipper view_Flip;
	private LinearLayout scroll_view_offer,ll_useDelay;
	private ScrollView scroll_view;
	/**
	 * currentPage is the 1-based page shown in view_Flip, and pageCount is its child count. twt
	 * records which share button started authorization: 1 for Twitter, 2 for Facebook, 0 for none
	 * yet.
	 */
	int currentPage = 1, pageCount = 0, pos, twt = 0;
	/**
	 * Page indicator dots: after each page change exactly one of them gets the red drawable and
	 * the rest grey, for pages 1 to 4.
	 */
	ImageView firstBtn, secBtn, thirdBtn, frthBtn;
	/**
	 * A fling counts only if its horizontal travel is over 120 pixels and its horizontal speed is
	 * over 200 pixels per second, so a 150-pixel fling at 180 px/s is ignored.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	
	/**
	 * Set by initilizeMap; it stays null if the map cannot be created, and the marker block in
	 * onCreate then fails into its own catch.
	 */
	private GoogleMap googleMap;
	private TextView distance;
	/**
	 * Created in onCreate with a ResponseListener, so authorization started by either share button
	 * ends in ResponseListener.onComplete.
	 */
	SocialAuthAdapter adapter;
	common commonHelper;

	ImageLoader imgLoader;
	/**
	 * Built in onCreate: an empty URI shows the frame drawable, images are cached in memory and on
	 * disk, drawn with 10-pixel rounded corners, downsampled by powers of two and decoded as
	 * RGB_565, which uses 2 bytes per pixel instead of 4.
	 */
	private DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android throws if a window feature is requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.event_detail);
		
		Log.e("EventDeatailPage", ":::::::::::::::::::::::::");
		// Analytics failures are only printed, so the page still opens if the tracker cannot be
		// obtained.
		try{
			Tracker t = ((ApplicationClass) getApplication()).getTracker(ApplicationClass.TrackerName.APP_TRACKER);
		t.setScreenName("Event Detail Page");
		t.send(new HitBuilders.AppViewBuilder().build());
		}catch(IllegalStateException e){
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		first = (TextView) findViewById(R.id.dealsFrom);
		sec = (TextView) findViewById(R.id.dealsTitle);
		third = (TextView) findViewById(R.id.dealEndDt);
		img = (ImageView) findViewById(R.id.deal_iconO);
		view_Flip = (ViewFlipper) findViewById(R.id.viewFlip_event);
		txtdesc = (TextView) findViewById(R.id.description_txt);
		txtvenue=(TextView) findViewById(R.id.txt_event_venue);
		txtadmission=(TextView) findViewById(R.id.txt_event_admission);
		txtnotes=(TextView) findViewById(R.id.txt_event_notes);
		txttime=(TextView) findViewById(R.id.txt_event_time);
		txtaddress=(TextView) findViewById(R.id.txt_event_address);
		scroll_view_offer = (LinearLayout) findViewById(R.id.scrollView_offer);
		scroll_view = (ScrollView) findViewById(R.id.scrollView_offer_inner);
		first_txtcity = (TextView) findViewById(R.id.txt_event_city);
		second_txtCity = (TextView) findViewById(R.id.txt_cityText);		
		commonHelper = new common(EventDeatailPage.this);
		imgLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(
				R.drawable.frame)
		.resetViewBeforeLoading(true).cacheInMemory(true)
		.cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(10))
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.bitmapConfig(Bitmap.Config.RGB_565).build();

		Bundle b = getIntent().getExtras();
		// Bundle.getInt returns 0 when the "pos" key is absent, which selects the first event in
		// the list.
		pos = b.getInt("pos");

		firstBtn = (ImageView) findViewById(R.id.firstBtn);
		secBtn = (ImageView) findViewById(R.id.secBtn);
		thirdBtn = (ImageView) findViewById(R.id.thirdBtn);
		frthBtn = (ImageView) findViewById(R.id.fourthBtn);

		cmpnyNm = (TextView) findViewById(R.id.Cntct_compnyName);
		cmpnyAddrss = (TextView) findViewById(R.id.addressText);

		Log.e("Position ", "Position in UseDeal_Page" + pos + "       " + pos);
		first.setText(EventDeals_List.deals_arrlst.get(pos).getCmpny_name().toString());
		sec.setText(EventDeals_List.deals_arrlst.get(pos).getTitle().toString());
		// Kept in its own try so that a missing start or end date leaves the text view as the
		// layout set it, and the rest of onCreate still runs.
		try {
			third.setText( EventDeals_List.deals_arrlst.get(pos).getStartDate().toString()+" to "+EventDeals_List.deals_arrlst.get(pos).getEnddate().toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		txtdesc.setText(EventDeals_List.deals_arrlst.get(pos).getDescription());
		// The company address is stored as HTML, so Html.fromHtml renders its markup instead of
		// showing raw tags.
		txtaddress.setText(Html.fromHtml(EventDeals_List.deals_arrlst.get(pos).getCompanyAddress()));
		
		txtvenue.setText(EventDeals_List.deals_arrlst.get(pos).getVenue());
		txtadmission.setText(EventDeals_List.deals_arrlst.get(pos).getAdmission());
		first_txtcity.setText(EventDeals_List.deals_arrlst.get(pos).getCity());
		second_txtCity.setText(EventDeals_List.deals_arrlst.get(pos).getCity());
		txtnotes.setText(EventDeals_List.deals_arrlst.get(pos).getNotes());
		txttime.setText(EventDeals_List.deals_arrlst.get(pos).getTimeStrt() +" - "+ EventDeals_List.deals_arrlst.get(pos).getTimeend());

		// The logo URL is the base from R.string.url, then "images/retailer_images/original/",
		// then the logo file name; the same path is used as the Facebook picture in
		// ResponseListener.
		imgLoader.displayImage(
				getString(R.string.url)+"images/retailer_images/original/"
						+ EventDeals_List.deals_arrlst.get(pos).getLogo(), img, options);

		cmpnyNm.setText(EventDeals_List.deals_arrlst.get(pos).getCmpny_name().toString());
		cmpnyAddrss.setText(Html.fromHtml(EventDeals_List.deals_arrlst.get(pos).getCompanyAddress().toString()));

		adapter = new SocialAuthAdapter(new ResponseListener());
		// If initilizeMap throws, googleMap stays null, so the marker block below fails and is
		// caught as well.
		try {
			initilizeMap();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("initilizeMap", "While calling initilizeMap");
		}

		// A latitude or longitude that is null or not a number throws here, and the map is then
		// left without a marker or camera move; on success the camera centres on the event at zoom
		// 15.
		try {
			Double latitude = Double.parseDouble(EventDeals_List.deals_arrlst
					.get(pos).getLatitude());
			Double longitude = Double.parseDouble(EventDeals_List.deals_arrlst
					.get(pos).getLongitude());

			googleMap.addMarker(new MarkerOptions().position(
					new LatLng(latitude, longitude)).icon(
							BitmapDescriptorFactory.fromResource(R.drawable.pinu)));

			googleMap.getUiSettings().setZoomGesturesEnabled(true);
			googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
					new LatLng(latitude, longitude), 15.0f));
			googleMap.stopAnimation();

		} catch (Exception e) {
			e.printStackTrace();

			Log.e("Exception in getting lat long",
					"Exception in getting lat long");
		}

		// Returning true consumes every touch on the flipper, so the detector also gets
		// ACTION_DOWN, which it needs before it can report a fling.
		view_Flip.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				detector.onTouchEvent(event);
				return true;
			}
		});
		
	// Because false is returned, the ScrollView still scrolls its touches after they drive the
	// swipe detector.
	scroll_view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				detector.onTouchEvent(event);
				return false;

			}
		});

		// pageCount bounds forward swipes in SwipeGestureDetector; the dots only cover pages 1 to
		// 4.
		pageCount = view_Flip.getChildCount();
		// currentPage is still its initial value of 1 here, so the first dot is always the one
		// marked.
		if (currentPage == 1) {
			Log.e("In if", "In if 0");
			firstBtn.setImageResource(R.drawable.red);
			secBtn.setImageResource(R.drawable.grey);
			thirdBtn.setImageResource(R.drawable.grey);
			frthBtn.setImageResource(R.drawable.grey);
		} else if (currentPage == 2) {
			Log.e("In if", "In if 1");
			firstBtn.setImageResource(R.drawable.grey);
			secBtn.setImageResource(R.drawable.red);
			thirdBtn.setImageResource(R.drawable.grey);
			frthBtn.setImageResource(R.drawable.grey);
		} else if (currentPage == 3) {
			Log.e("In if", "In if 2");
			firstBtn.setImageResource(R.drawable.grey);
			secBtn.setImageResource(R.drawable.grey);
			thirdBtn.setImageResource(R.drawable.red);
			frthBtn.setImageResource(R.drawable.grey);
		} else if (currentPage == 4) {
			Log.e("In if", "In if 3");
			firstBtn.setImageResource(R.drawable.grey);
			secBtn.setImageResource(R.drawable.grey);
			thirdBtn.setImageResource(R.drawable.grey);
			frthBtn.setImageResource(R.drawable.red);
		}		
	}

	/**
	 * Dispatches by the clicked view's id; every case that needs event data reads the entry at
	 * pos.
	 */
	public void onClickHandler(View v) {
		switch (v.getId()) {

		case R.id.backLay:
			onBackPressed();
			break;

		case R.id.websitBtn:
			Log.e("Website", "Website----------- "
					+ EventDeals_List.deals_arrlst.get(pos).getUrl().toString());
			Intent toUrl = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"
					+ EventDeals_List.deals_arrlst.get(pos).getUrl().toString()));
			startActivity(toUrl);
			break;
		case R.id.callUsBtn:
			Log.e("",
					"Phone Number -- "
							+ EventDeals_List.deals_arrlst.get(pos).getPhone_num().toString());
			// ACTION_CALL dials at once without showing the dialer first, which on Android
			// requires the CALL_PHONE permission.
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse("tel:"
					+ EventDeals_List.deals_arrlst.get(pos).getPhone_num().toString()));
			startActivity(callIntent);
			break;

		case R.id.emailUsBtn:
			// ACTION_SENDTO with a mailto URI and no recipient limits the chooser to email apps
			// and leaves the To field empty for the user.
			Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null));
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Great Event from "+EventDeals_List.deals_arrlst.get(pos).getCmpny_name().toString().trim() );
			emailIntent.putExtra(Intent.EXTRA_TEXT, "Hello, "+"\n\nHere is a fun activity I found on the HT Offers app. "+EventDeals_List.deals_arrlst.get(pos).getTitle().toString().trim()+" is being held at the "+EventDeals_List.deals_arrlst.get(pos).getVenue().toString()+". "+"\n\nEmail me or download the HT Offers app on your phone to get more information about this event.\n\nHave fun!");
			startActivity(Intent.createChooser(emailIntent,"Send email..."));
			break;

		case R.id.shareWithTwitter:
			Log.e("twitter.png", "twitter.png");
			// twt is set before authorize because ResponseListener.onComplete reads it to decide
			// what to post.
			twt = 1;
			adapter.authorize(EventDeatailPage.this,
					SocialAuthAdapter.Provider.TWITTER);
			// Registers the callback URL that SocialAuth uses to finish the Twitter sign-in.
			adapter.addCallBack(
					SocialAuthAdapter.Provider.TWITTER,
					"http://socialauth.in/socialauthdemo/socialAuthSuccessAction.do");

			break;

		case R.id.ShareWithFb:
			Log.e("ShareWithFb.png", "ShareWithFb.png");
			// Marks a Facebook share; onComplete will post a story with a link and picture instead
			// of a plain status.
			twt = 2;
			adapter.authorize(EventDeatailPage.this,
					SocialAuthAdapter.Provider.FACEBOOK);
			break;

		case R.id.homeLayout:
			Intent tohome = new Intent(EventDeatailPage.this, GetLocationPage.class);
			startActivity(tohome);

			break;
		}
	}
	/**
	 * Receives the outcome of the SocialAuth authorization dialog opened by either share button.
	 */
	private final class ResponseListener implements DialogListener {
		@Override
		public void onComplete(Bundle values) {
			Log.d("ShareButton", "Authentication Successful");

			// Get name of provider after authentication
			final String providerName = values
					.getString("provider");
			Log.d("ShareButton", "Provider Name = " + providerName);
			Toast.makeText(EventDeatailPage.this,
					providerName + " connected", Toast.LENGTH_LONG).show();

			// twt 1 posts a plain status, twt 2 posts a story with link and picture, and any other
			// value posts nothing after sign-in.
			if (twt == 1) {

				adapter.updateStatus(EventDeals_List.deals_arrlst.get(pos).getCmpny_name().toString() +" has this great deal on dealsite.example.\n"+EventDeals_List.deals_arrlst.get(pos).getDescription().toString(),
						new MessageListener(), false);

			}

			else if (twt == 2) {
				// Example: with a base URL B and event id 42 this gives B + "events/view/id/42" as
				// the story link.
				String url = getString(R.string.url)+"events/view/id/"+EventDeals_List.deals_arrlst.get(pos).getId();
				String pic = getString(R.string.url)+"images/retailer_images/original/"+EventDeals_List.deals_arrlst.get(pos).getLogo();
				String desc = EventDeals_List.deals_arrlst.get(pos).getDescription().toString();
				String name = EventDeals_List.deals_arrlst.get(pos).getCmpny_name().toString();
				Log.e("", "**++++++++++++++++++++++++++++++ "+url+ "Picture0"+pic+"   "+desc);
				
				try {
					// updateStory declares UnsupportedEncodingException; if it is thrown, the post
					// is not sent and nothing is shown to the user.
					adapter.updateStory(name +" has this great deal on dealsite.example.",name,"",desc,url,pic , new MessageListener());
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					Log.e("UnsupportedEncodingException","UnsupportedEncodingException" );
				}

			}

		}

		/**
		 * Errors, cancels and back presses are only logged; twt keeps its value until the next
		 * share button press changes it.
		 */
		@Override
		public void onError(SocialAuthError error) {
			Log.d("ShareButton", "Authentication Error: "
					+ error.getMessage());

		}

		@Override
		public void onCancel() {
			Log.d("ShareButton", "Authentication Cancelled");
		}

		@Override
		public void onBack() {
			Log.d("Share-Button", "Dialog Closed by pressing Back Key");

		}
	}

	// To get status of message after authentication
	private final class MessageListener implements
	SocialAuthListener<Integer> {
		/**
		 * Treats HTTP 200 (OK), 201 (Created) and 204 (No Content) as posted; any other code, such
		 * as 403, shows the "not posted" toast.
		 */
		@Override
		public void onExecute(String providerName, Integer t) {
			Integer status = t;

			if (status.intValue() == 200 || status.intValue() == 201
					|| status.intValue() == 204) {

				Toast.makeText(EventDeatailPage.this,
						"Message posted on " + providerName, Toast.LENGTH_LONG)
						.show();
			} else {

				Toast.makeText(EventDeatailPage.this,
						"Message not posted on " + providerName, Toast.LENGTH_LONG)
						.show();
			}

		}

		/**
		 * Posting errors show no toast, so the user gets no feedback in that case.
		 */
		@Override
		public void onError(SocialAuthError e) {

		}
	}

	/**
	 * function to load map If map is not created it will create it for you
	 * */
	private void initilizeMap() {
		// The map is fetched only while googleMap is null; getMap can return null, for example
		// when Google Play services are missing, and the toast then reports it.
		if (googleMap == null) {
			googleMap = ((SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.mapView)).getMap();

			// check if map is created successfully or not
			if (googleMap == null) {
				Toast.makeText(getApplicationContext(),
						"Sorry! unable to create maps", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	/**
	 * Turns horizontal flings into page changes in view_Flip and keeps currentPage and the dots in
	 * step with them.
	 */
	class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// Example: down at x=500, up at x=300, velocityX=-900 gives travel 200 > 120 and speed
			// 900 > 200, so the next page is shown; the mirror case goes back one page.
			try {
				// right to left swipe
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					// This stops at the last child. With 4 children, currentPage can only rise from
					// 1 to 4.
					if (currentPage < pageCount) {

						view_Flip.setInAnimation(AnimationUtils.loadAnimation(
								EventDeatailPage.this, R.anim.in_from_right));
						view_Flip.setOutAnimation(AnimationUtils
								.loadAnimation(EventDeatailPage.this,
										R.anim.out_to_left));
						// showNext runs before the increment so that currentPage names the child
						// now on screen when the dots are updated.
						view_Flip.showNext();
						currentPage++;

						if (currentPage == 1) {
							Log.e("In if", "In if 0");
							firstBtn.setImageResource(R.drawable.red);
							secBtn.setImageResource(R.drawable.grey);
							thirdBtn.setImageResource(R.drawable.grey);
							frthBtn.setImageResource(R.drawable.grey);
						} else if (currentPage == 2) {
							Log.e("In if", "In if 1");
							firstBtn.setImageResource(R.drawable.grey);
							secBtn.setImageResource(R.drawable.red);
							thirdBtn.setImageResource(R.drawable.grey);
							frthBtn.setImageResource(R.drawable.grey);
						} else if (currentPage == 3) {
							Log.e("In if", "In if 2");
							firstBtn.setImageResource(R.drawable.grey);
							secBtn.setImageResource(R.drawable.grey);
							thirdBtn.setImageResource(R.drawable.red);
							frthBtn.setImageResource(R.drawable.grey);
						} else if (currentPage == 4) {
							Log.e("In if", "In if 3");
							firstBtn.setImageResource(R.drawable.grey);
							secBtn.setImageResource(R.drawable.grey);
							thirdBtn.setImageResource(R.drawable.grey);
							frthBtn.setImageResource(R.drawable.red);
						}

					}
					// Returns true even at the last page, so a qualifying fling is consumed
					// without a page change.
					return true;

				}
				// left to right swipe
				else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					// This stops at the first child, so currentPage never drops below 1.
					if (currentPage > 1) {

						view_Flip.setInAnimation(AnimationUtils.loadAnimation(
								EventDeatailPage.this, R.anim.in_from_left));
						view_Flip.setOutAnimation(AnimationUtils
								.loadAnimation(EventDeatailPage.this,
										R.anim.out_to_right));

						// showPrevious runs before the decrement for the same reason, keeping
						// currentPage and the visible child aligned.
						view_Flip.showPrevious();
						currentPage--;
						if (currentPage == 1) {
							Log.e("In if", "In if 0");
							firstBtn.setImageResource(R.drawable.red);
							secBtn.setImageResource(R.drawable.grey);
							thirdBtn.setImageResource(R.drawable.grey);
							frthBtn.setImageResource(R.drawable.grey);
						} else if (currentPage == 2) {
							Log.e("In if", "In if 1");
							firstBtn.setImageResource(R.drawable.grey);
							secBtn.setImageResource(R.drawable.red);
							thirdBtn.setImageResource(R.drawable.grey);
							frthBtn.setImageResource(R.drawable.grey);
						} else if (currentPage == 3) {
							Log.e("In if", "In if 2");
							firstBtn.setImageResource(R.drawable.grey);
							secBtn.setImageResource(R.drawable.grey);
							thirdBtn.setImageResource(R.drawable.red);
							frthBtn.setImageResource(R.drawable.grey);
						} else if (currentPage == 4) {
							Log.e("In if", "In if 3");
							firstBtn.setImageResource(R.drawable.grey);
							secBtn.setImageResource(R.drawable.grey);
							thirdBtn.setImageResource(R.drawable.grey);
							frthBtn.setImageResource(R.drawable.red);
						}
					}
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reached for flings that are too short, too slow or mainly vertical, and after a
			// caught exception, telling the detector the fling was not handled.
			return false;
		}

	}

	/**
	 * Initialised with the instance, before onCreate runs, so both touch listeners share this
	 * detector.
	 */
	private final GestureDetector detector = new GestureDetector(
			new SwipeGestureDetector());
	@Override
	protected void onStart() {
		super.onStart();
		// Paired with reportActivityStop in onStop so that analytics can count time spent on this
		// screen.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
 
	@Override
	protected void onStop() {
		super.onStop(); 
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

}
