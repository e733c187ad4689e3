/*
 * Records local list, item, store and aisle-order changes as persisted change logs, then wakes
 * DS_ChangeLogSender to push them. Only list creation tries the server right away, on the caller's
 * thread, and it falls back to a create log if the call fails. Every other event writes one log
 * per item or store and signals the sender once afterwards. The op strings written here are the
 * ones the sender classifies, and it compares "ListChangeItemAdd" directly.
 */
package com.evraren.grocerypal.android.ds.remotesync;

import com.evraren.android.db.po.StorePO;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.grocerypal.android.constants.DataServiceConstants;
import com.evraren.grocerypal.android.db.DB_ChangeLogManager;
import com.evraren.grocerypal.android.db.po.PurchaseItemPO;
import com.evraren.grocerypal.android.db.po.ShoppingListPO;
import com.evraren.grocerypal.android.db.po.ShoppingListViewType;
import com.evraren.grocerypal.android.db.po.UserDefinedStorePO;
import com.evraren.grocerypal.android.ds.list.DS_ShoppingListChangeManager;
import com.evraren.grocerypal.android.ds.list.DS_ShoppingListQueryManager;
import com.evraren.grocerypal.android.ws.ShoppingListCreateResult;
import com.evraren.grocerypal.android.ws.WS_ShoppingListManager;

import java.util.ArrayList;

public final class DS_ListChangeLogManager implements DataServiceConstants {
	private static DS_ListChangeLogManager inst      = null;
	private DB_ChangeLogManager dbMgr = null;
	private WS_ShoppingListManager wsListMgr = null;
	
	/**
	 * Takes a new shopping list created on the client and tries to create
	 * it on the server right away. On success the local list gets the
	 * server id and the server timestamp; otherwise a change log is added
	 * and sent to the server later.
	 * <br><br>
	 * Note only the list name is sent here.
	 * 
	 * @param listId
	 * @param name
	 */
	public void onListCreated(int listId, String name) {
		ServiceStatus status = new ServiceStatus();
		// This is a blocking network call on the caller's thread, unlike every other method here.
		ShoppingListCreateResult res = wsListMgr.createShoppingList(name, status);
		if (!status.isSuccessful()) {
			// On failure the sender retries later with the same name and local id, and stores the
			// returned server id then.
			dbMgr.addListCreatedLog(listId, name);
			_asyncSendToServer();
		} else {
			// This follows the same write-back as the sender's create path: the server id and
			// creation timestamp are set, then saved through onListUpdated.
			ShoppingListPO localList = DS_ShoppingListQueryManager.getInstance().findListById(listId);
			String newServerId = res.getListId();
			long serverTimestamp = res.getCreateTimestamp();
			
			localList.setTimeLastModified(serverTimestamp);
			localList.setServerId(newServerId); 
			
			DS_ShoppingListChangeManager.getInstance().onListUpdated(localList);
		}
	}
	
	/**
	 * When adding one single item.
	 * @param listId
	 * @param item
	 */
	public void onItemAddedToList(int listId, PurchaseItemPO item) {
		// This op string must match exactly, because the sender checks it to link the server's new
		// item id to the local item.
		dbMgr.addPurchaseItemChangeLog(item.getId(), listId, "ListChangeItemAdd", item);
		_asyncSendToServer();
	}
	
	public void onItemChanged(int listId, PurchaseItemPO newItem, String oldName, String oldCategory, String oldSubcategory) {
		// The item's current view is passed as both the from and to view, because an edit does not
		// move the item.
		dbMgr.addPurchaseItemChangeLog(newItem.getId(), listId,
				"ListChangeItemChange", 
				newItem, oldName, oldCategory, oldSubcategory,
				newItem.getListViewType(), newItem.getListViewType()    // same old/new value
		);
		_asyncSendToServer();
	}
	
	/**
	 * When removing one single item.
	 * @param listId
	 * @param item
	 */
	public void onItemDeletedFromList(int listId, PurchaseItemPO item) {
		dbMgr.addPurchaseItemChangeLog(item.getId(), listId, "ListChangeItemRemove", item);
		_asyncSendToServer();
	}
	
