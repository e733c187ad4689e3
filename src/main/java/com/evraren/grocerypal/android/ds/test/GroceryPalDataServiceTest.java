/*
 * Exercises the shopping-list, store, subcategory, weekly-special, coupon and account services end
 * to end and prints what they return to the console. A single lazily created instance runs
 * startTest, which registers the app context, fires the start lifecycle event, caches every
 * manager singleton in fields and authenticates before any test runs. Lists returned by the sync
 * step feed the later list, item and store-selector checks, so those checks only run when the sync
 * yields at least one list. The private test methods share the cached manager fields and the
 * current-list selection held by the list query manager.
 */
package com.evraren.grocerypal.android.ds.test;

import android.content.Context;

import com.quarorio.mobile.protocol.common.Promotion;
import com.quarorio.mobile.protocol.common.Store;
import com.quarorio.utility.text.StringHelper;
import com.evraren.android.apps.AbstractAppContext;
import com.evraren.android.apps.AppContextRegistry;
import com.evraren.android.db.po.AbstractStore;
import com.evraren.android.db.po.StorePO;
import com.evraren.android.db.po.UserAccountPO;
import com.evraren.android.ds.DS_LifecycleEventManager;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ds.account.DS_UserAccountChangeManager;
import com.evraren.android.ds.account.DS_UserAccountQueryManager;
import com.evraren.android.ds.settings.DS_GlobalSettingsChangeManager;
import com.evraren.android.ds.settings.DS_GlobalSettingsQueryManager;
import com.evraren.android.util.LocationHelper;
import com.evraren.android.ws.RemoteStoreSearchResult;
import com.evraren.android.ws.WS_StoreManager;
import com.evraren.grocerypal.android.GroceryPalAppContext;
import com.evraren.grocerypal.android.db.DB_ShoppingListManager;
import com.evraren.grocerypal.android.db.po.PurchaseItemPO;
import com.evraren.grocerypal.android.db.po.ShoppingListPO;
import com.evraren.grocerypal.android.db.po.ShoppingListViewType;
import com.evraren.grocerypal.android.ds.list.DSShoppingListQueryFilter;
import com.evraren.grocerypal.android.ds.list.DS_ShoppingListChangeManager;
import com.evraren.grocerypal.android.ds.list.DS_ShoppingListQueryManager;
import com.evraren.grocerypal.android.ds.list.DS_SubcategoryChangeManager;
import com.evraren.grocerypal.android.ds.list.DS_SubcategoryQueryManager;
import com.evraren.grocerypal.android.ds.store.DS_StoreChangeManager;
import com.evraren.grocerypal.android.ds.store.DS_StoreQueryManager;
import com.evraren.grocerypal.android.ds.weeklyspecial.DS_WeeklySpecialQueryManager;
import com.evraren.grocerypal.android.ws.PrintCouponQueryResult;
import com.evraren.grocerypal.android.ws.StoreWeeklySpecialMetaData;
import com.evraren.grocerypal.android.ws.WS_PrintableCouponManager;
import com.evraren.grocerypal.android.ws.WeeklySpecialQueryResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Holder for the scenario; instances come only from getInstance, because the constructor is
 * private.
 */
public final class GroceryPalDataServiceTest
{
	/**
	 * Lazily set by getInstance and then reused for the life of the process.
	 */
	private static GroceryPalDataServiceTest inst = null;
	
	/**
	 * Manager singletons cached by initManagers; they stay null until startTest calls it, so any
	 * private test method that reads these fields must run after that call.
	 */
	private DS_ShoppingListQueryManager dsListQueryMgr = null;
	private DS_ShoppingListChangeManager dsListChangeMgr = null;
	private DS_StoreChangeManager dsStoreChangeMgr = null;
	private DS_StoreQueryManager dsStoreQueryMgr = null;
	private DS_SubcategoryChangeManager dsSubcatChangeMgr = null;
	private DS_SubcategoryQueryManager dsSubcatQueryMgr = null;
	private DS_GlobalSettingsQueryManager dsSettingsQueryMgr = null;
	private DS_GlobalSettingsChangeManager dsSettingsChangeMgr = null;
	private DS_UserAccountQueryManager dsAcctQueryMgr = null;
	private DS_UserAccountChangeManager dsAcctChangeMgr = null;
	private DB_ShoppingListManager dbMgr = null;
	/**
	 * Serves metadata and paged promotion queries to testWeeklySpecialsQuery.
	 */
	private DS_WeeklySpecialQueryManager wsMgr = null;
	
