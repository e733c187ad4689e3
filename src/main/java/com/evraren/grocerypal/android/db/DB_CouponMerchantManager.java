/*
 * Stores and reads coupon merchant rows in tb_coupon_merchant through helpers inherited from
 * DB_AbstractManager. Lookups build an ObjectLoadingAdapter that turns each cursor row into a
 * CouponMerchantPO via _loadMerchantFromCursor. Writes hand an ObjectStmtBindingAdapter to
 * updateObjectCreateIfNeeded, so one binder fills either the insert or the update statement. A
 * single lazily created instance is shared, and most public methods hold the monitor from
 * getDBLock() for the whole call.
 */
package com.evraren.grocerypal.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evraren.android.db.DB_AbstractManager;
import com.evraren.android.db.ObjectLoadingAdapter;
import com.evraren.android.db.ObjectStmtBindingAdapter;
import com.evraren.android.db.po.PersistentObject;
import com.evraren.grocerypal.android.db.po.CouponMerchantPO;

import java.util.ArrayList;

public final class DB_CouponMerchantManager extends DB_AbstractManager {

    // SQLs
    private static final String STORE_INSERT_SQL = "insert into tb_coupon_merchant (server_id, provider_merchant_id, name, name_context_id, domain, low_res_logo_url, high_res_logo_url) values (?,?,?,?,?,?,?)";
    /**
     * Has the same seven columns as the insert, plus id as an eighth placeholder, which is bound
     * only when the statement is not an insert.
     */
    private static final String STORE_UPDATE_SQL = "update tb_coupon_merchant set server_id=?, provider_merchant_id=?, name=?, name_context_id=?, domain=?, low_res_logo_url=?, high_res_logo_url=? where id=?";
    
    /**
     * Created by getInstance on first use and reused by every later call.
     */
    private static DB_CouponMerchantManager inst = null;

    /**
     * Static synchronized, so two threads calling at once cannot both see null and build two
     * instances.
     */
    public static synchronized DB_CouponMerchantManager getInstance() {
        if (inst == null) {
            inst = new DB_CouponMerchantManager();
        }
        return inst;
    }

    private DB_CouponMerchantManager() {
        // Singleton
    }
    
    /**
     * Looks up by primary key, turning the int into a string because the shared finder takes
     * string values. Returns the first match, or null when the list is empty.
     */
    public CouponMerchantPO findMerchantById(int id) {
        synchronized(getDBLock()) {
            ArrayList<CouponMerchantPO> storeList = this._findCouponMerchantsWithField("id", String.valueOf(id));
            return storeList.isEmpty() ? null : storeList.get(0);
        }
    }
    
    /**
     * If several rows share the server id, only the first is returned; null when none match.
     */
    public CouponMerchantPO findMerchantByServerId(String serverId) {
        synchronized(getDBLock()) {
            ArrayList<CouponMerchantPO> storeList = this._findCouponMerchantsWithField("server_id", serverId);
            return storeList.isEmpty() ? null : storeList.get(0);
        }
    }
    
    public CouponMerchantPO findMerchantByName(String name) {
        synchronized(getDBLock()) {
            ArrayList<CouponMerchantPO> storeList = this._findCouponMerchantsWithField("name", name);
            return storeList.isEmpty() ? null : storeList.get(0);
        }
    }
    
    public CouponMerchantPO findMerchantByNameContextId(String nameContextId) {
        synchronized(getDBLock()) {
            ArrayList<CouponMerchantPO> storeList = this._findCouponMerchantsWithField("name_context_id", nameContextId);
            return storeList.isEmpty() ? null : storeList.get(0);
        }
    }

    /**
     * Calls findMerchantByNameContextId while already holding the DB lock. Java monitors are
     * reentrant, so the nested synchronized block does not deadlock. Returns null both when no row
     * matches and when the matching row's name is null.
     */
    public String getNameByNameContextId(String nameContextId) {
        synchronized(getDBLock()) {
            CouponMerchantPO po = this.findMerchantByNameContextId(nameContextId);
            return po != null ? po.getName() : null;
        }
    }

    /**
     * Passes no field name or value to the shared finder, so no column narrows the query.
     */
    public ArrayList<CouponMerchantPO> findAllMerchants() {
        synchronized(getDBLock()) {
            return this._findCouponMerchantsWithField(null, null);
        }
    }
    
    public boolean merchantExistsWithName(String name) {
        synchronized(getDBLock()) {
            CouponMerchantPO po = this.findMerchantByName(name);
            return po != null;
        }
    }

