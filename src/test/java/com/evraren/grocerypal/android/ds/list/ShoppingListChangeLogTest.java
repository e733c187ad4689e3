/*
 * Checks, under Robolectric and with a server nobody answers, that changes to a shopping list item
 * stay queued as change logs. The queued logs must carry what the server needs. The class setup
 * runs once before any test, so uploads fail and the logs stay in the queue. The test adds, edits,
 * moves and deletes an item through the change manager. It then reads the queued logs back through
 * a helper that scans the queue by op and list id.
 */
package com.evraren.grocerypal.android.ds.list;

import static org.junit.Assert.assertEquals;

import com.evraren.grocerypal.android.db.DB_ChangeLogManager;
import com.evraren.grocerypal.android.db.po.PurchaseItemPO;
import com.evraren.grocerypal.android.db.po.ShoppingListViewType;
import com.evraren.grocerypal.android.db.po.changelog.AbstractChangeLogPO;
import com.evraren.grocerypal.android.db.po.changelog.PurchaseItemChangeLogPO;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.PurchaseItem;
import com.quarorio.objectmgt.XMLObjectFactory;

import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An item changes on the device while the server can't be reached: its queued change logs carry
 * what the server needs to apply them.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingListChangeLogTest {

	@BeforeClass
	public static void noServer() {
		// Fixes the default locale, so the formatting of numbers and text doesn't depend on the
		// machine that runs the test.
		Locale.setDefault(Locale.US);
		// Nothing listens here, so every upload fails and the changes stay queued.
		System.setProperty("grocerypal.server", "http://127.0.0.1:9");
	}

	@Test
	public void anItemsChangeKeepsItsOldNameAndItsRemovalFromTheCartNamesTheCart() throws Exception {
		DS_ShoppingListChangeManager changeMgr = DS_ShoppingListChangeManager.getInstance();
		DS_ShoppingListQueryManager queryMgr = DS_ShoppingListQueryManager.getInstance();

		int listId = changeMgr.onCreateEmptyNewList("Weekend");
		changeMgr.onListSelected(listId);
		PurchaseItemPO item = new PurchaseItemPO();
		item.setName("Milk");
		item.setCategory("Dairy");
		item.setSubcategory("Milk & Cream");
		item.setQuantity(1);
		// Keeps the item the change manager returns; its id is what findItemById uses below.
		item = changeMgr.onItemAddedToList(item, listId, ShoppingListViewType.ShoppingListViewTypeMainList);
		item.setName("Soy Milk");
		item.setQuantity(2);
		item.setUnitPrice(3.5f);
		changeMgr.onItemChanged(item);
		// The move is given the item as the query manager finds it by id after the edit.
		changeMgr.onSingleItemMovedToView(queryMgr.findItemById(item.getId()), ShoppingListViewType.ShoppingListViewTypeShoppingCart);
		// the move puts a copy in the cart
		DSShoppingListQueryFilter cartFilter = new DSShoppingListQueryFilter();
		cartFilter.setListViewType(ShoppingListViewType.ShoppingListViewTypeShoppingCart);
		// get(0) takes the first cart row for this list; an empty result would throw
		// IndexOutOfBoundsException.
		changeMgr.onItemDeletedFromList(queryMgr.findItemsByQueryFilter(listId, cartFilter).get(0));

		PurchaseItemChangeLogPO changeLog = logOf("ListChangeItemChange", listId);
		PurchaseItem changed = XMLObjectFactory.createInstance(PurchaseItem.class, changeLog.getItemXML());
		assertEquals("Soy Milk", changed.getName());
		assertEquals(2f, changed.getQuantity(), 0f);
		assertEquals(3.5f, changed.getUnitPrice(), 0f);
		// The change log holds the name from before the edit, next to the XML of the edited item.
		assertEquals("Milk", changeLog.getChangeFromName());

		PurchaseItem deleted = XMLObjectFactory.createInstance(PurchaseItem.class, logOf("ListChangeItemRemove", listId).getItemXML());
		assertEquals("Soy Milk", deleted.getName());
		// The removal log names the cart, not the main list, as the list the item belonged to.
		assertEquals("ShoppingCart", deleted.getBelongsToList());
	}

	/** The queued item log of this op and list. */
	private static PurchaseItemChangeLogPO logOf(String op, int listId) {
		// Scans at most 100 queued logs, and the first match wins; the cast in the condition runs
		// only after the op matches.
		for (AbstractChangeLogPO log : DB_ChangeLogManager.getInstance().getChangeLogs(100)) {
			if (op.equals(log.getOp()) && ((PurchaseItemChangeLogPO) log).getListId() == listId) {
				return (PurchaseItemChangeLogPO) log;
			}
		}
		// A missing log fails the test with the op's name.
		throw new AssertionError("no " + op + " log queued");
	}
}
