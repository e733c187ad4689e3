package com.evraren.grocerypal.android.ds.store;

import com.quarorio.mobile.protocol.store.UserDefinedStore;
import com.evraren.android.db.DBTransactionContext;
import com.evraren.android.db.DB_StoreListAssocManager;
import com.evraren.android.db.DB_StoreManager;
import com.evraren.android.db.po.StorePO;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.util.LocationHelper;
import com.evraren.android.ws.WS_StoreManager;
import com.evraren.grocerypal.android.db.DB_CouponMerchantManager;
import com.evraren.grocerypal.android.db.DB_UserDefinedStoreManager;
import com.evraren.grocerypal.android.db.po.CouponMerchantPO;
import com.evraren.grocerypal.android.db.po.ShoppingListPO;
import com.evraren.grocerypal.android.db.po.UserDefinedStorePO;
import com.evraren.grocerypal.android.ds.list.DS_ShoppingListChangeManager;
import com.evraren.grocerypal.android.ds.list.DS_ShoppingListQueryManager;
import com.evraren.grocerypal.android.ds.list.DS_SubcategoryChangeManager;
import com.evraren.grocerypal.android.ds.remotesync.DS_ListChangeLogManager;

import java.util.ArrayList;

/**
 * DS_StoreChangeManager
 * 
 *
 */
public final class DS_StoreChangeManager 
{
  /**
   * Single shared instance, created lazily in getInstance under the class lock.
   */
  private static DS_StoreChangeManager inst = null;
  
  private DB_StoreManager dbStoreMgr = null;
  private DB_StoreListAssocManager dbStoreListMgr = null;
  private DB_UserDefinedStoreManager dbUDStoreMgr = null;
  
  private DS_SubcategoryChangeManager subcatChangeMgr = null;
  private DS_ListChangeLogManager changeSyncMgr = null;
   
  /**
   * onStoreAddedToList
   * 
   * @param listId
   * @param store
   * @param lat
   * @param lon
   * @param radius
   */
  public void onStoreAddedToList(int listId, StorePO store, float lat, float lon, int radius)
  {
    // Create a default db transaction context
    DBTransactionContext dbTX = DBTransactionContext.createDefaultContext();
    
    // Synchronize on the database sync lock object
    synchronized (DBTransactionContext.getSyncLock())
    {
      // Open the database
      dbTX.openDB();
      
      // Begin a database transaction
      dbTX.beginTransaction();
      
      // All steps run in one transaction while holding the global sync lock. Commit is reached
      // only if the association, location change, subcategory counter and changelog entry all
      // return without throwing. The finally block ends and closes the transaction either way.
      try
      {
        // Add the store to the list in the database
        this.dbStoreListMgr.addStoreToList(listId, store);
        
        // Change the list's location data in the database
        DS_ShoppingListChangeManager.getInstance().onListLocationSettingsChanged(listId, lat, lon, radius);
        
        // Subcategory usage counter
        this.subcatChangeMgr.onStoreAdded(store.getNameContextId());
        
        // Store the store added operation in the changelog for remote synchronization
        this.changeSyncMgr.onStoreAddedToList(listId, store);
        
        // Commit the database transaction
        dbTX.commitTransaction();
      }
      finally
      {
        // End and close the database transaction
        dbTX.endTransaction();
        dbTX.close();
      }
    }
  }
  
  /**
   * onMultipleStoresAddedToList
   * 
   * @param listId
   * @param stores
   * @param latitude
   * @param longitude
   * @param radius
   */
  public void onMultipleStoresAddedToList(int listId, ArrayList<StorePO> stores, float latitude, float longitude, int radius )
  {
    // Same lock, open, begin and commit order as onStoreAddedToList, applied to a batch of stores.
    final DBTransactionContext dbTX = DBTransactionContext.createDefaultContext();
    synchronized (DBTransactionContext.getSyncLock())
    {
      dbTX.openDB();
      dbTX.beginTransaction();
      try
      {
        this.dbStoreListMgr.addMultipleStoresToList(stores, listId);
        DS_ShoppingListChangeManager.getInstance().onListLocationSettingsChanged(listId, latitude, longitude, radius);
        
        // The counter is bumped once per entry, so a store listed twice is counted twice. With an
        // empty list the location change and changelog call still run.
        for (final StorePO store : stores)
        {
          this.subcatChangeMgr.onStoreAdded(store.getNameContextId());
        }
        
        // Store the store added operation in the changelog for remote synchronization
        this.changeSyncMgr.onMultipleStoresAddedToList(listId, stores);
        
        // Commit the database transaction
        dbTX.commitTransaction();
      }
      finally
      {
        dbTX.endTransaction();
        dbTX.close();
      }
    }
    return;
  }
  
