package com.evraren.grocerypal.android.host;

import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app from its launcher against the stand-in server, printing each screen as it appears.
 * System properties: -Dzip=95014 enters that zip code on the setup page; -Dscreens=dir is where a
 * screenshot of each screen goes (default target/screens); -Dport=8089 puts the server on that
 * port; -Dactivity=.GroceryPalTestActivity then starts that activity of the app.
 */
public class GroceryPalRun extends AppHostCase {

	public static void main(String[] args) {
		Result result = new JUnitCore().run(GroceryPalRun.class);
		for (Failure f : result.getFailures()) {
			System.out.println(f.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	private int shots = 0;

	@Test
	public void run() throws Exception {
		final String dir = System.getProperty("screens", "target/screens");
		System.out.println("Stand-in server at " + server.getBaseUrl());
		host.onScreen(screen -> {
			System.out.println(screen);
			shot(new File(dir, String.format("screen%02d.png", ++shots)));
		});
		String zip = System.getProperty("zip");
		if (zip != null) {
			startSetUp(zip);
		} else {
			host.launch().settle();
		}
		String activity = System.getProperty("activity");
		if (activity != null) {
			RuntimeEnvironment.getApplication().startActivity(new Intent().setClassName(AppHost.APP_PACKAGE,
					AppHost.APP_PACKAGE + activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			host.settle();
		}
		// the run ends once the change-log sender has nothing left to send
		host.settleChangeLogs();
	}

	private void shot(File file) {
		try {
			System.out.println("screenshot: " + host.screenshot(file));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
