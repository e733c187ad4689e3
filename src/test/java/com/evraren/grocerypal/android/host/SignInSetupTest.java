/*
 * Sets up a new device by signing in to an account the server holds. A wrong password must leave
 * the app on its entry activity with a toast, and the right one must open the tabs with the
 * account's list.
 */
package com.evraren.grocerypal.android.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A new device set up by signing in to an account the server holds. */
public class SignInSetupTest extends AppHostCase {

	@Test
	public void setupBySigningInOpensTheTabsWithTheAccountsLists() {
		server.createAccount("ann@example.com", "secret", "95129");
		server.createList("ann@example.com", "Weekend BBQ", "Milk");
		host.launch().settle();
		host.click("signInAccount");
		host.type("email", "ann@example.com").type("password", "wrong");
		host.click("RightButton");
		assertEquals("Invalid password!", host.lastToast());
		// The failed sign-in must not move the app past its entry activity.
		assertEquals("GroceryPalEntryActivity", host.topActivity().getClass().getSimpleName());

		host.type("password", "secret");
		host.click("RightButton");
		assertEquals("ListsActivity", host.activity().getClass().getSimpleName());
		assertTrue(host.dump(), host.shows("Weekend BBQ"));
	}
}
