package com.evraren.grocerypal.android.host;

import org.junit.Test;

/** Issue 12: the Specials tab, through the pages. */
public class SpecialsJobsTest extends AppHostCase {

	private void setUp95014() {
		host.launch().settle();
		host.click("enterZipCode");
		host.type("zipCode", "95014");
		host.click("RightButton");
	}

	@Test
	public void explore() throws Exception {
		setUp95014();
		System.out.println(host.dump());
		System.out.println(host.dialogs());
		host.screenshot(new java.io.File("/tmp/specials/a.png"));
	}
}
