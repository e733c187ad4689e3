/*
 * Checks signing in from a new device and the More tab's info pages and outside intents. The
 * methods run in name order, so a_ signs in while the app's data is fresh, and each method reaches
 * the tab through openMore. Results are read from the last toast, the WebView's last loaded URL,
 * or the intents the host records in otherIntents. lastChosen unwraps the intent inside the most
 * recent chooser.
 */
package com.evraren.grocerypal.android.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Signing in from a new device, and the More tab's info pages and intents. The app's
 * data outlives a test method in this class's JVM, so the sign-in of the new device runs first.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MoreJobsTest extends AppHostCase {

	private void openMore() {
		startSetUp("95014");
		host.selectTab("More");
	}

	/** The intent inside the chooser the app started last. */
	private Intent lastChosen() {
		Intent chooser = host.otherIntents.get(host.otherIntents.size() - 1);
		// Fails when the last outside intent was not a chooser, instead of unwrapping the wrong
		// intent.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void a_signInTakesTheAccountsLists() {
		// The server holds the account and its list before the app starts, so signing in must
		// download them.
		server.createAccount("bob@example.com", "pw", "94301");
		server.createList("bob@example.com", "Bob's List", "Milk");
		openMore();
		host.click("accountSetting");
		host.click("signInAccount");
		// A wrong password must give a toast; the retry below reuses the email already typed.
		host.type("email", "bob@example.com").type("password", "bad");
		host.click("RightButton");
		assertEquals("Invalid password!", host.lastToast());
		host.type("password", "pw");
		host.click("RightButton");

		assertEquals("Signed in to bob@example.com", host.lastToast());
		host.selectTab("Lists");
		host.click("LeftButton"); // from the current list's shopping page to the lists
		// After sign-in the account's list and the device's own first list must both be shown.
		assertTrue(host.dump(), host.shows("Bob's List") && host.shows("My First Shopping List"));
		host.selectTab("More");
		host.click("accountSetting");
		assertTrue(host.shows("Welcome, bob@example.com"));
	}

	@Test
	public void b_aboutShowsTheAppVersion() {
		openMore();
		host.click("about");
		assertTrue(host.dump(), host.shows("Version 1.0"));
	}

	@Test
	public void c_termsAndPrivacyOpenInTheWebView() {
		openMore();
		host.click("termsofservice");
		assertEquals("http://www.vendor.example/about.do?action=termsofservice", shadowOf((WebView) host.find("webView")).getLastLoadedUrl());
		// Going back returns to the More page, where the privacy link can be clicked.
		host.back();
		host.click("privacypolicy");
		assertEquals("http://www.vendor.example/about.do?action=privacypolicy", shadowOf((WebView) host.find("webView")).getLastLoadedUrl());
	}

	@Test
	public void d_upgradeRateAndWeeklyOpenTheMarket() {
		// A newer version on the server makes the upgrade entry lead to the market. The indexes 0
		// to 2 below assume these are the method's first three outside intents.
		server.setVersions("2.0", "1.0");
		openMore();
		host.click("newUpgrade");
		assertEquals("market://details?id=com.evraren.grocerypal.android", host.otherIntents.get(0).getDataString());
		host.click("ilikegrocerypal");
		// Rating asks for a confirmation before the market intent is sent.
		host.click("OK");
		assertEquals("market://details?id=com.evraren.grocerypal.android", host.otherIntents.get(1).getDataString());
		host.click("checkoutweekly");
		assertEquals(Intent.ACTION_VIEW, host.otherIntents.get(2).getAction());
		assertEquals("market://details?id=com.evraren.weeklyapp", host.otherIntents.get(2).getDataString());
	}

	@Test
	public void e_tellAFriendAndFeedbackSendTheirIntents() {
		openMore();
		host.click("tellafriend");
		Intent tell = lastChosen();
		assertEquals("text/plain", tell.getType());
		assertTrue(tell.getStringExtra(Intent.EXTRA_TEXT).contains("finds you great sales"));
		host.click("feedback");
		Intent feedback = lastChosen();
		assertEquals(Intent.ACTION_SEND, feedback.getAction());
		assertEquals("message/rfc822", feedback.getType());
		assertEquals("feedback@grocery-apps.example", feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}
}
