package com.evraren.grocerypal.android.ds.store;

import com.quarorio.mobile.protocol.common.Store;
import com.quarorio.utility.text.StringHelper;
import com.evraren.android.db.DB_StoreListAssocManager;
import com.evraren.android.db.DB_StoreManager;
import com.evraren.android.db.po.AbstractStore;
import com.evraren.android.db.po.AnyStore;
import com.evraren.android.db.po.StorePO;
import com.evraren.android.ds.DataServiceException;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ws.RemoteStoreSearchResult;
import com.evraren.android.ws.WS_StoreManager;
import com.evraren.grocerypal.android.db.DB_CouponMerchantManager;
import com.evraren.grocerypal.android.db.DB_ShoppingListManager;
import com.evraren.grocerypal.android.db.DB_UserDefinedStoreManager;
import com.evraren.grocerypal.android.db.po.CouponMerchantPO;
import com.evraren.grocerypal.android.db.po.ShoppingListPO;
import com.evraren.grocerypal.android.db.po.UserDefinedStorePO;
import com.evraren.grocerypal.android.ds.list.DS_ShoppingListQueryManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * DS_StoreQueryManager
 * 
 *
 */
public final class DS_StoreQueryManager
{
  private static DS_StoreQueryManager inst = null;
  
  /**
   * Cache of store context id to display name, filled only by getStoreNameByContextId. Entries are
   * only ever added here.
   */
  private HashMap<String, String> storeContextId2NameMap = new HashMap<String, String>();
  
  private DB_StoreManager dbStoreMgr = null;
  private DB_StoreListAssocManager dbStoreListMgr = null;
  private DB_UserDefinedStoreManager dbUDStoreMgr = null;
  private DB_CouponMerchantManager dbCCMgr = null;
  
  private WS_StoreManager wsMgr = null;

  /**
   * Class constructor
   */
  private DS_StoreQueryManager()
  {
    this.dbStoreMgr = DB_StoreManager.getInstance();
    this.dbStoreListMgr = DB_StoreListAssocManager.getInstance();
    this.dbUDStoreMgr = DB_UserDefinedStoreManager.getInstance();    
    this.dbCCMgr = DB_CouponMerchantManager.getInstance();
    this.wsMgr = WS_StoreManager.getInstance();
  } 
  
  /**
   * findStoresAddedToList
   * 
   * @param listId
   * @return all the stores currently added to the shopping list identified by listId
   */
  public ArrayList<StorePO> findStoresAddedToList(int listId)
  {
    return this.dbStoreListMgr.findStoresByListId(listId);
  }
  
  /**
   * findStoresAddedToCurrentList
   * 
   * @return
   */
  public ArrayList<StorePO> findStoresAddedToCurrentList()
  {
    final ShoppingListPO currentList = DS_ShoppingListQueryManager.getInstance().getCurrentList();
    return findStoresAddedToList(currentList.getId());
  }
    
  /**
   * findStoreByServerId
   * 
   * @param serverId
   * @return
   */
  public StorePO findStoreByServerId(String serverId)
  {
    // Find the store in the local database first
    StorePO store =  this.dbStoreMgr.findStoreByServerId(serverId);
    // A local hit is returned as stored. On a miss the server is asked, and its result is
    // converted but not saved locally. A failed call returns null.
    if (null == store)
    {
      // Did not find the store in the local database; Try the remote service now.
      final ServiceStatus status = new ServiceStatus();
      final Store remoteStore = WS_StoreManager.getInstance().findStoreById(serverId, status);
      if (!status.isSuccessful())
      {
        return null;
      }
      store = StorePO.storeProto2PO(remoteStore);
    }
    return store;
  }
  
  /**
   * findDomainsForStoresAddedToList
   * 
   * @param listId
   * @return ArrayList<String>
   */
  public ArrayList<String> findDomainsForStoresAddedToList(int listId)
  {
    return this.dbStoreListMgr.findStoreDomainsByListId(listId);
  }
  
