/*
 * Runs the deal flow end to end against the test backend. CategoryPage opens Deals_List for a
 * chosen category, subcategory and distance, and the list places featured rows apart from the
 * others. Tapping a row opens UseDeal_Page, using the deal fetches a coupon for Deal_Page, and
 * Deal_Page leads to the redeem screen. The static Deals_List.deals_arrlst is checked directly
 * because every detail screen reads the deal from it by position.
 */
package com.melravex.hometownofferapp;

import static com.melravex.hometownofferapp.TestSupport.categoryPage;
import static com.melravex.hometownofferapp.TestSupport.open;
import static com.melravex.hometownofferapp.TestSupport.openList;
import static com.melravex.hometownofferapp.TestSupport.recreatedWhileLoading;
import static com.melravex.hometownofferapp.TestSupport.select;
import static com.melravex.hometownofferapp.TestSupport.started;
import static com.melravex.hometownofferapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DealsTest {

	/** Deals_List as CategoryPage opens it for a category, subcategory and distance position. */
	static Deals_List deals(int category, int subcategory, int distance) throws Exception {
		// Every helper starts from the same point, so distances and radius filtering give the same
		// results on each run.
		CategoryPage page = categoryPage(39.799, -89.644);
		select(page.categorySp, category);
		select(page.sub_categorySp, subcategory);
		select(page.distanceSp, distance);
		page.findViewById(R.id.showDeals).performClick();
		return openList(page, Deals_List.class);
	}

	/** The featured (0) or other (1) rows; display() renumbers the sections' ids. */
	private static ViewGroup section(Deals_List list, int which) {
		// The path runs from the scroll view to its single child and then to the section at the
		// given index, so a change in the list layout's nesting breaks this lookup.
		return (ViewGroup) ((ViewGroup) ((ViewGroup) list.findViewById(R.id.scrollDealIst)).getChildAt(0)).getChildAt(which);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void dealsOfCategoryAreListedFeaturedApart() throws Exception {
		// Category 1 with all subcategories at the default radius gives three deals: one featured
		// and two others.
		Deals_List list = deals(1, 0, 0);
		ViewGroup featured = section(list, 0);
		ViewGroup others = section(list, 1);
		assertEquals(View.VISIBLE, featured.getVisibility());
		assertEquals(1, featured.getChildCount());
		assertEquals(2, others.getChildCount());

		View row = featured.getChildAt(0);
		assertEquals("Corner Bakery", text(row, R.id.dealsFrm));
		assertEquals("20% off fresh bread", text(row, R.id.dealsInfo));
		assertEquals("Ends Dec 31, 2026", text(row, R.id.dealEnds));
		// The featured deal sits at the search point and shows "0m", while the nearest other deal
		// shows a positive whole number of metres.
		assertEquals("0m", text(row, R.id.distnce));
		assertTrue(text(others.getChildAt(0), R.id.distnce).matches("[1-9][0-9]*m"));
		assertEquals("Bean There Café", text(others.getChildAt(0), R.id.dealsFrm));
		ImageView logo = (ImageView) row.findViewById(R.id.deal_icon);
		// The logo arrives asynchronously through the image loader, so the check polls for a
		// drawable instead of asserting at once.
		waitFor(() -> logo.getDrawable() != null);
		assertEquals(View.GONE, list.findViewById(R.id.noDealsTxt).getVisibility());
	}

	@Test
	public void distanceLimitsTheDealsAndNoneShowTheNoDealsText() throws Exception {
		// Category 2 has two deals within the default radius. Narrowing to distance row 2, which
		// is "5", leaves one.
		deals(2, 0, 0);
		assertEquals(2, Deals_List.deals_arrlst.size());
		deals(2, 0, 2);
		assertEquals(1, Deals_List.deals_arrlst.size());
		assertEquals("Page Turner Books", Deals_List.deals_arrlst.get(0).getCmpny_name());

		// Category 3 returns nothing, so the empty-state text shows and the scroll list is hidden.
		Deals_List none = deals(3, 0, 0);
		assertEquals(View.VISIBLE, none.findViewById(R.id.noDealsTxt).getVisibility());
		assertEquals(View.GONE, none.findViewById(R.id.scrollDealIst).getVisibility());
	}

	@Test
	public void aListRecreatedWhileLoadingHoldsEachDealOnce() throws Exception {
		CategoryPage page = categoryPage(39.799, -89.644);
		select(page.categorySp, 1);
		page.findViewById(R.id.showDeals).performClick();
		// If the activity is recreated during the fetch, the list must not append a second copy:
		// the count is 3, not 6.
		Deals_List list = recreatedWhileLoading(page, Deals_List.class);
		assertEquals(3, Deals_List.deals_arrlst.size());
		assertEquals(2, section(list, 1).getChildCount());
	}

	@Test
	public void usingADealGivesACouponToRedeem() throws Exception {
		Deals_List list = deals(1, 0, 0);
		// The first featured row is index 0 of the shared list, and that index travels on as
		// "pos".
		section(list, 0).getChildAt(0).performClick();
		UseDeal_Page use = open(list, UseDeal_Page.class);
		assertEquals("Corner Bakery", text(use.getWindow().getDecorView(), R.id.useDeal_cmpnyName));
		assertEquals("Ends Dec 31, 2026", text(use.getWindow().getDecorView(), R.id.useDeal_endDate));
		assertEquals("12 Main St, Springfield", text(use.getWindow().getDecorView(), R.id.useDeal_address));
		use.findViewById(R.id.useDealBtn).performClick();
		// The use request runs on a background thread, so the test waits until an activity start
		// is queued.
		waitFor(() -> shadowOf(use).peekNextStartedActivity() != null);
		Intent intent = started(use, Deal_Page.class);
		// The coupon keeps "pos" 0, comes with maxUsage 2 from the backend, and starts with the
		// retailer code followed by a dash.
		assertEquals(0, intent.getIntExtra("pos", -1));
		assertEquals(2, intent.getIntExtra("maxUsage", -1));
		String coupon = intent.getStringExtra("copouncode");
		assertTrue(coupon.startsWith("BREAD20-"));

		Deal_Page deal = Robolectric.buildActivity(Deal_Page.class, intent).setup().get();
		assertEquals("Take 20% off any loaf baked today.", text(deal.getWindow().getDecorView(), R.id.deal_TitleTxt));
		assertEquals("Redemption left for this coupon : 2", text(deal.getWindow().getDecorView(), R.id.usageLeftTxt));

		deal.findViewById(R.id.redeemLay).performClick();
		Deal_DetailRedeem redeem = open(deal, Deal_DetailRedeem.class);
		View screen = redeem.getWindow().getDecorView();
		// The redeem screen puts the disclaimer and the end date on separate lines and shows the
		// retailer code and the full coupon number.
		assertEquals("One coupon per visit.\nDeal Ends Dec 31, 2026", text(screen, R.id.disclaimerTxt));
		assertEquals("Retailer code : BREAD20", text(screen, R.id.codeTxt));
		assertEquals("Coupon number : " + coupon, text(screen, R.id.couponCodeTxt));

		// This button starts UseDeal_Page again with the same position and finishes the redeem
		// screen.
		redeem.findViewById(R.id.markUnread).performClick();
		assertEquals(0, started(redeem, UseDeal_Page.class).getIntExtra("pos", -1));
		assertTrue(redeem.isFinishing());
	}

	@Test
	public void lastRedemptionReachesTheLimit() throws Exception {
		// Subcategory row 2, id 12, puts the deal at index 1 in the other section, where it is row
		// 1. Using it reaches the redemption limit.
		Deals_List list = deals(1, 2, 0);
		assertEquals("Sixth coffee free", Deals_List.deals_arrlst.get(1).getTitle());
		section(list, 1).getChildAt(1).performClick();
		UseDeal_Page use = open(list, UseDeal_Page.class);
		use.findViewById(R.id.useDealBtn).performClick();
		waitFor(() -> shadowOf(use).peekNextStartedActivity() != null);
		Deal_Page deal = open(use, Deal_Page.class);
		assertEquals("You've reached redemption limit", text(deal.getWindow().getDecorView(), R.id.usageLeftTxt));
	}

	@Test
	public void aFailedUseOpensNothing() throws Exception {
		Deals_List list = deals(1, 1, 0);
		// Changing the id to 999 makes the use request fail, which leads to the toast and no new
		// screen.
		Deals_List.deals_arrlst.get(0).setId(999);
		section(list, 0).getChildAt(0).performClick();
		UseDeal_Page use = open(list, UseDeal_Page.class);
		use.findViewById(R.id.useDealBtn).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Unable to use this deal, please try again", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(use).getNextStartedActivity());
	}
}
