/*
 * Maps rows of the tb_store table to StorePO objects and back, through one lazily created shared
 * instance. Each query builds an ObjectLoadingAdapter whose override calls _loadStoreFromCursor
 * and passes it to an inherited finder helper. Writes go through _updateStoreCreateIfNeeded, which
 * looks the store up by server id, copies the local id of any match onto the incoming object, and
 * passes the insert and update SQL with a binding adapter to updateObjectCreateIfNeeded. The
 * column order in both SQL strings must match the binding order in _loadStoreToStmtForUpdate.
 */
package com.evraren.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evraren.android.db.po.PersistentObject;
import com.evraren.android.db.po.StorePO;

import java.util.ArrayList;

public final class DB_StoreManager extends DB_AbstractManager {
	// data
	private static final String _TABLE_STORE = "tb_store";
	// data update sql statements
	private static final String STORE_INSERT_SQL = "insert into " + _TABLE_STORE + " (server_id,name_context_id,name,address,street,street_address,city,state,zip_code,phone,fax,email,business_hours,website,logo_url,domain,latitude,longitude) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"; 
	/**
	 * Lists the same 18 columns in the same order as the insert, so both statements share one
	 * binder, and adds id as the 19th placeholder for the where clause.
	 */
	private static final String STORE_UPDATE_SQL = "update " + _TABLE_STORE + " set server_id=?,name_context_id=?,name=?,address=?,street=?,street_address=?,city=?,state=?,zip_code=?,phone=?,fax=?,email=?,business_hours=?,website=?,logo_url=?,domain=?,latitude=?,longitude=? where id=?";

	// singleton implementation
	private static DB_StoreManager inst = null;
	
	//////////////////////////////////////////////////////////////////
	//
	//  Store Querying Functions
	//
	//////////////////////////////////////////////////////////////////
	
	public StorePO findStoreById(int id)
	{
		// The anonymous adapter is how the generic finder turns each cursor row into a StorePO.
		ObjectLoadingAdapter loadingAdapter = new ObjectLoadingAdapter() {
			@Override
			protected StorePO loadObjectFromCursor(Cursor cur) {
				return _loadStoreFromCursor(cur);
			}};
		// The id is turned into a String because the finder takes the match value as text, and the
		// result is cast from the helper's generic return type.
		return (StorePO)findFirstObjectByField(_TABLE_STORE, "id", String.valueOf(id), loadingAdapter);
	}

	public StorePO findStoreByServerId(String serverId)
	{
		ObjectLoadingAdapter loadingAdapter = new ObjectLoadingAdapter() {
			@Override
			protected StorePO loadObjectFromCursor(Cursor cur) {
				return _loadStoreFromCursor(cur);
			}};
		return (StorePO)findFirstObjectByField(_TABLE_STORE, "server_id", serverId, loadingAdapter);
	}

	public boolean storeExistsWithServerId(String serverId)
	{
		return objectExistsWithField (_TABLE_STORE, "server_id", serverId);
	}
	
	public String getStoreNameByContextId(String contextId)
	{
		synchronized(getDBLock()) {
			// Starts as an empty string, so callers get "" rather than null when no store has this
			// context id.
			String name = "";
			ArrayList<Object> names = getUniqueValuesByField(_TABLE_STORE, "name", String.class, "name_context_id", contextId);
			// If several distinct names share the context id, only the first element returned is
			// used.
			if (!names.isEmpty())
				name = (String)names.get(0);
			return name;
		}
	}
	
	public String getStoreNameByDomain(String domain)
	{
		synchronized(getDBLock()) {
			// Returns "" when no store matches the domain.
			String name = "";
			ArrayList<Object> names = getUniqueValuesByField(_TABLE_STORE, "name", String.class, "domain", domain);
			if (!names.isEmpty())
				name = (String)names.get(0);
			return name;
		}
	}
	
	public ArrayList<StorePO> findUniqueStoresByDomainsSortedByName(ArrayList<String> domainList)
	{
		ObjectLoadingAdapter loadingAdapter = new ObjectLoadingAdapter() {
			@Override
			protected StorePO loadObjectFromCursor(Cursor cur) {
				return _loadStoreFromCursor(cur);
			}};
		// Differs from findUniqueStoresByContextIdsSortedByName only in the filter column. The
		// trailing "domain", "name" and false arguments are passed unchanged to the shared helper.
		return findObjectsByFieldValueArray(_TABLE_STORE, "domain", domainList, "domain", "name", false, loadingAdapter);
	}

	public ArrayList<StorePO> findUniqueStoresByContextIdsSortedByName(ArrayList<String> contextIdList)
	{
		ObjectLoadingAdapter loadingAdapter = new ObjectLoadingAdapter() {
			@Override
			protected StorePO loadObjectFromCursor(Cursor cur) {
				return _loadStoreFromCursor(cur);
			}};
		return findObjectsByFieldValueArray(_TABLE_STORE, "name_context_id", contextIdList, "domain", "name", false, loadingAdapter);
	}
	
	public ArrayList<String> getAllStoreContextIds()
	{
		synchronized(getDBLock()) {
			ArrayList<String> ids = new ArrayList<String>();
			// Passes null for the filter column and its value, so no where-field is named.
			ArrayList<Object> objIds = getUniqueValuesByField(_TABLE_STORE, "name_context_id", String.class, null, null);
			// Each distinct value comes back as Object and is cast to build a typed list.
			for (Object id : objIds) {
				String strId = (String)id;
				ids.add(strId);
			}
			return ids;
		}
	}
	
