package com.evraren.grocerypal.android.host;

import org.junit.Test;

/** Issue 14: account settings and the More tab's pages and intents. */
public class AccountJobsTest extends AppHostCase {

	private void setUpWithZip(String zip) {
		host.launch().settle();
		host.click("enterZipCode");
		host.type("zipCode", zip);
		host.click("RightButton");
		host.selectTab("More");
	}

	@Test
	public void explore() {
		setUpWithZip("95014");
		System.out.println(host.dump());
		host.click("accountSetting");
		System.out.println(host.dump());
		host.click("registerAccount");
		host.type("email", "ann@example.com").type("password", "pw1").type("confirmPassword", "pw1");
		host.click("RightButton");
		System.out.println("TOAST " + host.lastToast());
		System.out.println(host.dump());
		System.out.println(server.received());
	}
}