  /**
   * getUniqueStoresForItemsOnList
   * 
   * @param listId
   * @return
   */
  public ArrayList<AbstractStore> getUniqueStoresForItemsOnList(int listId)
  {
    // Create the store list and add AnyStore to the list so that users can map items to 'Any' store.
    final ArrayList<AbstractStore> storesNoDups = new ArrayList<AbstractStore>();
    // 'Any' always comes first, so the result is never empty, even for a list with no store ids.
    storesNoDups.add(new AnyStore());
      
    final ArrayList<String> storeContextIds = DB_ShoppingListManager.getInstance().getUniqueStoreContextIdsByListId(listId);
    // After 'Any', the order is default stores, then user-defined stores, then merchants. Each
    // group is sorted by name.
    if (!storeContextIds.isEmpty())
    {      
      // Add *default* stores to the stores list
      ArrayList<StorePO> stores = DB_StoreManager.getInstance().findUniqueStoresByContextIdsSortedByName(storeContextIds);
      storesNoDups.addAll(stores);
      
      // Add *user-defined* stores to the stores list
      final ArrayList<UserDefinedStorePO> userDefinedStores = DB_UserDefinedStoreManager.getInstance().findStoresByContextIdsSortedByName(storeContextIds);
      storesNoDups.addAll(userDefinedStores);
            
      // Add *merchant* stores to the stores list.
      final ArrayList<CouponMerchantPO> couponMerchants = DB_CouponMerchantManager.getInstance().findMerchantsByContextIdsSortedByName(storeContextIds);
      storesNoDups.addAll(couponMerchants);      
    }
    return storesNoDups;
  }
  
  /**
   * getAllStoresSelectorByUniqueContextIds
   * 
   * @return
   */
  public ArrayList<AbstractStore> getAllStoresSelectorByUniqueContextIds()
  {
    // Default stores follow 'Any'. Merchants and then user-defined stores are appended only if no
    // earlier entry has the same name, ignoring case. Example: with a default 'Acme' present, a
    // merchant named 'ACME' is skipped.
    final ArrayList<String> uniqueContextIds = this.dbStoreMgr.getAllStoreContextIds();
    final ArrayList<StorePO> uniqueStores = this.dbStoreMgr.findUniqueStoresByContextIdsSortedByName(uniqueContextIds);
    
    // Add a default 'Any' store so that the new-item editing view can set an item to be for Any store
    ArrayList<AbstractStore> storesNoDups = new ArrayList<AbstractStore>();
    storesNoDups.add(new AnyStore());
    storesNoDups.addAll(uniqueStores);
    
    // Add the merchants selector to the store/merchants map
    final ArrayList<CouponMerchantPO> merchants = findAllMerchants();
    for (final CouponMerchantPO merchant : merchants)
    {
      // 1. Make sure that the merchants store name doesn't already exist
      boolean bFound = false;
      // Linear scan over the growing list, including the 'Any' entry, so cost grows with merchants
      // times entries.
      for (final AbstractStore store : storesNoDups)
      {
        if (store.getName().equalsIgnoreCase(merchant.getName()))
        {
          bFound = true;
          break;
        }
      }
      
      // 2. If it doesnt already exist, then add it to the list
      if (!bFound)
      {
        storesNoDups.add(merchant);
      }
    }
    
    // Add the user-defined stores to the store/merchants map
    final ArrayList<UserDefinedStorePO>  stores = findAllUserDefinedStores();
    for (final UserDefinedStorePO store : stores)
    {
      // 1. Make sure that the store name isn't already in the list
      boolean bFound = false;
      // Also compares against merchants added above, so a merchant takes the slot over a
      // user-defined store with the same name.
      for (final AbstractStore existingStore : storesNoDups)
      {
        if (existingStore.getName().equalsIgnoreCase(store.getName()))
        {
          bFound = true;
          break;
        }
      }
      
      // 2. If it doesn't already exist, then add it to the list
      if (!bFound)
      {
        storesNoDups.add(store);
      }
    }
    
    return storesNoDups;  
  }
  
