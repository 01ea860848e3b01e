/*
 * Runs the event flow against the test backend. CategoryPage opens EventDeals_List for an event
 * type, tapping a featured row opens EventDeatailPage, and that page fills its fields, pins a map
 * and offers contact and share buttons. Its four pages in a ViewFlipper are driven by synthetic
 * touch gestures, and a row of dots tracks the shown page.
 */
package com.melravex.hometownofferapp;

import static com.melravex.hometownofferapp.TestSupport.categoryPage;
import static com.melravex.hometownofferapp.TestSupport.open;
import static com.melravex.hometownofferapp.TestSupport.openList;
import static com.melravex.hometownofferapp.TestSupport.recreatedWhileLoading;
import static com.melravex.hometownofferapp.TestSupport.select;
import static com.melravex.hometownofferapp.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

	/** EventDeals_List as CategoryPage opens it for an event type. */
	static EventDeals_List events(int type) throws Exception {
		// Every helper starts from the same point, so results do not depend on where the test
		// runs.
		CategoryPage page = categoryPage(39.799, -89.644);
		select(page.eventSp, type);
		page.findViewById(R.id.showEvents).performClick();
		return openList(page, EventDeals_List.class);
	}

	/** The detail page of the first featured event of the music list. */
	static EventDeatailPage jazzNight() throws Exception {
		EventDeals_List list = events(1);
		((ViewGroup) list.findViewById(R.id.ll_featured)).getChildAt(0).performClick();
		// The detail page opened from this helper is the one both detail tests use.
		return open(list, EventDeatailPage.class);
	}

	private static String text(android.app.Activity screen, int id) {
		// Reads the text of a view found in the whole activity, not in a single row.
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void eventsOfTypeAreListedWithTheirDates() throws Exception {
		EventDeals_List list = events(1);
		// Type 1 returns two events: one featured and one not.
		assertEquals(2, EventDeals_List.deals_arrlst.size());
		ViewGroup featured = (ViewGroup) list.findViewById(R.id.ll_featured);
		assertEquals(1, featured.getChildCount());
		View row = featured.getChildAt(0);
		assertEquals("Jazz Night", ((TextView) row.findViewById(R.id.dealsInfo)).getText().toString());
		assertEquals("Bean There Café", ((TextView) row.findViewById(R.id.dealsFrm)).getText().toString());
		// The date line joins the start and end dates with " to ".
		assertEquals("Dec 18, 2026 to Jan 29, 2027", ((TextView) row.findViewById(R.id.dealEnds)).getText().toString());
		assertEquals("Summer Concert Preview",
				((TextView) ((ViewGroup) list.findViewById(R.id.ll_notfeatured)).getChildAt(0).findViewById(R.id.dealsInfo)).getText().toString());

		// Type 4 has no events, so the list shows its "No Events Found" text.
		EventDeals_List none = events(4);
		assertEquals("No Events Found", text(none, R.id.noDealsTxt));
		assertEquals(View.VISIBLE, none.findViewById(R.id.noDealsTxt).getVisibility());
	}

	@Test
	public void aListRecreatedWhileLoadingHoldsEachEventOnce() throws Exception {
		CategoryPage page = categoryPage(39.799, -89.644);
		select(page.eventSp, 1);
		page.findViewById(R.id.showEvents).performClick();
		// If the activity is recreated during the fetch, events must not be appended twice: the
		// count is 2, not 4, and there is a single non-featured row.
		EventDeals_List list = recreatedWhileLoading(page, EventDeals_List.class);
		assertEquals(2, EventDeals_List.deals_arrlst.size());
		assertEquals(1, ((ViewGroup) list.findViewById(R.id.ll_notfeatured)).getChildCount());
	}

	private static void swipe(EventDeatailPage page, float fromX, float toX) {
		// A horizontal drag at a fixed height of 100. A larger fromX than toX moves left, which
		// advances the page.
		drag(page.findViewById(R.id.viewFlip_event), fromX, 100, toX, 100);
	}

	/**
	 * The gesture is a down, a move at the midpoint and an up, 10 ms apart, all sent straight to
	 * the view so that its touch handling decides between scrolling and flipping.
	 */
	private static void drag(View view, float fromX, float fromY, float toX, float toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, toY, 0));
	}

	/** The page shown, and that only its dot is red. */
	private static void assertPage(EventDeatailPage page, int shown) {
		// Checks the flipper's child index against the dot images.
		assertEquals(shown, ((ViewFlipper) page.findViewById(R.id.viewFlip_event)).getDisplayedChild());
		int[] dots = { R.id.firstBtn, R.id.secBtn, R.id.thirdBtn, R.id.fourthBtn };
		for (int i = 0; i < dots.length; i++) {
			// The shadow records the resource each drawable was loaded from, so the assertion can
			// tell red from grey.
			int image = shadowOf(((ImageView) page.findViewById(dots[i])).getDrawable()).getCreatedFromResId();
			assertEquals(i == shown ? R.drawable.red : R.drawable.grey, image);
		}
	}

	@Test
	public void eventDetailShowsFieldsPinPagesAndContacts() throws Exception {
		EventDeatailPage page = jazzNight();
		assertEquals("Bean There Café", text(page, R.id.dealsFrom));
		assertEquals("Dec 18, 2026 to Jan 29, 2027", text(page, R.id.dealEndDt));
		assertEquals("Live jazz trio every Friday.", text(page, R.id.description_txt));
		assertEquals("7:00 PM - 9:30 PM", text(page, R.id.txt_event_time));
		assertEquals("Free", text(page, R.id.txt_event_admission));
		assertEquals("Springfield", text(page, R.id.txt_cityText));
		assertEquals("48 Adams St", text(page, R.id.addressText));

		// The first marker is at the event's latitude, and the camera is centred on its longitude.
		GoogleMap map = ((SupportMapFragment) page.getSupportFragmentManager().findFragmentById(R.id.mapView)).getMap();
		assertEquals(39.801, map.markers.get(0).position.latitude, 1e-9);
		assertEquals(-89.648, map.cameraTarget.longitude, 1e-9);

		// a long description scrolls with a vertical drag and stays on its page
		((TextView) page.findViewById(R.id.description_txt)).setText("Live jazz.\n".repeat(100));
		// Running the main looper lays out the new text before the drag.
		shadowOf(Looper.getMainLooper()).idle();
		// A mostly vertical drag from y 250 to 20 scrolls the inner view and leaves the flipper on
		// page 0.
		drag(page.findViewById(R.id.viewFlip_event), 100, 250, 100, 20);
		assertTrue(page.findViewById(R.id.scrollView_offer_inner).getScrollY() > 0);
		assertPage(page, 0);
		// Four left swipes starting from page 0 stop at page 3, the last page, without wrapping
		// round.
		for (int i = 0; i < 4; i++) {
			swipe(page, 400, 50);
		}
		assertPage(page, 3);
		swipe(page, 50, 400);
		assertPage(page, 2);
		// A 20-pixel horizontal drag is too short to change the page.
		swipe(page, 400, 380);
		assertPage(page, 2);

		// The website opens as ACTION_VIEW, the phone number as an ACTION_CALL to a tel: URI, and
		// the e-mail goes through a chooser that wraps an ACTION_SENDTO intent.
		page.findViewById(R.id.websitBtn).performClick();
		Intent web = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.beantherecafe.example", web.getDataString());
		page.findViewById(R.id.callUsBtn).performClick();
		Intent call = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:555-0102", call.getDataString());
		page.findViewById(R.id.emailUsBtn).performClick();
		Intent email = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("Great Event from Bean There Café", email.getStringExtra(Intent.EXTRA_SUBJECT));
		// The mail body names the event and its venue. The assertion matches a fragment only, not
		// the whole text.
		assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("Jazz Night is being held at the Bean There Cafe."));
	}

	@Test
	public void sharingPostsTheEvent() throws Exception {
		EventDeatailPage page = jazzNight();
		page.findViewById(R.id.shareWithTwitter).performClick();
		// Each share first shows its "connected" toast and then its "posted" toast. The adapter
		// records each posted text in order, which is why index 0 and then 1 are read.
		assertTrue(ShadowToast.showedToast("twitter connected"));
		assertEquals("Message posted on twitter", ShadowToast.getTextOfLatestToast());
		assertEquals("Bean There Café has this great deal on dealsite.example.\nLive jazz trio every Friday.", page.adapter.posted.get(0));

		page.findViewById(R.id.ShareWithFb).performClick();
		assertTrue(ShadowToast.showedToast("facebook connected"));
		assertEquals("Message posted on facebook", ShadowToast.getTextOfLatestToast());
		String story = page.adapter.posted.get(1);
		String url = page.getString(R.string.url);
		// The second story holds the event's view URL, built from its id, and the venue logo URL,
		// both on the backend base URL.
		assertTrue(story.contains("\n" + url + "events/view/id/201\n" + url + "images/retailer_images/original/cafe.png"));
	}
}
