package com.evraren.grocerypal.android.host;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A second start on a set-up database goes from the splash straight to the tabs. */
public class SecondStartTest extends AppHostCase {

	@Test
	public void secondStartGoesFromTheSplashStraightToTheTabs() {
		startSetUp("95014");
		host.close();

		host = new AppHost(server.getBaseUrl()).launch();
		assertEquals("SplashScreenPage", host.pagePath());
		host.settle();
		assertEquals("GroceryPalActivity", host.topActivity().getClass().getSimpleName());
		assertEquals("ListsActivity", host.activity().getClass().getSimpleName());
	}
}
