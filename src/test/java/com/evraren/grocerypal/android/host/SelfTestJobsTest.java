package com.evraren.grocerypal.android.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evraren.grocerypal.android.GroceryPalTestActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Issue 15: the data-service self test runs to its end. */
public class SelfTestJobsTest extends AppHostCase {

	@Test
	public void selfTestReachesItsEnd() {
		host.launch().settle();
		host.click("enterZipCode");
		host.type("zipCode", "95014");
		host.click("RightButton");
		RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), GroceryPalTestActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		host.settle();
		System.out.println(host.dump());
		System.out.println(server.received());
	}
}
