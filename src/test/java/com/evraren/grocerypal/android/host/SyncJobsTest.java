package com.evraren.grocerypal.android.host;

import org.junit.Test;

public class SyncJobsTest extends AppHostCase {

	@Test
	public void explore() throws Exception {
		host.launch().settle();
		host.click("enterZipCode");
		host.type("zipCode", "95014");
		host.click("RightButton");
		host.selectTab("Lists");
		System.out.println("=====A\n" + host.dump());
		System.out.println("=====R " + server.received());
	}
}
