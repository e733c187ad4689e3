/*
 * Lazily created singleton client that downloads unit-of-measure definitions, grouped by category,
 * from the default server address. It uses the current user context and reports the outcome in the
 * caller's ServiceStatus.
 */
package com.evraren.grocerypal.android.ws;

import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.GetUnitOfMeasureDefinitionsRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.GetUnitOfMeasureDefinitionsResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.UnitOfMeasureByCategory;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ds.account.DS_UserAccountQueryManager;
import com.evraren.android.system.SystemServicesManager;
import com.evraren.android.ws.UserContext;
import com.evraren.android.ws.WebServiceCore;

import java.util.ArrayList;

public final class WS_ProductInfoManager extends WebServiceCore {

    // <editor-fold defaultstate="collapsed" desc="Singleton Pattern Implementation">
    private static WS_ProductInfoManager inst = null;
    // </editor-fold> 

    public ArrayList<UnitOfMeasureByCategory> getUnitsOfMeasure(ServiceStatus status) {
        UserContext uc = DS_UserAccountQueryManager.getInstance().getUserContext();
        GetUnitOfMeasureDefinitionsRequest request = new GetUnitOfMeasureDefinitionsRequest();
        GetUnitOfMeasureDefinitionsResponse response = (GetUnitOfMeasureDefinitionsResponse) this.sendAndReceiveMessage(request, uc, status);

        // On success the response's units are copied into a new list; on failure an empty list is
        // returned, so status, not emptiness, shows whether the call failed.
        ArrayList<UnitOfMeasureByCategory> unitsOfMeasure = status.isSuccessful() ?
            new ArrayList<UnitOfMeasureByCategory>(response.getUnitsOfMeasure()) :
            new ArrayList<UnitOfMeasureByCategory>();
        return unitsOfMeasure;
    }

    @Override
    public String getServerIP() {
        return SystemServicesManager.getDefaultServerIP();
    }

    /**
     * Synchronized so that concurrent first calls still yield a single instance; the private
     * constructor leaves this as the only way to obtain one.
     */
    public static synchronized WS_ProductInfoManager getInstance() {
        if(inst == null) {
            inst = new WS_ProductInfoManager();
        }
        return inst;
    }

    /**
     * Creates a new instance of <code>WS_ProductInfoManager</code>
     */
    private WS_ProductInfoManager() {
    }

}
