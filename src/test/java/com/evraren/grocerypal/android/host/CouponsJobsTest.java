package com.evraren.grocerypal.android.host;

import org.junit.Test;

/** Issue 13: the Coupons tab, through the pages. */
public class CouponsJobsTest extends AppHostCase {

	private void openCoupons() {
		host.launch().settle();
		host.click("enterZipCode");
		host.type("zipCode", "95014");
		host.click("RightButton");
		host.selectTab("Coupons");
	}

	@Test
	public void explore() throws Exception {
		openCoupons();
		System.out.println(host.dump());
		host.click("SelAisle");
		System.out.println(host.dump());
	}
}
