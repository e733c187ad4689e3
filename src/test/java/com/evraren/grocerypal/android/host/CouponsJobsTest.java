/*
 * Drives the Coupons tab through AppHost clicks and typing against the StubServer, then checks row
 * counts, label texts and the request names the server received. Every test first calls
 * openCoupons, which passes the setup page only when it appears and then puts the zip back to
 * 95014, because the app's state outlives a test method. The RightButton both shows the current
 * zip and opens the zip editor, and changeZip depends on that. The small helpers read views by
 * their id names, and check reaches a row's checkbox from the row's title.
 */
package com.evraren.grocerypal.android.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evraren.grocerypal.android.R;

import org.junit.Test;

/** The Coupons tab, through the pages, against the stand-in server. */
public class CouponsJobsTest extends AppHostCase {

	/** The app's singletons outlive a test method: only the first start meets the setup page. */
	private void openCoupons() {
		startSetUp("95014");
		host.selectTab("Coupons");
		// The RightButton's label is the current zip; an earlier method may have left another one,
		// such as 95129 or 10001, so it is reset here.
		if (!"95014".equals(text("RightButton"))) {
			changeZip("95014");
		}
	}

	private int rows(String list) {
		return ((ListView) host.find(list)).getCount();
	}

	private String text(String idName) {
		return String.valueOf(((TextView) host.find(idName)).getText());
	}

	private void changeZip(String zip) {
		// The first press opens the zip editor and the second saves the typed zip; the editor's
		// save button shares the id RightButton.
		host.click("RightButton");
		host.type("zipCode", zip);
		host.click("RightButton");
	}

	@Test
	public void browseByZipAndCategory() {
		openCoupons();
		assertEquals("95014", text("RightButton"));
		assertEquals(5, rows("couponslist"));
		assertTrue(server.received().contains("FindPrintCouponsRequest"));

		// SelAisle opens the category chooser; picking Dairy narrows the 95014 coupons from 5 rows
		// to 1.
		host.click("SelAisle");
		host.click("Dairy");
		assertEquals("Dairy", text("CurrCategory"));
		assertEquals(1, rows("couponslist"));
		assertTrue(host.shows("1. Save $1.00 on Greek Yogurt"));
	}

	/** Ticks the checkbox of the coupon row with this title. */
	private void check(String title) {
		TextView t = host.findText(title);
		assertTrue(host.dump(), t != null);
		// Takes the title's grandparent as the row, which holds only while the title sits two
		// levels deep in the row layout; otherwise the checkbox lookup finds nothing.
		View row = (View) t.getParent().getParent();
		host.click(row.findViewById(R.id.checkbox));
	}

	@Test
	public void changeZipShowsThatZipsCoupons() {
		openCoupons();
		host.click("SelAisle");
		host.click("Produce");
		changeZip("95129");
		assertEquals("95129", text("RightButton"));
		assertEquals(3, rows("couponslist"));
		assertTrue(host.shows("3. Save $2.00 on Steaks"));

		changeZip("10001");
		// A zip for which the server has no coupons gives an empty list, not an error page.
		assertEquals(0, rows("couponslist"));
	}

	@Test
	public void savingsAreSummedToTheCent() {
		openCoupons();
		changeZip("95037");
		check("1. Save $0.45 on Bananas");
		check("4. Save $1.20 on Avocados");
		host.click("CouponsInCart");
		// Two coupons worth 0.45 and 1.20 must show as exactly $1.65, with no floating-point
		// digits left over.
		assertEquals("$1.65 Saved", text("PriceInfo"));
		host.click("ClipCoupons");
		assertEquals("2 Coupons with $1.65 in Savings", text("CouponsInfo"));
	}

	@Test
	public void couponDetailAndAddToList() {
		openCoupons();
		host.click("4. Save $1.00 on Greek Yogurt");
		assertTrue(host.pagePath().endsWith("CouponDetailPage"));
		assertTrue(host.shows("On any two 6 oz cups of Greek yogurt."));

		host.click("Add to List");
		host.click("Save");
		host.selectTab("Lists");
		assertTrue(host.shows("Save $1.00 on Greek Yogurt"));
	}

	@Test
	public void selectReviewAndEmailToPrint() {
		openCoupons();
		check("1. Save $0.50 on Strawberries");
		check("3. Save $1.00 on Bagels");
		check("4. Save $1.00 on Greek Yogurt");
		// 0.50 + 1.00 + 1.00 is shown as "$2.5", so the savings text has no trailing zero.
		assertEquals("3 Coupons in Cart, $2.5 in Savings", text("SelectedCouponsInfo"));

		host.click("CouponsInCart");
		assertEquals("3 Selected", text("CountInfo"));
		// In the cart the rows are numbered again, and ticking an already chosen row takes it out:
		// 3 selected become 2, and 2.5 - 1.0 leaves $1.5.
		check("2. Save $1.00 on Bagels");
		assertEquals("2 Selected", text("CountInfo"));
		assertEquals("$1.5 Saved", text("PriceInfo"));

		host.click("ClipCoupons");
		assertEquals("2 Coupons with $1.5 in Savings", text("CouponsInfo"));
		host.click("EmailCoupons");
		// The last outside intent is a chooser; the send intent it wraps is kept in EXTRA_INTENT.
		Intent chooser = host.otherIntents.get(host.otherIntents.size() - 1);
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("message/rfc822", send.getType());
		String body = String.valueOf(send.getCharSequenceExtra(Intent.EXTRA_TEXT));
		assertTrue(body, body.contains("Save $0.50 on Strawberries") && body.contains("Save $1.00 on Greek Yogurt"));
		// Bagels was unticked in the cart, so it must not reach the mail body.
		assertFalse(body, body.contains("Bagels"));
	}
}
