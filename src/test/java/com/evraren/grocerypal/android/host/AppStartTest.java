package com.evraren.grocerypal.android.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Issue 7: from the launcher on a fresh database, splash, setup, a zip code, the main tabs. */
public class AppStartTest extends AppHostCase {

	@Test
	public void newDeviceGoesFromSplashThroughSetupToTheTabs() {
		host.launch();
		assertEquals("SplashScreenPage", host.pagePath());

		host.settle();
		assertEquals("GroceryPalSetupPage", host.pagePath());
		assertTrue(host.shows("Grocery Pal Setup"));

		host.click("enterZipCode");
		host.type("zipCode", "95014");
		host.click("RightButton");

		assertEquals("GroceryPalActivity", host.topActivity().getClass().getSimpleName());
		assertTrue(host.shows("Lists") && host.shows("Coupons") && host.shows("More"));
		// a new device starts on Specials; the new list has no stores yet, so its add-stores page opens
		assertEquals("SpecialsActivity", host.activity().getClass().getSimpleName());
		assertTrue(host.pagePath(), host.pagePath().startsWith("StoresPage"));
	}
}
