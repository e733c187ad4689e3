/*
 * Runs a background thread that takes pending change logs from the local store, up to ten at a
 * time, and sends each one to the server through the list, subcategory and store web-service
 * managers. A log is deleted only once it is handled, so a log that fails stays queued and is sent
 * again. run picks a handler from each log's op, and a handler returns false only when its service
 * call reports failure. That stops the batch, waits, and polls again. Other code adds logs and
 * then calls sendChangeLogsToServer, whose notify ends the thread's wait early. The first
 * getInstance call builds the single instance, whose constructor starts the thread.
 */
package com.evraren.grocerypal.android.ds.remotesync;

import com.quarorio.mobile.protocol.common.Store;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.PurchaseItemChangeLog;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.ShoppingListStoreChangeLog;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.StoreSubcategoryOrderChangeLog;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.UserDefinedStoreChangeLog;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.PurchaseItem;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.text.StringHelper;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ws.WS_StoreManager;
import com.evraren.grocerypal.android.constants.DataServiceConstants;
import com.evraren.grocerypal.android.db.DB_ChangeLogManager;
import com.evraren.grocerypal.android.db.DB_ShoppingListManager;
import com.evraren.grocerypal.android.db.po.PurchaseItemPO;
import com.evraren.grocerypal.android.db.po.ShoppingListPO;
import com.evraren.grocerypal.android.db.po.ShoppingListViewType;
import com.evraren.grocerypal.android.db.po.SubcategoryOrderPO;
import com.evraren.grocerypal.android.db.po.changelog.AbstractChangeLogPO;
import com.evraren.grocerypal.android.db.po.changelog.PurchaseItemChangeLogPO;
import com.evraren.grocerypal.android.db.po.changelog.ShoppingListChangeLogPO;
import com.evraren.grocerypal.android.db.po.changelog.StoreForListChangeLogPO;
import com.evraren.grocerypal.android.db.po.changelog.SubcategoryOrderChangeLogPO;
import com.evraren.grocerypal.android.db.po.changelog.UserDefinedStoreChangeLogPO;
import com.evraren.grocerypal.android.ds.list.DS_ShoppingListChangeManager;
import com.evraren.grocerypal.android.ds.list.DS_ShoppingListQueryManager;
import com.evraren.grocerypal.android.ws.ShoppingListCreateResult;
import com.evraren.grocerypal.android.ws.ShoppingListDiffUpdateResult;
import com.evraren.grocerypal.android.ws.WS_ShoppingListManager;
import com.evraren.grocerypal.android.ws.WS_SubcategoryManager;

import java.util.ArrayList;

public final class DS_ChangeLogSender extends Thread implements DataServiceConstants {
	private DB_ChangeLogManager         dbMgr         = null;
	private DB_ShoppingListManager      dbListMgr     = null;
	private WS_ShoppingListManager      wsListMgr     = null;
	private WS_SubcategoryManager       wsSubcatMgr   = null;
	private WS_StoreManager             wsStoreMgr    = null;
	
	//-----------------------------------------------
	private static DS_ChangeLogSender inst = null;
	/**
	 * Written by the sender thread and read by other threads through isUpdatingServer, so it is
	 * volatile. It becomes true when a non-empty batch arrives and false only when a poll finds
	 * the queue empty, so it stays true through a failure wait.
	 */
	private static volatile boolean UPDATING_SERVER = false;
	
	public static boolean isUpdatingServer() { return UPDATING_SERVER; }
	
	/**
	 * notify needs this object's monitor, which the synchronized method holds. If the thread is
	 * busy sending, nothing is waiting and the notify has no effect, but new logs are still found
	 * because the loop polls again straight after each batch.
	 */
	synchronized void sendChangeLogsToServer() {
		this.notify();
	}
	
