/*
 * Serves weekly-special queries for locally stored stores. Each method turns its StorePO arguments
 * into protocol Store objects with StoreUtil and passes them, with the caller's ServiceStatus, to
 * the single web-service manager fetched when the shared instance is built. Most methods return
 * the service result unchanged. The keyword search instead regroups the flat list of promotions it
 * gets back into a map from local store record to that store's promotions, finding each store by
 * its server ID.
 */
package com.evraren.grocerypal.android.ds.weeklyspecial;

import com.quarorio.mobile.protocol.common.Promotion;
import com.quarorio.mobile.protocol.common.Store;
import com.evraren.android.db.po.StorePO;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.grocerypal.android.ds.store.DS_StoreQueryManager;
import com.evraren.grocerypal.android.ds.util.StoreUtil;
import com.evraren.grocerypal.android.ws.StoreWeeklySpecialMetaData;
import com.evraren.grocerypal.android.ws.WS_WeeklySpecialsManager;
import com.evraren.grocerypal.android.ws.WeeklySpecialQueryResult;
import com.evraren.grocerypal.android.ws.WeeklySpecialsByItemQueryResult;

import java.util.ArrayList;
import java.util.HashMap;

public final class DS_WeeklySpecialQueryManager
{
	private WS_WeeklySpecialsManager wsMgr = null;
	private static DS_WeeklySpecialQueryManager inst = null;

	// ---------------------
	// Query
	// ---------------------

	public StoreWeeklySpecialMetaData getWeeklySpecialMetadataByStore( StorePO store, ServiceStatus status )
	{
		Store toStore = StoreUtil.storePO2Proto( store );

		// Call the service
		return this.wsMgr.getWeeklySpecialMetadataByStore( toStore, status );
	}

	public WeeklySpecialQueryResult findWeeklySpecialsByStore( StorePO store, String subcategory, int pageNo, int pageSize, ServiceStatus status )
	{
		Store toStore = StoreUtil.storePO2Proto( store );

		// Call the service
		return this.wsMgr.findWeeklySpecialsByStore( toStore, subcategory, pageNo, pageSize, status );
	}

	public HashMap<StorePO, ArrayList<Promotion>> findWeeklySpecialsByKeyword( String search, ArrayList<StorePO> stores, ServiceStatus status )
	{
		ArrayList<Store> wsStores = StoreUtil.storesPO2Proto( stores );
		// The service is called before the status is checked, so the branch below reads the status
		// this call produced.
		ArrayList<Promotion> promotions = this.wsMgr.findWeeklySpecialsByKeyword( search, wsStores, status );
		HashMap<StorePO, ArrayList<Promotion>> targ = null;
		ArrayList<StorePO> inSequence = null;
		HashMap<String, ArrayList<Promotion>> toSort = null;
		ArrayList<Promotion> currentlySortedPromos;
		StorePO currentStore = null;

		// On failure the promotions list is never read, and an empty map is returned rather than
		// null.
		if( status.isSuccessful() )
		{
			targ = new HashMap<StorePO, ArrayList<Promotion>>();
			inSequence = new ArrayList<StorePO>();
			toSort = new HashMap<String, ArrayList<Promotion>>();

			// Groups promotions by store ID and records each store the first time it appears; e.g.
			// promotions for stores A, B, A give toSort {A: [p1, p3], B: [p2]} and inSequence [A,
			// B].
			for( Promotion promo : promotions )
			{
				currentlySortedPromos = toSort.get( promo.getStoreId() );

				if( currentlySortedPromos == null )
				{
					currentStore = DS_StoreQueryManager.getInstance().findStoreByServerId( promo.getStoreId() );

					// Promotions whose store is not found locally are dropped, and since nothing
					// goes into toSort for them, each later promotion with that ID repeats the
					// lookup.
					if( currentStore == null )
						continue;

					inSequence.add( currentStore );
					currentlySortedPromos = new ArrayList<Promotion>();
					toSort.put( promo.getStoreId(), currentlySortedPromos );
				}

				currentlySortedPromos.add( promo );
			}

			// Copies each group into the result under its StorePO, looked up again by the store's
			// server ID.
			for( StorePO currentlyListingStore : inSequence )
			{
				currentlySortedPromos = toSort.get( currentlyListingStore.getServerId() );

				if( currentlySortedPromos != null )
					targ.put( currentlyListingStore, currentlySortedPromos );
			}
		}
		else
			targ = new HashMap<StorePO, ArrayList<Promotion>>();

		return targ;
	}

	public WeeklySpecialsByItemQueryResult findWeeklySpecialsByItem( ArrayList<StorePO> stores, String item, String subcategory, int pageNo, int pageSize, ServiceStatus status )
	{
		ArrayList<Store> wsStores = StoreUtil.storesPO2Proto( stores );
		return this.wsMgr.findWeeklySpecialsByItem( wsStores, item, subcategory, pageNo, pageSize, status );
	}

	// -----------------------------------------
	// Constructor
	// -----------------------------------------

	private DS_WeeklySpecialQueryManager()
	{
		this.wsMgr = WS_WeeklySpecialsManager.getInstance();
	}

	// -----------------------------------------
	// Getters / Setters / Instantiation
	// -----------------------------------------

	public static synchronized DS_WeeklySpecialQueryManager getInstance()
	{
		// Built lazily on the first call; synchronized so two threads cannot create two instances.
		if( inst == null )
			inst = new DS_WeeklySpecialQueryManager();

		return inst;
	}
}
