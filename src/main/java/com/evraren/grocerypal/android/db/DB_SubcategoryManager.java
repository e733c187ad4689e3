/*
 * Keeps one ordered sequence of subcategory ids per shopping list or per store, held as a single
 * string in the subcat_sequence column of tb_subcategory_order. Every private helper takes the
 * same (listId, storeContextId) pair: a listId other than -1 selects the record by list_id, and -1
 * selects it by store_context_id. Public methods take the shared DB lock and delegate to these
 * helpers. The helpers convert between the stored string and an ArrayList through
 * SubcategoryOrderPO and write through updateObjectCreateIfNeeded with INSERT_SQL or UPDATE_SQL. A
 * subcategory is only ever added at the front of an order that already has a record.
 */
package com.evraren.grocerypal.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evraren.android.db.DBServiceCore;
import com.evraren.android.db.DB_AbstractManager;
import com.evraren.android.db.DB_StoreManager;
import com.evraren.android.db.ObjectLoadingAdapter;
import com.evraren.android.db.ObjectStmtBindingAdapter;
import com.evraren.android.db.po.PersistentObject;
import com.evraren.android.db.po.UserAccountPO;
import com.evraren.android.ds.account.DS_UserAccountQueryManager;
import com.evraren.grocerypal.android.db.po.ShoppingListPO;
import com.evraren.grocerypal.android.db.po.SubcategoryOrderPO;

import java.util.ArrayList;

