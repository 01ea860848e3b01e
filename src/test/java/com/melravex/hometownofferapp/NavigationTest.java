package com.melravex.hometownofferapp;

import static com.melravex.hometownofferapp.TestSupport.categoryPage;
import static com.melravex.hometownofferapp.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	/** Taps control and checks the screen it starts, its flags, and whether screen closes. */
	private static void tap(Activity screen, int control, Class<? extends Activity> to, int flags, boolean closes) {
		screen.findViewById(control).performClick();
		if (to != null) {
			assertEquals(flags, started(screen, to).getFlags());
		}
		assertEquals(closes, screen.isFinishing());
	}

	private static <T extends Activity> T screen(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void backAndHomeControlsOpenTheNamedScreens() throws Exception {
		int newTask = Intent.FLAG_ACTIVITY_NEW_TASK;
		tap(categoryPage(39.799, -89.644), R.id.backLayout, GetLocationPage.class, newTask | Intent.FLAG_ACTIVITY_CLEAR_TOP, true);

		tap(DealsTest.deals(1, 0, 0), R.id.backLayout, CategoryPage.class, newTask | Intent.FLAG_ACTIVITY_CLEAR_TASK, true);
		tap(DealsTest.deals(1, 0, 0), R.id.DlLst_home, GetLocationPage.class, 0, true);
		tap(screen(UseDeal_Page.class, new Intent().putExtra("pos", 0)), R.id.backLayout, null, 0, true);
		Intent coupon = new Intent().putExtra("pos", 0).putExtra("maxUsage", 1).putExtra("copouncode", "C-1");
		tap(screen(Deal_Page.class, coupon), R.id.closeBtn, null, 0, true);
		tap(screen(Deal_Page.class, coupon), R.id.Deal_home, GetLocationPage.class, newTask | Intent.FLAG_ACTIVITY_CLEAR_TASK, true);
		tap(screen(Deal_Page.class, coupon), R.id.redeemLater, Deals_List.class, newTask | Intent.FLAG_ACTIVITY_CLEAR_TASK, true);

		tap(EventsTest.events(1), R.id.backLayout, null, 0, true);
		tap(EventsTest.events(1), R.id.DlLst_home, GetLocationPage.class, 0, false);
		tap(EventsTest.jazzNight(), R.id.backLay, null, 0, true);
		tap(EventsTest.jazzNight(), R.id.homeLayout, GetLocationPage.class, 0, false);
	}

	private static void assertNoConnectionDialog() {
		assertEquals("No Internet Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void withoutConnectionScreensSayNoInternet() throws Exception {
		DealsTest.deals(1, 0, 0);
		UseDeal_Page use = screen(UseDeal_Page.class, new Intent().putExtra("pos", 0));
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);

		use.findViewById(R.id.useDealBtn).performClick();
		assertNoConnectionDialog();
		assertNull(shadowOf(use).getNextStartedActivity());
		ShadowAlertDialog.reset();
		CategoryPage category = screen(CategoryPage.class, new Intent());
		assertNoConnectionDialog();
		assertEquals(0, category.categorySp.getCount());
		ShadowAlertDialog.reset();
		Deals_List list = screen(Deals_List.class, new Intent());
		assertNoConnectionDialog();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(list.isFinishing());
		ShadowAlertDialog.reset();
		screen(EventDeals_List.class, new Intent().putExtra("dis", "20"));
		assertNoConnectionDialog();
	}
}
