/*
 * Answers subcategory-order reads from the local database manager and builds the default
 * subcategory definition used to seed new orders. The default is a LinkedHashMap keyed by name. It
 * starts from a built-in list and gets server names appended when the download succeeds, so the
 * names stay unique and in insertion order. The map is cached in cachedDefs, and callers receive
 * its key set view.
 */
package com.evraren.grocerypal.android.ds.list;

import com.evraren.android.ds.ServiceStatus;
import com.evraren.grocerypal.android.db.DB_SubcategoryManager;
import com.evraren.grocerypal.android.ws.WS_ShoppingListManager;
import com.evraren.grocerypal.android.ws.WS_SubcategoryManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public final class DS_SubcategoryQueryManager {
	
	private static DS_SubcategoryQueryManager inst = null;
	
	//===========================================================================
	
	private LinkedHashMap<String, String> cachedDefs = null; //cache server defs.
	
	private WS_ShoppingListManager wsMgr = null;
	/**
	 * Source of the standard subcategory names that getDefaultSubcategoryDefinition downloads.
	 */
	private WS_SubcategoryManager wsSubcatMgr = null;
	private DB_SubcategoryManager dbSubcatMgr = null;
	
	private DS_SubcategoryQueryManager(){
		this.wsMgr = WS_ShoppingListManager.getInstance();
		this.wsSubcatMgr = WS_SubcategoryManager.getInstance();
		this.dbSubcatMgr = DB_SubcategoryManager.getInstance();
	}
	
	/**
	 * Reads the stored order as is; nothing is seeded here.
	 */
	public ArrayList<String> getListSubcategoryOrder(int listId){
		return this.dbSubcatMgr.getListSubcategoryOrder(listId);
	}
	
	public ArrayList<String> getStoreSubcategoryOrder(String storeContextId){
		return this.dbSubcatMgr.getStoreSubcategoryOrder(storeContextId);
	}
	
	public boolean subcategoryExists(String subcategory, int listId, String storeContextId){
		return this.dbSubcatMgr.subcategoryExists(subcategory, listId, storeContextId);
	}
	
	//--------------------------------------------------------------
	//Returns the subcategory definition data that will be the seed for
	//subcategory customization. When we can't reach the server, we'll
	//use our local "library".
	//The definition must not be duplicated.
	public Collection<String> getDefaultSubcategoryDefinition(){

		// The cache is reused once it holds any name. The built-in list is never empty, so after
		// the first call the server is never asked again, even if that download failed.
		if (cachedDefs != null && !cachedDefs.isEmpty()) {
			// Returns a live view of the cached keys, so callers that need their own list copy it.
			return cachedDefs.keySet();
		}
		
		// Local defaults are cached before the download, so a failed download still leaves a
		// usable definition.
		cachedDefs = getLocalDefinitions();
		ServiceStatus status = new ServiceStatus();
		
		// The call reports success or failure through status.
		List<String> serverDefs = this.wsSubcatMgr.downloadStandardSubcategoryDefinition(status);
		if(!status.isSuccessful()){
			return cachedDefs.keySet(); //use defaults.
		}
		
		for(String serverDef : serverDefs){
			// Names already present keep their place, and new server names are appended in server
			// order. Example: a server list of Produce then Frozen Desserts leaves Produce where
			// it was and adds Frozen Desserts after Other.
			if(!cachedDefs.containsKey(serverDef)){
				cachedDefs.put(serverDef, serverDef);
			}
		}
		
		return cachedDefs.keySet();
	}
	//---------------------------------------------------------------	
	
	private LinkedHashMap<String, String> getLocalDefinitions(){
		// Keyed by name with the name as value, so a repeated name keeps its first position.
		LinkedHashMap<String, String> localDefs = new LinkedHashMap<String, String>();
		
		// Built-in names in the order they should appear; the map keeps this order.
		List<String> localSubcats = new ArrayList<String>();
		localSubcats.add("Baby Care");
		localSubcats.add("Baby Food");
		localSubcats.add("Baked Goods");
		localSubcats.add("Baking, Oils & Spices");
		localSubcats.add("Bakery");
		localSubcats.add("Beer, Wine & Spirits");
		localSubcats.add("Beverages");
		localSubcats.add("Breakfast & Cereal");
		localSubcats.add("Buy One Get One Free");
		localSubcats.add("Cleaning Supplies");
		localSubcats.add("Coffee, Tea & Cocoa");
		localSubcats.add("Dairy");
		localSubcats.add("Dairy, Eggs & Cheese");
		localSubcats.add("Deli");
		localSubcats.add("Diet & Low-Carb");
		localSubcats.add("DVD");
		localSubcats.add("Ethnic Food");
		localSubcats.add("Fish & Seafood");
		localSubcats.add("Flowers and Plants");
		localSubcats.add("Frozen Foods");
		localSubcats.add("General Merchandise");
		localSubcats.add("Gifts and Collectibles");
		localSubcats.add("Gourmet Foods");
		localSubcats.add("Grains, Pasta & Side Dishes");
		localSubcats.add("Grocery");
		localSubcats.add("Health & Personal Care");
		localSubcats.add("Home Care");
		localSubcats.add("Household Products");
		localSubcats.add("Kitchen Supplies");
		localSubcats.add("Kitchenware & Cookware");
		localSubcats.add("Kosher");
		localSubcats.add("Lawn & Garden");
		localSubcats.add("Meat & Poultry");
		localSubcats.add("Natural & Specialty");
		localSubcats.add("Packaged Meat");
		localSubcats.add("Paper & Plastics");
		localSubcats.add("Pet Supplies");
		localSubcats.add("Pharmacy");
		localSubcats.add("Produce");
		localSubcats.add("Ready to Eat");
		localSubcats.add("Refrigerated");
		localSubcats.add("Salad Dressings, Condiments & Spreads");
		localSubcats.add("Seasonal");
		localSubcats.add("Snacks, Cakes & Desserts");
		localSubcats.add("Soups & Canned Goods");
		localSubcats.add("Tobacco, Beer & Wine");	
		localSubcats.add("Vegetarian Food"); 
		
		localSubcats.add("Automotive, Car & Truck");
		localSubcats.add("Baby and Toddler");
		localSubcats.add("Boating, Sailing and Marine");
		localSubcats.add("Clothing and Apparel");
		localSubcats.add("Computers and Software");
		localSubcats.add("Consumer Electronics");
		localSubcats.add("Flowers and Gifts");
		localSubcats.add("Furniture");
		localSubcats.add("Health & Beauty");
		localSubcats.add("Home & Garden");
		localSubcats.add("Home Improvement, Remodeling and Repair");
		localSubcats.add("Jewelry & Watches");
		localSubcats.add("Local Services");
		localSubcats.add("Media");
		localSubcats.add("Musical Instruments & Accessories");
		localSubcats.add("Office");
		localSubcats.add("Other Services");
		localSubcats.add("Shoes and Footwear");
		localSubcats.add("Special Offers");
		localSubcats.add("Sports, Fitness and Exercise");
		localSubcats.add("Toys & Games");
		localSubcats.add("Travel & Luggage");	
		localSubcats.add("Other");
		
		// Copies the names into the map, dropping any duplicates.
		for (String localSub : localSubcats ){
			localDefs.put(localSub, localSub);
		}
		
		return localDefs;
	}	
	
	/**
	 * Synchronized lazy creation gives one shared instance.
	 */
	public static synchronized DS_SubcategoryQueryManager getInstance(){
		if(inst == null){
			inst = new DS_SubcategoryQueryManager();
		}
				
		return inst;
	}
}
