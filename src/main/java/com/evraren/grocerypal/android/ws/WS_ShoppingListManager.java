/*
 * Client-side wrappers for the shopping-list web service calls: creating, renaming and deleting
 * lists, downloading them, syncing changes, sharing them, and fetching suggestions, keywords,
 * units and product images. Each public method follows the same steps. It fills a protocol
 * request, takes the current UserContext from DS_UserAccountQueryManager, and passes both to the
 * inherited sendAndReceiveMessage together with the caller's ServiceStatus. It then reads that
 * status to choose its result. On failure, methods return an empty list, null, or an object with
 * unset fields, so callers must check status rather than trust the return value alone. A single
 * shared instance is reached through getInstance.
 */
package com.evraren.grocerypal.android.ws;

import com.quarorio.mobile.protocol.grocery.search.DownloadListSearchKeywordsRequest;
import com.quarorio.mobile.protocol.grocery.search.DownloadListSearchKeywordsResponse;
import com.quarorio.mobile.protocol.grocery.search.DownloadWeeklySpecialSearchKeywordsRequest;
import com.quarorio.mobile.protocol.grocery.search.DownloadWeeklySpecialSearchKeywordsResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.DownloadShoppingListRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.DownloadShoppingListResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.ShoppingList;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.ChangeShoppingListNameRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.ChangeShoppingListNameResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.CreateShoppingListRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.CreateShoppingListResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.DeleteShoppingListRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.DeleteShoppingListResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.DiffUpdateShoppingListRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.DiffUpdateShoppingListResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.GetItemSuggestiveNamesRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.GetItemSuggestiveNamesResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.GetProductImageUrlRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.GetProductImageUrlResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.GetUnitOfMeasureDefinitionsRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.GetUnitOfMeasureDefinitionsResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.ShoppingListItemSuggestion;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.UnitOfMeasureByCategory;
import com.quarorio.mobile.protocol.grocery.shoppinglist.query.FindShoppingListPreviewByListRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.query.FindShoppingListPreviewByListResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.query.FindShoppingListPreviewsByUserRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.query.FindShoppingListPreviewsByUserResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.query.ShoppingListPreview;
import com.quarorio.mobile.protocol.grocery.shoppinglist.sharing.DownloadSharedShoppingListByShareIdRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.sharing.DownloadSharedShoppingListByShareIdResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.sharing.FindListSharingInstancesByOwnerRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.sharing.FindListSharingInstancesByOwnerResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.sharing.InitiateShoppingListSharingRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.sharing.InitiateShoppingListSharingResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.sharing.ShoppingListSharing;
import com.quarorio.mobile.protocol.grocery.shoppinglist.sharing.StopShoppingListSharingRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.sharing.StopShoppingListSharingResponse;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ds.account.DS_UserAccountQueryManager;
import com.evraren.android.system.SystemServicesManager;
import com.evraren.android.ws.UserContext;
import com.evraren.android.ws.WebServiceCore;

import java.util.ArrayList;
import java.util.List;

public final class WS_ShoppingListManager extends WebServiceCore
{
	/**
	 * Lazily created shared instance, assigned only inside the synchronized getInstance, so every
	 * caller after the first gets the same object.
	 */
	private static WS_ShoppingListManager                inst               = null;
	
	/**
	 * The request carries no fields, so the user whose list previews are fetched is identified
	 * only through the UserContext sent with it. On failure an empty list comes back instead of
	 * null, so "no lists" and "call failed" look the same unless status is checked.
	 */
	public ArrayList<ShoppingListPreview> getAllListPreviews(ServiceStatus status)
	{
		FindShoppingListPreviewsByUserRequest         request;
		FindShoppingListPreviewsByUserResponse        response;
		UserContext                                   uc;
		
		request = new FindShoppingListPreviewsByUserRequest();
		// The context is fetched on every call and never stored in this class, so whatever account
		// the query manager holds at call time is the one used.
		uc = DS_UserAccountQueryManager.getInstance().getUserContext();
		response = (FindShoppingListPreviewsByUserResponse)sendAndReceiveMessage(request, uc, status);
		
		if(status.isSuccessful() == true)
		{
			// Copying into a new ArrayList gives the caller a list it can change without touching
			// the collection held by the response.
			return new ArrayList<ShoppingListPreview>(response.getPreviews());
		}
		else
		{
			return new ArrayList<ShoppingListPreview>();
		}
	}
	