	/**
	 * Runs setup and then the chosen tests in a fixed order: context registration, lifecycle
	 * start, manager caching, server authentication, coupons, list sync, list selection, then the
	 * list, item and store-selector checks.
	 */
	public void startTest(Context androidAppContext)
	{
		AppContextRegistry acRegistry = AppContextRegistry.getInstance();
		acRegistry.registerAppContext(new GroceryPalAppContext(androidAppContext));
		// Reads back the context registered just above, so onStart receives the GroceryPal context
		// created from the Android context.
		AbstractAppContext ac = acRegistry.getRegisteredContext();
		
		DS_LifecycleEventManager.getInstance().onStart(ac);
		
		// Must come before testListsSync and the other private tests, which call methods on the
		// cached fields.
		initManagers();
		
		DS_UserAccountChangeManager.getInstance().onAppStartedServerAuthenticate();
		
		// Test printable coupons
		
		ServiceStatus status = new ServiceStatus();
		ArrayList<String> categories = WS_PrintableCouponManager.getInstance().findPrintableCouponCategories("95014", status);
		// Requires at least three categories so that get(2) below is in range; with fewer, the
		// coupon query is skipped.
		if (!categories.isEmpty() && categories.size() >= 3)
		{
			// Queries coupons in the third category returned for the same zip code, sharing one
			// status object with the category call.
			PrintCouponQueryResult couponQuery = WS_PrintableCouponManager.getInstance().findPrintableCoupons("95014", categories.get(2), 0, 0, 19, status);
			couponQuery.getCoupons();
		}
		
		List<ShoppingListPO> lists = testListsSync(); 
		
		if (!lists.isEmpty())
		{
			// Chooses which list becomes current: the first synced list when none is current,
			// otherwise the second one if there are two or more; with a current list and only one
			// synced list, the selection is left alone.
			ShoppingListPO currentList = DS_ShoppingListQueryManager.getInstance().getCurrentList();
			if (currentList == null)
			{
				DS_ShoppingListChangeManager.getInstance().onListSelected(lists.get(0).getId());
			}
			else if (lists.size() > 1)
			{
				DS_ShoppingListChangeManager.getInstance().onListSelected(lists.get(1).getId());
			}
			testEnterList(lists);
			testListItemChange(lists);
			// Reads the current list set above, so it runs only after a list has been selected.
			testStoreSelector();
		}
	}
	
	/**
	 * Finds or creates the list named "Local List -- 1", adds a dairy item to its main view and
	 * prints the list's items grouped by subcategory.
	 */
	private void testListAndItemCreate()
	{
		List<ShoppingListPO> lists = dsListQueryMgr.findListsByName("Local List -- 1");
		int listId = 0;
		if (lists.isEmpty())
		{
			listId = dsListChangeMgr.onCreateEmptyNewList("Local List -- 1");
		}
		else
		{
			listId = lists.get(0).getId();
		}
		
		ShoppingListPO list = dsListQueryMgr.findListById(listId);
		System.out.printf("List %s created with ID=%d", list.getName(), list.getId());
		
		PurchaseItemPO item = new PurchaseItemPO();
		item.setListId(listId);
		item.setListViewType(ShoppingListViewType.ShoppingListViewTypeMainList);
		StringBuffer buf = new StringBuffer("Milk - ");
		// Dividing milliseconds by 1,000,000 changes the suffix only once every 1000 seconds, so
		// names made within that span repeat; for example 5,000,000,000 ms gives "Milk - 5000".
		buf.append(System.currentTimeMillis() / 1000000);
		item.setName(buf.toString());
		item.setCategory("Grocery");
		item.setSubcategory("Dairy");
		item.setQuantity(8);
		item.setNotes("Test added by Jordan");
		dsListChangeMgr.onItemAddedToList(item, listId, ShoppingListViewType.ShoppingListViewTypeMainList);
		
		DSShoppingListQueryFilter dsFilter = new DSShoppingListQueryFilter();
		dsFilter.setListId(listId);
		// Result map is keyed by subcategory, each key holding that subcategory's items; the
		// filter narrows the query to this list.
		LinkedHashMap<String, ArrayList<PurchaseItemPO>> itemMap = dsListQueryMgr.findOrganizedItemsByQueryFilter(listId, dsFilter);
		for (String subcat : itemMap.keySet())
		{
			List<PurchaseItemPO> itemsBySubcat = itemMap.get(subcat);
			System.out.println("Subcategory ---> " + subcat);
			for (PurchaseItemPO item2 : itemsBySubcat)
			{
				System.out.printf("Item: name=%s, qty=%3.2f, notes=%s\n", item2.getName(), item2.getQuantity(), item2.getNotes());
			}
		}
	}
	
