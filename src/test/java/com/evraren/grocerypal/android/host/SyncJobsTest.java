package com.evraren.grocerypal.android.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.ds.list.DS_ShoppingListQueryManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** List changes reach the server in the background; the shopping page re-checks its list. */
public class SyncJobsTest extends AppHostCase {

	private void addItem(String name) {
		host.click("+");
		host.type("itemTitleSuggsList", name);
		host.click("Done");
		host.click("Save");
	}

	private void checkOff(String name) {
		ListView items = (ListView) host.find("listItems");
		for (int i = 0; i < items.getChildCount(); i++) {
			TextView title = items.getChildAt(i).findViewById(R.id.title);
			if (title != null && name.contentEquals(title.getText())) {
				host.click(items.getChildAt(i).findViewById(R.id.checkbox));
				return;
			}
		}
		throw new AssertionError("no item " + name + ":\n" + host.dump());
	}

	/** Polls while the sender thread and the shopping page's timer work, up to the given seconds. */
	private void waitFor(int seconds, java.util.function.BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + seconds * 1000L; !done.getAsBoolean() && System.currentTimeMillis() < end;) {
			Thread.sleep(200);
			host.settle();
		}
	}

	@Test
	public void changesMadeOfflineArriveInOrderAndServerChangesShowAfterTheRecheck() throws Exception {
		startSetUp("95014");
		host.selectTab("Lists");

		// offline: a new list with items, one checked off into the cart; the Lists page syncs and fails
		server.stop();
		host.click("Lists");
		host.click("+");
		host.type("listName", "Party");
		host.click("Save");
		addItem("Cake");
		addItem("Milk");
		checkOff("Milk");
		host.click("Lists");

		// back online: a Lists page sync keeps the list still waiting for its queued create
		int before = server.received().size();
		server.restart();
		host.click("Party");
		host.click("Lists");
		assertTrue(host.dump(), host.shows("Party"));
		host.settleChangeLogs();
		List<String> sent = new ArrayList<String>();
		for (String command : server.received().subList(before, server.received().size())) {
			if (command.startsWith("Create") || command.startsWith("DiffUpdate")) {
				sent.add(command);
			}
		}
		assertEquals(List.of("CreateShoppingListRequest", "DiffUpdateShoppingListRequest StoreSubcategoryOrderChangeLog",
				"DiffUpdateShoppingListRequest ListChangeItemAdd Cake", "DiffUpdateShoppingListRequest ListChangeItemAdd Milk",
				"DiffUpdateShoppingListRequest ListChangeItemMove Milk"), sent);

		// a second device adds to a new list; the shopping page's re-check (5 s, then every 60 s) shows it
		host.click("+");
		host.type("listName", "Picnic");
		host.click("Save");
		server.addItem(DS_ShoppingListQueryManager.getInstance().getCurrentList().getServerId(), "Bread");
		waitFor(70, () -> host.shows("Bread"));
		assertTrue(host.dump(), host.shows("Bread"));
	}
}