	public void onMultipleItemsDeletedFromList(int listId, ArrayList<PurchaseItemPO> items) {
		// Each item gets its own log, but the sender is signalled once. An empty list writes
		// nothing and still signals.
		for (PurchaseItemPO item : items) {
			dbMgr.addPurchaseItemChangeLog(item.getId(), listId, "ListChangeItemRemove", item);
		}
		_asyncSendToServer();
	}
	

	public void onItemMovedToView(int listId, PurchaseItemPO item, ShoppingListViewType fromView, ShoppingListViewType toView) {
		// Name, category and subcategory are null because a move changes only the view.
		dbMgr.addPurchaseItemChangeLog(item.getId(), listId, "ListChangeItemMove", item, null, null, null, fromView, toView);
		_asyncSendToServer();
	}
	
	public void onMultipleItemMovedToView(int listId, ArrayList<PurchaseItemPO> items, ShoppingListViewType fromView, ShoppingListViewType toView) {
		for (PurchaseItemPO item : items) {
			dbMgr.addPurchaseItemChangeLog(item.getId(), listId, "ListChangeItemMove", item, null, null, null, fromView, toView);
		}
		_asyncSendToServer();
	}
	
	public void onStoreAddedToList(int listId, StorePO store) {
		dbMgr.addStoreChangeLog("ListChangeStoreAdd", listId, store);
		_asyncSendToServer();
	}
	
	public void onMultipleStoresAddedToList(int listId, ArrayList<StorePO> stores) {
		for (StorePO store : stores) {
			dbMgr.addStoreChangeLog("ListChangeStoreAdd", listId, store);
		}
		_asyncSendToServer();
	}
	
	public void onStoreRemovedFromList(int listId, StorePO store) {
		dbMgr.addStoreChangeLog("ListChangeStoreRemove", listId, store);
		_asyncSendToServer();
	}
	
	public void onAllStoresRemovedFromList(int listId) {
		// A null store marks the removal of all stores from the list.
		dbMgr.addStoreChangeLog("ListChangeAllStoresRemove", listId, null);
		_asyncSendToServer();
	}
	
	public void onListSubcategoriesChanged(int listId, ArrayList<String> subcategories) {
		// storeContextId is null for a list
		dbMgr.addSubcategoryOrderChangeLog("ListChangeAisleOrderChange", listId, null, subcategories);
		_asyncSendToServer();
	}
	
	public void onStoreSubcategoriesChanged(String storeContextId, ArrayList<String> subcategories) {
		// listId -1 together with a store context id marks a store-level order, which the sender
		// sends through updateStoreSubcategoryOrder.
		dbMgr.addSubcategoryOrderChangeLog("StoreAisleOrderChange", -1, storeContextId, subcategories);
		_asyncSendToServer();
	}

	
	public void onUserDefinedSubcategoryAdded(String subcategory) {
		
	}
	
	public void onUserDefinedStoreChanged(UserDefinedStorePO store) {
		dbMgr.addUserDefinedStoreChangeLog("UserDefinedStoreChange", store.getId(), store.getNameContextId(), 
				store.getName()
		);
		_asyncSendToServer();
	}
	
	public void onUserDefinedStoreDeleted(int storeId, String storeContextId) {
		// The null name marks a removal and is passed to the server unchanged.
		dbMgr.addUserDefinedStoreChangeLog("UserDefinedStoreRemove", storeId, storeContextId, null);
		_asyncSendToServer();
	}

	//================================================
	// Private methods
	//================================================
	
	private void _asyncSendToServer() {
		// Only signals the sender and does not wait for sending. The first call here creates the
		// sender and starts its thread.
		DS_ChangeLogSender.getInstance().sendChangeLogsToServer();
	}
	

	private DS_ListChangeLogManager() {
		dbMgr = DB_ChangeLogManager.getInstance();
		wsListMgr = WS_ShoppingListManager.getInstance();
	}

	/**
	 * Lazily creates the single instance. The method is synchronized so that concurrent first
	 * calls cannot build two.
	 */
	public static synchronized DS_ListChangeLogManager getInstance() {
		if (inst == null) {
			inst = new DS_ListChangeLogManager();
		}
		return inst;
	}
}
