/*
 * Checks the data-service self test, the analytics events and the ad bar. The methods run in name
 * order, so selfTestReachesItsEnd comes first, on a fresh database, and the other two start the
 * app again. selfTestReceived cuts the server's request log down to the self test's part. The self
 * test's result is then checked both in that log and in the list manager's stored items.
 */
package com.evraren.grocerypal.android.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evraren.android.R;
import com.evraren.android.system.SystemServicesManager;
import com.evraren.grocerypal.android.GroceryPalTestActivity;
import com.evraren.grocerypal.android.db.po.PurchaseItemPO;
import com.evraren.grocerypal.android.db.po.ShoppingListViewType;
import com.evraren.grocerypal.android.ds.list.DSShoppingListQueryFilter;
import com.evraren.grocerypal.android.ds.list.DS_ShoppingListQueryManager;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.RuntimeEnvironment;

/**
 * The data-service self test, analytics and ads. The app's singletons outlive a test
 * method, so the self test runs first, on a fresh database; the others start the app again.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SelfTestJobsTest extends AppHostCase {

	/** What the server received from the self test's start on. */
	private String selfTestReceived() {
		List<String> received = server.received();
		// Starts at the last coupon-categories request so that an earlier start's requests are
		// left out, and drops the list's leading bracket so that startsWith can match the first
		// name; the log must hold that request.
		return received.subList(received.lastIndexOf("FindPrintCouponCategoriesRequest"), received.size()).toString().substring(1);
	}

	@Test
	public void selfTestReachesItsEnd() throws Exception {
		startSetUp("95014");
		// Started from the application context, so it needs FLAG_ACTIVITY_NEW_TASK.
		RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(),
				GroceryPalTestActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		host.settle(); // throws if the test's task threw
		assertTrue(host.topActivity() instanceof GroceryPalTestActivity);
		// the change log goes to the server in the background
		host.settleChangeLogs();
		String received = selfTestReceived();
		assertTrue(received, received.startsWith("FindPrintCouponCategoriesRequest, FindPrintCouponsRequest, FindShoppingListPreviewsByUserRequest"));
		assertTrue(received, received.contains("ListChangeItemAdd Snapple"));
		assertTrue(received, received.contains("ListChangeItemChange Snapple"));
		// the item it added to "My First Shopping List" went to the cart with one more unit
		List<PurchaseItemPO> items = new ArrayList<PurchaseItemPO>();
		// An empty filter returns the current list's items grouped, and all the groups are joined.
		int listId = DS_ShoppingListQueryManager.getInstance().getCurrentList().getId();
		for (List<PurchaseItemPO> some : DS_ShoppingListQueryManager.getInstance()
				.findOrganizedItemsByQueryFilter(listId, new DSShoppingListQueryFilter()).values()) {
			items.addAll(some);
		}
		assertEquals(1, items.size());
		assertTrue(items.get(0).getName().startsWith("Snapple"));
		// The self test adds one unit and then raises it by one, so the quantity is 2 and the item
		// sits in the cart.
		assertEquals(2f, items.get(0).getQuantity(), 0f);
		assertEquals(ShoppingListViewType.ShoppingListViewTypeShoppingCart, items.get(0).getListViewType());
	}

	@Test
	public void sessionHoldsTheListPageEvent() {
		// Events pile up across methods, so only those recorded after this count are searched.
		int from = FlurryAgent.getEvents().size();
		startSetUp("95014");
		FlurryAgent.Event entered = null;
		for (FlurryAgent.Event e : FlurryAgent.getEvents().subList(from, FlurryAgent.getEvents().size())) {
			// Keeps the first matching event, the one recorded on entering the list page.
			if (entered == null && e.name.equals("List.Main.ViewEntered")) {
				entered = e;
			}
		}
		assertNotNull(entered);
		assertTrue(entered.inSession);
		assertEquals("95014", entered.params.get("ZipCode"));
		assertNotNull(FlurryAgent.getUserId());
		// The analytics user id must be the device id.
		assertEquals(SystemServicesManager.getMobileDeviceId(), FlurryAgent.getUserId());
	}

	@Test
	public void specialsAndCouponsHaveTheAdBarShownAsThePagesSay() {
		startSetUp("95014");
		host.selectTab("Specials");
		// The ad bar's id comes from the library's R class, not from the app's.
		ViewGroup bar = (ViewGroup) host.activity().findViewById(R.id.AdViewLayout);
		assertTrue(bar.getChildAt(0) instanceof AdView);
		// On the tab pages the bar holds an AdView but stays hidden; the coupon detail page shows
		// it, and leaving that page hides it again.
		assertEquals(View.GONE, bar.getVisibility());

		host.selectTab("Coupons");
		bar = (ViewGroup) host.activity().findViewById(R.id.AdViewLayout);
		assertTrue(bar.getChildAt(0) instanceof AdView);
		assertEquals(View.GONE, bar.getVisibility());
		host.click(((ListView) host.find("couponslist")).getChildAt(0));
		assertTrue(host.pagePath(), host.pagePath().endsWith("CouponDetailPage"));
		assertEquals(View.VISIBLE, bar.getVisibility());
		host.click("LeftButton");
		assertEquals(View.GONE, bar.getVisibility());
	}
}