	//////////////////////////////////////////////////////////////////
	//
	//  Store Update Functions
	//
	//////////////////////////////////////////////////////////////////
	
	public StorePO addOrUpdateStore(StorePO store)
	{
		// Performs the same server-id upsert as updateStore.
		synchronized(getDBLock()) {
			return _updateStoreCreateIfNeeded(store);
		}
	}
	
	public StorePO updateStore(StorePO store)
	{
		synchronized(getDBLock()) {
			return _updateStoreCreateIfNeeded(store);
		}
	}
	
	public void deleteStore(int id)
	{
		// Deletes by the local row id, not by server_id.
		deleteObject(id, _TABLE_STORE);
	}
	
	
	//////////////////////////////////////////////////////////////////
	//
	//  Store Helper Functions
	//
	//////////////////////////////////////////////////////////////////

	private StorePO _loadStoreFromCursor(Cursor cur)
	{
		StorePO store = new StorePO();
		// Column names must match tb_store. Latitude and longitude are read as floats to mirror
		// sqlBindFloat in the binder.
		store.setId(sqlGetInt(cur, "id"));
		store.setServerId(sqlGetString(cur, "server_id"));
		store.setNameContextId(sqlGetString(cur, "name_context_id"));
		store.setName(sqlGetString(cur, "name"));
		store.setAddress(sqlGetString(cur, "address"));
		store.setStreet(sqlGetString(cur, "street"));
		store.setStreetAddress(sqlGetString(cur, "street_address"));
		store.setCity(sqlGetString(cur, "city"));
		store.setState(sqlGetString(cur, "state"));
		store.setZipCode(sqlGetString(cur, "zip_code"));
		store.setPhone(sqlGetString(cur, "phone"));
		store.setFax(sqlGetString(cur, "fax"));
		store.setEmail(sqlGetString(cur, "email"));
		store.setBusinessHours(sqlGetString(cur, "business_hours"));
		store.setWebsite(sqlGetString(cur, "website"));
		store.setLogoUrl(sqlGetString(cur, "logo_url"));
		store.setDomain(sqlGetString(cur, "domain"));
		store.setLatitude(sqlGetFloat(cur, "latitude"));
		store.setLongitude(sqlGetFloat(cur, "longitude"));
		return store;
	}
	
	/**
	 * Also synchronized on the instance, on top of the database lock its callers already hold.
	 */
	private synchronized StorePO _updateStoreCreateIfNeeded(StorePO store)
	{
		// server_id is the upsert key. If a row with server id "A" already has local id 7, the
		// incoming store gets id 7 and is written over that row. With no match its own id is kept.
		StorePO dbCopy = findStoreByServerId(store.getServerId());
		if (dbCopy!=null)
			store.setId(dbCopy.getId());
		
		ObjectStmtBindingAdapter bindingAdapter = new ObjectStmtBindingAdapter() {
			@Override
			protected void loadObjectToStmtForUpdate(PersistentObject object, 
												SQLiteStatement stmt, 
												boolean insert)
			{
				_loadStoreToStmtForUpdate((StorePO)object, stmt, insert);
			}
		};
		
		// Both statements are handed over. The binder's insert flag tells it whether to add the id
		// parameter.
		return (StorePO)updateObjectCreateIfNeeded(store, 
										STORE_INSERT_SQL, 
										STORE_UPDATE_SQL, 
										bindingAdapter); 
	}
	
	/**
	 * 	Binds the store's fields to the statement in column order; for updates the id
	 *		is bound last for the where clause.
	 */
	private void _loadStoreToStmtForUpdate(StorePO store, 
										SQLiteStatement stmt, 
										boolean insert)
	{
		// SQLite bind indices start at 1. The 16 strings take 1–16, latitude 17, longitude 18, and
		// the id 19 on updates.
		int nIndex = 1;
		sqlBindString(stmt, nIndex++, store.getServerId());
		sqlBindString(stmt, nIndex++, store.getNameContextId());
		sqlBindString(stmt, nIndex++, store.getName());
		sqlBindString(stmt, nIndex++, store.getAddress());
		sqlBindString(stmt, nIndex++, store.getStreet());
		sqlBindString(stmt, nIndex++, store.getStreetAddress());
		sqlBindString(stmt, nIndex++, store.getCity());
		sqlBindString(stmt, nIndex++, store.getState());
		sqlBindString(stmt, nIndex++, store.getZipCode());
		sqlBindString(stmt, nIndex++, store.getPhone());
		sqlBindString(stmt, nIndex++, store.getFax());
		sqlBindString(stmt, nIndex++, store.getEmail());
		sqlBindString(stmt, nIndex++, store.getBusinessHours());
		sqlBindString(stmt, nIndex++, store.getWebsite());
		sqlBindString(stmt, nIndex++, store.getLogoUrl());
		sqlBindString(stmt, nIndex++, store.getDomain());
		sqlBindFloat(stmt, nIndex++, store.getLatitude());
		sqlBindFloat(stmt, nIndex++, store.getLongitude());
		if (!insert)
			sqlBindInt(stmt, nIndex++, store.getId());
	}
	
	
	//////////////////////////////////////////////////////////////////
	//
	//  Singleton Functions
	//
	//////////////////////////////////////////////////////////////////
	
	public static synchronized DB_StoreManager getInstance() {
		// The check runs inside a static synchronized method, so concurrent first calls still
		// create only one instance.
		if (inst == null) {
            inst = new DB_StoreManager();
        }
        return inst;
	}
	private DB_StoreManager() {
		super();
	}
}