	/**
	 * Syncs all lists through the change manager, prints each one, looks each one up again by ID
	 * and returns the synced collection for the rest of startTest.
	 */
	private List<ShoppingListPO> testListsSync()
	{
		// First sync up the lists
		ServiceStatus status = new ServiceStatus();
		ArrayList<ShoppingListPO> lists = dsListChangeMgr.syncAllLists(true, status);
		for (ShoppingListPO list : lists)
		{
			System.out.printf("List %s created with ID=%d", list.getName(), list.getId());
		}
		
		for (ShoppingListPO list : lists)
		{
			// The looked-up copy is discarded; the print below shows the synced object's fields.
			dsListQueryMgr.findListById(list.getId());
			System.out.printf("DB copy %s with ID=%d", list.getName(), list.getId());
		}
		return lists;
	}
	
	/**
	 * For every list, enters it (downloading items if the service decides it must), prints items
	 * by subcategory with their view type and quantity, then prints the main-list item count and
	 * the stores attached to the list.
	 */
	private void testEnterList(List<ShoppingListPO> lists)
	{
		ServiceStatus status = new ServiceStatus();
		for (ShoppingListPO list : lists)
		{
			System.out.printf("Got list items for List: name=%s with ID=%d\n", list.getName(), list.getId());
			// An empty string is passed as the second argument, and the status from each call is
			// not checked before the map is read.
			LinkedHashMap<String, ArrayList<PurchaseItemPO>> itemMap = dsListChangeMgr.onEnterListWithDownloadIfNeeded(list.getId(), "", status);
			for (String subcat : itemMap.keySet())
			{
				List<PurchaseItemPO> items = itemMap.get(subcat);
				System.out.printf("  Subcategory=\"%s\"\n", subcat);
				for (PurchaseItemPO item : items)
				{
				    if (item.getListViewType().equals(ShoppingListViewType.ShoppingListViewTypeShoppingCart))
				    {
				    	int x = 0;
				    	int i = x + 1;
				    }
					System.out.printf("\tItem: name=%s, listView=%s, quantity=%3.2f\n", item.getName(), item.getListViewType().getValue(), item.getQuantity());
				}
			}
			int cnt = dsListQueryMgr.getItemCountByList(list.getId(), ShoppingListViewType.ShoppingListViewTypeMainList);
			System.out.printf("\tItem count: count=%d listId=%d\n", cnt, list.getId());
			List<StorePO> stores = dsStoreQueryMgr.findStoresAddedToList(list.getId());
			for (StorePO store : stores)
			{
				System.out.printf("Store for list: name=%s domain=%s address=%s\n", store.getName(), store.getDomain(), store.getAddress());
			}
		}
	}
	
	/**
	 * Only lists whose names start with "My" are changed: each gets a plain item, a store-bound
	 * item when the list has stores, and then every item is updated by testItemChange.
	 */
	private void testListItemChange(List<ShoppingListPO> lists)
	{
		for (ShoppingListPO list : lists)
		{
			if (!list.getName().startsWith("My"))
			{
				continue;
			}
			int listId = list.getId();
			testItemAdd(listId, null);
			List<StorePO> storeForList = dsStoreQueryMgr.findStoresAddedToList(listId);
			if (!storeForList.isEmpty())
			{
				// The store-bound item uses the name context ID of the first store attached to the
				// list.
				testItemAdd(listId, storeForList.get(0).getNameContextId());
			}
			testItemChange(listId);
		}
	}
	
