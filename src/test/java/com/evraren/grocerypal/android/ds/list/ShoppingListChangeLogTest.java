package com.evraren.grocerypal.android.ds.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.evraren.grocerypal.android.db.DB_ChangeLogManager;
import com.evraren.grocerypal.android.db.po.PurchaseItemPO;
import com.evraren.grocerypal.android.db.po.ShoppingListViewType;
import com.evraren.grocerypal.android.db.po.changelog.AbstractChangeLogPO;
import com.evraren.grocerypal.android.db.po.changelog.PurchaseItemChangeLogPO;
import com.evraren.grocerypal.android.db.po.changelog.ShoppingListChangeLogPO;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.PurchaseItem;
import com.quarorio.objectmgt.XMLObjectFactory;

import java.util.ArrayList;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A list and its items change on the device while the server can't be reached: each change is
 * kept in the app's database and queued, in order, for the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingListChangeLogTest {

	@BeforeClass
	public static void noServer() {
		Locale.setDefault(Locale.US);
		// Nothing listens here, so every upload fails and the changes stay queued.
		System.setProperty("grocerypal.server", "http://127.0.0.1:9");
	}

	@Test
	public void listAndItemChangesAreQueuedForTheServer() throws Exception {
		DS_ShoppingListChangeManager changeMgr = DS_ShoppingListChangeManager.getInstance();
		DS_ShoppingListQueryManager queryMgr = DS_ShoppingListQueryManager.getInstance();

		int listId = changeMgr.onCreateEmptyNewList("Weekend");
		changeMgr.onListSelected(listId);
		assertEquals("Weekend", queryMgr.getCurrentList().getName());

		PurchaseItemPO item = new PurchaseItemPO();
		item.setName("Milk");
		item.setCategory("Dairy");
		item.setSubcategory("Milk & Cream");
		item.setQuantity(1);
		item = changeMgr.onItemAddedToList(item, listId, ShoppingListViewType.ShoppingListViewTypeMainList);
		assertNotNull(item);

		item.setName("Soy Milk");
		item.setQuantity(2);
		item.setUnitPrice(3.5f);
		assertNotNull(changeMgr.onItemChanged(item));
		PurchaseItemPO stored = queryMgr.findItemById(item.getId());
		assertEquals("Soy Milk", stored.getName());
		assertEquals(2f, stored.getQuantity(), 0f);

		changeMgr.onSingleItemMovedToView(stored, ShoppingListViewType.ShoppingListViewTypeShoppingCart);
		assertEquals(0, queryMgr.getItemCountByList(listId, ShoppingListViewType.ShoppingListViewTypeMainList));
		DSShoppingListQueryFilter cartFilter = new DSShoppingListQueryFilter();
		cartFilter.setListViewType(ShoppingListViewType.ShoppingListViewTypeShoppingCart);
		ArrayList<PurchaseItemPO> cart = queryMgr.findItemsByQueryFilter(listId, cartFilter);
		assertEquals(1, cart.size());

		changeMgr.onItemDeletedFromList(cart.get(0));
		assertEquals(0, queryMgr.getItemCountByList(listId, ShoppingListViewType.ShoppingListViewTypeShoppingCart));

		// The queue, oldest first; aisle-order logs written along the way are not looked at here.
		ArrayList<AbstractChangeLogPO> queued = new ArrayList<AbstractChangeLogPO>();
		for (AbstractChangeLogPO log : DB_ChangeLogManager.getInstance().getChangeLogs(100)) {
			if (!AbstractChangeLogPO.isListSubcategoryOrderChange(log.getOp())) {
				queued.add(log);
			}
		}
		assertEquals(5, queued.size());

		ShoppingListChangeLogPO created = (ShoppingListChangeLogPO) queued.get(0);
		assertEquals("ListCreateNew", created.getOp());
		assertEquals(listId, created.getListId());
		assertEquals("Weekend", created.getListName());

		PurchaseItem added = itemOf(queued.get(1), "ListChangeItemAdd", listId);
		assertEquals("Milk", added.getName());
		assertEquals("TodaysList", added.getBelongsToList());

		PurchaseItemChangeLogPO changeLog = (PurchaseItemChangeLogPO) queued.get(2);
		PurchaseItem changed = itemOf(changeLog, "ListChangeItemChange", listId);
		assertEquals("Soy Milk", changed.getName());
		assertEquals(2f, changed.getQuantity(), 0f);
		assertEquals(3.5f, changed.getUnitPrice(), 0f);
		assertEquals("Milk", changeLog.getChangeFromName());

		PurchaseItemChangeLogPO moveLog = (PurchaseItemChangeLogPO) queued.get(3);
		itemOf(moveLog, "ListChangeItemMove", listId);
		assertEquals("ShoppingListViewTypeMainList", moveLog.getMoveFromListView());
		assertEquals("ShoppingListViewTypeShoppingCart", moveLog.getMoveToListView());

		PurchaseItem deleted = itemOf(queued.get(4), "ListChangeItemRemove", listId);
		assertEquals("Soy Milk", deleted.getName());
		assertEquals("ShoppingCart", deleted.getBelongsToList());
	}

	private static PurchaseItem itemOf(AbstractChangeLogPO log, String op, int listId) throws Exception {
		PurchaseItemChangeLogPO itemLog = (PurchaseItemChangeLogPO) log;
		assertEquals(op, itemLog.getOp());
		assertEquals(listId, itemLog.getListId());
		return XMLObjectFactory.createInstance(PurchaseItem.class, itemLog.getItemXML());
	}
}
