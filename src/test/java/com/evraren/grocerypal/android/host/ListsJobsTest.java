package com.evraren.grocerypal.android.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Issue 10: the Lists page, the shopping page, item detail and the store filter, through the pages. */
public class ListsJobsTest extends AppHostCase {

	private void startWithZip() {
		host.launch().settle();
		host.click("enterZipCode");
		host.type("zipCode", "95014");
		host.click("RightButton");
		host.selectTab("Lists");
	}

	@Test
	public void explore() throws Exception {
		startWithZip();
		System.out.println(host.dump());
		host.click("LeftButton");
		System.out.println(host.dump());
	}
}