	@Override
	public void run() {
		// Any exception from a handler, a cast or an interrupted wait reaches the outer catch,
		// which ends run and so ends the thread.
		try {
			while (true) {
				// Logs stay in the store until a handler deletes them, so a log not deleted here
				// comes back in a later fetch.
				ArrayList<AbstractChangeLogPO> logs = dbMgr.getChangeLogs(10);
				if (logs.isEmpty()) {
					UPDATING_SERVER = false;
					synchronized (this) {
						// Waits up to five seconds, or less if notified. wait gives up the monitor
						// so that sendChangeLogsToServer can get in.
						this.wait(5000);
					}
					continue;
				}
				
				System.out.printf("Got %d logs......\n", logs.size());
				
				UPDATING_SERVER = true;
				// An op that matches none of the four checks leaves success false and is treated
				// like a failed send.
				for (AbstractChangeLogPO log : logs) {
					String op = log.getOp();
					boolean success = false;
					
					//======================================================
					// 1. Check for ClListCreated
					//======================================================
					if (AbstractChangeLogPO.isCreateNewList(op)) {
						// Each cast depends on the op naming the matching log subclass. A mismatch
						// throws ClassCastException and ends the thread.
						ShoppingListChangeLogPO theLog = (ShoppingListChangeLogPO) log;
						success = _handleNewListCreated(theLog);				
					}
					
					//======================================================
					// 2. Check for list changes
					//======================================================
					else if (AbstractChangeLogPO.isShoppingListChange(op)) {
						success = _handleShoppingListChanges(log);
					}
					
					//======================================================
					// 3. Check for store subcategory order change
					//======================================================
					else if (AbstractChangeLogPO.isStoreSubcategoryOrderChange(op)) {
						SubcategoryOrderChangeLogPO theLog = (SubcategoryOrderChangeLogPO) log;
						success = _handleStoreSubcategoryOrderChange(theLog);
					}
					
					//======================================================
					// 4. Check for user-defined store change (new or delete)
					//======================================================
					else if (AbstractChangeLogPO.isUserDefinedStoreChange(op)) {
						UserDefinedStoreChangeLogPO theLog = (UserDefinedStoreChangeLogPO) log;
						success = _handleUserDefineStoreChange(theLog);
					}
					
					// The first failure stops the batch, so later logs never overtake the failed
					// one. The failed log was not deleted, so it is retried on the next pass, after
					// the same wait as an empty queue (a new change's notify ends it early).
					if (!success) {
						synchronized (this) {
							this.wait(5000);
						}
						break;
					}
				}
			}
		} catch (Exception ex) { 
			ex.printStackTrace();
			System.err.println("Error in DS_ListChangeLogManager ... " + ex.getMessage());
		}
	}
	
	/**
	 * Sends only the list name. If the call fails, the log stays and false stops the batch. On
	 * success, the server's list id and creation timestamp go onto the local list and are saved
	 * through onListUpdated. If the local list no longer exists, the log is just deleted.
	 */
	private boolean _handleNewListCreated(ShoppingListChangeLogPO log) {
		boolean success = true;
		int listId = log.getListId();
		ServiceStatus status = new ServiceStatus();
		ShoppingListCreateResult res = wsListMgr.createShoppingList(log.getListName(), status);
		if (!status.isSuccessful()) {
			success = false;
		} else {
			ShoppingListPO list = dbListMgr.findListById(listId);
			if (list == null) {
				dbMgr.deleteLog(log.getOp(), log.getId());
			} else {
				String newServerId = res.getListId();
				long serverTimestamp = res.getCreateTimestamp();
				list.setServerId(newServerId);
				list.setTimeLastModified(serverTimestamp);
				DS_ShoppingListChangeManager.getInstance().onListUpdated(list);
				dbMgr.deleteLog(log.getOp(), log.getId());
			}
		}
		
		return success;
	}
	
