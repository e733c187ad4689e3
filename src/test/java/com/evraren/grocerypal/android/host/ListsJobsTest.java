/*
 * Works the Lists tab, the shopping page, item detail and the store filter with clicks and typing.
 * It replaces the base class's setup and teardown so that one static server runs for the whole
 * class and is never stopped. Only when startSetUp reports a first start does it search stores
 * near 95014 and tick two of them. After that every method closes any tips and starts on the Lists
 * tab. The helpers newList, addItem, edit and setStore are fixed click sequences that begin on the
 * page their comments name, and rowView finds a control inside the row that shows a text.
 */
package com.evraren.grocerypal.android.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.ds.list.DS_ShoppingListQueryManager;
import com.evraren.grocerypal.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The Lists page, the shopping page, item detail and the store filter, through the pages
 * against the stand-in server. The app's database outlives a test method, so one server serves the
 * whole class; the first start sets the device up (zip 95014, two stores on its list) and each job
 * works on a list of its own.
 */
public class ListsJobsTest extends AppHostCase {
	/**
	 * Static so that the server and the requests it has received survive from one test method to
	 * the next.
	 */
	private static StubServer shared;

	@Before
	@Override
	public void startServerAndHost() throws Exception {
		if (shared == null) {
			shared = StubServer.start(0);
		}
		server = shared;
		host = new AppHost(server.getBaseUrl());
		// startSetUp is true only when the setup page appeared, so the stores are added once per
		// JVM run.
		if (startSetUp("95014")) {
			closeTips();
			host.click("SelectStoresButton");
			host.type("Location", "95014");
			host.click("StartSearchButton");
			closeTips();
			host.click("SelectStoresButton");
			// The checkbox is found inside the row that shows the store's name, because the rows
			// differ only in their text.
			host.click(rowView("FreshMart", R.id.storeCheck));
			host.click(rowView("Green Grocer", R.id.storeCheck));
			host.click("RightButton");
		}
		closeTips();
		host.selectTab("Lists");
	}

	@After
	@Override
	public void stopHostAndServer() {
		// Only the host is closed; the shared server must stay up for the next method.
		host.close();
	}

	private void closeTips() {
		// Tips can come one after another, so the loop keeps clicking until no dialog with a
		// buttonsLayout is left.
		while (host.find("button1") != null && host.find("buttonsLayout") != null) {
			host.click("button1");
		}
	}

	/** The view with this id in the list row that shows this text. */
	private View rowView(String text, int id) {
		View v = host.findText(text);
		// Climbs from the matched text toward the root until an ancestor holds the id, so the text
		// must be shown and must sit inside a row that has that control.
		while (v.findViewById(id) == null) {
			v = (View) v.getParent();
		}
		return v.findViewById(id);
	}

	private String text(String idName) {
		return String.valueOf(((android.widget.TextView) host.find(idName)).getText());
	}

	/** From the shopping page: a new list with this name, made current and open. */
	private void newList(String name) {
		host.click("Lists");
		// On the lists page the RightButton opens the new-list form, and pressing it again there
		// saves the list and opens it as the current one.
		host.click("RightButton");
		host.type("listName", name);
		host.click("RightButton");
		assertEquals(name, text("Title"));
	}

	/** From the shopping page: adds an item by name, without picking a suggestion. */
	private void addItem(String name) {
		host.click("RightButton");
		// When a suggestion is picked, as with Milk in the shopping test, one RightButton saves.
		// Without a suggestion it takes two presses after typing.
		host.type("itemTitleSuggsList", name);
		host.click("RightButton");
		host.click("RightButton");
	}