    /**
     * Loads merchants whose name_context_id is in the given list, ordered by the name column. The
     * null and false arguments go through unchanged to findObjectsByFieldValueArray.
     */
    public ArrayList<CouponMerchantPO> findMerchantsByContextIdsSortedByName(ArrayList<String> nameContextIds) {
        ObjectLoadingAdapter loadingAdapter = new ObjectLoadingAdapter() {
            
            @Override
            protected CouponMerchantPO loadObjectFromCursor(Cursor cur) {
                return _loadMerchantFromCursor(cur);
            }
        };
        
        return this.findObjectsByFieldValueArray("tb_coupon_merchant", "name_context_id", nameContextIds, null, "name", false, loadingAdapter);
    }

    /**
     * Returns the object produced by the create-or-update path, while updateMerchant runs the same
     * path and discards that result.
     */
    public CouponMerchantPO addMerchant(CouponMerchantPO po) {
        synchronized(getDBLock()) {
            return this._updateStoreCreateIfNotExist(po);
        }
    }
    
    public void updateMerchant(CouponMerchantPO po) {
        synchronized(getDBLock()) {
            this._updateStoreCreateIfNotExist(po);
        }
    }
    
    public void deleteMerchant(int id) {
        this.deleteObject(id, "tb_coupon_merchant");
    }
    
    private ArrayList<CouponMerchantPO> _findCouponMerchantsWithField(String fieldName, String fieldValue) {
        ObjectLoadingAdapter loadingAdapter = new ObjectLoadingAdapter() {
            
            @Override
            protected CouponMerchantPO loadObjectFromCursor(Cursor cur) {
                return _loadMerchantFromCursor(cur);
            }
        };

        return this.findObjectsByField("tb_coupon_merchant", fieldName, fieldValue, loadingAdapter);

    }

    /**
     * Reads each column by name into a fresh PO, covering id plus every column written by the
     * insert SQL.
     */
    private CouponMerchantPO _loadMerchantFromCursor(Cursor cur) {
        CouponMerchantPO po = new CouponMerchantPO();
        po.setId(this.sqlGetInt(cur, "id"));
        po.setServerId(this.sqlGetString(cur, "server_id"));
        po.setProviderMerchantId(this.sqlGetString(cur, "provider_merchant_id"));
        po.setName(this.sqlGetString(cur, "name"));
        po.setNameContextId(this.sqlGetString(cur, "name_context_id"));
        po.setDomain(this.sqlGetString(cur, "domain"));
        po.setLowResLogoUrl(this.sqlGetString(cur, "low_res_logo_url"));
        po.setHighResLogoUrl(this.sqlGetString(cur, "high_res_logo_url"));
        return po;
    }
    
    /**
     * The cast in the adapter expects updateObjectCreateIfNeeded to hand back a CouponMerchantPO,
     * such as the po passed in here.
     */
    private CouponMerchantPO _updateStoreCreateIfNotExist(CouponMerchantPO po) {
        ObjectStmtBindingAdapter stmtBindingAdapter = new ObjectStmtBindingAdapter() {

            @Override
            protected void loadObjectToStmtForUpdate(PersistentObject po, SQLiteStatement stmt,
                    boolean isInsertStmt) {
                _loadStoretToStmtForUpdate((CouponMerchantPO) po, stmt, isInsertStmt);
            }
        };

        return this.updateObjectCreateIfNeeded(po, STORE_INSERT_SQL, STORE_UPDATE_SQL,
                stmtBindingAdapter);
        
    }

    /**
     * Bind order must match the placeholders in both SQL strings. The seven values fill indexes 1
     * to 7 for either statement. For an update, currIndex is then 8, which matches the where id=?
     * placeholder.
     */
    private void _loadStoretToStmtForUpdate(CouponMerchantPO po, SQLiteStatement stmt, boolean isInsertStmt) {
        int currIndex = 1;
        
        this.sqlBindString(stmt, currIndex++, po.getServerId()); // server_id
        this.sqlBindString(stmt, currIndex++, po.getProviderMerchantId()); // provider_merchant_id
        this.sqlBindString(stmt, currIndex++, po.getName()); // name
        this.sqlBindString(stmt, currIndex++, po.getNameContextId()); // name_context_id
        this.sqlBindString(stmt, currIndex++, po.getDomain()); // domain
        this.sqlBindString(stmt, currIndex++, po.getLowResLogoUrl()); // low_res_logo_url
        this.sqlBindString(stmt, currIndex++, po.getHighResLogoUrl()); // high_res_logo_url
        
        // Where clause
        if (!isInsertStmt) {
            this.sqlBindInt(stmt, currIndex++, po.getId()); // id
        }
    }
    
}
