package com.evraren.android.ws;

import com.quarorio.mobile.protocol.common.LocationFilter;
import com.quarorio.mobile.protocol.common.Store;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.UpdateUserDefinedStoreRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.UpdateUserDefinedStoreResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.UserDefinedStoreChangeLog;
import com.quarorio.mobile.protocol.store.AddUserDefinedStoreRequest;
import com.quarorio.mobile.protocol.store.AddUserDefinedStoreResponse;
import com.quarorio.mobile.protocol.store.DownloadUserDefinedStoresRequest;
import com.quarorio.mobile.protocol.store.DownloadUserDefinedStoresResponse;
import com.quarorio.mobile.protocol.store.FindGroceryStoreByIdRequest;
import com.quarorio.mobile.protocol.store.FindGroceryStoreByIdResponse;
import com.quarorio.mobile.protocol.store.FindGroceryStoresRequest;
import com.quarorio.mobile.protocol.store.FindGroceryStoresResponse;
import com.quarorio.mobile.protocol.store.FindStoreNameByNameContextIdRequest;
import com.quarorio.mobile.protocol.store.FindStoreNameByNameContextIdResponse;
import com.quarorio.mobile.protocol.store.FindStoreNameContextIdByNameRequest;
import com.quarorio.mobile.protocol.store.FindStoreNameContextIdByNameResponse;
import com.quarorio.mobile.protocol.store.StoresByName;
import com.quarorio.mobile.protocol.store.UserDefinedStore;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ds.account.DS_UserAccountQueryManager;
import com.evraren.android.system.SystemServicesManager;
import com.evraren.android.util.LocationHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class WS_StoreManager extends WebServiceCore {

    /**
     * Searches grocery stores that are close to the user location by their ZIP
     * code.
     * 
     * @param zipCode
     *            - the ZIP code that is near the user location.
     * @param radius
     *            - optional, search grocery stores in a circular area centered
     *            by <i>zipCode</i> with the radius of this number.
     * @param status
     *            - read-only, reflecting the status of this request.
     * @return - stores grouped by their names, or null if the request failed.
     */
    public RemoteStoreSearchResult findStoresByZipCode(String zipCode,
	    int radius, ServiceStatus status) {
	float notDefinedLat = LocationHelper.getUndefinedLatitude();
	float notDefinedLong = LocationHelper.getUndefinedLatitude();
	RemoteStoreSearchResult result = _findStoresByLocation(zipCode,
		notDefinedLat, notDefinedLong, radius, status);
	return result;
    }

    private RemoteStoreSearchResult _findStoresByLocation(String zipCode,
	    float lat, float lon, int radius, ServiceStatus status) {
	LocationFilter locationFilter = new LocationFilter();
	locationFilter.setZipCode(zipCode);
	locationFilter.setGeoCode(LocationHelper.latLong2GeocodeStr(lat, lon));
	locationFilter.setRadius(radius);
	FindGroceryStoresRequest storesRequest = new FindGroceryStoresRequest();
	storesRequest.setLocationFilter(locationFilter);
	storesRequest.setStoresWithPromosOnly(false);

	UserContext uc = DS_UserAccountQueryManager.getInstance()
		.getUserContext();
	FindGroceryStoresResponse storesResp = (FindGroceryStoresResponse) sendAndReceiveMessage(
		storesRequest, uc, status);

	RemoteStoreSearchResult result = null;
	if (!status.isSuccessful()) {
	    result = null;
	} else {
	    ArrayList<StoresByName> protoStores = new ArrayList<StoresByName>(
		    storesResp.getStores());
	    LinkedHashMap<String, ArrayList<Store>> returnStores = _prepareReturnStoreMap(protoStores);
	    result = new RemoteStoreSearchResult();
	    result.setStoresByName(returnStores);
	    result.setZipCode(zipCode);
	    if (storesResp.getLatitude() != null && storesResp.getLongitude() != null) {
		result.setLatitude(Float.parseFloat(storesResp.getLatitude()));
		result.setLongitude(Float.parseFloat(storesResp.getLongitude()));
	    }
	}

	return result;
    }

    /**
     * Searches grocery stores that are close to the user location by its
     * geographic coordinates.
     * 
     * @param latitude
     *            - the latitude value of the locations user resides.
     * @param longitude
     *            - the longitude value of the locations user resides.
     * @param radius
     *            - optional, search grocery stores in a circular area centred
     *            by the given coordinates with the radius of this number.
     * @param status
     *            - read-only, reflecting the status of this request.
     * @return - stores grouped by their names, or null if the request failed.
     */
    public RemoteStoreSearchResult findStoresByGeoCode(float latitude,
	    float longitude, int radius, ServiceStatus status) {
	RemoteStoreSearchResult result = _findStoresByLocation(null, latitude,
		longitude, radius, status);
	return result;
    }

    private LinkedHashMap<String, ArrayList<Store>> _prepareReturnStoreMap(
	    ArrayList<StoresByName> protoStores) {
	LinkedHashMap<String, ArrayList<Store>> storesReturn = new LinkedHashMap<String, ArrayList<Store>>();
	for (StoresByName storesByName : protoStores) {
	    ArrayList<Store> storeList = new ArrayList<Store>(storesByName
		    .getStores());
	    storesReturn.put(storesByName.getName(), storeList);
	}
	return storesReturn;
    }

    /**
     * Returns the default list of grocery stores in the neighbourhood area
     * surrounding the given ZIP code, at most one store per store name.
     * 
     * @param zipCode
     *            - the given ZIP code of the user's location.
     * @param radius
     *            - optional, search grocery stores in a circular area centred
     *            by <i>zipCode</i> with the radius of this number.
     * @param status
     *            - read-only, reflecting the status of this request.
     * @return a list of default stores surrounding the zipCode, empty if the
     *         request failed.
     */
    public ArrayList<Store> downloadDefaultStores(String zipCode, int radius,
	    ServiceStatus status) {
	ArrayList<Store> storesReturn;

	LocationFilter locationFilter = new LocationFilter();
	locationFilter.setZipCode(zipCode);
	locationFilter.setRadius(radius);
	FindGroceryStoresRequest storesRequest = new FindGroceryStoresRequest();
	storesRequest.setLocationFilter(locationFilter);
	storesRequest.setMaxStoresPerName(1);
	storesRequest.setStoresWithPromosOnly(false);

	UserContext uc = DS_UserAccountQueryManager.getInstance()
		.getUserContext();

	FindGroceryStoresResponse storesResp = (FindGroceryStoresResponse) sendAndReceiveMessage(
		storesRequest, uc, status);

	if (!status.isSuccessful()) {
	    storesReturn = new ArrayList<Store>();
	} else {
	    List<StoresByName> protoStores = storesResp.getStores();

	    storesReturn = new ArrayList<Store>();
	    for (StoresByName storesByName : protoStores) {
		List<Store> storeList = storesByName.getStores();
		if (storeList.size() > 0) {
		    storesReturn.add(storeList.get(0));
		}
	    }
	}

	return storesReturn;
    }

    /**
     * Returns the corresponding store based on the given store server id.  Returns
     * null if the request failed.
     * 
     * @param storeServerId
     *            - the given ServerId uniquely identifies the store.
     * 
     * @param status
     *            - read-only, reflecting the status of this request.
     * @return the corresponding store.  Returns null if the request failed.
     */
    public Store findStoreById(String storeServerId,
	    ServiceStatus status) {
	
	FindGroceryStoreByIdRequest request = new FindGroceryStoreByIdRequest();
	request.setStoreId(storeServerId);

	UserContext uc = DS_UserAccountQueryManager.getInstance()
		.getUserContext();

	FindGroceryStoreByIdResponse response = (FindGroceryStoreByIdResponse) sendAndReceiveMessage(
		request, uc, status);

	return status.isSuccessful() ? response.getStore() : null;
    }
    

    /**
     * Returns the store brand name for a given store name context id.
     * If the request failed, returns null.
     * 
     * @param nameContextId
     *          - a unique store name context id. 
     * @param status
     *            - read-only, reflecting the status of this request.
     * @return Returns the store brand name for the given store name context id. 
     */
    public String getStoreNameByContextId(String nameContextId,
            ServiceStatus status) {
        
        FindStoreNameByNameContextIdRequest request 
            = new FindStoreNameByNameContextIdRequest();
        request.setNameContextId(nameContextId);
        
        UserContext uc = DS_UserAccountQueryManager.getInstance()
            .getUserContext();

        FindStoreNameByNameContextIdResponse response 
            = (FindStoreNameByNameContextIdResponse) 
                sendAndReceiveMessage(request, uc, status);

        return status.isSuccessful() ? response.getStoreName() : null;
    }
    
    
    /**
     * Returns the store name context id for a given store brand name
     * and store domain. 
     * If the request failed, returns null.
     * 
     * @param name
     *          - a store name.
     * @param domain
     *          - a store domain.  
     * @param status
     *            - read-only, reflecting the status of this request.
     * @return Returns the store name context id 
     * associated with a given store name and domain.
     * If the request failed, returns null.
     * 
     */
    public String getStoreNameContextIdByName(String name, String domain,
            ServiceStatus status) {
        
        FindStoreNameContextIdByNameRequest request 
            = new FindStoreNameContextIdByNameRequest();
        request.setStoreName(name);
        request.setStoreDomain(domain);
        
        UserContext uc = DS_UserAccountQueryManager.getInstance()
            .getUserContext();

        FindStoreNameContextIdByNameResponse response 
            = (FindStoreNameContextIdByNameResponse) 
                sendAndReceiveMessage(request, uc, status);

        return status.isSuccessful() 
            ? response.getStoreNameContextId() : null;
    }
    

    /**
     * Adds a user defined store.
     * 
     * @param name
     *  - the store name that the user defined in his/her shopping
     * list.
     * 
     * @param status
     *            - read-only, reflecting the status of this request.
     * 
     * @return the name context id if the operation is 
     * succeeded.  Otherwise, returns null.
     */
    public String addUserDefinedStore(String name, ServiceStatus status) {
        
        AddUserDefinedStoreRequest request = new AddUserDefinedStoreRequest();
        request.setStoreName(name);
        
        UserContext uc = DS_UserAccountQueryManager.getInstance()
            .getUserContext();

        AddUserDefinedStoreResponse response 
            = (AddUserDefinedStoreResponse)
                sendAndReceiveMessage(request, uc, status);

        return status.isSuccessful() ? response.getStoreNameContextId() : null;
    }
    
    
    /**
     * Renames a user defined store.
     * 
     * @param log
     *  - captures the change made to the user defined store.
     * 
     * @param status
     *            - read-only, reflecting the status of this request.
     * 
     * @return the name context id if the operation is 
     * succeeded.  Otherwise, returns null.
     */
    public String updateUserDefinedStore(UserDefinedStoreChangeLog log, 
            ServiceStatus status) {
        
        UpdateUserDefinedStoreRequest request 
            = new UpdateUserDefinedStoreRequest();
        request.setChangeLog(log);
        
        UserContext uc = DS_UserAccountQueryManager.getInstance()
            .getUserContext();

        UpdateUserDefinedStoreResponse response 
            = (UpdateUserDefinedStoreResponse)
                sendAndReceiveMessage(request, uc, status);

        return status.isSuccessful() ? response.getNameContextId() : null;
    }
    
    
    /**
     * Download a list of user defined stores.
     * 
     * @param status
     *            - read-only, reflecting the status of this request.
     * 
     * @return the user defined stores, or an empty list if the request failed.
     */
    public ArrayList<UserDefinedStore> downloadUserDefinedStores(
            ServiceStatus status) {
        
        DownloadUserDefinedStoresRequest request 
            = new DownloadUserDefinedStoresRequest();
        
        UserContext uc = DS_UserAccountQueryManager.getInstance()
            .getUserContext();

        DownloadUserDefinedStoresResponse response 
            = (DownloadUserDefinedStoresResponse)
                sendAndReceiveMessage(request, uc, status);

        return status.isSuccessful() 
            ? new ArrayList<UserDefinedStore>(response.getStores()) 
                : new ArrayList<UserDefinedStore>();
    }
    
    
    private WS_StoreManager() {
    }

    @Override
    public String getServerIP() {
	return SystemServicesManager.getDefaultServerIP();
    }

    /**
     * @return a singleton instance of WS_StoreManager
     */
    public static synchronized WS_StoreManager getInstance() {
	if (inst == null) {
	    inst = new WS_StoreManager();
	}
	return inst;
    }

    private static WS_StoreManager inst = null;
}