	/**
	 * Builds a one-unit beverage item for the list's main view and adds it; a store context ID,
	 * when given, ties the item to that store and changes the name prefix.
	 */
	private void testItemAdd(int listId, String storeContextId)
	{
		dsListQueryMgr.findListById(listId);
		PurchaseItemPO item = new PurchaseItemPO();
		StringBuffer sb = new StringBuffer();
		// The plain branch is taken when StringHelper.isEmpty reports the ID empty;
		// testListItemChange passes null for that case.
		if (StringHelper.isEmpty(storeContextId))
		{
			sb.append("Snapple - ");
			sb.append(" ");
		}
		else
		{
			sb.append("Snapple for Store - ");
			sb.append("");
			item.setStoreContextId(storeContextId);
		}
		// Seconds since the epoch make names differ from one second to the next, so repeated runs
		// add distinct items rather than same-named ones.
		sb.append(System.currentTimeMillis() / 1000);
		item.setName(sb.toString());
		item.setListId(listId);
		item.setListViewType(ShoppingListViewType.ShoppingListViewTypeMainList);
		item.setCategory("Grocery");
		item.setSubcategory("Beverages");
		item.setQuantity(1);
		item.setNotes("Check the date");
		item.setCreatedFromCoupon(false);
		item.setCreatedFromSpecial(false);
		// The view type read back from the item is the main list set above.
		dsListChangeMgr.onItemAddedToList(item, listId, item.getListViewType());
	}
	
	/**
	 * Enters the list and, on success, raises every item's quantity by one and moves it to the
	 * shopping-cart view, saving each item through onItemChanged; for example, quantity 2.0
	 * becomes 3.0. On failure it prints the status reason and changes nothing.
	 */
	private void testItemChange(int listId)
	{
		ServiceStatus status = new ServiceStatus();
		LinkedHashMap<String, ArrayList<PurchaseItemPO>> itemMap = dsListChangeMgr.onEnterListWithDownloadIfNeeded(listId, "", status);
		if (!status.isSuccessful())
		{
			System.out.printf("Error: %s\n", status.getReason());
		}
		else
		{
			for (String subcat : itemMap.keySet())
			{
				List<PurchaseItemPO> items = itemMap.get(subcat);
				for (PurchaseItemPO item : items)
				{
					// Quantity is a float, which is why the prints use %3.2f.
					float qty = item.getQuantity();
					item.setQuantity(qty + 1);
					item.setListViewType(ShoppingListViewType.ShoppingListViewTypeShoppingCart);
					dsListChangeMgr.onItemChanged(item);
				}
			}
		}
	}
	
	/**
	 * Enters the list and deletes each returned item one at a time; a failed entry only prints the
	 * reason.
	 */
	private void testItemDelete(int listId)
	{
		ServiceStatus status = new ServiceStatus();
		LinkedHashMap<String, ArrayList<PurchaseItemPO>> itemMap = dsListChangeMgr.onEnterListWithDownloadIfNeeded(listId, "", status);
		if (!status.isSuccessful())
		{
			System.out.printf("Error: %s\n", status.getReason());
		}
		else
		{
			for (String subcat : itemMap.keySet())
			{
				List<PurchaseItemPO> items = itemMap.get(subcat);
				for (PurchaseItemPO item : items)
				{
					dsListChangeMgr.onItemDeletedFromList(item);
				}
			}
		}
	}
	