	/**
	 * Handles item, store-for-list and list aisle-order logs. A log whose list has no server id
	 * cannot be addressed on the server, so it is deleted and reported as handled. Only a failed
	 * diffUpdateShoppingList call returns false.
	 */
	private boolean _handleShoppingListChanges(AbstractChangeLogPO log) {
		AbstractXMLObjectSAX logProto = null;
		boolean success = false;
		
		String op = log.getOp();
		if (AbstractChangeLogPO.isPurchaseItemChange(op)) {
			PurchaseItemChangeLogPO changeLog = (PurchaseItemChangeLogPO) log;
			String listServerId = DS_ShoppingListQueryManager.getInstance().getListServerId(changeLog.getListId());
			if (listServerId == null) {
				// remove the change log
				dbMgr.deleteLog(op, log.getId());
				return true;
			} else {
				logProto = _createProtoItemLog(changeLog);	
			}
		} else if (AbstractChangeLogPO.isStoreForListChange(op)) {
			StoreForListChangeLogPO changeLog = (StoreForListChangeLogPO) log;
			String listServerId = DS_ShoppingListQueryManager.getInstance().getListServerId(changeLog.getListId());
			if (listServerId == null) {
				// remove the change log
				dbMgr.deleteLog(op, log.getId());
				return true;
			} else {
				logProto = _createProtoStoreLog(changeLog);	
			}
		} else if (AbstractChangeLogPO.isListSubcategoryOrderChange(op)) {
			SubcategoryOrderChangeLogPO changeLog = (SubcategoryOrderChangeLogPO) log;
			int listId = changeLog.getListId();
			String listServerId = DS_ShoppingListQueryManager.getInstance().getListServerId(changeLog.getListId());
			// With listId -1 the early drop is skipped. The log then goes to
			// _createProtoListSubcatLog, which returns null when it finds no server id, and the
			// null-proto check below drops it.
			if (listId != -1 && listServerId == null) {
				// remove the change log
				dbMgr.deleteLog(op, log.getId());
				return true;
			} else {
				logProto = _createProtoListSubcatLog(op, changeLog.getListId(), changeLog.getSubcategoryOrder());	
			}
		} else {
			//----------- Should never get here ---------
			dbMgr.deleteLog(op, log.getId());
			return true;
		}
		
		// A null proto cannot be sent, so the log is dropped and counts as success. The batch
		// continues.
		if (logProto == null) {
			dbMgr.deleteLog(op, log.getId());
			success = true;
		} else {
			ServiceStatus status = new ServiceStatus();
			// If the status reports failure, the log is kept and false stops the batch, so the
			// same log is retried first on the next pass.
			ShoppingListDiffUpdateResult result = wsListMgr.diffUpdateShoppingList(logProto, status);
			if (!status.isSuccessful()) {
				success = false;
			} else {
				String listServerId = result.getListId();
				ShoppingListPO list = dbListMgr.findListByServerId(listServerId);
				// The local list's timestamp is updated only when the server confirms the update.
				// The log below is deleted either way, because the call itself succeeded.
				if (list != null && result.isUpdateSuccessful()) {
					Long.valueOf(result.getTimestampBeforeChange());
					// The server's change timestamp becomes the list's last-modified time, which
					// keeps the local copy in step with the server's version.
					long latestTimestamp = Long.valueOf(result.getTimestampOfChange());
					list.setTimeLastModified(latestTimestamp);
					DS_ShoppingListChangeManager.getInstance().onListUpdated(list);
				}
				dbMgr.deleteLog(op, log.getId());
				
				String itemServerId = result.getItemId();
				// For an item add, the server's new item id is passed along with the local item
				// id. The op string must equal the one DS_ListChangeLogManager.onItemAddedToList
				// writes.
				if (op.equals("ListChangeItemAdd") && StringHelper.isNotEmpty(itemServerId)) {
					PurchaseItemChangeLogPO changeLog = (PurchaseItemChangeLogPO) log;
					DS_ShoppingListChangeManager.getInstance().onItemAddedOnServer(changeLog.getItemId(), itemServerId);
				}
				
				success = true;
			}
		}
		
		return success;
	}
	
	/**
	 * Handles an aisle order that belongs to a store, not a list. The stored order string is split
	 * back into a list and sent with the store context id. The log is deleted only when the call
	 * succeeds.
	 */
	private boolean _handleStoreSubcategoryOrderChange(SubcategoryOrderChangeLogPO changeLog) {
		ServiceStatus status = new ServiceStatus();
		ArrayList<String> subcategories = SubcategoryOrderPO.string2Array(changeLog.getSubcategoryOrder());
		wsSubcatMgr.updateStoreSubcategoryOrder(subcategories, changeLog.getStoreContextId(), status);
		if (status.isSuccessful()) {
			dbMgr.deleteLog(changeLog.getOp(), changeLog.getId());
		}
		return status.isSuccessful();
	}
	
	/**
	 * Sends a user-defined store change or removal keyed by its context id. A removal log carries
	 * a null name. The log is deleted only when the call succeeds.
	 */
	private boolean _handleUserDefineStoreChange(UserDefinedStoreChangeLogPO changeLog) {
		UserDefinedStoreChangeLog protoLog = _createProtoUDStoreLog(
				changeLog.getOp(), changeLog.getStoreContextId(), changeLog.getStoreName()
		);
		
		ServiceStatus status = new ServiceStatus();
		wsStoreMgr.updateUserDefinedStore(protoLog, status);
		
		if (status.isSuccessful()) {
			dbMgr.deleteLog(changeLog.getOp(), changeLog.getId());
		}

		return status.isSuccessful();
	}
	
