/*
 * Drives the app through its account settings with the inherited host and server: changing the zip
 * code, registering, signing in, resetting a password and moving. App data persists from one test
 * method to the next in this JVM. Methods named a1 and a2 run while the device has no account, and
 * the later ones sign in. Each step clicks or types through the host. It then checks the toast,
 * the screen text, the stored account or what the server last received.
 */
package com.evraren.grocerypal.android.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.evraren.android.ds.account.DS_UserAccountQueryManager;

import java.io.InputStream;
import java.net.URL;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Account settings. The app's data outlives a test method in this class's JVM, so the
 * methods run in name order: first those of the new device, then those of a signed-in account.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountJobsTest extends AppHostCase {

	private void openAccountSettings() {
		startSetUp("95014");
		// Account settings are reached from the More tab.
		host.selectTab("More");
		host.click("accountSetting");
	}

	/** Signs in from the account settings, whichever sign-in row they offer. */
	private void signIn(String email, String password) {
		openAccountSettings();
		// Uses signInAccount when that view shows, else signinToDifferentAccount, so the helper
		// works whether or not an account is already signed in.
		host.click(host.find("signInAccount") != null ? "signInAccount" : "signinToDifferentAccount");
		host.type("email", email).type("password", password);
		host.click("RightButton");
	}

	@Test
	public void a1_newDeviceChangesItsZipCode() {
		openAccountSettings();
		assertTrue(host.shows("Zip Code"));
		host.click("changeZipCode");
		host.type("zipCode", "94301");
		host.click("RightButton");

		// The new zip must reach the stored account, the coupons screen and the server's last
		// request.
		assertEquals("94301", DS_UserAccountQueryManager.getInstance().getCurrentUserAccount().getZipCode());
		host.selectTab("Coupons");
		assertTrue(host.dump(), host.shows("94301") && host.dump().contains("Save $1.00 on Paper Towels"));
		assertEquals("94301", server.lastZipCode());
	}

	@Test
	public void a2_registerRefusesAMissingFieldOrATakenLogin() {
		// The account is created on the server first, so its email is already taken when the form
		// tries it.
		server.createAccount("bob@example.com", "pw", "94301");
		openAccountSettings();
		host.click("registerAccount");
		host.type("password", "pw1").type("confirmPassword", "pw1");
		// The first submit has no email, so the empty-email toast comes before any check of a
		// taken login.
		host.click("RightButton");
		assertEquals("Email can't be empty.", host.lastToast());
		host.type("email", "bob@example.com");
		host.click("RightButton");
		// Checked with startsWith because the toast goes on past this text.
		assertTrue(host.lastToast(), host.lastToast().startsWith("The email address you specified is already in use"));

		host.type("email", "ann@example.com");
		host.click("RightButton");
		assertEquals("Account created: ann@example.com.", host.lastToast());
		// After registering, the settings greet the new account.
		assertTrue(host.dump(), host.shows("Welcome, ann@example.com"));
		// later requests carry the new account's password
		assertEquals("pw1", DS_UserAccountQueryManager.getInstance().getUserContext().getPassword());
	}

	@Test
	public void b_signInToAnotherAccountReplacesTheDevicesLists() {
		server.createAccount("cy@example.com", "pw", "95129");
		server.createList("cy@example.com", "Cy's List", "Eggs");
		signIn("cy@example.com", "pw");

		assertEquals("Signed in to cy@example.com", host.lastToast());
		host.selectTab("Lists");
		assertTrue(host.dump(), host.shows("Cy's List"));
		// The server's list replaces the device's default list instead of being added to it.
		assertFalse(host.dump(), host.shows("My First Shopping List"));
	}

	@Test
	public void c_resetPasswordOnTheServersPageThenSignInWithTheNewOne() throws Exception {
		server.createAccount("dee@example.com", "old", "95014");
		signIn("dee@example.com", "old");
		host.selectTab("More");
		host.click("accountSetting");
		host.click("resetPassword");
		// Clicked twice; the second click goes to whichever resetPassword view shows after the
		// first click has settled.
		host.click("resetPassword");
		// Reads the URL the screen's WebView was last asked to load.
		String page = shadowOf((WebView) host.find("webView")).getLastLoadedUrl();
		assertEquals(server.getBaseUrl() + "/forgotpassword.do", page);
		// Opens the page directly, with the email and new password as query parameters, standing
		// in for the user who fills in the server's form.
		try (InputStream in = new URL(page + "?email=dee%40example.com&newPassword=new").openStream()) {
			assertTrue(new String(in.readAllBytes()).contains("Your password has been reset"));
		}
		host.back();

		host.click("signIn");
		// The sign-in form already shows the account's email.
		assertTrue(host.shows("dee@example.com"));
		host.type("password", "old");
		host.click("RightButton");
		// After the reset, the old password is refused.
		assertEquals("Invalid password!", host.lastToast());
		host.type("password", "new");
		host.click("RightButton");
		assertEquals("Signed in to dee@example.com", host.lastToast());
	}

	@Test
	public void d_iHaveMovedIsUsedByTheCouponAndStoreSearches() {
		server.createAccount("eve@example.com", "pw", "95014");
		signIn("eve@example.com", "pw");
		host.selectTab("Specials");
		// AddStores is clicked only when Specials opens on a page other than the add-stores page.
		if (!host.pagePath().endsWith("AddNewStoresPage")) {
			host.click("AddStores");
		}
		host.click("RedoSearchButton"); // the map's centre is kept as the next search's point
		host.click("Cancel");
		host.selectTab("More");
		host.click("accountSetting");
		host.click("iHaveMoved");
		host.type("zipCode", "94301");
		// Checking removeOldStores drops the stores of the old location along with the move.
		host.click("removeOldStores");
		host.click("RightButton");

		host.selectTab("Coupons");
		assertTrue(host.dump(), host.shows("94301") && host.dump().contains("Save $1.00 on Paper Towels"));
		assertEquals("94301", server.lastZipCode());
		host.selectTab("Specials"); // no stores left: the add-stores page searches near the new zip
		host.click("SelectStoresButton");
		// Only stores near the new zip are offered, and none near the old one.
		assertTrue(host.dump(), host.shows("Palo Alto, CA 94301") && !host.shows("Cupertino, CA 95014"));
	}
}