	/**
	 * Searches stores near a fixed zip code, picks a group of same-named stores to attach to the
	 * first list, then adds one store, adds the whole group and removes the single store again.
	 */
	private void testListStoreChange(List<ShoppingListPO> lists)
	{
		if (!lists.isEmpty())
		{
			ServiceStatus status = new ServiceStatus();
			RemoteStoreSearchResult result = dsStoreQueryMgr.findStoresByZipCode("95014", 5, status);
			if (ServiceStatus.checkStatus(status))
			{
				// Converts the search result into a map from store name to the stores that share
				// it.
				LinkedHashMap<String, ArrayList<StorePO>> storesMap = dsStoreQueryMgr.storesMapProto2PO(result.getStoresByName());
				if (!storesMap.isEmpty())
				{
					boolean foundStoresToAdd = false;
					ShoppingListPO list = lists.get(0);
					List<StorePO> localStores = dsStoreQueryMgr.findStoresAddedToList(list.getId());
					ArrayList<StorePO> storesToAdd = null;
					if (!localStores.isEmpty())
					{
						// Looks for a name group whose name differs from a local store's name; the
						// inner break takes the first such name, and the outer break stops after
						// the first local store that yields one.
						for (StorePO localStore : localStores)
						{
							for (String name : storesMap.keySet())
							{
								if (!localStore.getName().equals(name))
								{
									storesToAdd = storesMap.get(name);
									foundStoresToAdd = true;
									break;
								}
							}
							if (foundStoresToAdd)
							{
								break;
							}
						}
					}
					else
					{
						// With no stores on the list, the first name group in map order is chosen
						// and the loop exits after one entry.
						foundStoresToAdd = true;
						for (String name : storesMap.keySet())
						{
							storesToAdd = storesMap.get(name);
							break;
						}
					}
					if (foundStoresToAdd)
					{
						// First store of the chosen group is used for the single add and the
						// remove that follow.
						StorePO singleStore = storesToAdd.get(0);
						float latitude = LocationHelper.getUndefinedLatitude();
						float longitude = LocationHelper.getUndefinedLatitude();
						int radius = 10;
						// Radius 10 is passed with the coordinates to all three store calls below.
						dsStoreChangeMgr.onStoreAddedToList(list.getId(), singleStore, latitude, longitude, radius);
						dsStoreChangeMgr.onMultipleStoresAddedToList(list.getId(), storesToAdd, latitude, longitude, radius);
						dsStoreChangeMgr.onStoreRemovedFromList(singleStore.getId(), list.getId());
					}
				}
			}
		}
	}
	
	/**
	 * Swaps the first two subcategories in the order of the first list named "My…", prints the
	 * order before and after, then does the same for the first store attached to that list.
	 */
	private void testAisleChange(List<ShoppingListPO> lists)
	{
		if (!lists.isEmpty())
		{
			ShoppingListPO list = null;
			for (ShoppingListPO aList : lists)
			{
				if (aList.getName().startsWith("My"))
				{
					list = aList;
					break;
				}
			}
			// Needs a list whose name starts with "My"; if none matches, list stays null here.
			List<String> subcats = dsSubcatQueryMgr.getListSubcategoryOrder(list.getId());
			System.out.println("Got subcategorys/aisles for list: " + list.getName());
			for (String subcat : subcats)
			{
				System.out.println("\t" + subcat);
			}
			// Copies the order before swapping, so the list returned by the query is not changed
			// in place; for example [Dairy, Produce, Bakery] is saved as [Produce, Dairy, Bakery].
			// At least two entries are needed for get(1).
			ArrayList<String> newSubcats = new ArrayList<String>(subcats);
			String tmp0 = newSubcats.get(0);
			String tmp1 = newSubcats.get(1);
			newSubcats.set(0, tmp1);
			newSubcats.set(1, tmp0);
			dsSubcatChangeMgr.onListSubcategoryOrderChanged(list.getId(), newSubcats);
			
			// Check results
			subcats = dsSubcatQueryMgr.getListSubcategoryOrder(list.getId());
			System.out.println("After subcat/aisle changes for list: " + list.getName());
			for (String subcat : subcats)
			{
				System.out.println("\t" + subcat);
			}
			
			// Check the first store of the list
			List<StorePO> stores = dsStoreQueryMgr.findStoresAddedToList(list.getId());
			if (!stores.isEmpty())
			{
				StorePO store = stores.get(0);
				// Print out current subcats/aisles
				subcats = dsSubcatQueryMgr.getStoreSubcategoryOrder(store.getNameContextId());
				System.out.println("Got subcategorys/aisles for store: " + store.getName());
				for (String subcat : subcats)
				{
					System.out.println("\t" + subcat);
				}
				ArrayList<String> newSubcats1 = new ArrayList<String>(subcats);
				String tmp01 = newSubcats1.get(0);
				String tmp11 = newSubcats1.get(1);
				newSubcats1.set(0, tmp11);
				newSubcats1.set(1, tmp01);
				dsSubcatChangeMgr.onStoreSubcategoryOrderChanged(store.getNameContextId(), newSubcats1);
				
				// Print out new subcats/aisles
				subcats = dsSubcatQueryMgr.getStoreSubcategoryOrder(store.getNameContextId());
				System.out.println("After subcats/aisles changes for store: " + store.getName());
				for (String subcat : subcats)
				{
					System.out.println("\t" + subcat);
				}
			}
		}
	}
	