	/**
	 * Unlike the list-returning methods, this returns null on failure, so the result must be
	 * null-checked or status read first.
	 */
	public ShoppingListPreview findListPreviewByList(String listId, ServiceStatus status)
	{
		FindShoppingListPreviewByListRequest          request;
		FindShoppingListPreviewByListResponse         response;
		UserContext                                   uc;
		
		request = new FindShoppingListPreviewByListRequest();
		request.setListId(listId);
		

		uc = DS_UserAccountQueryManager.getInstance().getUserContext();
		response = (FindShoppingListPreviewByListResponse)sendAndReceiveMessage(request, uc, status);
		
		if(status.isSuccessful() == true)
		{
			return response.getPreview();
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Downloads the full list for a list id; null on failure.
	 */
	public ShoppingList downloadListByListId(String listId, ServiceStatus status)
	{
		DownloadShoppingListRequest request;
		DownloadShoppingListResponse response;
		UserContext uc;
		
		request = new DownloadShoppingListRequest();
		request.setListId(listId);

		uc = DS_UserAccountQueryManager.getInstance().getUserContext();
		response = (DownloadShoppingListResponse)sendAndReceiveMessage(request, uc, status);

		if(status.isSuccessful() == true)
		{
			return response.getList();
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Reaches a list through a share id instead of a list id, such as the one returned by
	 * initiateListSharing; null on failure.
	 */
	public ShoppingList downloadSharedListByShareId(String shareId, ServiceStatus status)
	{
		DownloadSharedShoppingListByShareIdRequest   request;
		DownloadSharedShoppingListByShareIdResponse  response;
		UserContext                                  uc;
		
		request = new DownloadSharedShoppingListByShareIdRequest();
		request.setShareId(shareId);
		
		uc = DS_UserAccountQueryManager.getInstance().getUserContext();
		response = (DownloadSharedShoppingListByShareIdResponse)sendAndReceiveMessage(request, uc, status);

		if(status.isSuccessful() == true)
		{
			return response.getList();
		}
		else
		{
			return null;
		}
	}

	/**
	 * Callers must handle the declared Exception; on an unsuccessful status the result is an empty
	 * list, otherwise a copy of the server's unit categories.
	 */
	public ArrayList<UnitOfMeasureByCategory>  getStandardUnitOfMeasures(ServiceStatus status) throws Exception
	{
		GetUnitOfMeasureDefinitionsRequest        request;
		GetUnitOfMeasureDefinitionsResponse       response;
		UserContext                               uc;

		request = new GetUnitOfMeasureDefinitionsRequest();
		uc = DS_UserAccountQueryManager.getInstance().getUserContext();
		response = (GetUnitOfMeasureDefinitionsResponse)sendAndReceiveMessage(request, uc, status);
		
		if(status.isSuccessful() == true)
		{
			return new ArrayList<UnitOfMeasureByCategory>(response.getUnitsOfMeasure());
		}
		else
		{
			return new ArrayList<UnitOfMeasureByCategory>();
		}
	}
	
	/**
	 * Always returns a non-null ProductImageUrls; on failure its title and both URLs are never
	 * set, so testing the result for null cannot detect a failed call. The title is sent with the
	 * store domains, and the title stored in the result is the one the response gives back, not
	 * the argument.
	 */
	public ProductImageUrls getProductImageURLs(String title, ArrayList<String> domains, ServiceStatus status)
	{
		GetProductImageUrlRequest         request;
		GetProductImageUrlResponse        response;
		UserContext                       uc;
		ProductImageUrls                  urls;
		
		request = new GetProductImageUrlRequest();
		request.setTitle(title);
		request.setStoreDomains(domains);
		uc = DS_UserAccountQueryManager.getInstance().getUserContext();
		response = (GetProductImageUrlResponse)sendAndReceiveMessage(request, uc, status);
		
		urls = new ProductImageUrls();
		if(status.isSuccessful() == true)
		{
			urls.setTitle(response.getTitle());
			urls.setThumbnailImageUrl(response.getThumbnailImageUrl());
			urls.setDetailImageUrl(response.getDetailImageUrl());
		}

		return urls;
	}
	
	/**
	 * Returns null on failure. On success the response's last-modified time arrives as a string
	 * and is parsed into the creation timestamp, e.g. "1234" becomes 1234L; a non-numeric string
	 * makes Long.parseLong throw NumberFormatException out of this method.
	 */
	public ShoppingListCreateResult createShoppingList(String name, ServiceStatus status)
	{
		CreateShoppingListRequest              request;
		CreateShoppingListResponse             response;
		UserContext                            uc;
		ShoppingListCreateResult               result;
		
		request = new CreateShoppingListRequest();
		request.setListName(name);
		uc = DS_UserAccountQueryManager.getInstance().getUserContext();
		response = (CreateShoppingListResponse)sendAndReceiveMessage(request, uc, status);
		
		if(status.isSuccessful() == false)
		{
			result = null;
		}
		else
		{
			result = new ShoppingListCreateResult();
			result.setListId(response.getListId());
			result.setCreateTimestamp(Long.parseLong(response.getTimeLastModified()));
		}
		
		return result;
	}
	
	/**
	 * Same shape as createShoppingList: null on failure, otherwise the list id and a last-modified
	 * time parsed with Long.parseLong, which throws on a non-numeric string.
	 */
	public ShoppingListUpdateResult changeShoppingListName(String listId, String name, ServiceStatus status)
	{
		ChangeShoppingListNameRequest              request;
		ChangeShoppingListNameResponse             response;
		UserContext                                uc;
		ShoppingListUpdateResult                   result;
		
		request = new ChangeShoppingListNameRequest();
		request.setListId(listId);
		request.setListName(name);
		uc = DS_UserAccountQueryManager.getInstance().getUserContext();
		response = (ChangeShoppingListNameResponse)sendAndReceiveMessage(request, uc, status);

		if(status.isSuccessful() == false)
		{
			result = null;
		}
		else
		{
			result = new ShoppingListUpdateResult();
			result.setListId(response.getListId());
			result.setTimeLastModified(Long.parseLong(response.getTimeLastModified()));
		}
		
		return result;
	}
	
	
	/**
	 * Nothing is returned, so the only report of success or failure is what status holds after the
	 * call.
	 */
	public void deleteShoppingList(String listId, ServiceStatus status)
	{
		DeleteShoppingListRequest             request;
		DeleteShoppingListResponse            response;
		UserContext                           uc;
		
		request = new DeleteShoppingListRequest();
		request.setListId(listId);
		uc = DS_UserAccountQueryManager.getInstance().getUserContext();
		response = (DeleteShoppingListResponse)sendAndReceiveMessage(request, uc, status);
		
	}
	
	/**
	 * On success the keywords are returned as the response supplies them, not wrapped in a new
	 * list as the preview and unit methods do; on failure an empty list.
	 */
	public List<String> findListSearchKeywords(String listServerId, ServiceStatus status)
	{
		DownloadListSearchKeywordsRequest           request;
		DownloadListSearchKeywordsResponse          response;
		UserContext                                 uc;
		
		request = new DownloadListSearchKeywordsRequest();
		request.setListId(listServerId);
		uc = DS_UserAccountQueryManager.getInstance().getUserContext();
		response = (DownloadListSearchKeywordsResponse)sendAndReceiveMessage(request, uc, status);
		
		if(status.isSuccessful() == true)
		{
			return response.getKeywords();
		}
		else
		{
			return new ArrayList<String>();
		}
	}
	
	
	/**
	 * Same as findListSearchKeywords but keyed by a store context id instead of a list id.
	 */
	public List<String> findWeeklySpecialSearchKeywords(String storeContextId, ServiceStatus status)
	{
		DownloadWeeklySpecialSearchKeywordsRequest           request;
		DownloadWeeklySpecialSearchKeywordsResponse          response;
		UserContext                                          uc;
		
		request = new DownloadWeeklySpecialSearchKeywordsRequest();
		request.setStoreNameContextId(storeContextId);
		uc = DS_UserAccountQueryManager.getInstance().getUserContext();
		response = (DownloadWeeklySpecialSearchKeywordsResponse)sendAndReceiveMessage(request, uc, status);
		
		if(status.isSuccessful() == true)
		{
			return response.getKeywords();
		}
		else
		{
			return new ArrayList<String>();
		}
	}
	
	/**
	 * Asks for item names matching the prefix, limited to the given store domains; empty list on
	 * failure, otherwise the response's list as given.
	 */
	public List<ShoppingListItemSuggestion> getServerSuggestions(String prefix, List<String> domains, ServiceStatus status)
	{
		GetItemSuggestiveNamesRequest              request;
		GetItemSuggestiveNamesResponse             response;
		UserContext                                uc;
		
		request = new GetItemSuggestiveNamesRequest();
		request.setPrefix(prefix);
		request.setStoreDomains(domains);
		// The window bounds are fixed at 0 and 49 on every call, so a caller cannot ask this
		// method for results beyond that window.
		request.setFrom(0);
		request.setTo(49);
		uc = DS_UserAccountQueryManager.getInstance().getUserContext();
		response = (GetItemSuggestiveNamesResponse)sendAndReceiveMessage(request, uc, status);
		
		if(status.isSuccessful() == true)
		{
			return response.getSuggestions();
		}
		else
		{
			return new ArrayList<ShoppingListItemSuggestion>();
		}
	}
	
	
	/**
	 * Sends a change log for a list and always returns a non-null result. When status reports
	 * failure none of its fields are set and they keep the object's initial values. The
	 * update-successful flag is copied from the response and is separate from status: status
	 * covers the exchange, the flag is whatever the server put in its reply.
	 */
	public ShoppingListDiffUpdateResult diffUpdateShoppingList(AbstractXMLObjectSAX log, ServiceStatus status)
	{
		DiffUpdateShoppingListRequest request;
		DiffUpdateShoppingListResponse response;
		UserContext uc;
		ShoppingListDiffUpdateResult    res;
		
		res = new ShoppingListDiffUpdateResult();
		
		request = new DiffUpdateShoppingListRequest();
		request.setChangeLog(log);
		uc = DS_UserAccountQueryManager.getInstance().getUserContext();
		response = (DiffUpdateShoppingListResponse)sendAndReceiveMessage(request, uc, status);
		
		if(status.isSuccessful() == true)
		{
			res.setItemId(response.getItemId());
			res.setListId(response.getListId());
			// Both the timestamp before the change and the timestamp of the change are copied as
			// given, with no parsing, unlike the create and rename methods.
			res.setTimestampBeforeChange(response.getTimestampBeforeChange());
			res.setTimestampOfChange(response.getTimestampOfChange());
			res.setUpdateSuccessful(response.isUpdateSuccessful());
		}
		
		return res;
	}
	
	/**
	 * All four sharing parameters are passed through as strings with no checks here. The returned
	 * share id is the key later accepted by deleteListSharing and downloadSharedListByShareId;
	 * null on failure.
	 */
	public String initiateListSharing(String listId, String remoteLogin, String shareOption, String notesFlag, ServiceStatus status)
	{
		InitiateShoppingListSharingRequest          request;
		InitiateShoppingListSharingResponse         response;
		UserContext                                 uc;
		
		request = new InitiateShoppingListSharingRequest();
		request.setListId(listId);
		request.setShareWithUserLoginEmail(remoteLogin);
		request.setListSharingOption(shareOption);
		request.setNotesSharingFlag(notesFlag);
		uc = DS_UserAccountQueryManager.getInstance().getUserContext();
		response = (InitiateShoppingListSharingResponse)sendAndReceiveMessage(request, uc, status);
		
		if(status.isSuccessful() == true)
		{
			return response.getShareId();
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Ends a sharing instance by its share id; like deleteShoppingList, the outcome is reported
	 * only through status.
	 */
	public void deleteListSharing(String shareId, ServiceStatus status)
	{
		StopShoppingListSharingRequest                request;
		StopShoppingListSharingResponse               response;
		UserContext                                   uc;
		
		request = new StopShoppingListSharingRequest();
		request.setShareId(shareId);
		uc = DS_UserAccountQueryManager.getInstance().getUserContext();
		response = (StopShoppingListSharingResponse)sendAndReceiveMessage(request, uc, status);
		
	}
	
	/**
	 * Returns a new list copied from the response's sharing instances for the given list, or an
	 * empty list on failure.
	 */
	public ArrayList<ShoppingListSharing> findListSharingInstancesByOwner(String listId, ServiceStatus status)
	{
		FindListSharingInstancesByOwnerRequest        request;
		FindListSharingInstancesByOwnerResponse       response;
		UserContext                                   uc;
		
		request = new FindListSharingInstancesByOwnerRequest();
		request.setListId(listId);
		uc = DS_UserAccountQueryManager.getInstance().getUserContext();
		response = (FindListSharingInstancesByOwnerResponse)sendAndReceiveMessage(request, uc, status);
		
		if(status.isSuccessful() == true)
		{
			return new ArrayList<ShoppingListSharing>(response.getSharingInstances());
		}
		else
		{
			return new ArrayList<ShoppingListSharing>();
		}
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
	 * Synchronized so that two threads calling at the same time before any instance exists cannot
	 * each create one.
	 */
	public synchronized static WS_ShoppingListManager getInstance()
	{
		if(inst == null)
		{
			inst = new WS_ShoppingListManager();
		}
		
		return inst;
	}
	
	/**
	 * Private so instances can only be obtained through getInstance.
	 */
	private WS_ShoppingListManager()
	{}
}