	@Test
	public void listsAreCreatedSelectedRenamedDeletedAndSynced() {
		host.click("Lists");
		assertTrue(host.shows("Lists") && host.find("lists") != null);
		host.click("RightButton");
		host.type("listName", "x");
		// Typing something and then clearing it leaves the field blank, which the save must refuse
		// with a toast.
		host.type("listName", "");
		host.click("RightButton");
		assertEquals("Shopping List Name can't be empty.", host.lastToast());
		host.type("listName", "Party");
		host.click("RightButton");
		assertEquals("Party", text("Title"));
		newList("Weekend");

		host.click("Lists");
		host.click("Party");
		assertEquals("GoShoppingPage", host.pagePath());
		assertEquals("Party", text("Title"));

		host.click("Lists");
		host.longClick("Weekend");
		host.click("Edit Name");
		host.type("listName", "Weekend Trip");
		host.click("RightButton");
		assertTrue(host.shows("Weekend Trip"));
		host.longClick("Weekend Trip");
		host.click("Delete");
		host.click("OK");
		assertFalse(host.shows("Weekend Trip"));
		assertTrue(server.received().contains("ChangeShoppingListNameRequest"));
		assertTrue(server.received().contains("DeleteShoppingListRequest"));
		// Turned into a string so that a failed assertion prints every request name the server
		// got.
		String received = server.received().toString();
		assertTrue(received, received.contains("CreateShoppingListRequest"));

		// The server creates a list for this device behind the app's back; reopening Lists fetches
		// it, and its row counts its 2 items, Apples and Butter.
		server.createListForDevice("From Another Phone", "Apples", "Butter");
		host.click("Close");
		host.click("Lists");
		assertEquals("2 items", String.valueOf(((android.widget.TextView) rowView("From Another Phone", R.id.items)).getText()));
	}

	@Test
	public void shoppingPageAddsChecksOffChecksOutReaddsFavoritesAndDeletes() {
		newList("Shopping");
		host.click("RightButton");
		host.focusWindow();
		// Typed one character at a time so that the suggestions narrow as they would for a user;
		// at "mil" Milk is offered.
		host.type("itemTitleSuggsList", "m");
		host.type("itemTitleSuggsList", "mi");
		host.type("itemTitleSuggsList", "mil");
		host.click("Milk");
		// A picked suggestion brings its aisle with it.
		assertEquals("Dairy", text("aisleName"));
		host.click("RightButton");
		addItem("Bread");
		addItem("Eggs");
		// No item has a price yet, so the total reads $0.0.
		assertEquals("List: 3 items $0.0", text("ListInfo"));

		host.click(rowView("Milk", R.id.checkbox));
		host.click(rowView("Bread", R.id.checkbox));
		// Ticking an item on the list view moves it to the cart: 2 ticked gives "(2)".
		assertEquals("(2)", text("CartItemsCount"));
		host.click("ToCartType");
		// On the cart view, ticking Bread again takes it back out, which leaves 1 item in the
		// cart.
		host.click(rowView("Bread", R.id.checkbox));
		assertEquals("Cart: 1 item $0.0", text("CartInfo"));
		// The cash register checks out the cart after a Yes, emptying it.
		host.click("CashReg");
		host.click("Yes");
		assertEquals("Cart: ", text("CartInfo"));

		host.click("ToListType");
		host.longClick("Eggs");
		// Eggs is marked as a favorite before it is deleted, so the favorites page can add it
		// back; Milk comes back from the history of the checkout.
		host.click("Favorite");
		host.longClick("Eggs");
		host.click("Delete");
		host.click("OK");
		assertFalse(host.shows("Eggs"));
		host.click("Menu");
		host.click("Go to Favorites");
		host.click(rowView("Eggs", R.id.checkbox));
		host.click("AddToListButton");
		host.click("ToListType");
		host.click("Menu");
		host.click("Go to History");
		host.click(rowView("Milk", R.id.checkbox));
		host.click("AddToListButton");
		host.click("ToListType");
		assertTrue(host.shows("Milk") && host.shows("Eggs") && host.shows("Bread"));
		assertEquals("List: 3 items $0.0", text("ListInfo"));
		String received = server.received().toString();
		// Adds and removals reach the server as named diff entries.
		assertTrue(received, received.contains("ListChangeItemAdd Milk") && received.contains("ListChangeItemRemove Eggs"));
	}