  /**
   * findStoresByZipCode
   * 
   * @param zipCode
   * @param radius
   * @param svcStatus
   * @return
   */
  public RemoteStoreSearchResult findStoresByZipCode(String zipCode, int radius, ServiceStatus svcStatus)
  {
    return this.wsMgr.findStoresByZipCode(zipCode, radius, svcStatus);    
  }
  
  /**
   * findStoresByGeoCode
   * 
   * @param latitude
   * @param longitude
   * @param radius
   * @param svcStatus
   * @return
   */
  public RemoteStoreSearchResult findStoresByGeoCode(float latitude, float longitude, int radius, ServiceStatus svcStatus) throws DataServiceException
  {
    return this.wsMgr.findStoresByGeoCode(latitude, longitude, radius, svcStatus);     
  }
  
  /**
   * findDefaultStores
   * 
   * @param zipCode
   * @param distance
   * @param svcStatus
   * @return
   */
  public ArrayList<StorePO> findDefaultStores(String zipCode, int distance, ServiceStatus svcStatus)
  {
    ArrayList<Store> stores = this.wsMgr.downloadDefaultStores(zipCode, distance, svcStatus);
    // Converts the downloaded server stores into local objects; nothing is saved to the database
    // here.
    return StorePO.storeListProto2PO(stores);
  }
    
  /**
   * findStoreById
   * 
   * @param storeServerId
   * @param svcStatus
   * @return
   */
  public StorePO findStoreById(String storeServerId, ServiceStatus svcStatus)
  {
    final Store store = this.wsMgr.findStoreById(storeServerId, svcStatus);
    return StorePO.storeProto2PO(store);
  }
  
  /**
   * getStoreContextIdByName
   * 
   * @param name
   * @param domain
   * @param svcStatus
   * @return
   */
  public String getStoreContextIdByName(String name, String domain, ServiceStatus svcStatus)
  {
    return this.wsMgr.getStoreNameContextIdByName(name, domain, svcStatus);
  }
  
  /**
   * findUserDefinedStoreById
   * 
   * @param storeId
   * @return
   */
  public UserDefinedStorePO findUserDefinedStoreById(int storeId)
  {
    return this.dbUDStoreMgr.findStoreById(storeId);
  }
  
  /**
   * findUserDefinedStoreByName
   * 
   * @param name
   * @return
   */
  public UserDefinedStorePO findUserDefinedStoreByName(String name)
  {
    return this.dbUDStoreMgr.findStoreByName(name);
  }
  
  /**
   * findUserDefinedStoreByNameContextId
   * 
   * @param nameContextId
   * @return
   */
  public UserDefinedStorePO findUserDefinedStoreByNameContextId(String nameContextId)
  {
    return this.dbUDStoreMgr.findStoreByNameContextId(nameContextId);
  }  
   
  /**
   * findAllUserDefinedStores
   * 
   * @return
   */
  public ArrayList<UserDefinedStorePO> findAllUserDefinedStores()
  {
    return this.dbUDStoreMgr.findAllStores();
  }
  
  /**
   * userDefinedStoreExistsWithName
   * 
   * @param storeName
   * @return
   */
  public boolean userDefinedStoreExistsWithName(String storeName)
  {
    return this.dbUDStoreMgr.storeExistsWithName(storeName);
  }
  
  /**
   * findMerchantById
   * 
   * @param storeId
   * @return
   */
  public CouponMerchantPO findMerchantById(int storeId)
  {
    return this.dbCCMgr.findMerchantById(storeId);
  }
  
  /**
   * findMerchantByServerId
   * 
   * @param strServerId
   * @return
   */
  public CouponMerchantPO findMerchantByServerId(String strServerId)
  {
    return this.dbCCMgr.findMerchantByServerId(strServerId);
  }
  
  /**
   * findMerchantByName
   * 
   * @param name
   * @return
   */
  public CouponMerchantPO findMerchantByName(String name)
  {
    return this.dbCCMgr.findMerchantByName(name);
  }
  
