/*
 * Reads and writes user-defined stores, each with an id, a name and a name context id, in
 * tb_user_defined_store. Every single-row finder goes through _findUserStoresWithField, which maps
 * each matching row with _loadStoreFromCursor, and returns the first match or null. Inserts and
 * updates both go through _updateStoreCreateIfNotExist, which binds the name, the context id and,
 * for updates only, the id into the matching SQL. The finders and addStore hold the shared DB
 * lock, while updateStore and deleteStore are synchronized on the instance.
 */
package com.evraren.grocerypal.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evraren.android.db.DB_AbstractManager;
import com.evraren.android.db.ObjectLoadingAdapter;
import com.evraren.android.db.ObjectStmtBindingAdapter;
import com.evraren.android.db.po.PersistentObject;
import com.evraren.grocerypal.android.db.po.UserDefinedStorePO;

import java.util.ArrayList;

public final class DB_UserDefinedStoreManager
	extends DB_AbstractManager {

	private static final String STORE_INSERT_SQL =
		"insert into tb_user_defined_store (name, name_context_id) values (?,?)";
	
	private static final String STORE_UPDATE_SQL =
		"update tb_user_defined_store set name=?, name_context_id=? where id=?";
	
	//// API
	public UserDefinedStorePO findStoreById(int storeId) {
		synchronized (getDBLock()) {
			// The id is passed as a string because the field lookup takes string values.
			ArrayList<UserDefinedStorePO> matchingStores = _findUserStoresWithField("id", String.valueOf(storeId));
			UserDefinedStorePO store = matchingStores.isEmpty() ? null : matchingStores.get(0);
			return store;
		}
	}

	public UserDefinedStorePO findStoreByName(String storeName) {
		synchronized (getDBLock()) {
			ArrayList<UserDefinedStorePO> matchingStores = _findUserStoresWithField("name", storeName);
			UserDefinedStorePO store = matchingStores.isEmpty() ? null : matchingStores.get(0);
			return store;
		}
	}

	public UserDefinedStorePO findStoreByNameContextId(String storeContextId) {
		synchronized (getDBLock()) {
			ArrayList<UserDefinedStorePO> matchingStores = _findUserStoresWithField("name_context_id", storeContextId);
			UserDefinedStorePO store = matchingStores.isEmpty() ? null : matchingStores.get(0);
			return store;
		}
	}

	public String getNameByNameContextId(String storeContextId) {
		synchronized (getDBLock()) {
			// Calling findStoreByNameContextId while already holding the lock works because Java
			// monitors are reentrant.
			UserDefinedStorePO store = findStoreByNameContextId(storeContextId);
			return (store != null) ? store.getName() : null;
		}
	}

	public ArrayList<UserDefinedStorePO> findAllStores() {
		synchronized (getDBLock()) {
			return _findUserStoresWithField(null, null);
		}
	}
	
	public boolean storeExistsWithName(String storeName) {
		synchronized (getDBLock()) {
			UserDefinedStorePO store = findStoreByName(storeName);
			return (store != null);
		}
	}
	
	public ArrayList<UserDefinedStorePO> findStoresByContextIdsSortedByName(ArrayList<String> storeContextIds) {
		ObjectLoadingAdapter storeLoadingAdapter = 
			new ObjectLoadingAdapter() {
			@Override
			protected UserDefinedStorePO loadObjectFromCursor(Cursor cur) {
				return _loadStoreFromCursor(cur);
			}
		};
		// Matches rows whose name_context_id is any value in storeContextIds and orders them by
		// the name column.
		return findObjectsByFieldValueArray("tb_user_defined_store", "name_context_id",
										storeContextIds, null, "name", false, storeLoadingAdapter);
	}
	
	public UserDefinedStorePO addStore(UserDefinedStorePO store) {
		synchronized (getDBLock()) {
			// Enforces unique names at this layer. A duplicate name returns null and writes
			// nothing; otherwise the store is written and the same object passed in is returned.
			UserDefinedStorePO storeNew = findStoreByName(store.getName());
			if (storeNew != null) {
				//// The store has the same name as an existing one. Don't insert.
				store = null;
			} else {
				_updateStoreCreateIfNotExist(store);
			}
			
			return store;
		}
	}
	
	public synchronized void updateStore(UserDefinedStorePO store) {
		_updateStoreCreateIfNotExist(store);
	}
	
	public synchronized void deleteStore(int storeId) {
		deleteObject(storeId, "tb_user_defined_store");
	}

	private UserDefinedStorePO _updateStoreCreateIfNotExist(UserDefinedStorePO store) {

		ObjectStmtBindingAdapter stmtBindingAdapter =
			new ObjectStmtBindingAdapter() {
				@Override
				protected void loadObjectToStmtForUpdate(PersistentObject po, SQLiteStatement stmt, boolean isNew) {
					_loadStoretToStmtForUpdate((UserDefinedStorePO) po, stmt, isNew);
				}
			};

		store = (UserDefinedStorePO) updateObjectCreateIfNeeded(store, STORE_INSERT_SQL, STORE_UPDATE_SQL, stmtBindingAdapter);
		return store;
	}
	
	private void _loadStoretToStmtForUpdate(UserDefinedStorePO store, SQLiteStatement stmt, boolean isNew) {
		// Binding order must follow the SQL placeholders: name, then name_context_id, then the id,
		// which only STORE_UPDATE_SQL has.
		int sqlColumnIndex = 1;

		sqlBindString(stmt, sqlColumnIndex++, store.getName());
		sqlBindString(stmt, sqlColumnIndex++, store.getNameContextId());
		
		if (! isNew) {
			sqlBindInt(stmt, sqlColumnIndex++, store.getId());
		}		
	}

	private ArrayList<UserDefinedStorePO> _findUserStoresWithField(String fieldName, String fieldValue) {
		ObjectLoadingAdapter storeLoadingAdapter = 
			new ObjectLoadingAdapter() {
			@Override
			protected UserDefinedStorePO loadObjectFromCursor(Cursor cur) {
				return _loadStoreFromCursor(cur);
			}
		};
		
		ArrayList<UserDefinedStorePO> storeList = findObjectsByField("tb_user_defined_store", fieldName,
																fieldValue, storeLoadingAdapter);
		return storeList;
	}

	private UserDefinedStorePO _loadStoreFromCursor(Cursor cur) {
		UserDefinedStorePO store = new UserDefinedStorePO();
		store.setId(sqlGetInt(cur, "id"));
		store.setName(sqlGetString(cur, "name"));
		store.setNameContextId(sqlGetString(cur, "name_context_id"));
		
		return store;
	}

	//// singleton instance etc
	private static DB_UserDefinedStoreManager inst = null;
	
	/**
	 * Lazily creates the single instance, guarded by the class lock.
	 */
	public static synchronized DB_UserDefinedStoreManager getInstance() {
		if (inst == null) {
			inst = new DB_UserDefinedStoreManager();
		}
		return inst;
	}
	
	private DB_UserDefinedStoreManager() {}
}