public final class DB_SubcategoryManager 
extends DB_AbstractManager {
	///// SQL queries
	private static String INSERT_SQL =
		"insert into tb_subcategory_order(list_id, store_context_id, subcat_sequence) values (?,?,?)";
	
	private static String UPDATE_SQL =
		"update tb_subcategory_order set list_id=?, store_context_id=?, subcat_sequence=? where id=?";

	//// API
	public ArrayList<String> getListSubcategoryOrder(int listId) {
		// Returns an empty list rather than null when the list has no stored order, so callers can
		// iterate without a null check.
		synchronized(getDBLock()) {
			SubcategoryOrderPO subcatOrder = _subcategoryOrderQuery(listId, null);
			ArrayList<String> subcatOrderArray = 
				(subcatOrder != null) ? SubcategoryOrderPO.string2Array(subcatOrder.getSubcatSequence()) :
														new ArrayList<String>();
			return subcatOrderArray;
		}
	}

	public boolean listSubcategoryOrderExists(int listId) {
		synchronized(getDBLock()) {
			boolean exists = _subcategoryOrderExists(listId, null);
			return exists;
		}
	}
	
	public ArrayList<String> getStoreSubcategoryOrder(String storeContextId) {
		synchronized(getDBLock()) {
			// The -1 list id makes the query match on store_context_id instead of list_id.
			SubcategoryOrderPO subcatOrder = _subcategoryOrderQuery(-1, storeContextId);
			ArrayList<String> subcatOrderArray =
				(subcatOrder != null) ? SubcategoryOrderPO.string2Array(subcatOrder.getSubcatSequence()) :
														new ArrayList<String>();
			return subcatOrderArray;
		}
	}
	
	public boolean storeSubcategoryOrderExists(String storeContextId) {
		synchronized(getDBLock()) {
			boolean exists = _subcategoryOrderExists(-1, storeContextId);
			return exists;
		}
	}
	
	public void updateListSubcatOrderCreateIfNotExist(int listId, ArrayList<String> subcatOrderArray) {
		synchronized(getDBLock()) {
			// An empty array is ignored, so a stored order is never replaced by an empty sequence
			// and no empty record is created.
			if (!subcatOrderArray.isEmpty()) {
				_updateSubcategoryOrderCreateIfNotExist(subcatOrderArray, listId, null);
			}
		}
	}

	public void updateStoreSubcatOrderCreateIfNotExist(String storeContextId, ArrayList<String> subcatOrderArray) {
		synchronized(getDBLock()) {
			if (!subcatOrderArray.isEmpty()) {
				_updateSubcategoryOrderCreateIfNotExist(subcatOrderArray, -1, storeContextId);
			}
		}
	}

	public boolean addSubcategoryForListIfNotExist(int listId, String subcat) {
		synchronized (getDBLock()) {
			return _addSubcategoryIfNotExist(subcat, listId, null);
		}
	}
	
	public boolean addSubcategoryForStoreIfNotExist(String storeContextId, String subcat) {
		synchronized (getDBLock()) {
			return _addSubcategoryIfNotExist(subcat, -1, storeContextId);
		}
	}
	
	/**
	 * A listId of -1 searches the store's order; any other listId searches that list's order and
	 * ignores storeContextId. The result is false when no record exists.
	 */
	public boolean subcategoryExists(String subcatId, int listId, String storeContextId) {
		synchronized (getDBLock()) {
			boolean retVal = false;

			SubcategoryOrderPO subcatOrder = _subcategoryOrderQuery(listId, storeContextId);
			if (subcatOrder != null) {
				ArrayList<String> subcatOrderArray = SubcategoryOrderPO.string2Array(subcatOrder.getSubcatSequence());
				for (String subcatId2 : subcatOrderArray) {
					if (subcatId2.equals(subcatId)) {
						retVal = true;
						break;
					}
				}
			}

			return retVal;
		}
	}
	
	/*
	 * In each shopping list that is downloaded and each store, this subcategory is inserted as the first subcategory
	 * 
	 * If this subcategory existed in a list/store, then do nothing. 
	 * If the shopping list is not on this device, then ignore.
	 */
	public void addSubcategoryForAll(String subcatId) {
		// Holds the lock for the whole run and does every per-list and per-store change inside one
		// transaction. If any step throws, the transaction is not marked successful. Lists or
		// stores with no stored order are left without one, because _addSubcategoryIfNotExist only
		// changes existing records.
		synchronized(getDBLock()) {
			DBServiceCore dbsCore = DBServiceCore.getInstance();
			dbsCore.open();
			dbsCore.beginTransaction();
			try { 
				UserAccountPO currentAccount = DS_UserAccountQueryManager.getInstance().getCurrentUserAccount();
				ArrayList<ShoppingListPO> userLists = DB_ShoppingListManager.getInstance().findAllLists(currentAccount.getId());
				for (ShoppingListPO aList : userLists) {
					// Only lists marked as downloaded are touched; other lists of the current
					// account are skipped.
					if (aList.isDownloaded()) {
						_addSubcategoryIfNotExist(subcatId, aList.getId(), null);
					}
				}

				ArrayList<String> storeIds = DB_StoreManager.getInstance().getAllStoreContextIds();
				for (String storeContextId : storeIds) {
					_addSubcategoryIfNotExist(subcatId, -1, storeContextId);
				}
				
				dbsCore.setTransactionSuccessful();
			} finally {
				// The finally block ends the transaction and closes the DB whether or not an
				// exception was thrown.
				dbsCore.endTransaction();
				dbsCore.close();
			}
		}
	}
	
	/**
	 * Removes every tb_subcategory_order row whose list_id equals listId.
	 */
	public void deleteListSubcategoryOrder(int listId) {
		deleteObjectsWithField("tb_subcategory_order", "list_id", Integer.class, listId);
	}

	public void deleteStoreSubcategoryOrder(String storeContextId) {
		deleteObjectsWithField("tb_subcategory_order", "store_context_id", String.class, storeContextId);
	}

	//// Internal

	//// SubcategoryOrders DAL
	private SubcategoryOrderPO _subcategoryOrderQuery(int listId, String storeContextId) {
		// The -1 sentinel chooses the column. For example, listId 7 queries list_id = "7", while
		// listId -1 with storeContextId "s1" queries store_context_id = "s1".
		boolean isListOrderQuery = (listId != -1) ? true : false;
		String columnName = isListOrderQuery ? "list_id" : "store_context_id";
		String columnValue = isListOrderQuery ? String.valueOf(listId) : storeContextId; 
		ObjectLoadingAdapter logtersSetLoadingAdapter = 
			new ObjectLoadingAdapter() {
			@Override
			protected SubcategoryOrderPO loadObjectFromCursor(Cursor cur) {
				return _loadSubcatOrderFromCursor(cur);
			}
		};
		
		// Only the first matching row is loaded; the result is null when no row matches.
		SubcategoryOrderPO subcatOrder = (SubcategoryOrderPO)
			findFirstObjectByField("tb_subcategory_order", columnName, columnValue, logtersSetLoadingAdapter);
		return subcatOrder;
	}

	private SubcategoryOrderPO _loadSubcatOrderFromCursor(Cursor cur) {
		SubcategoryOrderPO subcatOrder = new SubcategoryOrderPO();
		subcatOrder.setId(sqlGetInt(cur, "id"));
		subcatOrder.setListId(sqlGetInt(cur, "list_id"));
		subcatOrder.setStoreContextId(sqlGetString(cur, "store_context_id"));
		subcatOrder.setSubcatSequence(sqlGetString(cur, "subcat_sequence"));
		
		return subcatOrder;
	}
	
	private boolean _subcategoryOrderExists(int listId, String storeContextId) {
		boolean isListOrderQuery = (listId != -1) ? true : false;
		String columnName = isListOrderQuery ? "list_id" : "store_context_id";
		String columnValue = isListOrderQuery ? String.valueOf(listId) : storeContextId; 
		boolean exists = objectExistsWithField("tb_subcategory_order", columnName, columnValue);
		
		return exists;
	}

	private void _updateSubcategoryOrderCreateIfNotExist(ArrayList<String> subcatOrderArray, int listId, String storeContextId) {

		DBServiceCore dbsCore = DBServiceCore.getInstance();

		dbsCore.open();

		//// A list based order has an empty store context id, a store based order has list id -1
		int theListId = listId;
		String theStoreContextId = storeContextId;
		// Normalizes the key: a list-based record stores an empty store context id, and a
		// store-based record stores list id -1, whatever the caller passed for the unused half.
		if (listId != -1) {
			theStoreContextId = "";
		} else {
			theListId = -1;
		}
		
		//// Query existing record first
		SubcategoryOrderPO subcatOrder = _subcategoryOrderQuery(listId, storeContextId);
		String subcatOrderStr = SubcategoryOrderPO.array2String(subcatOrderArray);

		//// update our po with values and update the database record
		if (subcatOrder == null) {
			subcatOrder = new SubcategoryOrderPO();
		}

		subcatOrder.setListId(theListId);
		subcatOrder.setStoreContextId(theStoreContextId);
		subcatOrder.setSubcatSequence(subcatOrderStr); 
		
		ObjectStmtBindingAdapter stmtBindAdapter = 
			new ObjectStmtBindingAdapter() {
			@Override
			protected void loadObjectToStmtForUpdate(PersistentObject po, SQLiteStatement stmt, boolean isNew) {
				_loadSubcatOrderToStmtForUpdate((SubcategoryOrderPO) po, stmt, isNew);
			}
		};
		
		updateObjectCreateIfNeeded(subcatOrder, INSERT_SQL, UPDATE_SQL, stmtBindAdapter);
	}
	
	private void _loadSubcatOrderToStmtForUpdate(SubcategoryOrderPO subcatOrder, SQLiteStatement stmt, boolean isNew) {
		// Binds in the placeholder order list_id, store_context_id, subcat_sequence. Only
		// UPDATE_SQL has a fourth placeholder, so the id is bound only when the object is not new.
		int sqlColumnIndex = 1;

		sqlBindInt(stmt, sqlColumnIndex++, subcatOrder.getListId());
		sqlBindString(stmt, sqlColumnIndex++, subcatOrder.getStoreContextId());
		sqlBindString(stmt, sqlColumnIndex++, subcatOrder.getSubcatSequence());
		if (! isNew) {
			sqlBindInt(stmt, sqlColumnIndex++, subcatOrder.getId());
		}
	}

	/**
	 * Returns true only when a record exists and lacked subcat. For example, stored [b, c] plus a
	 * becomes [a, b, c] and returns true; adding b leaves it unchanged and returns false; with no
	 * record it returns false and nothing is created.
	 */
	private boolean _addSubcategoryIfNotExist(String subcat, int listId, String storeContextId) {
		boolean retVal = false;
		SubcategoryOrderPO subcatOrder = _subcategoryOrderQuery(listId, storeContextId);
		if (subcatOrder != null) {
			ArrayList<String> subcatOrderArray = SubcategoryOrderPO.string2Array(subcatOrder.getSubcatSequence());

			boolean found = false;
			for (String subcatExisting : subcatOrderArray) {
				if (subcatExisting.equals(subcat)) {
					found = true; break;
				}
			}
			
			if (! found) {
				//// Subcategory doesn't exists in the query result. Need to insert new subcategory at the beginning and create
				ArrayList<String> subcatOrderArrayNew = new ArrayList<String>(subcatOrderArray.size() + 1);
				subcatOrderArrayNew.add(subcat);
				subcatOrderArrayNew.addAll(subcatOrderArray);
				
				_updateSubcategoryOrderCreateIfNotExist(subcatOrderArrayNew, listId, storeContextId);
				retVal = true;
			}
		}

		return retVal;
	}

	private static DB_SubcategoryManager inst = null;
	
	/**
	 * Lazily creates the single instance; the method is synchronized on the class, so concurrent
	 * first calls cannot create two instances.
	 */
	public static synchronized DB_SubcategoryManager getInstance() {
		if (inst == null) {
			inst = new DB_SubcategoryManager();
		}
		return inst;
	}
	
	private DB_SubcategoryManager() {}
}
