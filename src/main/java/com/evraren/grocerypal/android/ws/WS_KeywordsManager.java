/*
 * Lazily created singleton client that reads and sends the search keywords of a shopping list or
 * of a store's weekly specials. Each method builds a protocol request and takes the current user
 * context from DS_UserAccountQueryManager on every call rather than caching it. It then passes
 * both, with the caller's ServiceStatus, to sendAndReceiveMessage. The caller learns success or
 * failure from that status: the find methods also turn a failure into an empty list, and the
 * update methods return nothing. Requests go to the default server address returned by
 * getServerIP.
 */
package com.evraren.grocerypal.android.ws;

import com.quarorio.mobile.protocol.grocery.search.DownloadListSearchKeywordsRequest;
import com.quarorio.mobile.protocol.grocery.search.DownloadListSearchKeywordsResponse;
import com.quarorio.mobile.protocol.grocery.search.DownloadWeeklySpecialSearchKeywordsRequest;
import com.quarorio.mobile.protocol.grocery.search.DownloadWeeklySpecialSearchKeywordsResponse;
import com.quarorio.mobile.protocol.grocery.search.UpdateListSearchKeywordsRequest;
import com.quarorio.mobile.protocol.grocery.search.UpdateListSearchKeywordsResponse;
import com.quarorio.mobile.protocol.grocery.search.UpdateWeeklySpecialSearchKeywordsRequest;
import com.quarorio.mobile.protocol.grocery.search.UpdateWeeklySpecialSearchKeywordsResponse;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ds.account.DS_UserAccountQueryManager;
import com.evraren.android.system.SystemServicesManager;
import com.evraren.android.ws.UserContext;
import com.evraren.android.ws.WebServiceCore;

import java.util.ArrayList;

/**
 * Web service client for downloading and updating search keywords of lists
 * and weekly specials.
 */
public final class WS_KeywordsManager extends WebServiceCore {
    // <editor-fold defaultstate="collapsed" desc="Singleton Pattern Implementation">
    /**
     * Stores the singleton instance for this class
     * @see #getInstance()
     */
    private static WS_KeywordsManager inst = null;// </editor-fold>

    /**
     * The result is a new ArrayList, copied from the response's keywords when status reports
     * success and empty otherwise, so it is never null. Callers must check status to tell a failed
     * call from a list that has no keywords.
     */
    public ArrayList<String> findKeywordsForList(String listId, ServiceStatus status) {
        DownloadListSearchKeywordsRequest request = new DownloadListSearchKeywordsRequest();
        request.setListId(listId);
        
        UserContext uc = DS_UserAccountQueryManager.getInstance().getUserContext();
        DownloadListSearchKeywordsResponse response = (DownloadListSearchKeywordsResponse) sendAndReceiveMessage(request, uc, status);
        
        // The response is read only after status.isSuccessful() returns true, so a failed exchange
        // never touches it.
        ArrayList<String> keywords = status.isSuccessful() ? new ArrayList<String>(response.getKeywords()) : new ArrayList<String>();
        return keywords;
    }

    /**
     * Follows the same flow as findKeywordsForList, but the store context ID is sent as the
     * request's store-name context ID.
     */
    public ArrayList<String> findKeywordsForWeeklySpecials(String storeContextId, ServiceStatus status) {
        DownloadWeeklySpecialSearchKeywordsRequest request =
                new DownloadWeeklySpecialSearchKeywordsRequest();
        request.setStoreNameContextId(storeContextId);
        
        UserContext uc = DS_UserAccountQueryManager.getInstance().getUserContext();
        DownloadWeeklySpecialSearchKeywordsResponse response = (DownloadWeeklySpecialSearchKeywordsResponse) sendAndReceiveMessage(request, uc, status);
        
        ArrayList<String> keywords = status.isSuccessful() ? new ArrayList<String>(response.getKeywords()) : new ArrayList<String>();
        return keywords;
    }

    /**
     * Sends keywordsArray as the keywords for listId; the caller sees the only outcome through
     * status.
     */
    public void updateListSearchKeywords(String listId, ArrayList<String> keywordsArray, ServiceStatus status) {
        UpdateListSearchKeywordsRequest request = new UpdateListSearchKeywordsRequest();
        request.setListId(listId);
        request.setKeywords(keywordsArray);        
        
        UserContext uc = DS_UserAccountQueryManager.getInstance().getUserContext();
        UpdateListSearchKeywordsResponse response = (UpdateListSearchKeywordsResponse) sendAndReceiveMessage(request, uc, status);
    }

    /**
     * Mirrors updateListSearchKeywords for a store's weekly specials, keyed by the store context
     * ID.
     */
    public void updatePromotionSearchKeywords(String storeContextId, ArrayList<String> keywordsArray, ServiceStatus status) {
        UpdateWeeklySpecialSearchKeywordsRequest request = new UpdateWeeklySpecialSearchKeywordsRequest();
        request.setStoreNameContextId(storeContextId);
        request.setKeywords(keywordsArray);
        
        UserContext uc = DS_UserAccountQueryManager.getInstance().getUserContext();
        UpdateWeeklySpecialSearchKeywordsResponse response = (UpdateWeeklySpecialSearchKeywordsResponse) sendAndReceiveMessage(request, uc, status);
    }

    @Override
    public String getServerIP() {
        return SystemServicesManager.getDefaultServerIP();
    }

    /**
     * Synchronized so that threads racing on the first call still create only one instance; the
     * private constructor makes this the only way to get one.
     */
    public static synchronized WS_KeywordsManager getInstance() {
        if(inst == null) {
            inst = new WS_KeywordsManager();
        }
        return inst;
    }

    /**
     * Creates a new instance of <code>WS_KeywordsManager</code>
     */
    private WS_KeywordsManager() {
        super();
    }


}
