/*
 * Applies user and server changes to shopping lists and their purchase items, keeping the local
 * database, item images, the change log sent to the server and the cached current list in step.
 * Each local edit opens a database transaction under the shared database sync lock, writes through
 * the database list manager, records the change with the list change log manager, commits, and
 * then refreshes the cached current list. Syncing reads server list previews, creates placeholder
 * lists for new server lists, deletes lists gone from the server and downloads full contents when
 * the server copy is newer. Locks are always taken as the database sync lock first and the
 * current-list lock second.
 */
package com.evraren.grocerypal.android.ds.list;

import android.util.Log;

import com.quarorio.mobile.protocol.grocery.shoppinglist.ShoppingList;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.ItemsBySubcategory;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.PurchaseItem;
import com.quarorio.mobile.protocol.grocery.shoppinglist.query.ShoppingListPreview;
import com.quarorio.utility.text.StringHelper;
import com.evraren.android.db.DBTransactionContext;
import com.evraren.android.db.DB_ImageManager;
import com.evraren.android.db.po.ImageOwnerType;
import com.evraren.android.db.po.ImagePO;
import com.evraren.android.db.po.StorePO;
import com.evraren.android.db.po.UserAccountPO;
import com.evraren.android.ds.DS_AsyncServiceListener;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ds.account.DS_UserAccountQueryManager;
import com.evraren.android.ds.recent.DS_RecentSelectionChangeManager;
import com.evraren.android.util.LocationHelper;
import com.evraren.grocerypal.android.db.DB_ShoppingListManager;
import com.evraren.grocerypal.android.db.DB_SubcategoryManager;
import com.evraren.grocerypal.android.db.po.PurchaseItemPO;
import com.evraren.grocerypal.android.db.po.ShoppingListPO;
import com.evraren.grocerypal.android.db.po.ShoppingListViewType;
import com.evraren.grocerypal.android.ds.remotesync.DS_ChangeLogSender;
import com.evraren.grocerypal.android.ds.remotesync.DS_ListChangeLogManager;
import com.evraren.grocerypal.android.ds.store.DS_StoreQueryManager;
import com.evraren.grocerypal.android.ws.ShoppingListUpdateResult;
import com.evraren.grocerypal.android.ws.WS_ShoppingListManager;
import com.evraren.grocerypal.android.ws.WS_SubcategoryManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public final class DS_ShoppingListChangeManager {
	
	/**
	 * Lazily created single instance handed out by getInstance.
	 */
	private static DS_ShoppingListChangeManager inst = null;
	private DB_ShoppingListManager dbListMgr = null;
	private DB_SubcategoryManager dbSubcatMgr = null;
	private WS_ShoppingListManager wsListMgr = null;
	private WS_SubcategoryManager wsSubcatMgr = null;
	private DS_StoreQueryManager dsStoreMgr = null;
	private DS_SubcategoryChangeManager dsSubcatChangMgr = null;
	/**
	 * Receives every local item and list change so it can later be sent to the server.
	 */
	private DS_ListChangeLogManager changeSyncMgr = null;
	
	/**
	 * Records the selection as recent before loading the list into the current-list cache.
	 */
	public void onListSelected(final int listId) {
		DS_RecentSelectionChangeManager.getInstance().onShoppingListSelected(listId);
		_setNewCurrentList(listId);
	}
	
	/**
	 * Same as onItemAddedToListWithImages with no images; returns null when an equal item already
	 * exists.
	 */
	public PurchaseItemPO onItemAddedToList(final PurchaseItemPO itemIn, final int listId, final ShoppingListViewType viewType) {
		
		return onItemAddedToListWithImages(itemIn, listId, viewType, null);
	}
	
	/**
	 * Returns null and writes nothing when an item with the same name and subcategory already
	 * exists in that list and view; otherwise returns the stored copy.
	 */
	public PurchaseItemPO onItemAddedToListWithImages(final PurchaseItemPO itemIn, final int listId, final ShoppingListViewType viewType, final ArrayList<ImagePO> images) {
		
		PurchaseItemPO item = null;
		
		// The duplicate check runs before the lock and transaction are taken.
		if (!dbListMgr.itemExists(listId, viewType, itemIn.getName(), itemIn.getSubcategory())) {
			final DBTransactionContext dbTX = DBTransactionContext.createDefaultContext();
			synchronized (DBTransactionContext.getSyncLock()) {
				dbTX.openDB();
				dbTX.beginTransaction();
				try {
					// Works on a copy bound to listId, so the caller's object keeps its own id and
					// view type.
					item = new PurchaseItemPO(itemIn, listId);
					
					// Sets the id to -1 before insert; addItemWithImages returns the stored item,
					// which replaces the local reference.
					item.setId(-1);
					item.setListViewType(viewType);
					
					item = dbListMgr.addItemWithImages(item, listId, images);
										
					dsSubcatChangMgr.onPurchaseItemAddedToList(item, listId);
					
					changeSyncMgr.onItemAddedToList(listId, item);
					
					// Commit runs only when every step above returns normally; an exception skips
					// it and goes straight to endTransaction.
					dbTX.commitTransaction();
				}
				finally {
					dbTX.endTransaction();
					dbTX.close();
				}
			}
			
			_refreshCurrentList();
		}
		
		return item;
	}
	
	/**
	 * Adds each new item in one transaction and skips those that already exist in the list under
	 * their own view type. The passed items are changed in place, since each gets id -1 before
	 * insert.
	 */
	public void onMultipleItemsAddedToList(final ArrayList<PurchaseItemPO> itemsIn, final int listId) {
			
			final DBTransactionContext dbTX = DBTransactionContext.createDefaultContext();
			synchronized (DBTransactionContext.getSyncLock()) {
				dbTX.openDB();
				dbTX.beginTransaction();
				try {
					final ArrayList<PurchaseItemPO> out = new ArrayList<PurchaseItemPO>();
					for (PurchaseItemPO in : itemsIn) {
						if (!dbListMgr.itemExists(listId, in.getListViewType(), in.getName(), in.getSubcategory())) {
								in.setId(-1);
								dbListMgr.addItem(in, listId);
								dsSubcatChangMgr.onPurchaseItemAddedToList(in, listId);
								
								changeSyncMgr.onItemAddedToList(listId, in);
						}
					}
					
					dbTX.commitTransaction();
				}
				finally {
					dbTX.endTransaction();
					dbTX.close();
				}
			}
			
			// The refresh runs once after the whole batch, even if every item was skipped.
			_refreshCurrentList();
	}
	
	/**
	 * Replaces every stored image of the item with the one given image and sets bits 4 and 1 of
	 * its image mode. Bit 1 later keeps images on a cart-to-history move, and bit 4 lets a copy
	 * share them. The current list is not refreshed here.
	 */
	public void onUserPhotoImageAttachedToList(final PurchaseItemPO item, byte[] imageData, String mimeType) {
		final DBTransactionContext dbTX = DBTransactionContext.createDefaultContext();
		synchronized (DBTransactionContext.getSyncLock()) {
			dbTX.openDB();
			dbTX.beginTransaction();
			try {
				// set image-mode flag bits 4 and 1
				int newMode = item.getImageOpMode() | 4;
				newMode |= 1;
				item.setImageOpMode(newMode);
				dbListMgr.updateItem(item);
				
				// Clearing old images first leaves exactly one image owned by the item after the
				// add.
				DB_ImageManager.getInstance().deleteAllImagesByOwner(item.getId(), ImageOwnerType.ImageOwnderTypeSaleItem);
				
				ImagePO imagePO = new ImagePO();
				imagePO.setImageData(imageData);
				imagePO.setMimeType(mimeType);
				
				DB_ImageManager.getInstance().addImage(item.getId(), ImageOwnerType.ImageOwnderTypeSaleItem, imagePO);
				
				dbTX.commitTransaction();
			}
			finally {
				dbTX.endTransaction();
				dbTX.close();
			}
		}
	}
	
	/**
	 * Deletes the row and the images owned by its id, then logs the deletion against the item's
	 * own list id.
	 */
	public void onItemDeletedFromList(final PurchaseItemPO item) {
		final DBTransactionContext dbTX = DBTransactionContext.createDefaultContext();
		synchronized (DBTransactionContext.getSyncLock()) {
			dbTX.openDB();
			dbTX.beginTransaction();
			try {
				dbListMgr.deleteItem(item.getId());			
				DB_ImageManager.getInstance().deleteAllImagesByOwner(item.getId(), ImageOwnerType.ImageOwnderTypeSaleItem);
				
				changeSyncMgr.onItemDeletedFromList(item.getListId(), item);
				
				dbTX.commitTransaction();
			}
			finally {
				dbTX.endTransaction();
				dbTX.close();
			}
		}		
		_refreshCurrentList();			
	}
	
	/**
	 * Deletes all items in one batch call, then their images one by one, and logs one batch change
	 * for listId.
	 */
	public void onMultipleItemsDeletedFromList(final ArrayList<PurchaseItemPO> items, final int listId) {
		
		final DBTransactionContext dbTX = DBTransactionContext.createDefaultContext();
		synchronized (DBTransactionContext.getSyncLock()) {
			dbTX.openDB();
			dbTX.beginTransaction();
			try {
				dbListMgr.deleteMultipleItems(items);
				for (PurchaseItemPO item : items) {
					DB_ImageManager.getInstance().deleteAllImagesByOwner(item.getId(), ImageOwnerType.ImageOwnderTypeSaleItem);
				}
				
				changeSyncMgr.onMultipleItemsDeletedFromList(listId, items);
				
				dbTX.commitTransaction();
			}
			finally {
				dbTX.endTransaction();
				dbTX.close();
			}
		}		
		_refreshCurrentList();	
	}
	
	/**
	 * A move gives the item a new id, so its images must follow it. Only a move from the shopping
	 * cart to history with bit 1 clear deletes them. For example, mode 4 (4 & 1 = 0) moving cart
	 * to history loses its images, while mode 5 keeps them under newItemId.
	 */
	private void _handleItemImagesOnItmeMove(int movedItemId, int movedItemImageOp, int newItemId, ShoppingListViewType fromViewType, ShoppingListViewType toViewType) {
		
		ImageOwnerType ownerType = ImageOwnerType.ImageOwnderTypeSaleItem;
		if ((fromViewType == ShoppingListViewType.ShoppingListViewTypeShoppingCart) && (toViewType == ShoppingListViewType.ShoppingListViewTypeHistory)) {
			// images are kept on the history item only when flag bit 1 is set
			if ((movedItemImageOp & 1) != 0) {
				DB_ImageManager.getInstance().transferImageOwnership(movedItemId, ownerType, newItemId);
			}
			else {
				DB_ImageManager.getInstance().deleteAllImagesByOwner(movedItemId, ownerType);
			}
		}
		else {
			DB_ImageManager.getInstance().transferImageOwnership(movedItemId, ownerType, newItemId);
		}			
	}
	
	/**
	 * Returns the passed item, not the moved row; the moved row's new id is used only to re-own
	 * the images.
	 */
	public PurchaseItemPO onSingleItemMovedToView(final PurchaseItemPO itemIn, final ShoppingListViewType toViewType) {
		PurchaseItemPO returnItem = null;
		final DBTransactionContext dbTX = DBTransactionContext.createDefaultContext();
		synchronized (DBTransactionContext.getSyncLock()) {
			dbTX.openDB();
			dbTX.beginTransaction();
			try {
				// Id, image mode and source view are read before the move because the item object
				// is passed to moveSingleItem.
				int movedItemId = itemIn.getId();
				int movedItemImageOpMode = itemIn.getImageOpMode();
				
				ShoppingListViewType fromViewType = itemIn.getListViewType();
				PurchaseItemPO newItem = dbListMgr.moveSingleItem(itemIn, itemIn.getListId(), toViewType);
				
				int newItemId = newItem.getId();
				_handleItemImagesOnItmeMove(movedItemId, movedItemImageOpMode, newItemId, fromViewType, toViewType);
				
				changeSyncMgr.onItemMovedToView(itemIn.getListId(), itemIn, fromViewType, toViewType);
				
				returnItem = itemIn;
				
				dbTX.commitTransaction();
			}
			finally {
				dbTX.endTransaction();
				dbTX.close();
			}
		}
		_refreshCurrentList();		

		return returnItem;
	}
	
	/**
	 * An empty list does nothing, not even a refresh. All items are taken to be in fromView.
	 */
	public void onMultipleItemsMovedToView(int listId, ArrayList<PurchaseItemPO> items,
			ShoppingListViewType fromView, ShoppingListViewType toView) {
			
		if (!items.isEmpty()) {
			final DBTransactionContext dbTX = DBTransactionContext.createDefaultContext();
			synchronized (DBTransactionContext.getSyncLock()) {
				dbTX.openDB();
				dbTX.beginTransaction();
				try {
					// The returned map is keyed by each item's old id and gives the moved row with
					// its new id.
					HashMap<Integer,PurchaseItemPO> returnItemMap = dbListMgr.moveMultipleItems(items, listId, toView);
					for (PurchaseItemPO movedItem : items) {
						PurchaseItemPO newItem = returnItemMap.get(movedItem.getId());
						int movedItemId = movedItem.getId();
						int itemImageOpMode = movedItem.getImageOpMode();
						int newItemId = newItem.getId();
						_handleItemImagesOnItmeMove(movedItemId, itemImageOpMode, newItemId, fromView, toView);
					}
					
					changeSyncMgr.onMultipleItemMovedToView(listId, items, fromView, toView);
					
					dbTX.commitTransaction();
				}
				finally {
					dbTX.endTransaction();
					dbTX.close();
				}
			}
			_refreshCurrentList();		
		}
	}
	
	/**
	 * Copies an item into another list and view and returns the copy, or null if it exists. The
	 * pre-check uses the source item's view type, and onItemAddedToList checks again with viewType
	 * and may return null.
	 */
	public PurchaseItemPO onItemCopiedToList(PurchaseItemPO fromItem, int toListId, ShoppingListViewType viewType) {
		PurchaseItemPO newItem = null;
		
		if (!dbListMgr.itemExists(toListId, fromItem.getListViewType(), fromItem.getName(), fromItem.getSubcategory())) {
			newItem = new PurchaseItemPO(fromItem, toListId);
			newItem.setListId(toListId);
			newItem.setListViewType(viewType);
			// A new item to the server: the source's server id is not the copy's.
			newItem.setServerId(null);
			
			final DBTransactionContext dbTX = DBTransactionContext.createDefaultContext();
			synchronized (DBTransactionContext.getSyncLock()) {
				dbTX.openDB();
				dbTX.beginTransaction();
				try {
					// onItemAddedToList opens its own transaction and takes the sync lock again
					// inside this one; Java monitors are reentrant, so the same thread does not
					// block.
					newItem = onItemAddedToList(newItem, toListId, viewType);
					if (newItem != null) {				
						int mode = fromItem.getImageOpMode();					
						// Images are shared with the copy only when bit 4 of the source's image
						// mode is set, for example when a user photo was attached.
						if ((mode & 4) != 0) {
							DB_ImageManager.getInstance().copyImageOwnership(fromItem.getId(), ImageOwnerType.ImageOwnderTypeSaleItem, newItem.getId());					
						}
					}
					
					dbTX.commitTransaction();
				}
				finally {
					dbTX.endTransaction();
					dbTX.close();
				}
			}
			_refreshCurrentList();
		}
		
		return newItem;
	}
	
	/**
	 * Updates an item unless another item in the same list and view already has its name and
	 * subcategory. Returns the item on success, or null for a clash or an unknown id.
	 */
	public PurchaseItemPO onItemChanged(final PurchaseItemPO item) {
		PurchaseItemPO ret = null;
		final PurchaseItemPO existingItem = dbListMgr.checkDuplicateItem(item.getListId(), item.getListViewType(), item.getName(), item.getSubcategory());
		if ((existingItem == null) || (existingItem.getId() == item.getId())) {
			final DBTransactionContext dbTX = DBTransactionContext.createDefaultContext();
			synchronized (DBTransactionContext.getSyncLock()) {
				dbTX.openDB();
				dbTX.beginTransaction();
				try {
					// The stored version is read before the update so the change log gets the old
					// name, category and subcategory along with the new item.
					PurchaseItemPO oldItem = dbListMgr.findItemById(item.getId());
					if (oldItem != null) {
						
						dbListMgr.updateItem(item);
						dsSubcatChangMgr.onPurchaseItemUpdated(item, item.getListId());
						
						changeSyncMgr.onItemChanged(oldItem.getListId(), item, oldItem.getName(), oldItem.getCategory(), oldItem.getSubcategory());
						
						ret = item;
						
						// When the id is not found, nothing is written and the transaction ends
						// without a commit.
						dbTX.commitTransaction();
					}			
				}
				finally {
					dbTX.endTransaction();
					dbTX.close();
				}
			}
		}
				
		return ret;
	}
	
	/**
	 * Stores the item's selected flag and logs it as an item change. Exceptions are printed and
	 * swallowed, so the caller is not told of a failure, and the transaction ends without a
	 * commit.
	 */
	public void onItemSelected(PurchaseItemPO item) {
		
		StringBuffer sb = new StringBuffer();
		sb.append("Checking off item: " + item.getName() + "...");
		Log.i("DS_ShoppingListChangeManager", sb.toString());		
		
		final DBTransactionContext dbTX = DBTransactionContext.createDefaultContext();
		synchronized (DBTransactionContext.getSyncLock()) {
			dbTX.openDB();
			dbTX.beginTransaction();
			try {
				dbListMgr.setItemSelected(item.getId(), item.isSelected());	
				
				dsSubcatChangMgr.onPurchaseItemUpdated(item, item.getListId());
				
				changeSyncMgr.onItemChanged(item.getListId(), item, item.getName(), item.getCategory(), item.getSubcategory());
				
				dbTX.commitTransaction();
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
			finally {
				dbTX.endTransaction();
				dbTX.close();
			}
		}
	}	
		
	/**
	 * Stores the server's id for a locally created item, outside any transaction or lock.
	 */
	public void onItemAddedOnServer(final int itemId, final String itemServerId) {
		dbListMgr.updateItemServerId(itemId, itemServerId);
	}
	
	/**
	 * Clears the deleted store from every item that referenced it and logs each cleared item as
	 * changed. Errors are printed, not thrown.
	 */
	public void onUserDefinedStoreDeleted(final String storeContextId) {
		final DBTransactionContext dbTX = DBTransactionContext.createDefaultContext();
		synchronized (DBTransactionContext.getSyncLock()) {
			dbTX.openDB();
			dbTX.beginTransaction();
			try {
				ArrayList<PurchaseItemPO> storeItems = dbListMgr.clearItemStoreContextId(storeContextId);
				for (PurchaseItemPO item : storeItems) {
					changeSyncMgr.onItemChanged(item.getListId(), item, item.getName(), item.getCategory(), item.getSubcategory());
				}
				dbTX.commitTransaction();
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
			finally {
				dbTX.endTransaction();
				dbTX.close();
			}
		}
	}
	
	/**
	 * Reconciles all local lists of the current account with the server previews and returns the
	 * lists read again from the database. If the call fails or the server returns no lists,
	 * nothing changes locally and the first local read is returned.
	 */
	public ArrayList<ShoppingListPO> syncAllLists(boolean downloadIfChanged, ServiceStatus status) {				
		ArrayList<ShoppingListPO> localLists = dbListMgr.findAllLists(_getCurrentUserAccountId());
		
		// On failure the status is also the caller's result; a later download failure can turn it
		// to unsuccessful as well.
		ArrayList<ShoppingListPreview> remoteLists = wsListMgr.getAllListPreviews(status);

		if (status.isSuccessful() && !remoteLists.isEmpty()) {
			//do a batch compare
			if (remoteLists.isEmpty() && localLists.isEmpty()) {
				localLists = new ArrayList<ShoppingListPO>();
			}
			else {
				// Keyed by server list id so the second pass can look up each local list in
				// constant time.
				HashMap<String, ShoppingListPreview> remoteListMap = new HashMap<String, ShoppingListPreview>(); 
				for (ShoppingListPreview previewPO : remoteLists) {
					remoteListMap.put(previewPO.getListId(), previewPO);
				}
				
				//first pass check if there are new lists on the server that are not downloaded yet
				for (ShoppingListPreview remoteList : remoteListMap.values()) {					
					// A server list is skipped if a local list matches its server id or its name,
					// so a local list with the same name blocks the download placeholder.
					if ((!dbListMgr.listExistsWithServerId(remoteList.getListId(), _getCurrentUserAccountId())) && (!dbListMgr.listExistsWithName(remoteList.getListName(), _getCurrentUserAccountId()))) {
						ShoppingListPO po = new ShoppingListPO();
						po.setName(remoteList.getListName());
						po.setServerId(remoteList.getListId());
											
						String shareId = remoteList.getShareId();
						po.setServerShareId(shareId);
						
						if (StringHelper.isNotEmpty(shareId)) {
							po.setShared(true);
							
							String sharedBy = remoteList.getListOwnerLogin();
							if (!StringHelper.isNotEmpty(sharedBy)) {
								sharedBy = "Unknown";
							}
							
							po.setSharedFrom(sharedBy);
						}
						
						// Long.parseLong throws NumberFormatException if the server's timestamp is
						// not a number.
						po.setTimeLastModified(Long.parseLong(remoteList.getTimeLastModified()));
						// The new list is only a placeholder with the preview's item count; its
						// items are fetched later, for example by onEnterListWithDownloadIfNeeded.
						po.setDownloaded(false);
						
						po.setItemsInMainListView(remoteList.getItemCountInTodaysList());
						po.setUserAccountId(_getCurrentUserAccountId());
						
						dbListMgr.createNewList(po);
					}
				}
				
				//second pass - check for deleted lists and changed ones
				for (ShoppingListPO localList : localLists) {
					String localListServerId = localList.getServerId();
					
					// A list with no server id yet waits for its queued create, so it is kept. Any
					// other local list whose server id is not a key of the map is deleted locally,
					// without a server call.
					if (StringHelper.isEmpty(localListServerId)) {
						continue;
					}
					if (!remoteListMap.containsKey(localListServerId)) {
						//then this list has been deleted on the server
						_deleteListLocally(localList.getId());
					}
					else {
						ShoppingListPreview remoteList = remoteListMap.get(localListServerId);
						
						//handle name changes
						String remoteListName = remoteList.getListName();
						if (!localList.getName().equals(remoteListName)) {
							dbListMgr.changeListName(localList.getId(), remoteListName);
						}
						
						int serverItemsCount = remoteList.getItemCountInTodaysList();
						
						if (localList.getItemsInMainListView() != serverItemsCount) {
							
							dbListMgr.updateItemsInMainListView(localList.getId(), serverItemsCount);
						}
						
						//handle list contents changes
						if (DS_ChangeLogSender.isUpdatingServer()) {
							System.out.println("Busy updating server with change logs...");
						}
						
						// Contents are fetched only when the change-log sender is idle, the server
						// timestamp is strictly newer and the local list was downloaded before.
						// For example, remote 200 and local 150 on a downloaded list triggers the
						// flag and an optional download.
						if ((!DS_ChangeLogSender.isUpdatingServer()) && (Long.parseLong(remoteList.getTimeLastModified()) > localList.getTimeLastModified()) && localList.isDownloaded()) {
							//remote copy changed, notify user at least
							dbListMgr.setServerUpdatesDetectedForList(localList.getId(), true);
							
							if (downloadIfChanged) {
								ListDownloadStatus dStatus = new ListDownloadStatus();
								downloadListAndSaveToDB(localList, dStatus);
								
								// 1: network error, 2: other error
								if (dStatus.getStatus() == 1) {
									status.setNetworkError(true);
									status.setSuccessful(false);
								}
								else if (dStatus.getStatus() == 2) {
									status.setSuccessful(false);
								}
							}
						}
					}				
				}
	
				_refreshCurrentList();
	
				// Read again so the result includes new placeholders, deletions and renames.
				localLists = dbListMgr.findAllLists(_getCurrentUserAccountId());
			}
		}
		
		return localLists;
	}
	
	/**
	 * Deletes one list from the database and, if it was current, picks another current list,
	 * without telling the server.
	 */
	private void _deleteListLocally(int listId) {
		final DBTransactionContext dbTX = DBTransactionContext.createDefaultContext();
		synchronized (DBTransactionContext.getSyncLock()) {
			dbTX.openDB();	
			dbTX.beginTransaction();
			try {						
				dbListMgr.deleteList(listId);
				
				_checkCurrentListOnListDeleted(listId);
				
				dbTX.commitTransaction();
			}
			finally {
				dbTX.endTransaction();
				dbTX.close();
			}
		}
	}
	
	/**
	 * Syncs one list against its server preview. It returns true only when a newer server copy was
	 * downloaded and saved. A missing list fails the status, a list without a server id returns
	 * false with the status untouched, and a list not found on the server is deleted locally.
	 */
	public boolean syncSingleList(int listId, ServiceStatus status) {
		boolean ret = false;
		ShoppingListPO localList = DS_ShoppingListQueryManager.getInstance().findListById(listId);
		if (localList == null) {
			status.setSuccessful(false);
			status.setReason("List can't be found");
		}
		else if (StringHelper.isEmpty(localList.getServerId())) {
			// The list waits for its queued create: the server has no copy to compare yet.
		}
		else {
			ShoppingListPreview remoteList = wsListMgr.findListPreviewByList(localList.getServerId(), status);
			// A failed lookup leaves the local list as it is, so a network error never deletes
			// data.
			if (!status.isSuccessful()) {
				//do nothing
			}
			else if (remoteList == null) {				
				_deleteListLocally(listId);
			}
			else {
				//handle name changes
				String remoteListName = remoteList.getListName();
				if (!localList.getName().equals(remoteListName)) {
					dbListMgr.changeListName(localList.getId(), remoteListName);
				}
				
				//handle list contents changes
				if (DS_ChangeLogSender.isUpdatingServer()) {
					System.out.println("Busy updating server with change logs...");
				}
				
				if ((!DS_ChangeLogSender.isUpdatingServer()) && (Long.parseLong(remoteList.getTimeLastModified()) > localList.getTimeLastModified()) && localList.isDownloaded()) {
					//remote copy changed, notify user at least
					dbListMgr.setServerUpdatesDetectedForList(listId, true);
					
					ListDownloadStatus dStatus = new ListDownloadStatus();
					System.out.println("*******************List server change detected. Downloading list...*********");
					downloadListAndSaveToDB(localList, dStatus);
					
					if (dStatus.getStatus() == 1) {
						status.setNetworkError(true);
						status.setSuccessful(false);
					}
					else if (dStatus.getStatus() == 2) {
						status.setSuccessful(false);
					}	
					else {
						ret = true;
					}
				}
				
				_refreshCurrentList();
			}
		}
		return ret;
	}
	
	/**
	 * Returns the local lists at once and runs syncAllLists on a new thread. The listener is
	 * called on that background thread with the sync's success.
	 */
	public ArrayList<ShoppingListPO> syncAllListsWithAsyncNotif(final boolean downloadIfChanged, final DS_AsyncServiceListener listener) {
		
		ArrayList<ShoppingListPO> localLists = DS_ShoppingListQueryManager.getInstance().getAllLocalLists();
		
		final Thread executor = new Thread(new Runnable() {
			@Override
			public void run() {
				ServiceStatus status = new ServiceStatus();
				syncAllLists(downloadIfChanged, status);
				
				boolean success = status.isSuccessful();
				listener.onAsyncServiceFinished(success);
			}			
		});
		
		executor.start();		
		
		return localLists;
	}		
	
	/**
	 * Fetches a list with its items, stores, subcategory orders and search keywords, and replaces
	 * the local contents in one call. It returns the saved list found by server id, or null on any
	 * failure, with dStatus telling which kind.
	 */
	public ShoppingListPO downloadListAndSaveToDB(ShoppingListPO listPO, ListDownloadStatus dStatus) {
		ShoppingListPO ret = null;
		
		ServiceStatus status = new ServiceStatus();
		ShoppingList list = null;
						
		// A shared list not yet downloaded has only a share id to fetch by; after that its server
		// id is used.
		if (listPO.isShared() && !listPO.isDownloaded()) {
			list = wsListMgr.downloadSharedListByShareId(listPO.getServerShareId(), status);
		}
		else {
			list = wsListMgr.downloadListByListId(listPO.getServerId(), status);
		}
		
		// download status: 0 success, 1 network error, 2 other error
		if (!status.isSuccessful()) {
			dStatus.setStatus(1);
		}
		else if (list != null) {
			String listServerId = list.getListId();
			List<ItemsBySubcategory> ibsList = list.getItems();
			ArrayList<PurchaseItemPO> items = new ArrayList<PurchaseItemPO>();
			for (ItemsBySubcategory ibs : ibsList) {
				List<PurchaseItem> itemsProto = ibs.getItems();
				for (PurchaseItem itemProto : itemsProto) {
					PurchaseItemPO itemPO = PurchaseItemPO.itemProto2PO(itemProto);
					items.add(itemPO);
				}
			}
			
			ArrayList<StorePO> storesForList = StorePO.storeListProto2PO(list.getStores());
			
			// The list order is the server's order, or the default one when the server has none,
			// followed by any item subcategory not yet in it. For example, server order [A, B] and
			// items in B and C give [A, B, C].
			ArrayList<String> listSubcatOrder = new ArrayList<String>();
			ArrayList<String> listSubcatOrderFromServer = wsSubcatMgr.getListSubcategoryOrder(listServerId, status);			
			if (!status.isSuccessful()) {
				dStatus.setStatus(1);
				return null;
			} 
			else if ((listSubcatOrderFromServer != null) && (!listSubcatOrderFromServer.isEmpty())){
				listSubcatOrder.addAll(listSubcatOrderFromServer);
			}
			else { //use default list order
				listSubcatOrder.addAll(DS_SubcategoryQueryManager.getInstance().getDefaultSubcategoryDefinition());
			}
			
			//sync subcategory list per list / store within context of the download
			HashMap<String, String> listSubcatOrderMap = new HashMap<String, String>(); 
			for (String listSubcat : listSubcatOrder) {
				listSubcatOrderMap.put(listSubcat, listSubcat);
			}
			for (PurchaseItemPO item : items) {
				if (!listSubcatOrderMap.containsKey(item.getSubcategory())) {
					listSubcatOrder.add(item.getSubcategory());
					listSubcatOrderMap.put(item.getSubcategory(), item.getSubcategory());
				}
			}
			
			HashMap<String, ArrayList<String>> storeSubcatOrderMap = new HashMap<String, ArrayList<String>>();
			
			// Each store named by an item is fetched once. Only the subcategory of the first item
			// seen for that store is appended when missing from the store order.
			for (PurchaseItemPO item : items) {
				String storeContextId = item.getStoreContextId();
				if (!StringHelper.isEmpty(storeContextId) && !storeSubcatOrderMap.containsKey(storeContextId)) {
					ArrayList<String> storeSubcats = new ArrayList<String>();
					ArrayList<String> storeSubcatsFromServer = wsSubcatMgr.getStoreSubcategoryOrder(storeContextId, status);
					if (!status.isSuccessful()) {
						dStatus.setStatus(1);
						return null;
					}
					else if ((storeSubcatsFromServer != null) && (!storeSubcatsFromServer.isEmpty())) {
						storeSubcats.addAll(storeSubcatsFromServer);
					}
					else {
						storeSubcats.addAll(DS_SubcategoryQueryManager.getInstance().getDefaultSubcategoryDefinition());
					}
					storeSubcatOrderMap.put(storeContextId, storeSubcats);
					
					HashMap<String, String> tempSoreSubcatOrderMap = new HashMap<String, String>();
					for (String storeSubcat : storeSubcats) {
						tempSoreSubcatOrderMap.put(storeSubcat, storeSubcat);
					}
					
					if (!tempSoreSubcatOrderMap.containsKey(item.getSubcategory())) {
						storeSubcats.add(item.getSubcategory());
					}
				} 
			}
			
			// Stores attached to the list but used by no item get their order too, without extra
			// subcategories.
			for (StorePO store : storesForList) {
				String storeContextId = store.getNameContextId();
				if (!StringHelper.isEmpty(storeContextId) && !storeSubcatOrderMap.containsKey(storeContextId)) {
					ArrayList<String> storeSubcatsFromServer = wsSubcatMgr.getStoreSubcategoryOrder(storeContextId, status);
					if (!status.isSuccessful()) {
						dStatus.setStatus(1);
						return null;
					}					
					ArrayList<String> storeSubcats = new ArrayList<String>();
					if ((storeSubcatsFromServer != null) && (!storeSubcatsFromServer.isEmpty())) {
						storeSubcats.addAll(storeSubcatsFromServer);
					}
					else {
						storeSubcats.addAll(DS_SubcategoryQueryManager.getInstance().getDefaultSubcategoryDefinition());
					}
					storeSubcatOrderMap.put(storeContextId, storeSubcats);
				}
			}
			
			// The status is reset so the keyword calls below are judged by their own outcome.
			status.clear();
			
			//download list keywords for search from server
			ArrayList<String> listSearches = DS_KeywordSearchQueryManager.getInstance().downloadListSearches(listPO.getId(), status);
			if (!status.isSuccessful()) {
				dStatus.setStatus(1);
				return null;
			}
			
			//download store promotion search keywords for stores in the list
			HashMap<String, ArrayList<String>> promoSearchesByStore = new HashMap<String, ArrayList<String>>();
			for (StorePO store : storesForList) {
				String storeContextId = store.getNameContextId();
				ArrayList<String> promotSearches = DS_KeywordSearchQueryManager.getInstance().downloadStorePromotionSearches(storeContextId, status);
				if (!status.isSuccessful()) {
					dStatus.setStatus(1);
					return null;
				}
				promoSearchesByStore.put(storeContextId, promotSearches);
			}
			
			// A null store context asks for the promotion searches that apply across stores.
			ArrayList<String> crossStorePromoSearches = DS_KeywordSearchQueryManager.getInstance().downloadStorePromotionSearches(null, status);
			if (!status.isSuccessful()) {
				dStatus.setStatus(1);
				return null;
			}
						
			// The local row is reused, so the local id stays the same while name, server id and
			// timestamp take the server values.
			ShoppingListPO listToSave = dbListMgr.findListById(listPO.getId());
			listToSave.setName(list.getName());
			listToSave.setServerId(listServerId);
			listToSave.setDownloaded(true);
			listToSave.setTimeLastModified(Long.parseLong(list.getTimeLastModified()));
			listToSave.setServerUpdatesDetected(false);
			
			UserAccountPO userAccount = DS_UserAccountQueryManager.getInstance().getCurrentUserAccount();
			// The radius is the user's default, overridden by a positive list radius and at least
			// 10. For example, user 5 with list 0 gives 10, and list 25 gives 25.
			int listRadius = userAccount.getRadius();
			if (list.getRadius() > 0) {
				listRadius = list.getRadius();
			}
			listRadius = Math.max(listRadius, 10);
			
			// Location is reset to the undefined coordinates on every download.
			float latitude = LocationHelper.getUndefinedLatitude();
			float longitude = LocationHelper.getUndefinedLongitude();
			listToSave.setLatitude(latitude);
			listToSave.setLongitude(longitude);
			listToSave.setRadius(listRadius);
			listToSave.setRadiusUOM(LocationHelper.getDefaultRadiusUOM());
			DB_ShoppingListManager.getInstance().updateListWithContents(listToSave, items, storesForList, listSubcatOrder, storeSubcatOrderMap, listSearches, crossStorePromoSearches, promoSearchesByStore);
			
			dStatus.setStatus(0);
			_refreshCurrentList();			
			
			return dbListMgr.findListByServerId(listServerId);
		}
		else {
			dStatus.setStatus(2);
		}
		
		return ret;
	}
	
	/**
	 * Makes sure the list's items are local, downloading them once if needed, then returns the
	 * main-list items organized for the given store. Any download failure returns an empty map
	 * with the status set.
	 */
	public LinkedHashMap<String, ArrayList<PurchaseItemPO>> onEnterListWithDownloadIfNeeded(int listId, String storeContextId, final ServiceStatus status) {
		ShoppingListPO list = dbListMgr.findListById(listId);
		if (!list.isDownloaded()) {
			ListDownloadStatus dStatus = new ListDownloadStatus();
			downloadListAndSaveToDB(list, dStatus);
			if (dStatus.getStatus() == 1) {
				status.setNetworkError(true);
				status.setSuccessful(false);
				return new LinkedHashMap<String, ArrayList<PurchaseItemPO>>();
			}
			else if (dStatus.getStatus() == 2) {
				status.setSuccessful(false);
				return new LinkedHashMap<String, ArrayList<PurchaseItemPO>>();
			}
		}
		
		status.setSuccessful(true);
		DSShoppingListQueryFilter filter = new DSShoppingListQueryFilter();
		filter.setListId(listId);
		filter.setStoreContextId(storeContextId);
		filter.setListViewType(ShoppingListViewType.ShoppingListViewTypeMainList);
		return DS_ShoppingListQueryManager.getInstance().findOrganizedItemsByQueryFilter(listId, filter);
	}
	
	/**
	 * Creates the list only locally and queues its creation in the change log, so it has no server
	 * id until the server accepts it. Returns the new local id.
	 */
	public int onCreateEmptyNewList(String name) {		
		
		UserAccountPO userAccount = DS_UserAccountQueryManager.getInstance().getCurrentUserAccount();
		int radius = userAccount.getRadius();
		int userAccountId = userAccount.getId();
		ShoppingListPO po = dbListMgr.createEmptyNewList(name, radius, userAccountId);
		int id = po.getId();
		DS_ListChangeLogManager.getInstance().onListCreated(id, name);
		dsSubcatChangMgr.onEmptyListCreated(id);
		return id;
	}
	
	/**
	 * The server rename comes first; the local name and the server's modification time are stored
	 * only after it succeeds. Returns null for an unknown id or a failed call.
	 */
	public ShoppingListPO onListNameChanged(int listId, String name, final ServiceStatus status) {
		ShoppingListPO po = null;
		ShoppingListPO list = dbListMgr.findListById(listId);
		if (list != null) {
			ShoppingListUpdateResult res = wsListMgr.changeShoppingListName(list.getServerId(), name, status);
			if (status.isSuccessful()) {
				list.setName(name);
				list.setTimeLastModified(res.getTimeLastModified());
				po = onListUpdated(list);
			}
		}
		return po;
	}
	
	/**
	 * Saves the list and refreshes the cache only when this list is the current one; returns what
	 * the database manager gives back.
	 */
	public ShoppingListPO onListUpdated(ShoppingListPO list) {
		ShoppingListPO updatedList = dbListMgr.updateList(list);
		
		ShoppingListPO currentList = DS_ShoppingListQueryManager.getInstance().getCurrentList();
		if (currentList != null) {
			if (currentList.getId() == list.getId()) {
				_refreshCurrentList();
			}
		}
		
		return updatedList;
	}
	
	/**
	 * Deletes on the server first; the local list goes only if that succeeds, so a failed call
	 * leaves both copies.
	 */
	public void onListDeleted(int listId, final ServiceStatus status) {
		ShoppingListPO list = dbListMgr.findListById(listId);
		if (list != null) {
			wsListMgr.deleteShoppingList(list.getServerId(), status);
			if (status.isSuccessful()) {
				final DBTransactionContext dbTX = DBTransactionContext.createDefaultContext();
				synchronized (DBTransactionContext.getSyncLock()) {
					dbTX.openDB();	
					dbTX.beginTransaction();
					try {						
						dbListMgr.deleteList(listId);
						
						_checkCurrentListOnListDeleted(listId);
						
						dbTX.commitTransaction();
					}
					finally {
						dbTX.endTransaction();
						dbTX.close();
					}
				}
			}
		}
	}
	
	/**
	 * When the current list is deleted, the first remaining list of the account becomes current
	 * and is recorded as recently selected. With no lists left, the cache keeps the deleted list.
	 */
	private void _checkCurrentListOnListDeleted(int deletedListId) {
		ShoppingListPO currentList = DS_ShoppingListQueryManager.getInstance().getCurrentList();
		if (currentList != null) {
			if (currentList.getId() == deletedListId) {
				ArrayList<ShoppingListPO> lists = dbListMgr.findAllLists(_getCurrentUserAccountId());
				if (!lists.isEmpty()) {
					ShoppingListPO newCurrentList = lists.get(0);
					DS_RecentSelectionChangeManager.getInstance().onShoppingListSelected(newCurrentList.getId());
					_setNewCurrentList(newCurrentList.getId());
				}
			}
		}
	}
	
	/**
	 * Only calls the server; local list data is not changed.
	 */
	public void onListSharingDeleted(String shareId, final ServiceStatus status) {
		wsListMgr.deleteListSharing(shareId, status);
	}
	
	/**
	 * Remembers the store last chosen for this list; returns null for an unknown id.
	 */
	public ShoppingListPO onListStoreViewChanged(int listId, String storeContextId) {
		ShoppingListPO po = null;
		ShoppingListPO list = dbListMgr.findListById(listId);
		if (list != null) {
			list.setLastStoreSelection(storeContextId);
			po = onListUpdated(list);			
		}
		return po;
	}
	
	/**
	 * Stores new location settings as given, with no range checks.
	 */
	public ShoppingListPO onListLocationSettingsChanged(int listId, float latitude, float longitude, int radius) {
		ShoppingListPO po = null;
		ShoppingListPO list = dbListMgr.findListById(listId);
		if (list != null) {
			list.setLatitude(latitude);
			list.setLongitude(longitude);
			list.setRadius(radius);
			po = onListUpdated(list);			
		}
		return po;
	}
	
	/**
	 * Guards the cached current list; taken after the database sync lock.
	 */
	private static String CURRENT_LIST_LOCK = "CurrentListClock";
	
	/**
	 * Loads the list from the database into the current-list cache; an unknown id stores whatever
	 * findListById returns.
	 */
	private void _setNewCurrentList(final int listId) {
		// The sync lock first, as in _refreshCurrentList.
		synchronized (DBTransactionContext.getSyncLock()) {
		synchronized (CURRENT_LIST_LOCK) {
			DS_ShoppingListQueryManager dsListQueryMgr = DS_ShoppingListQueryManager.getInstance();
			ShoppingListPO list = dsListQueryMgr.findListById(listId);
			dsListQueryMgr.setCurrentList(list);
		}
		}
	}
	
	/**
	 * Copies fresh database values into the cached current-list object in place, so holders of
	 * that object see the change.
	 */
	private void _refreshCurrentList() {
		// The sync lock first, as the transactions calling this hold it: taken the other way round,
		// the change-log sender and a transaction (or a list selection) wait on each other for ever.
		synchronized (DBTransactionContext.getSyncLock()) {
		synchronized (CURRENT_LIST_LOCK) {
			DS_ShoppingListQueryManager dsListQueryMgr = DS_ShoppingListQueryManager.getInstance();
			ShoppingListPO cache = dsListQueryMgr.getCurrentList();
			if (cache != null) {
				ShoppingListPO dbCopy = dsListQueryMgr.findListById(cache.getId());
				cache.update(dbCopy);
			}
		}
		}
	}
	
	/**
	 * Fails with a NullPointerException if no current user account is set.
	 */
	private int _getCurrentUserAccountId() {
		UserAccountPO userAccount = DS_UserAccountQueryManager.getInstance().getCurrentUserAccount();
		return userAccount.getId();
	}
	
	/**
	 * Caches the collaborating managers' single instances once, so every method here shares them.
	 */
	private DS_ShoppingListChangeManager() {
		dbListMgr = DB_ShoppingListManager.getInstance();
		dbSubcatMgr = DB_SubcategoryManager.getInstance();
		wsListMgr = WS_ShoppingListManager.getInstance();
		wsSubcatMgr = WS_SubcategoryManager.getInstance();
		dsSubcatChangMgr = DS_SubcategoryChangeManager.getInstance();
		dsStoreMgr = DS_StoreQueryManager.getInstance();
		changeSyncMgr = DS_ListChangeLogManager.getInstance();
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized DS_ShoppingListChangeManager getInstance() {
		if (inst == null) {
			inst = new DS_ShoppingListChangeManager();
		}
		return inst;
	}

}