	/**
	 * Prints each distinct store referenced by items on the current list, then resolves its
	 * display name from its name context ID.
	 */
	private void testStoreSelector()
	{
		ShoppingListPO currentList = DS_ShoppingListQueryManager.getInstance().getCurrentList();
		// Requires a current list; startTest selects one before calling this.
		ArrayList<AbstractStore> storesNoDups = DS_StoreQueryManager.getInstance().getUniqueStoresForItemsOnList(currentList.getId());
		System.out.printf("Got store selector for %d stores", storesNoDups.size());
		for (AbstractStore store : storesNoDups)
		{
			System.out.printf("Name = %s, LogoUrl = %s, NameContextId = %s", store.getName(), store.getLogoUrl(), store.getNameContextId());
			String storeContextId = store.getNameContextId();
			String storeName = DS_StoreQueryManager.getInstance().getStoreNameByContextId(storeContextId, false);
			System.out.printf("Got store name=%s for store contextID=%s", storeName, storeContextId);
		}
	}
	
	
	/**
	 * Uses the first list and the first of its stores whose domain matches a fixed value, reads
	 * the weekly-special metadata for it, then pages through promotions twice.
	 */
	private void testWeeklySpecialsQuery(List<ShoppingListPO> lists)
	{
		if (!lists.isEmpty())
		{
			ShoppingListPO list = lists.get(0);
			List<StorePO> localStores = dsStoreQueryMgr.findStoresAddedToList(list.getId());
			if (!localStores.isEmpty())
			{
				StorePO storeToUse = null;
				for (StorePO store : localStores)
				{
					if (store.getDomain().equals("luckysupermarkets.com"))
					{
						storeToUse = store;
						break;
					}
				}
				if (storeToUse != null)
				{
					// Call get metadata
					ServiceStatus status = new ServiceStatus();
					StoreWeeklySpecialMetaData md = wsMgr.getWeeklySpecialMetadataByStore(storeToUse, status);
					// A metadata failure ends the test before any promotion query.
					if (!status.isSuccessful())
					{
						System.err.println("Got error in retrieving weekly specials from: " + storeToUse.getName());
						return;
					}
					List<String> subcats = null;
					int reps = 3;
					subcats = md.getSubcategories();
					int from = 0;
					int to = 9;
					// Reads up to three pages starting at the ten-position window 0–9; each pass
					// stops before printing a result that reports no more available.
					for (int i=0; i < reps; i++)
					{
						status = new ServiceStatus();
						// Call to weekly specials
						WeeklySpecialQueryResult wsResult = wsMgr.findWeeklySpecialsByStore(storeToUse, null, from, to, status);
						if (!wsResult.isMoreAvailable())
						{
							break;
						}						
						List<Promotion> promos = wsResult.getPromotions();
						for (Promotion promo : promos)
						{
							System.out.println(promo.getTitle() + "info: " + promo.getSaving());
						}
						// The next window starts right after the page just read and spans ten
						// positions, e.g. a first 10-promotion page gives from=10, to=19.
						from += promos.size();
						to = from + 9;
					}
					// reset
					from = 0;
					to = 9;
					// One page per metadata subcategory, printed under that subcategory's name,
					// with the window advancing as in the loop above.
					for (String subcat : subcats)
					{
						status = new ServiceStatus();
						WeeklySpecialQueryResult wsResult = wsMgr.findWeeklySpecialsByStore(storeToUse, null, from, to, status);
						if (!wsResult.isMoreAvailable())
						{
							break;
						}
						else
						{
							System.out.println(subcat);
							List<Promotion> promos = wsResult.getPromotions();
							for (Promotion promo : promos)
							{
								System.out.println("\t" + promo.getTitle() + "info: " + promo.getSaving());
							}
							from += promos.size();
							to = from + 9;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Prints the current account's login, email, zip code and radius after loading the global
	 * settings.
	 */
	private void testAccountAndSettings()
	{
		UserAccountPO account = dsAcctQueryMgr.getCurrentUserAccount();
		dsSettingsQueryMgr.getSettings();
		System.out.printf("login=%s email=%s zipCode=%s radius=%d\n", account.getLogin(), account.getEmail(), account.getZipCode(), account.getRadius());
	}
	
	
	/**
	 * For each local list, checks lookup by local ID, by server ID and by name, and checks that a
	 * made-up name is reported as absent.
	 */
	private void testDB_ListQuery()
	{
		DS_ShoppingListQueryManager dsQueryMgr = DS_ShoppingListQueryManager.getInstance();
		ServiceStatus status = new ServiceStatus();
		List<ShoppingListPO> lists = dsQueryMgr.getAllLocalLists();
		for (ShoppingListPO list : lists)
		{
			int listId = list.getId();
			ShoppingListPO list2 = dsQueryMgr.findListById(listId);
			System.out.printf("Got list: ID=%d name=%s\n", list2.getId(), list2.getName());
			String listServerId = list.getServerId();
			// Uses the server ID from the local list, so the printed name shows whether both
			// lookups reach the same list.
			list2 = dsQueryMgr.findListByServerId(listServerId);
			System.out.println("Got list by server ID: " + list2.getName());
			boolean exists = dsQueryMgr.listExistsByName(list.getName());
			System.out.println("Got list by name: " + exists);
			exists = dsQueryMgr.listExistsByName("ABCDE");
			System.out.println("List should NOT exist: " + exists);
		}
	}
	
	/**
	 * Downloads default stores for a fixed zip code with a count argument of 5 and prints each
	 * one, or the failure reason if the status is unsuccessful.
	 */
	private static void testStoreQuery()
	{
		// Test store search
		ServiceStatus status = new ServiceStatus();
		List<Store> stores = WS_StoreManager.getInstance().downloadDefaultStores("95014", 5, status);
		if (status.isSuccessful())
		{
			for (Store store : stores)
			{
				store.toStdOut();
			}
		}
		else
		{
			System.err.println("GroceryPalMain --> " + status.getReason());
		}
	}
	
	private GroceryPalDataServiceTest()
	{
	}
	
	/**
	 * Synchronized so concurrent first calls cannot each build an instance; later calls return the
	 * cached one.
	 */
	public static synchronized GroceryPalDataServiceTest getInstance()
	{
		if (inst == null)
		{
			inst = new GroceryPalDataServiceTest();
		}
		return inst;
	}
	
	/**
	 * Caches each manager singleton in its field once, so the tests can call the managers through
	 * the fields.
	 */
	private void initManagers()
	{
		dsListQueryMgr = DS_ShoppingListQueryManager.getInstance();
		dsListChangeMgr = DS_ShoppingListChangeManager.getInstance();
		
		dsStoreChangeMgr = DS_StoreChangeManager.getInstance();
		dsStoreQueryMgr = DS_StoreQueryManager.getInstance();
		
		dsSubcatChangeMgr = DS_SubcategoryChangeManager.getInstance();
		dsSubcatQueryMgr = DS_SubcategoryQueryManager.getInstance();
		
		dsSettingsQueryMgr = DS_GlobalSettingsQueryManager.getInstance();
		dsSettingsChangeMgr = DS_GlobalSettingsChangeManager.getInstance();
		
		dsAcctChangeMgr = DS_UserAccountChangeManager.getInstance();
		dsAcctQueryMgr = DS_UserAccountQueryManager.getInstance();
		
		wsMgr = DS_WeeklySpecialQueryManager.getInstance();
	}
}
