/*
 * Drives CategoryPage under Robolectric on a page built by TestSupport at a fixed point. The tests
 * check how the backend fills the category, subcategory, event and distance spinners and how a
 * chosen row is highlighted. They also check that each show button needs a choice first, and which
 * id and distance reach the started list intent and the HomeTown preferences. Each test builds a
 * new page, so the choices made in one test never carry over.
 */
package com.melravex.hometownofferapp;

import static com.melravex.hometownofferapp.TestSupport.categoryPage;
import static com.melravex.hometownofferapp.TestSupport.select;
import static com.melravex.hometownofferapp.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.SpinnerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

	/**
	 * For SubCategoryNmModel items this text is the name, because that class's toString returns
	 * it.
	 */
	private static String rowText(SpinnerAdapter adapter, int position) {
		return adapter.getItem(position).toString();
	}

	/**
	 * A row counts as chosen only when its tick is visible and its main background is a
	 * ColorDrawable of plain blue. Any other background type would throw ClassCastException here.
	 */
	private static boolean highlighted(SpinnerAdapter adapter, int position) {
		View row = adapter.getView(position, null, null);
		return row.findViewById(R.id.tickMark).getVisibility() == View.VISIBLE
				&& ((ColorDrawable) row.findViewById(R.id.main).getBackground()).getColor() == Color.BLUE;
	}

	@Test
	public void spinnersAreFilledFromBackendAndHighlightChoices() throws Exception {
		CategoryPage page = categoryPage(39.799, -89.644);

		// Position 0 holds the "Select Category" placeholder, so 4 rows means three real
		// categories.
		assertEquals(4, page.categorySp.getCount());
		assertEquals("Select Category", page.mainArrLst.get(0).getMainCatgryName());
		assertEquals("Food and Drink", page.mainArrLst.get(1).getMainCatgryName());
		assertEquals(2, page.mainArrLst.get(2).getMainCatgryId());
		assertEquals("Cafes", page.mainArrLst.get(1).getSubModel().get(2).getSubcatgryNm());
		assertEquals(21, page.mainArrLst.get(2).getSubModel().get(1).getSubcatgryId());
		assertEquals("All subcategories", page.mainArrLst.get(3).getSubModel().get(0).getSubcatgryNm());
		// The subcategory spinner stays disabled until a real category is picked.
		assertFalse(page.sub_categorySp.isEnabled());

		// Position 2 is the category with id 2. Its three subcategory rows begin with the "all"
		// entry, so "Books" is row 1.
		select(page.categorySp, 2);
		assertTrue(page.sub_categorySp.isEnabled());
		assertEquals(3, page.sub_categorySp.getCount());
		assertEquals("Books", rowText(page.sub_categorySp.getAdapter(), 1));
		assertTrue(highlighted(page.categorySp.getAdapter(), 2));
		assertFalse(highlighted(page.categorySp.getAdapter(), 1));

		// Five rows means the placeholder at row 0 plus four event types.
		assertEquals(5, page.eventSp.getCount());
		assertEquals("Select Local Event", rowText(page.eventSp.getAdapter(), 0));
		assertEquals("Sports", rowText(page.eventSp.getAdapter(), 3));
		select(page.eventSp, 3);
		assertTrue(highlighted(page.eventSp.getAdapter(), 3));
		assertFalse(highlighted(page.eventSp.getAdapter(), 2));

		assertEquals("20 Miles", rowText(page.distanceSp.getAdapter(), 0));
		select(page.distanceSp, 2);
		assertTrue(highlighted(page.distanceSp.getAdapter(), 2));
	}

	@Test
	public void listsNeedAChoice() throws Exception {
		CategoryPage page = categoryPage(39.799, -89.644);
		page.findViewById(R.id.showDeals).performClick();
		assertEquals("Please Select Category", ShadowToast.getTextOfLatestToast());
		page.findViewById(R.id.showEvents).performClick();
		assertEquals("Please Select Local Event", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void allSubcategoriesSearchesTheWholeCategory() throws Exception {
		CategoryPage page = categoryPage(39.799, -89.644);
		select(page.categorySp, 1);
		select(page.sub_categorySp, 2);
		// Going back to row 0 after picking a subcategory sends the parent category id 1 instead
		// of a subcategory id.
		select(page.sub_categorySp, 0);
		select(page.distanceSp, 2);
		page.findViewById(R.id.showDeals).performClick();

		Intent intent = started(page, Deals_List.class);
		assertEquals(1, intent.getIntExtra("id", -1));
		// Distance row 2 is sent as "5". The same id and distance are also saved to the
		// preferences.
		assertEquals("5", intent.getStringExtra("dis"));
		assertEquals(1, page.getSharedPreferences("HomeTown", 0).getInt("id", -1));
		assertEquals("5", page.getSharedPreferences("HomeTown", 0).getString("distance", null));
	}

	@Test
	public void subcategoryAndEventChoicesReachTheLists() throws Exception {
		CategoryPage page = categoryPage(39.799, -89.644);
		select(page.categorySp, 1);
		select(page.sub_categorySp, 2);
		page.findViewById(R.id.showDeals).performClick();
		// Subcategory row 2 of category 1 carries id 12, and that id replaces the category id in
		// the extra.
		assertEquals(12, started(page, Deals_List.class).getIntExtra("id", -1));
		// a second tap before returning starts nothing
		page.findViewById(R.id.showDeals).performClick();
		assertNull(shadowOf(page).getNextStartedActivity());

		// Calling onResume, as returning to the page would, re-arms the button that the first tap
		// locked.
		page.onResume();
		select(page.eventSp, 2);
		page.findViewById(R.id.showEvents).performClick();
		Intent intent = started(page, EventDeals_List.class);
		// Event row 2 sends id 2, and the untouched distance spinner sends its default "20".
		assertEquals(2, intent.getIntExtra("id", -1));
		assertEquals("20", intent.getStringExtra("dis"));
	}
}