	//-----------------------------
	// Private methods
	//-----------------------------
	private PurchaseItemChangeLog _createProtoItemLog(PurchaseItemChangeLogPO po) {
		// Builds the protocol log from the server list id, the op, the item parsed from its stored
		// XML, the name, category and subcategory from before the change, and the move views in
		// protocol form. Any exception while building returns null, and the caller then drops the
		// log.
		PurchaseItemChangeLog log = null;
		String listServerId = DS_ShoppingListQueryManager.getInstance().getListServerId(po.getListId());
		if (listServerId == null) {
			// either an error, or server id hasn't been ready yet
			return null;
		} else {
			try {
				log = new PurchaseItemChangeLog();
				log.setListId(listServerId);
				log.setOp(po.getOp());

				// If the stored item XML cannot be parsed, the exception reaches the catch below,
				// the method returns null, and the log is discarded, not retried.
				PurchaseItem itemProto = XMLObjectFactory.createInstance(PurchaseItem.class, po.getItemXML());
				log.setItem(itemProto);
				log.setChangeFromName(po.getChangeFromName());
				log.setChangeFromCategory(po.getChangeFromCategory());
				log.setChangeFromSubcategory(po.getChangeFromSubcategory());	
				
				String fromListViewStr = po.getMoveFromListView();
				String toListViewStr   = po.getMoveToListView();
				String moveFromProtoStr = null;
				String moveToProtoStr   = null;
				//------------------------------------------------
				// Convert view type String to proto-defined String.
				//------------------------------------------------
				if (StringHelper.isNotEmpty(fromListViewStr)) {
					ShoppingListViewType fromViewType = ShoppingListViewType.createFromValue(fromListViewStr);
					moveFromProtoStr = PurchaseItemPO.listViewTypeLocal2Proto(fromViewType);
				}				
				if (StringHelper.isNotEmpty(toListViewStr)) {
					ShoppingListViewType toViewType = ShoppingListViewType.createFromValue(toListViewStr);
					moveToProtoStr = PurchaseItemPO.listViewTypeLocal2Proto(toViewType);
				}
				//------------------------------------------------
				log.setMoveFromList(moveFromProtoStr);
				log.setMoveToList(moveToProtoStr);
			} catch (Exception ex) {
				System.err.println(ex.getMessage());
				log = null;
			}

			return log;
		}
	}
	
	/**
	 * Returns NULL if the list is NOT ready on the server yet.
	 */
	private ShoppingListStoreChangeLog _createProtoStoreLog(StoreForListChangeLogPO po) {
		ShoppingListStoreChangeLog log = null;
		
		String listServerId = DS_ShoppingListQueryManager.getInstance().getListServerId(po.getListId());
		if (listServerId == null) {
			// either an error, or server id hasn't been ready yet
			return null;
		}
		
		// A failure while building, such as bad store XML, returns null, and
		// _handleShoppingListChanges then deletes the log.
		try {
			log = new ShoppingListStoreChangeLog();
			log.setOp(po.getOp());
			log.setListId(listServerId);

			Store storeProto = XMLObjectFactory.createInstance(Store.class, po.getStoreXML());
			log.setStore(storeProto);
		} catch (Exception ex) {
			System.err.println(ex.getMessage());
			log = null;
		}
		return log;
	}
	
	/**
	 * Nothing here can throw a caught exception, so null comes back only when the list has no
	 * server id.
	 */
	private StoreSubcategoryOrderChangeLog _createProtoListSubcatLog(String op, int listId, String subcategoryOrder) {
		StoreSubcategoryOrderChangeLog proto = null;
		
		String listServerId = DS_ShoppingListQueryManager.getInstance().getListServerId(listId);
		if (listServerId == null) {
			// either an error, or server id hasn't been ready yet
			return null;
		}
		
		proto = new StoreSubcategoryOrderChangeLog();
		proto.setOp(op);
		proto.setListId(listServerId);
		
		// Turns the stored order string back into the ordered subcategory list that the protocol
		// object expects.
		ArrayList<String> subcategories = SubcategoryOrderPO.string2Array(subcategoryOrder);
		proto.setSubcategories(subcategories);
		
		return proto;
	}
	
	private UserDefinedStoreChangeLog _createProtoUDStoreLog(String op, String storeContextId, String storeName) {
		// No server id lookup is needed, because the store is identified by its context id.
		UserDefinedStoreChangeLog proto = new UserDefinedStoreChangeLog();
		proto.setOp(op);
		proto.setStoreNameContextId(storeContextId);
		proto.setStoreName(storeName); // NULL for delete
		return proto;
	}
	
	//-----------------------------

	private DS_ChangeLogSender() {
		dbMgr       = DB_ChangeLogManager.getInstance();
		dbListMgr   = DB_ShoppingListManager.getInstance();
		wsListMgr   = WS_ShoppingListManager.getInstance();
		wsSubcatMgr = WS_SubcategoryManager.getInstance();
		wsStoreMgr  = WS_StoreManager.getInstance();
		
		// Starting in the constructor means the thread runs as soon as the singleton exists.
		// Because getInstance is synchronized, only one thread is ever started this way.
		start();
	}
	
	public static synchronized DS_ChangeLogSender getInstance() {
		if (inst == null) {
			inst = new DS_ChangeLogSender();
		}
		return inst;
	}


}
