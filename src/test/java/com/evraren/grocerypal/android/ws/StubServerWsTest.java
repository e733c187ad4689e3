package com.evraren.grocerypal.android.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ws.RemoteStoreSearchResult;
import com.evraren.android.ws.WS_AccountManager;
import com.evraren.android.ws.WS_StoreManager;
import com.evraren.grocerypal.stubserver.StubServer;
import com.quarorio.mobile.protocol.ProtocolConstants;
import com.quarorio.mobile.protocol.grocery.shoppinglist.ShoppingList;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.PurchaseItemChangeLog;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.PurchaseItem;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's own web-service managers against the stand-in server: an account is registered and
 * signed in to, a list is created and an item change uploaded, and stores are found near a zip.
 */
@RunWith(RobolectricTestRunner.class)
public class StubServerWsTest {

	private StubServer server;

	@Before
	public void startServer() throws Exception {
		Locale.setDefault(Locale.US);
		server = StubServer.start(0);
		System.setProperty("grocerypal.server", server.getBaseUrl());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void accountListAndStoreSearch() {
		ServiceStatus status = new ServiceStatus();
		WS_AccountManager accounts = WS_AccountManager.getInstance();
		assertNotNull(accounts.registerUserAccount("ann@example.com", "ann@example.com", "secret", "95014", null, status));
		assertTrue(status.isSuccessful());

		assertNull(accounts.validateUserLogin(null, "ann@example.com", "wrong", status));
		assertFalse(status.isSuccessful());
		assertEquals("Invalid password!", status.getReason());
		assertEquals("ann@example.com", accounts.validateUserLogin(null, "ann@example.com", "secret", status).getLogin());
		assertTrue(status.isSuccessful());

		WS_ShoppingListManager lists = WS_ShoppingListManager.getInstance();
		ShoppingListCreateResult created = lists.createShoppingList("Weekend", status);
		assertTrue(status.isSuccessful());

		PurchaseItem milk = new PurchaseItem();
		milk.setName("Milk");
		milk.setSubcategory("Dairy");
		milk.setBelongsToList(ProtocolConstants.TODAYS_LIST);
		PurchaseItemChangeLog add = new PurchaseItemChangeLog();
		add.setListId(created.getListId());
		add.setOp(ProtocolConstants.LIST_CHANGE_ITEM_ADD);
		add.setItem(milk);
		ShoppingListDiffUpdateResult update = lists.diffUpdateShoppingList(add, status);
		assertTrue(update.isUpdateSuccessful());
		assertTrue(Long.parseLong(update.getTimestampOfChange()) > created.getCreateTimestamp());

		ShoppingList onServer = lists.downloadListByListId(created.getListId(), status);
		assertEquals("Weekend", onServer.getName());
		assertEquals(update.getItemId(), onServer.getItems().get(0).getItems().get(0).getItemId());
		assertEquals("Milk", onServer.getItems().get(0).getItems().get(0).getName());

		RemoteStoreSearchResult stores = WS_StoreManager.getInstance().findStoresByZipCode("95014", 10, status);
		assertTrue(status.isSuccessful());
		assertEquals(3, stores.getStoresByName().get("FreshMart").size());
	}
}
