/*
 * Client-side wrappers for the web service calls that read and write grocery subcategory
 * orderings, for a single list, for a store, and the standard definition. Each method builds a
 * request, attaches the current UserContext from DS_UserAccountQueryManager, and sends it with the
 * caller's ServiceStatus through the inherited sendAndReceiveMessage. Read methods return an empty
 * list when status reports failure. The single shared instance comes from getInstance.
 */
package com.evraren.grocerypal.android.ws;

import com.quarorio.mobile.protocol.grocery.shoppinglist.change.StoreSubcategoryOrderChangeLog;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.UpdateSubcategoryDefinitionsRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.UpdateSubcategoryDefinitionsResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.subcategory.DownloadSubcategoryDefinitionsRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.subcategory.DownloadSubcategoryDefinitionsResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.subcategory.GetGrocerySubcategoriesRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.subcategory.GetGrocerySubcategoriesResponse;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ds.account.DS_UserAccountQueryManager;
import com.evraren.android.system.SystemServicesManager;
import com.evraren.android.ws.UserContext;
import com.evraren.android.ws.WebServiceCore;

import java.util.ArrayList;
import java.util.List;

public final class WS_SubcategoryManager extends WebServiceCore
{
	/**
	 * Shared instance, created on the first getInstance call and reused afterwards.
	 */
	private static WS_SubcategoryManager                 inst              = null;
	
	/**
	 * Uses the same download request as getStoreSubcategoryOrder, but sets only the list id and
	 * sends the store context explicitly as null. The store method does the reverse. On success
	 * the result is a copy of the response's subcategories, otherwise an empty list.
	 */
	public ArrayList<String> getListSubcategoryOrder(String listServerId, ServiceStatus status)
	{
		DownloadSubcategoryDefinitionsRequest        request;
		DownloadSubcategoryDefinitionsResponse       response;
		UserContext                                  uc;
		
		request = new DownloadSubcategoryDefinitionsRequest();
		request.setListId(listServerId);
		request.setStoreNameContextId(null);
		uc = DS_UserAccountQueryManager.getInstance().getUserContext();
		response = (DownloadSubcategoryDefinitionsResponse)sendAndReceiveMessage(request, uc, status);
		
		if(status.isSuccessful() == true)
		{
			return new ArrayList<String>(response.getSubcategories());
		}
		else
		{
			return new ArrayList<String>();
		}
	}
	
	/**
	 * Mirror of getListSubcategoryOrder: the store context id is set and the list id is sent as
	 * null.
	 */
	public ArrayList<String> getStoreSubcategoryOrder(String storeContextId, ServiceStatus status)
	{
		DownloadSubcategoryDefinitionsRequest        request;
		DownloadSubcategoryDefinitionsResponse       response;
		UserContext                                  uc;
		
		request = new DownloadSubcategoryDefinitionsRequest();
		request.setStoreNameContextId(storeContextId);
		request.setListId(null);
		uc = DS_UserAccountQueryManager.getInstance().getUserContext();
		response = (DownloadSubcategoryDefinitionsResponse)sendAndReceiveMessage(request, uc, status);
		
		if(status.isSuccessful() == true)
		{
			return new ArrayList<String>(response.getSubcategories());
		}
		else
		{
			return new ArrayList<String>();
		}
	}
	
	
	/**
	 * On success the standard subcategories are returned as the response gives them, not copied
	 * into a new list; on failure an empty list.
	 */
	public List<String> downloadStandardSubcategoryDefinition(ServiceStatus status)
	{
		GetGrocerySubcategoriesRequest          request;
		GetGrocerySubcategoriesResponse         response;
		UserContext                             uc;
		
		request = new GetGrocerySubcategoriesRequest();
		uc = DS_UserAccountQueryManager.getInstance().getUserContext();
		response = (GetGrocerySubcategoriesResponse)sendAndReceiveMessage(request, uc, status);
		
		if(status.isSuccessful() == true)
		{
			return response.getSubcategories();
		}
		else
		{
			return new ArrayList<String>();
		}
	}

	/**
	 * The new ordering is not sent directly. It is wrapped in a StoreSubcategoryOrderChangeLog
	 * together with the store context id, and that log becomes the request's payload. Nothing is
	 * returned, so success can only be read from status.
	 */
	public void updateStoreSubcategoryOrder(ArrayList<String> subcategories, String storeContextId, ServiceStatus status)
	{
		UpdateSubcategoryDefinitionsRequest         request;
		UpdateSubcategoryDefinitionsResponse        response;
		UserContext                                 uc;
		StoreSubcategoryOrderChangeLog              log;
		
		request = new UpdateSubcategoryDefinitionsRequest();
		
		log = new StoreSubcategoryOrderChangeLog();
		log.setStoreNameContextId(storeContextId);
		log.setSubcategories(subcategories);
		request.setChangeLog(log);
		
		uc = DS_UserAccountQueryManager.getInstance().getUserContext();
		response = (UpdateSubcategoryDefinitionsResponse)sendAndReceiveMessage(request, uc, status);
	}
	
	@Override
	public String getServerIP()
	{
		return(SystemServicesManager.getDefaultServerIP());
	}
	
	/**
	 * Synchronized lazy creation, so concurrent first calls still yield a single instance.
	 */
	public synchronized static WS_SubcategoryManager getInstance()
	{
		if(inst == null)
		{
			inst = new WS_SubcategoryManager();
		}
		
		return inst;		
	}
	
	private WS_SubcategoryManager()
	{}

}
