/*
 * Keeps per-list and per-store subcategory orders in step with list edits, and logs each changed
 * order to DS_ListChangeLogManager for syncing. Added items, updated items and newly found
 * subcategories all go through _addSubcategoryIfNeeded. That method first seeds any missing order
 * from the default definition, then appends the subcategory where it is absent. A list id of -1 or
 * an empty store context id skips the list side or the store side. The database manager, query
 * manager and change log are singletons fetched once in the constructor.
 */
package com.evraren.grocerypal.android.ds.list;

import com.quarorio.utility.text.StringHelper;
import com.evraren.grocerypal.android.db.DB_SubcategoryManager;
import com.evraren.grocerypal.android.db.po.PurchaseItemPO;
import com.evraren.grocerypal.android.db.po.UserDefinedStorePO;
import com.evraren.grocerypal.android.ds.remotesync.DS_ListChangeLogManager;
import com.evraren.grocerypal.android.ds.store.DS_StoreQueryManager;

import java.util.ArrayList;

public final class DS_SubcategoryChangeManager {
	
	private static DS_SubcategoryChangeManager inst = null;
	
	private DB_SubcategoryManager dbMgr = null;
	private DS_SubcategoryQueryManager dsQueryMgr = null;
	private DS_ListChangeLogManager changeSyncMgr = null;
	
	public void onEmptyListCreated(int listId){
		// A null store context id limits the check to the list's order.
		this._checkSubcategoryOrderExists(listId, null);
	}
	
	public void onListSubcategoryOrderChanged(int listId, 
			ArrayList<String> subcategories){
		// The order is written locally before the change is logged for syncing.
		this.dbMgr.updateListSubcatOrderCreateIfNotExist(listId, subcategories);	
		changeSyncMgr.onListSubcategoriesChanged(listId, subcategories);
	}
	
	public void onStoreSubcategoryOrderChanged(String storeContextId, ArrayList<String> subcategories){
		this.dbMgr.updateStoreSubcatOrderCreateIfNotExist(storeContextId, subcategories);	
		changeSyncMgr.onStoreSubcategoriesChanged(storeContextId, subcategories);
	}
	
	public void onPurchaseItemAddedToList(PurchaseItemPO item, int listId){
		// Uses the item's own store context id, so the item's store order is extended as well as
		// the list's.
		_addSubcategoryIfNeeded(item.getSubcategory(), listId, item.getStoreContextId());
	}
	
	private void _addSubcategoryIfNeeded(String subcategory, int listId, String storeContextId){
		//Make sure the list and store orders exist, then add the subcategory to each of them
		//where it is missing and log the changed order for syncing.
		_checkSubcategoryOrderExists(listId, storeContextId);
		// -1 means no list, as passed by onStoreAdded and the favorites query.
		if(listId!=-1){
			boolean listWasUpdated = dbMgr.addSubcategoryForListIfNotExist(listId, subcategory);
			// The change is logged only when the database reports an insert, and the log receives
			// the whole re-read order, not just the new name.
			if (listWasUpdated) {
				ArrayList<String> subcategories = DS_SubcategoryQueryManager.getInstance().getListSubcategoryOrder(listId);
				changeSyncMgr.onListSubcategoriesChanged(listId, subcategories);
			}
		}

		if(StringHelper.isNotEmpty(storeContextId)){
			boolean storeWasUpdated = dbMgr.addSubcategoryForStoreIfNotExist(storeContextId, subcategory);
			if (storeWasUpdated) {
				ArrayList<String> subcategories = DS_SubcategoryQueryManager.getInstance().getStoreSubcategoryOrder(storeContextId);
				changeSyncMgr.onStoreSubcategoriesChanged(storeContextId, subcategories);
			}
			
		}
	}
	
	public void onPurchaseItemUpdated(PurchaseItemPO item, int listId){
		_addSubcategoryIfNeeded(item.getSubcategory(), listId, item.getStoreContextId());
	}
	
	public void onUserDefinedSubcategoryAdded(String subcategory){
		// The name is trimmed before the empty check, so blank input adds nothing and logs
		// nothing.
		String subcat = StringHelper.trimAll(subcategory);
		if(!StringHelper.isEmpty(subcat) ){
			dbMgr.addSubcategoryForAll(subcat);
			changeSyncMgr.onUserDefinedSubcategoryAdded(subcat);			
		}
	}
	
	//TODO: 2 methods below can be combined.
	public void onSubcategoryAdded(String subcategory, int listId, String storeContextId){
		_addSubcategoryIfNeeded(subcategory, listId, storeContextId);		
	}
	
	public void onStoreAdded(String storeContextId){
		// -1 skips the list side, so only the store's order is seeded.
		this._checkSubcategoryOrderExists(-1, storeContextId);
	}
	
	public void onUserDefinedStoreRemoved(int storeId){
		// The store row is looked up to get its name context id, which keys the store order. An
		// unknown id changes nothing.
		UserDefinedStorePO store = DS_StoreQueryManager.getInstance().findUserDefinedStoreById(storeId);
		
		if(store!=null){
			dbMgr.deleteStoreSubcategoryOrder(
					store.getNameContextId());
		}
	}
	
	//------------- private methods ----------------
	private void _checkSubcategoryOrderExists(int listId, String storeContextId){
		// Each side is seeded only when its order is missing, so an existing custom order is never
		// reset.
		if(listId != -1 && !dbMgr.listSubcategoryOrderExists(listId)){
			//A missing order is seeded with the default subcategory definition.
			ArrayList<String> subcategories = new ArrayList<String>(dsQueryMgr.getDefaultSubcategoryDefinition()) ;
			dbMgr.updateListSubcatOrderCreateIfNotExist(listId, subcategories);
			changeSyncMgr.onListSubcategoriesChanged(listId, subcategories);
		}
		
		if(StringHelper.isNotEmpty(storeContextId) && !dbMgr.storeSubcategoryOrderExists(storeContextId)){
			ArrayList<String> subcategories = new ArrayList<String>(dsQueryMgr.getDefaultSubcategoryDefinition());
			dbMgr.updateStoreSubcatOrderCreateIfNotExist(storeContextId, subcategories);
			changeSyncMgr.onStoreSubcategoriesChanged(storeContextId, subcategories);
		}
	}	
	//-----------------------------------------------	
	
	//================ Initializer ================	
	private DS_SubcategoryChangeManager(){
		// Collaborators are fetched once; every method here assumes they are set.
		super();
		this.dbMgr = DB_SubcategoryManager.getInstance();
		this.dsQueryMgr = DS_SubcategoryQueryManager.getInstance();
		this.changeSyncMgr = DS_ListChangeLogManager.getInstance();
		
	}
	
	/**
	 * Synchronized lazy creation gives one shared instance.
	 */
	public static synchronized DS_SubcategoryChangeManager getInstance(){
		if(inst == null){
			inst = new DS_SubcategoryChangeManager();
		}
		
		return inst;
	}
}