  /**
   * onStoreRemovedFromList
   * 
   * @param storeId
   * @param listId
   */
  public void onStoreRemovedFromList(int storeId, int listId)
  {
    // The store is read before the association is removed so the changelog gets the full store
    // object. An unknown storeId changes neither the database nor the changelog.
    final StorePO store = this.dbStoreMgr.findStoreById(storeId);
    if (null != store)
    {
      // Remove any existing association between the store and the list in the database
      this.dbStoreListMgr.removeStoreFromList(storeId, listId);
      
      this.changeSyncMgr.onStoreRemovedFromList(listId, store);
    }
  }
  
  /**
   * onStoreDownloadedFromServerd
   * 
   * @param store
   */
  public void onStoreDownloadedFromServerd(StorePO store)
  {
    // Overwrites the local copy only; no changelog entry is written for data that came from the
    // server.
    this.dbStoreMgr.updateStore(store);
  }
  
  /**
   * onAllStoresRemovedWhenZipCodeChanged
   * 
   * @param listId
   * @param zipCode
   */
  public void onAllStoresRemovedWhenZipCodeChanged(int listId, String zipCode)
  {
    final DBTransactionContext dbTX = DBTransactionContext.createDefaultContext();
    synchronized (DBTransactionContext.getSyncLock())
    {
      dbTX.openDB();
      dbTX.beginTransaction();
      try
      {
        final ArrayList<ShoppingListPO> lists = DS_ShoppingListQueryManager.getInstance().getAllLocalLists();
        // Every local list is cleared. Its location is reset to the undefined coordinates while
        // its own radius is kept.
        for (final ShoppingListPO list : lists)
        {
          this.dbStoreListMgr.removeAllStoresFromList(list.getId());
          
          final float lat = LocationHelper.getUndefinedLatitude();
          final float lon = LocationHelper.getUndefinedLongitude();
          final int radius = list.getRadius();
          DS_ShoppingListChangeManager.getInstance().onListLocationSettingsChanged(list.getId(), lat, lon, radius);

          // Logged per list so each cleared list is synced remotely.
          this.changeSyncMgr.onAllStoresRemovedFromList(list.getId());
        }
        dbTX.commitTransaction();
      }
      finally
      {
        dbTX.endTransaction();
        dbTX.close();
      }
    }
    return;
  }
   
  /**
   * onStoreMovedToPosition
   * 
   * @param storeId
   * @param from
   * @param to
   * @param listId
   *   
   */
  public void onStoreMovedToPosition(int storeId, int from, int to, int listId)
  {
    this.dbStoreListMgr.moveStoreToPosition(storeId, from, to, listId);
  }
    
  /**
   * onUserDefinedStoreAdded
   * 
   * @param storeName
   * @param svcStatus
   * @return UserDefinedStorePO
   */
  public UserDefinedStorePO onUserDefinedStoreAdded(String storeName, ServiceStatus svcStatus)
  {
    // The server call reports through svcStatus. On failure, null is returned and nothing is
    // written locally.
    final String storeContextId = WS_StoreManager.getInstance().addUserDefinedStore(storeName, svcStatus);
    if (!svcStatus.isSuccessful())
    {
      return null;
    }
    final UserDefinedStorePO store = new UserDefinedStorePO();
    store.setName(storeName);
    store.setNameContextId(storeContextId);
    
    // Store the user defined store in the local database if the server add operation was successful.
    final UserDefinedStorePO storePO = this.dbUDStoreMgr.addStore(store);
    // The counter is bumped with the server-issued context id, the same one stored on the new
    // record.
    this.subcatChangeMgr.onStoreAdded(storeContextId);
    
    // No need to sync back to server; the server add above already did that.
    return storePO;
  }
  
  /**
   * onUserDefinedStoreUpdated
   * 
   * @param store
   */
  public void onUserDefinedStoreUpdated(UserDefinedStorePO store)
  {
    // The local update and the changelog entry are two separate writes, with no transaction or
    // sync lock around them.
    this.dbUDStoreMgr.updateStore(store);
    
    this.changeSyncMgr.onUserDefinedStoreChanged(store);
  }
  