  /**
   * findMerchantByNameContextId
   * 
   * @param nameContextId
   * @return
   */
  public CouponMerchantPO findMerchantByNameContextId(String nameContextId)
  {
    return this.dbCCMgr.findMerchantByNameContextId(nameContextId);
  }  
   
  /**
   * findAllMerchants
   * 
   * @return
   */
  public ArrayList<CouponMerchantPO> findAllMerchants()
  {
    return this.dbCCMgr.findAllMerchants();
  }
    
  /**
   * getStoreNameByContextId
   * 
   * @param storeContextId, context Id of the store
   * @param fromLocalOnly, if true the server is not queried
   * @return store name associated with the store context Id
   */
  public String getStoreNameByContextId(String storeContextId, boolean fromLocalOnly)
  {
    // Lookup order is the cache, then default stores, user-defined stores and merchants, then the
    // server unless fromLocalOnly is set.
    String storeName = null;
    
    // An id that StringHelper treats as empty yields null without any lookup.
    if (StringHelper.isEmpty(storeContextId))
    {
      storeName = null;
    }  
    else 
    {
      // Attempt to query the table-lookup map
      storeName = this.storeContextId2NameMap.get(storeContextId);
      if (null == storeName)
      {
        // Attempt to query the default stores table
        storeName = this.dbStoreMgr.getStoreNameByContextId(storeContextId);
        if (null == storeName)
        {
          // Attempt to query the user defined-stores table
          storeName = this.dbUDStoreMgr.getNameByNameContextId(storeContextId);
          if (null == storeName)
          {
            // Attempt to query the coupon merchants table
            storeName = this.dbCCMgr.getNameByNameContextId(storeContextId);
            if (null == storeName)
            {
              // A local-only miss returns before caching, so a later call without the flag can
              // still reach the server.
              if (fromLocalOnly)
              {
                // Fail, do not attempt to query from the server
                return null;
              }
              // Attempt to query the server for the store's name
              final ServiceStatus svcStatus = new ServiceStatus();
              storeName = this.wsMgr.getStoreNameByContextId(storeContextId, svcStatus);
              // A failed call returns before caching, so the next lookup retries the server.
              if (!svcStatus.isSuccessful())
              {
                // Fail
                return null;
              }
            }  
          }
        }
      }
      // Any name found, locally or remotely, is cached so repeat lookups skip the tables and the
      // network. A successful server reply of null is not cached.
      if (null != storeName)
      {
        this.storeContextId2NameMap.put(storeContextId, storeName);
      }
    }
    //
    // Note: this will still return a NULL value if the remote
    //       lookup fails for any reason; oh well...
    //
    return storeName;
  }
  
  /**
   * storesMapProto2PO
   * 
   * @param storesMapProto
   * @return
   */
  public LinkedHashMap<String, ArrayList<StorePO>> storesMapProto2PO(LinkedHashMap<String,ArrayList<Store>> storesMapProto)
  {
    // A LinkedHashMap is used so the result keeps the input's key order.
    LinkedHashMap<String, ArrayList<StorePO>> storesMapPO = new LinkedHashMap<String, ArrayList<StorePO>>();
    Set<String> keySet = storesMapProto.keySet();
    for (final String key: keySet)
    {
      ArrayList<Store> storesProto = storesMapProto.get(key);
      ArrayList<StorePO> storesPO = StorePO.storeListProto2PO(storesProto);
      storesMapPO.put(key, storesPO);
    }
    return storesMapPO; 
  }
  
  ////////////////////////////////////////////////////////////////////////
  //  Static accessors
  ////////////////////////////////////////////////////////////////////////
  
  public static synchronized DS_StoreQueryManager getInstance() 
  {
    // Lazy creation under the class lock, so all callers share one instance and one name cache.
    if (null == inst)
    {
      inst = new DS_StoreQueryManager();
    }
    return inst;
  }
  
  
  
}  // end class DS_StoreQueryManager