	@Test
	public void aFavoriteIsUploadedAsAnItemOfItsOwnAndSurvivesADownload() throws Exception {
		newList("Favs");
		// Counting from here keeps requests from earlier methods out of the tally below.
		int before = server.received().size();
		addItem("Milk");
		host.longClick("Milk");
		host.click("Favorite");
		// the queue empties, then a second device adds Bread; the page's re-check (5 s) downloads the list
		host.settleChangeLogs();
		// Milk must be sent as an add exactly twice, once as the list item and once for the
		// favorite uploaded as an item of its own.
		assertEquals(2, java.util.Collections.frequency(server.received().subList(before, server.received().size()),
				"DiffUpdateShoppingListRequest ListChangeItemAdd Milk"));
		// Adds Bread on the server under the list's server id, then polls every 200 ms for up to
		// 20 s while the page's periodic re-check downloads the list.
		server.addItem(DS_ShoppingListQueryManager.getInstance().getCurrentList().getServerId(), "Bread");
		for (long end = System.currentTimeMillis() + 20000; !host.shows("Bread") && System.currentTimeMillis() < end;) {
			Thread.sleep(200);
			host.settle();
		}
		host.click("Menu");
		host.click("Go to Favorites");
		// The favorite made before the download must still be listed after it.
		assertTrue(host.dump(), host.shows("Milk"));
	}

	/** On the item detail page: opens the row's editor, types the value and saves it. */
	private void edit(String row, String field, String value) {
		host.click(row);
		host.type(field, value);
		host.click("RightButton");
	}

	/** From the shopping page: the item's store, on its detail page. */
	private void setStore(String item, String store) {
		host.click(item);
		host.click("storeRow");
		host.click(store);
		host.click("LeftButton");
	}

	@Test
	public void itemDetailChangesShowAndAreKept() {
		newList("Detail");
		addItem("Apples");
		host.click("Apples");
		edit("titleRow", "title", "Green Apples");
		edit("quantityRow", "quantity", "3");
		edit("priceRow", "unitPrice", "1.5");
		edit("notesRow", "notes", "ripe ones");
		host.click("aisleRow");
		host.click("International Foods");
		host.click("storeRow");
		host.click("FreshMart");
		// 3 units at 1.5 each give a total of $4.5.
		assertEquals("$4.5", text("totalPrice"));
		host.click("LeftButton");
		// The first pass checks the running app; the second checks a fresh host on the same
		// database, so the edits must have been saved.
		for (int start = 0; start < 2; start++) {
			assertEquals("Detail", text("Title"));
			// The quantity is shown as a decimal, so 3 reads "3.0".
			assertEquals("3.0", String.valueOf(((android.widget.TextView) rowView("Green Apples", R.id.quantity)).getText()));
			assertTrue(host.shows(" @ $1.5") && host.shows("ripe ones") && host.shows("International Foods"));
			assertEquals("List: 1 item $4.5", text("ListInfo"));
			host.click("Green Apples");
			assertEquals("FreshMart", text("storeName"));
			host.click("LeftButton");
			// the app starts again on the same database
			host.close();
			host = new AppHost(server.getBaseUrl());
			host.launch().settle();
			host.selectTab("Lists");
		}
	}

	@Test
	public void storeFilterShowsOnlyTheChosenStoresItems() {
		newList("By Store");
		addItem("Bananas");
		addItem("Butter");
		setStore("Bananas", "FreshMart");
		setStore("Butter", "Green Grocer");
		// Choosing FreshMart in the store filter hides Butter, whose store is Green Grocer;
		// choosing Any Store shows both again.
		host.click("SelStore");
		host.click("FreshMart");
		assertEquals("FreshMart", text("CurrStore"));
		assertTrue(host.shows("Bananas"));
		assertFalse(host.shows("Butter"));
		host.click("SelStore");
		host.click("Any Store");
		assertEquals("Any Store", text("CurrStore"));
		assertTrue(host.shows("Bananas") && host.shows("Butter"));
	}
}