  /**
   * onUserDefinedStoreDeleted
   * 
   * @param nStoreId
   */
  public void onUserDefinedStoreDeleted(int nStoreId)
  {
    final DBTransactionContext dbTX = DBTransactionContext.createDefaultContext();
    synchronized (DBTransactionContext.getSyncLock())
    {
      dbTX.openDB();
      dbTX.beginTransaction();
      try
      {
        // get store object from local database
        final UserDefinedStorePO store = DS_StoreQueryManager.getInstance().findUserDefinedStoreById(nStoreId);
        
        // Delete the user defined store from the local database
        this.dbUDStoreMgr.deleteStore(nStoreId);
        
        this.subcatChangeMgr.onUserDefinedStoreRemoved(nStoreId);
        
        // Update the store's list
        DS_ShoppingListChangeManager.getInstance().onUserDefinedStoreDeleted(store.getNameContextId());
 
        // Add the user defined store delete to the changelog for remote synchronization
        this.changeSyncMgr.onUserDefinedStoreDeleted(store.getId(), store.getNameContextId());
        
        // Commit the database transaction
        dbTX.commitTransaction();
      }
      finally
      {
        dbTX.endTransaction();
        dbTX.close();
      }
    }
  }
  
  /**
   * onAppReinstalled
   */
  public void onAppReinstalled()
  {
    final ServiceStatus status = new ServiceStatus();
    final ArrayList<UserDefinedStore> storesProto = WS_StoreManager.getInstance().downloadUserDefinedStores(status);
    if (!status.isSuccessful())
    {
      return;
    }
    for (final UserDefinedStore storeProto : storesProto)
    {
      // Each downloaded store is added locally and counted, with no changelog entry, since the
      // server already has it.
      final UserDefinedStorePO storePO = UserDefinedStorePO.storeProto2PO(storeProto);
      this.dbUDStoreMgr.addStore(storePO);
      this.subcatChangeMgr.onStoreAdded(storePO.getNameContextId()); 
    }
    return;
  }
  
  /**
   * onCouponMerchantAdded
   * 
   * @param merchant
   */
  public CouponMerchantPO onCouponMerchantAdded(final CouponMerchantPO merchant)
  {
    // We are accepting whatever context-id is given to us and storing that in the database.
    final CouponMerchantPO merchantPO = DB_CouponMerchantManager.getInstance().addMerchant(merchant);
    // The counter uses the context id of the record returned by the database layer.
    this.subcatChangeMgr.onStoreAdded(merchantPO.getNameContextId()); 
    return merchantPO;
  }
  
  /**
   * onCouponMerchantUpdated
   * 
   * @param merchant 
   */
  public void onCouponMerchantUpdated(final CouponMerchantPO merchant)
  {
    DB_CouponMerchantManager.getInstance().updateMerchant(merchant);
  }
  
  /**
   * onCouponMerchantDeleted
   * 
   * @param merchantId, the database ID
   */
  public void onCouponMerchantDeleted(int merchantId)
  {
    // Only the merchant table changes; no counter or changelog update follows.
    DB_CouponMerchantManager.getInstance().deleteMerchant(merchantId);
  }
  
     
  ////////////////////////////////////////////////////////////////////////
  //  Static accessors
  ////////////////////////////////////////////////////////////////////////
  
  public static synchronized DS_StoreChangeManager getInstance() 
  {
    if (null == inst)
    {
      inst = new DS_StoreChangeManager();
    }
    return inst;
  }
  
  ////////////////////////////////////////////////////////////////////////
  //  Privates/business logic.
  ////////////////////////////////////////////////////////////////////////
  
  /**
   * Class constructor
   */
  private DS_StoreChangeManager()
  {
    // Dependencies are resolved once, when the single instance is built.
    this.dbStoreMgr = DB_StoreManager.getInstance();
    this.dbStoreListMgr = DB_StoreListAssocManager.getInstance();
    this.dbUDStoreMgr = DB_UserDefinedStoreManager.getInstance();
    this.subcatChangeMgr = DS_SubcategoryChangeManager.getInstance();
    this.changeSyncMgr = DS_ListChangeLogManager.getInstance();
  }
  
}
