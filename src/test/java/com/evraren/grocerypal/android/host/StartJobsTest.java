package com.evraren.grocerypal.android.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evraren.grocerypal.android.ds.list.DS_ShoppingListQueryManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Issues 7 and 9: a new device's first start from the launcher and its setup by zip code. Each test class has one fresh
 * start (the app's singletons live on between the methods of a class), so the other jobs of the
 * issue are in SecondStartTest, SignInSetupTest and VersionCheckTest.
 */
public class StartJobsTest extends AppHostCase {

	@Test
	public void firstStartAuthenticatesThenSetupByZipCodeOpensTheTabs() {
		host.launch();
		assertEquals("SplashScreenPage", host.pagePath());
		host.settle();
		assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("grocerypal.db").exists());
		assertEquals("SyncUserAccountInfoRequest", server.received().get(0));
		assertEquals("GroceryPalSetupPage", host.pagePath());

		host.click("enterZipCode");
		for (String bad : new String[] { "", "9501", "95O14" }) {
			host.type("zipCode", bad);
			assertFalse(bad, host.click("RightButton"));
		}
		host.type("zipCode", "95014");
		host.click("RightButton");

		assertEquals("GroceryPalActivity", host.topActivity().getClass().getSimpleName());
		assertTrue(host.shows("Lists") && host.shows("Coupons") && host.shows("More"));
		// a new device starts on Specials; the new list has no stores yet, so its add-stores page opens
		assertEquals("SpecialsActivity", host.activity().getClass().getSimpleName());
		assertTrue(host.pagePath(), host.pagePath().startsWith("StoresPage"));
		assertEquals("My First Shopping List", DS_ShoppingListQueryManager.getInstance().getCurrentList().getName());
		assertNull("no upgrade dialog", host.findText("New Version Available"));
	}
}
