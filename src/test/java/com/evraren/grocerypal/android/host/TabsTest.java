package com.evraren.grocerypal.android.host;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Each of the four tabs opens its first page from the tab host. */
public class TabsTest extends AppHostCase {

	@Test
	public void eachTabOpensItsFirstPage() {
		startSetUp("95014");
		String[][] tabs = { { "Lists", "GoShoppingPage" }, { "Coupons", "PrintableCouponsPage" },
				{ "More", "MorePage" }, { "Specials", "StoresPage" } };
		for (String[] tab : tabs) {
			host.selectTab(tab[0]);
			assertTrue(tab[0] + ": " + host.pagePath(), host.pagePath().startsWith(tab[1]));
		}
	}
}
