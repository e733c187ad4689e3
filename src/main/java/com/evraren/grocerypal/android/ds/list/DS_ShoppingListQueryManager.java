/*
 * Serves shopping-list reads for the current user account through one lazily created singleton
 * that delegates to the local database manager and the web service managers. It caches the current
 * list, loading it from the recently selected list id until setCurrentList replaces it. Item
 * queries copy a DS filter into a DB filter, always ordered by subcategory, and run it against the
 * database. findOrganizedItemsByQueryFilter then groups the items by subcategory in store or list
 * order and passes subcategories missing from that order to DS_SubcategoryChangeManager. Dollar
 * totals are summed from four database queries that split out coupon items by coupon type.
 */
package com.evraren.grocerypal.android.ds.list;

import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.ShoppingListItemSuggestion;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.UnitOfMeasureByCategory;
import com.quarorio.utility.text.StringHelper;
import com.evraren.android.db.po.RecentSelectionType;
import com.evraren.android.db.po.UserAccountPO;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ds.account.DS_UserAccountQueryManager;
import com.evraren.android.ds.recent.DS_RecentSelectionQueryManager;
import com.evraren.grocerypal.android.db.DBListItemQueryFilter;
import com.evraren.grocerypal.android.db.DB_ShoppingListManager;
import com.evraren.grocerypal.android.db.DB_SubcategoryManager;
import com.evraren.grocerypal.android.db.po.PurchaseItemPO;
import com.evraren.grocerypal.android.db.po.ShoppingListPO;
import com.evraren.grocerypal.android.db.po.ShoppingListViewType;
import com.evraren.grocerypal.android.ws.ProductImageUrls;
import com.evraren.grocerypal.android.ws.WS_ProductInfoManager;
import com.evraren.grocerypal.android.ws.WS_ShoppingListManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public final class DS_ShoppingListQueryManager {
	
	/**
	 * Single shared instance, created on the first call to getInstance.
	 */
	private static DS_ShoppingListQueryManager inst = null;
	
	//================ Class members ================
	private ShoppingListPO currentList = null;
	/**
	 * Both managers are fetched once in the constructor and reused by every query.
	 */
	private DB_ShoppingListManager dbMgr = null;
	private WS_ShoppingListManager wsMgr = null;		
	
	//================================================
	
	private DS_ShoppingListQueryManager(){
		this.dbMgr = DB_ShoppingListManager.getInstance();
		this.wsMgr = WS_ShoppingListManager.getInstance();
	}
	

	/**
	 * Expects a current user account to exist. The id limits getAllLocalLists, findListsByName and
	 * listExistsByName to that user's lists.
	 */
	private int _getCurrentUserAccountId(){
		UserAccountPO currentAccount = DS_UserAccountQueryManager.getInstance().getCurrentUserAccount();
		return currentAccount.getId();
	}

	public ArrayList<ShoppingListPO> getAllLocalLists(){
		return this.dbMgr.findAllLists(this._getCurrentUserAccountId() );
	}

	/**
	 * A lookup runs only while nothing is cached. If findListById yields null, the next call looks
	 * the list up again.
	 */
	public ShoppingListPO getCurrentList(){
		if (currentList == null){
			int listId = DS_RecentSelectionQueryManager.getInstance().
					findSelectionId(RecentSelectionType.RecentSeletionTypeShoppingList);
		
			this.currentList = this.dbMgr.findListById(listId);
		}
		
		return this.currentList;
	}
	
	//Make the method package protected.
	synchronized void setCurrentList(ShoppingListPO list){
		// Later getCurrentList calls return this object without consulting the recent selection.
		this.currentList = list;
	}
	
	public ShoppingListPO findListById(int listId){
		return this.dbMgr.findListById(listId);
	}
	
	public ShoppingListPO findListByServerId(String listServerId){
		return this.dbMgr.findListByServerId(listServerId);
	}
	
	public String getListServerId(int listId){
		return this.dbMgr.getListServerId(listId);
	}
	
	public ArrayList<ShoppingListPO> findListsByName(String name){
		return this.dbMgr.findListsByName(name, this._getCurrentUserAccountId());
	}
	
	public boolean listExistsByName(String name){
		return this.dbMgr.listExistsWithName(name, this._getCurrentUserAccountId());
	}
	
	/**
	 * Goes straight to the product-info web service; the outcome of the call is reported through
	 * status.
	 */
	public ArrayList<UnitOfMeasureByCategory> getUnitsOfMeasure(ServiceStatus status){
		return WS_ProductInfoManager.getInstance().getUnitsOfMeasure(status);
	}
	
	//This method doesn't check local DB.
	//TODO: add option to check local DB for titles.
	public ArrayList<ProductTitleSuggestion> getServerSuggestions(
			String prefix, 
			ArrayList<String> domains, 
			ServiceStatus status){
		
		// Each server suggestion's title, category and subcategory are copied into a
		// ProductTitleSuggestion, keeping the server's order. No suggestions gives an empty list.
		ArrayList<ProductTitleSuggestion> returnSuggs = new ArrayList<ProductTitleSuggestion>();
		List<ShoppingListItemSuggestion> suggs = this.wsMgr.getServerSuggestions(prefix, domains, status);
		for(ShoppingListItemSuggestion sugg : suggs){
			ProductTitleSuggestion returnSugg = new ProductTitleSuggestion(sugg.getTitle(), sugg.getCategory(),
					sugg.getSubcategory());			
			returnSuggs.add(returnSugg);
		}
		return returnSuggs;
	}
	
	public ProductImageUrls getProductdImageURL(String title, ArrayList<String> domains,
			ServiceStatus status ){
		// Image URLs come only from the web service, looked up by title and domains.
		return this.wsMgr.getProductImageURLs(title, domains, status);
	}	
	
	public PurchaseItemPO findItemById(int itemId){
		return this.dbMgr.findItemById(itemId);
	}
	
	public ArrayList<PurchaseItemPO> findItemsByQueryFilter(int listId, DSShoppingListQueryFilter dsFilter){
		// Changes the caller's filter, so after this call it keeps this list id.
		dsFilter.setListId(listId);
		
		DBListItemQueryFilter filter = _dsFilter2DBfilter(dsFilter);
		return this.dbMgr.findItemsByFilter(listId, filter);
	}

	public LinkedHashMap<String, ArrayList<PurchaseItemPO>> findOrganizedItemsByQueryFilter
			(int listId, DSShoppingListQueryFilter dsFilter){
		// findItemsByQueryFilter sets the id again, so the caller's filter ends up holding listId
		// either way.
		dsFilter.setListId(listId);
		
		ArrayList<PurchaseItemPO> items = this.findItemsByQueryFilter(listId, dsFilter);
		
		// Groups items by subcategory name, keeping each group's items in the order the database
		// returned them.
		HashMap<String, ArrayList<PurchaseItemPO>> tempItemsSubcatMap 
				= new HashMap<String, ArrayList<PurchaseItemPO>>();
		
		for(PurchaseItemPO item : items){
			ArrayList<PurchaseItemPO> itemsBySubcat = tempItemsSubcatMap.get(item.getSubcategory());
			if(itemsBySubcat == null){
				itemsBySubcat = new ArrayList<PurchaseItemPO>();
				tempItemsSubcatMap.put(item.getSubcategory(), itemsBySubcat);
			}
			
			itemsBySubcat.add(item);
		}
		
		//Items are organized by subcategory, following the store's subcategory order
		//when a store is given, otherwise the list's subcategory order.
		//Subcategories missing from that order are appended and registered afterwards.
		String storeContextId = dsFilter.getStoreContextId();
		ArrayList<String> subcategories = null;
		// A non-empty store context id chooses the store's order; otherwise the list's own order
		// is used.
		if(StringHelper.isNotEmpty(storeContextId)){
			subcategories 
				= DB_SubcategoryManager.getInstance().getStoreSubcategoryOrder(storeContextId);
		}else{
			subcategories = DB_SubcategoryManager.getInstance().getListSubcategoryOrder(listId);
		}
		
		LinkedHashMap<String, ArrayList<PurchaseItemPO>> returnItemsMap =
					new LinkedHashMap<String, ArrayList<PurchaseItemPO>>();
		
		//First, filter by subcategories and populate returnMap
		for(String subcategory : subcategories){
			// Only subcategories that have items become entries. Removing them here leaves just
			// the subcategories the order lacks. Example: order Produce, Dairy, Bakery with items
			// in Dairy, Produce and Snacks gives Produce, Dairy, then Snacks.
			ArrayList<PurchaseItemPO> itemsBySubcat = tempItemsSubcatMap.get(subcategory);
			if(itemsBySubcat != null){
				returnItemsMap.put(subcategory, itemsBySubcat);
				tempItemsSubcatMap.remove(subcategory);
			}				
		}
		
		//Then, put items of subcategories not yet in the order into the returnMap.
		for(String subcategory : tempItemsSubcatMap.keySet()){
			// These leftover groups come after the ordered ones in HashMap iteration order, which
			// is not defined. DS_SubcategoryChangeManager skips list orders when listId is -1, so
			// for favorites only a store order can gain them.
			ArrayList<PurchaseItemPO> itemsBySubcat = tempItemsSubcatMap.get(subcategory);
			returnItemsMap.put(subcategory, itemsBySubcat);
			
			//Add the newly found subcategories to the list and store orders.
			DS_SubcategoryChangeManager.getInstance().onSubcategoryAdded(subcategory,
					listId, storeContextId);
		}
		
		return returnItemsMap;
	}
	
	public LinkedHashMap<String, ArrayList<PurchaseItemPO>> findOrganizedFavoriteItems(
				String storeNameContextId, String keywords){	
		DSShoppingListQueryFilter dsFilter = new DSShoppingListQueryFilter();
		// -1 means the query is not tied to one list; favorites are chosen through the view type
		// instead.
		int listId = -1;
		dsFilter.setListId(listId);
		dsFilter.setListViewType(ShoppingListViewType.ShoppingListViewTypeFavorites);
		dsFilter.setStoreContextId(storeNameContextId);
		dsFilter.setKeywords(keywords);
		// Passed through unchanged as the DB filter's group-by fields.
		dsFilter.setGroupByFields("name, subcategory");
		
		return this.findOrganizedItemsByQueryFilter(listId, dsFilter);	
	}
	
	public ArrayList<PurchaseItemPO> findExpiredItems(int listId){
		return this.dbMgr.findExpiredItems(listId);		
	}
	
	public float getTotalDollarAmountByFilter(int listId, DSShoppingListQueryFilter dsFilter){
		// Like the other filter methods, this overwrites the caller's list id.
		dsFilter.setListId(listId);
		
		DBListItemQueryFilter filter = _dsFilter2DBfilter(dsFilter);
		// The first total covers only items without coupons, so the coupon passes below don't
		// count the same items twice.
		filter.setExcludeItemsWithCoupons(true);
		float total1 =  this.dbMgr.getTotalDollarAmount(listId, filter);
		
		//Add discounted amount (items with coupons).
		filter.setCreatedFromCoupons(false);
		// The same DB filter is reused, so the caller's other criteria stay in force. Only the
		// coupon fields change between passes, and createdFromCoupons is forced to false for them.
		filter.setExcludeItemsWithCoupons(false);
		filter.setItemsWithCouponsOnly(true);
		filter.setCouponType("CouponDollarOff");
		float total2 = this.dbMgr.getTotalDollarAmount(listId, filter);
		
		filter.setCouponType("CouponPercentageOff");
		float total3 = this.dbMgr.getTotalDollarAmount(listId, filter);
		
		filter.setCouponType("CouponBOGO");
		float total4 = this.dbMgr.getTotalDollarAmount(listId, filter);		
		
		// Example: 10.00 without coupons, 2.50 dollar-off, 0 percentage-off and 3.00 BOGO gives
		// 15.50.
		return total1 + total2 + total3 + total4;
	}
	
	public int getItemCountByList(int listId, ShoppingListViewType listViewType){
		// Builds the DB filter directly with only the list id and view type, without the
		// subcategory ordering that _dsFilter2DBfilter adds.
		DBListItemQueryFilter filter = new DBListItemQueryFilter();
		filter.setListId(listId);
		filter.setListViewType(listViewType);
		
		return this.dbMgr.getItemCountByFilter(listId, filter);		
	}
	
	//This method takes DS filter
	public int getItemCountByFilter(int listId, DSShoppingListQueryFilter dsFilter){	
		// Changes the caller's filter the same way findItemsByQueryFilter does.
		dsFilter.setListId(listId);
		DBListItemQueryFilter filter = _dsFilter2DBfilter(dsFilter);
		return this.dbMgr.getItemCountByFilter(listId, filter);
	}	
	
	
	public boolean isDownloadNeeded(int listId){
		return this.dbMgr.listNeedsDownload(listId);
	}

	//====================== private methods ======================	
	private DBListItemQueryFilter _dsFilter2DBfilter(DSShoppingListQueryFilter dsFilter){
		// Copies the DS filter field by field into a new DB filter, so later changes to the DB
		// filter leave the DS filter untouched.
		DBListItemQueryFilter dbFilter = new DBListItemQueryFilter();
		dbFilter.setListId(dsFilter.getListId());
		dbFilter.setName(dsFilter.getName());
		dbFilter.setStoreContextId(dsFilter.getStoreContextId());
		dbFilter.setListViewType(dsFilter.getListViewType());
		dbFilter.setSubcategory(dsFilter.getSubcategory());
		dbFilter.setKeywords(dsFilter.getKeywords());
		dbFilter.setCreatedFromSpecials(dsFilter.isCreatedFromSpecials());
		dbFilter.setCreatedFromCoupons(dsFilter.isCreatedFromCoupons());
		dbFilter.setExcludeItemsWithCoupons(dsFilter.isExcludeItemsWithCoupons());
		dbFilter.setItemsWithCouponsOnly(dsFilter.isItemsWithCouponsOnly());
		dbFilter.setNameLike(dsFilter.getNameLike());
		// Every converted filter asks for subcategory ordering, whatever the DS filter holds.
		dbFilter.setOrderBy("OrderBySubcategory");
		dbFilter.setGroupByFields(dsFilter.getGroupByFields());			
		
		return dbFilter;
	}
	
	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized DS_ShoppingListQueryManager getInstance(){
		if(inst == null){
			inst = new DS_ShoppingListQueryManager();
		}
		
		return inst;
	}	
}
