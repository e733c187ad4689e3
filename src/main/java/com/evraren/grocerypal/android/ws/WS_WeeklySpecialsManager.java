/*
 * Client-side wrappers for the weekly-special web service calls: store metadata, promotions by
 * store and subcategory, by keyword across stores, and by item. Each method fills a request,
 * attaches the current UserContext from DS_UserAccountQueryManager, and sends it with the caller's
 * ServiceStatus through the inherited sendAndReceiveMessage. When status reports failure, every
 * query method here returns null rather than an empty value. Callers must therefore null-check or
 * read status before using the result. The shared instance comes from getInstance, and the server
 * address from SystemServicesManager.
 */
package com.evraren.grocerypal.android.ws;

import com.quarorio.mobile.protocol.common.Promotion;
import com.quarorio.mobile.protocol.common.Store;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.FindWeeklySpecialsByItemRequest;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.FindWeeklySpecialsByItemResponse;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.FindWeeklySpecialsByKeywordRequest;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.FindWeeklySpecialsByKeywordResponse;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.FindWeeklySpecialsByStoreRequest2;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.FindWeeklySpecialsByStoreResponse2;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.GetWeeklySpecialMetaDataByStoreRequest;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.GetWeeklySpecialMetaDataByStoreResponse;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ds.account.DS_UserAccountQueryManager;
import com.evraren.android.system.SystemServicesManager;
import com.evraren.android.ws.UserContext;
import com.evraren.android.ws.WebServiceCore;

import java.util.ArrayList;

public final class WS_WeeklySpecialsManager extends WebServiceCore
{
	/**
	 * Shared instance, created on the first getInstance call and reused afterwards.
	 */
	private static WS_WeeklySpecialsManager              inst             = null;
	
    /**
     * Returns null on failure. On success a new metadata object is filled with the promotions
     * type, promotions, subcategories and entry URL, each copied as the response gives it.
     */
    public StoreWeeklySpecialMetaData getWeeklySpecialMetadataByStore(Store store, ServiceStatus status)
    {
    	GetWeeklySpecialMetaDataByStoreRequest        request;
    	GetWeeklySpecialMetaDataByStoreResponse       response;
    	UserContext                                   uc;
    	StoreWeeklySpecialMetaData                    metadata;
    	
    	request = new GetWeeklySpecialMetaDataByStoreRequest();
    	request.setStore(store);
    	
    	uc = DS_UserAccountQueryManager.getInstance().getUserContext();
    	response = (GetWeeklySpecialMetaDataByStoreResponse)sendAndReceiveMessage(request, uc, status);
    	
    	if(status.isSuccessful() == false)
    	{
    		metadata = null;
    	}
    	else
    	{
    		metadata = new StoreWeeklySpecialMetaData();
    		metadata.setPromotionsType(response.getPromotionsType());
    		metadata.setPromotions(response.getPromotions());
    		metadata.setSubcategories(response.getSubcategories());
    		metadata.setEntryURL(response.getEntryURL());
    	}
    	
    	return metadata;
    }

    /**
     * The from and to bounds are passed through unchanged, so paging is driven entirely by the
     * caller. The response's more-available flag is copied so the caller can decide whether to
     * request another window. Null on failure.
     */
    public WeeklySpecialQueryResult findWeeklySpecialsByStore(Store store, String subcategory, int from, int to, ServiceStatus status)
    {
    	FindWeeklySpecialsByStoreRequest2            request;
    	FindWeeklySpecialsByStoreResponse2           response;
    	UserContext                                  uc;
    	WeeklySpecialQueryResult                     result;
    	
    	request = new FindWeeklySpecialsByStoreRequest2();
    	request.setStore(store);
    	request.setSubcategory(subcategory);
    	request.setFrom(from);
    	request.setTo(to);
    	
    	uc = DS_UserAccountQueryManager.getInstance().getUserContext();
    	response = (FindWeeklySpecialsByStoreResponse2)sendAndReceiveMessage(request, uc, status);
    	
    	if(status.isSuccessful() == false)
    	{
    		result = null;
    	}
    	else
    	{
    		result = new WeeklySpecialQueryResult();
    		result.setPromotions(response.getPromotions());
    		result.setMoreAvailable(response.isMoreAvailable());
    	}
    	
    	return result;
    }
    
    /**
     * Promotions are added into a new ArrayList the caller owns; on failure null is returned, not
     * an empty list.
     */
    public ArrayList<Promotion> findWeeklySpecialsByKeyword(String keywords, ArrayList<Store> stores, ServiceStatus status)
    {
    	FindWeeklySpecialsByKeywordRequest           request;
    	FindWeeklySpecialsByKeywordResponse          response;
    	UserContext                                  uc;
    	ArrayList<Promotion>                         promotions;
    	
    	request = new FindWeeklySpecialsByKeywordRequest();
    	request.setKeyword(keywords);
    	request.setStores(stores);
    	
    	uc = DS_UserAccountQueryManager.getInstance().getUserContext();
    	response = (FindWeeklySpecialsByKeywordResponse)sendAndReceiveMessage(request, uc, status);
    	
    	if(status.isSuccessful() == false)
    	{
    		promotions = null;
    	}
    	else
    	{
    		promotions = new ArrayList<Promotion>();
    		promotions.addAll(response.getPromotions());
    	}
    	
    	return promotions;
    }

    /**
     * Returns null on failure. On success the result takes its item name from the item inside the
     * response's promotion, not from the item argument. Its promotions are copied into a new list.
     */
    public WeeklySpecialsByItemQueryResult findWeeklySpecialsByItem(ArrayList<Store> stores, String item, String subcategory, int from, int to, ServiceStatus status)
    {
    	FindWeeklySpecialsByItemRequest              request;
    	FindWeeklySpecialsByItemResponse             response;
    	UserContext                                  uc;
    	WeeklySpecialsByItemQueryResult              result;
    	ArrayList<Promotion>                         promotions;
    	
    	request = new FindWeeklySpecialsByItemRequest();
    	request.setItem(item);
    	request.setStores(stores);
    	request.setSubcategory(subcategory);
    	request.setFrom(from);
    	request.setTo(to);
    	
    	uc = DS_UserAccountQueryManager.getInstance().getUserContext();
    	response = (FindWeeklySpecialsByItemResponse)sendAndReceiveMessage(request, uc, status);
    	
    	if(status.isSuccessful() == false)
    	{
    		result = null;
    	}
    	else
    	{
    		result = new WeeklySpecialsByItemQueryResult();
    		// The reported item name comes from the server's reply, so it may differ in spelling
    		// or case from what was searched for.
    		result.setItem(response.getPromotion().getItem().getName());
    		promotions = new ArrayList<Promotion>();
    		promotions.addAll(response.getPromotion().getPromotions());
    		result.setPromotions(promotions);
    	}
    	
    	return result;
    }

	/**
	 * Every request from this manager uses the default server address from SystemServicesManager.
	 */
	@Override
	public String getServerIP()
	{
		return(SystemServicesManager.getDefaultServerIP());
	}
	
	/**
	 * Synchronized so concurrent first calls cannot create two instances.
	 */
	public synchronized static WS_WeeklySpecialsManager getInstance()
	{
		if(inst == null)
		{
			inst = new WS_WeeklySpecialsManager();
		}
		
		return inst;		
	}
	
	/**
	 * Private so instances can only be obtained through getInstance.
	 */
	private WS_WeeklySpecialsManager()
	{}

}
