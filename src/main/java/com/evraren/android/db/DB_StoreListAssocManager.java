/*
 * Maintains the tb_store_for_list table, which links stores to lists and gives each link an
 * ordinal_no that sets the store's place in its list. New links go in at ordinal 0, and the
 * existing links of that list are shifted up first to make room. Public methods hold the shared DB
 * lock from the superclass, open the DBServiceCore singleton and wrap their work in a transaction.
 * Private helpers read link rows into StoreForListPO objects, shift ordinals, and write rows
 * through updateObjectCreateIfNeeded using INSERT_SQL and UPDATE_SQL. Store rows are written
 * through DB_StoreManager, and the removal methods delete a store once no link row refers to it.
 */
package com.evraren.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evraren.android.db.po.PersistentObject;
import com.evraren.android.db.po.StoreForListPO;
import com.evraren.android.db.po.StorePO;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton: the constructor is private and the one instance comes from getInstance.
 */
public final class DB_StoreListAssocManager extends DB_AbstractManager {
	/**
	 * Created lazily by getInstance, which synchronizes on the class.
	 */
	private static DB_StoreListAssocManager inst = null;
	/**
	 * Placeholders are bound in the order list_id, store_id, ordinal_no by
	 * _loadStoreForListToStmtForUpdate, and no id is bound for an insert.
	 */
	private static final String INSERT_SQL =
		"insert into tb_store_for_list(list_id, store_id, ordinal_no) values (?,?,?)";
	/**
	 * id is the fourth placeholder, and it is bound only when the insert flag is false.
	 */
	private static final String UPDATE_SQL =
		"update tb_store_for_list set list_id=?, store_id=?, ordinal_no=? where id=?";
	
	/**
	 * Loads the list's link rows already sorted by ordinal_no, then looks up each store by id, so
	 * the result keeps the list order at the cost of one store query per link.
	 */
	public ArrayList<StorePO> findStoresByListId(int listId) {
		synchronized (this.getDBLock()) {
			ArrayList<StorePO> stores = new ArrayList<StorePO>();
			ArrayList<StoreForListPO> storeForListArray = _findStoreForListItemsByListId(listId);
			for (StoreForListPO storeForList : storeForListArray) {
				StorePO store = DB_StoreManager.getInstance().findStoreById(storeForList.getStoreId());
				stores.add(store);
			}
			return stores;
		}
	}
	
	/**
	 * The anonymous adapter turns the cursor row into a StoreForListPO. Callers such as
	 * moveStoreToList and removeStoreFromList test the result for null to mean that the store is
	 * not on the list.
	 */
	private StoreForListPO _findStoreForList(int storeId, int listId) {
		ObjectLoadingAdapter adapter = new ObjectLoadingAdapter() {
			@Override
			protected StoreForListPO loadObjectFromCursor(Cursor cur) {
				return _loadStoreForListFromCursor(cur);
			}
		};

		String sql = "select * from tb_store_for_list where store_id=? and list_id=?";
		String[] params = { String.valueOf(storeId), String.valueOf(listId) };
		return (StoreForListPO)findFirstObjectByQueryContext(new QueryContext(sql, params), adapter);
	}
	
	/**
	 * Takes no lock of its own, so it relies on the public caller holding getDBLock.
	 */
	private ArrayList<StoreForListPO> _findStoreForListItemsByListId(int listId) {
		ArrayList<StoreForListPO> storeForListArray = new ArrayList<StoreForListPO>();
		DBServiceCore dbsCore = DBServiceCore.getInstance();
		dbsCore.open();
		String sql = "select * from tb_store_for_list where list_id=? order by ordinal_no";
		Cursor cur = dbsCore.rawQuery(sql, new String[] { String.valueOf(listId) });
		// On an empty result moveToFirst is false, so the loop is skipped, the cursor is still
		// closed and an empty list is returned.
		if (cur.moveToFirst()) {
			int len = cur.getCount();
			for (int i=0; i<len; i++) {
				StoreForListPO storeForList = new StoreForListPO();
				storeForList.setId(sqlGetInt(cur, "id"));
				storeForList.setListId(sqlGetInt(cur, "list_id"));
				storeForList.setStoreId(sqlGetInt(cur, "store_id"));
				storeForList.setOrdinalNo(sqlGetInt(cur, "ordinal_no"));
				storeForListArray.add(storeForList);
				cur.moveToNext();
			}
		}
		cur.close();
		dbsCore.close();
		return storeForListArray;
	}

	/**
	 * Matches on the store's server id, not its local id. The subquery limits tb_store to stores
	 * linked to this list, so the result is true only if such a store has that server_id.
	 */
	public boolean storeExistsForList(String storeServerId, int listId) {
		synchronized (this.getDBLock()) {
			String sql = 
				"select id from tb_store " +
				"where server_id=? " +
				"and id in (" + 
					"select store_id from tb_store_for_list where list_id=?)";
			String[] params = { storeServerId, String.valueOf(listId) };
			return objectExistsWithQueryContext(new QueryContext(sql, params));
		}
	}
	
	/**
	 * Matches on the local store id directly in the link table.
	 */
	public boolean storeIdExistsForList(int storeId, int listId) {
		synchronized (this.getDBLock()) {
			String sql = "select id from tb_store_for_list where store_id=? and list_id=?";
			String[] params = { String.valueOf(storeId), String.valueOf(listId) };
			return objectExistsWithQueryContext(new QueryContext(sql, params));
		}
	}
	
	/**
	 * Returns each distinct domain of the list's stores once. There is no order by, so the order
	 * of the results is not fixed.
	 */
	public ArrayList<String> findStoreDomainsByListId(int listId) {
		synchronized (this.getDBLock()) {
			DBServiceCore dbsCore = DBServiceCore.getInstance();
			dbsCore.open();
			ArrayList<String> domains = new ArrayList<String>();
			String sql = 
				"select distinct domain from tb_store " +
				"where id in (" + 
					"select store_id from tb_store_for_list where list_id=?)";
			Cursor cur = dbsCore.rawQuery(sql, new String[] { String.valueOf(listId) });
			
			if (cur.moveToFirst()) {
				int len = cur.getCount();
				for (int i=0; i<len; i++) {
					domains.add(cur.getString(0));
					cur.moveToNext();
				}
			}
			
			cur.close();
			dbsCore.close();
			
			return domains;
		}
	}
	
	/**
	 * Upserts the store first because _addStoreForList links it by store.getId(). The store is
	 * then linked at ordinal 0, and nothing is linked if a store with the same server id is
	 * already on the list.
	 */
	public StorePO addStoreToList(int listId, StorePO store) {
		synchronized (this.getDBLock()) {
			StorePO returnStore = null;
			DBServiceCore dbsCore = DBServiceCore.getInstance();
			dbsCore.open();
			dbsCore.beginTransaction();
			try {
				// Insert the store if necessary.
				DB_StoreManager storeManager = DB_StoreManager.getInstance();
				storeManager.addOrUpdateStore(store);
				
				// Now add the store to the list.
				_addStoreForList(store, listId);
				
				// If anything above throws, this line is never reached, so endTransaction in
				// finally rolls the work back and the exception propagates.
				dbsCore.setTransactionSuccessful();
				returnStore = store;
			} finally {
				dbsCore.endTransaction();
				dbsCore.close();
			}
			return returnStore;
		}
	}
	
	/**
	 * Stores whose server id is already on the list are filtered out before the transaction
	 * starts. The rest go in at the top in input order: with A(0) and B(1) on the list, adding X
	 * and Y gives X(0), Y(1), A(2), B(3).
	 */
	public void addMultipleStoresToList(List<StorePO> stores, int listId) {
		synchronized (this.getDBLock()) {
			// First reduce stores to an array of those not already existing.
			ArrayList<StorePO> storesToAdd = new ArrayList<StorePO>();
			for (StorePO store : stores) {
				if (!storeExistsForList(store.getServerId(), listId)) {
					storesToAdd.add(store);
				}
			}

			// Now add the stores.
			DBServiceCore dbsCore = DBServiceCore.getInstance();
			dbsCore.open();
			dbsCore.beginTransaction();
			try {
				// Make room for the added stores.
				_changeOrdinalNoOnInsertStore(0, storesToAdd.size(), listId);

				for (int i=0; i<storesToAdd.size(); i++) {
					StorePO store = storesToAdd.get(i);
					
					// Insert the store if necessary.
					DB_StoreManager storeManager = DB_StoreManager.getInstance();
					storeManager.addOrUpdateStore(store);
					
					// Now add the store to the list.
					StoreForListPO storeForList = new StoreForListPO();
					// A new link object; ordinal i fills the slot freed above, so the input order
					// is kept.
					storeForList.setListId(listId);
					storeForList.setStoreId(store.getId());
					storeForList.setOrdinalNo(i);
					
					_updateStoreForListCreateIfNeeded(storeForList, listId);
				}
				
				dbsCore.setTransactionSuccessful();
			} finally {
				dbsCore.endTransaction();
				dbsCore.close();
			}
		}
	}
	
	/**
	 * Points an existing link at a different store, and the link keeps its row and its ordinal_no.
	 * It does nothing if the old store is not on the list, or if a store with the new store's
	 * server id is already on it.
	 */
	public void replaceStoreOnList(int oldStoreId, StorePO newStore, int listId) {
		synchronized (this.getDBLock()) {
			DBServiceCore dbsCore = DBServiceCore.getInstance();
			dbsCore.open();
			dbsCore.beginTransaction();
			try {
				// Returning from inside try still runs finally, but setTransactionSuccessful has
				// not been called, so the transaction ends without committing.
				if (!storeIdExistsForList(oldStoreId, listId)) {
					// Old store must exist for list, or return.
					return;
				}
				
				// The lookup by server id finds the local row, if there is one, so that the
				// duplicate check can use its local id.
				StorePO checkStore = DB_StoreManager.getInstance().findStoreByServerId(newStore.getServerId());
				if (checkStore != null) {
					// New store exists on list, return.
					if (storeIdExistsForList(checkStore.getId(), listId)) {
						return;
					}
				}
				
				// Update the new store.
				DB_StoreManager.getInstance().updateStore(newStore);
				
				// Find the store for list object for the old store.
				StoreForListPO storeForListPO = _findStoreForList(oldStoreId, listId);
				
				// Now update it with the new store id.
				storeForListPO.setStoreId(newStore.getId());
				// Only store_id changes, so the new store takes the old one's position in the
				// list.
				_updateStoreForListCreateIfNeeded(storeForListPO, listId);
				
				dbsCore.setTransactionSuccessful();
			} finally {
				dbsCore.endTransaction();
				dbsCore.close();
			}
		}
	}
	
	/**
	 * Move a store from one list to another.
	 * 
	 * @param store
	 * @param fromListId
	 * @param toListId
	 */
	public void moveStoreToList(StorePO store, int fromListId, int toListId) {
		synchronized (this.getDBLock()) {
			DBServiceCore dbsCore = DBServiceCore.getInstance();
			dbsCore.open();
			dbsCore.beginTransaction();
			try {
				// Does nothing if the store is not on the source list, or if the source and
				// destination are the same list.
				StoreForListPO storeForList = _findStoreForList(store.getId(), fromListId);
				
				// Checked before the source link is deleted. If the store is already on the
				// destination, the move just drops it from the source.
				boolean storeExistsOnDestList = storeIdExistsForList(store.getId(), toListId);

				if (storeForList != null) {
					if (storeForList.getListId() != toListId) {
						// Remove the store from the original list.
						_deleteStoreForList(storeForList.getStoreId(), storeForList.getListId());
						// Uses the ordinal of the removed link, so the links after it close the
						// gap. For example, removing ordinal 1 from 0..3 turns 2 and 3 into 1 and
						// 2.
						_changeOrdinalNoOnDeleteStore(storeForList.getOrdinalNo(), 1, storeForList.getListId());
						
						if (!storeExistsOnDestList) {
							// Now add the store to the destination list.
							// We don't need to add it to the list if already exists.
							_addStoreForList(store, toListId);
						}
					}
				}
				
				dbsCore.setTransactionSuccessful();
			} finally {
				dbsCore.endTransaction();
				dbsCore.close();
			}
		}
	}
	
	public void moveStoreToPosition(int storeId, int from, int to, int listId) {
		// Negative positions are rejected before the lock is taken.
		if (from < 0 || to < 0) {
			return;
		}

		synchronized (this.getDBLock()) {
			DBServiceCore dbsCore = DBServiceCore.getInstance();
			dbsCore.open();
			dbsCore.beginTransaction();
			try {
				// The from position stored isn't necessarily accurate because 2 lists
				// are not being used, so this is just a confirmation check.
				StoreForListPO itemToMove = _findStoreForList(storeId, listId);
				// The stored ordinal must equal from. Otherwise nothing is moved, yet the
				// transaction is still committed.
				if (itemToMove != null && itemToMove.getOrdinalNo() == from) {
					boolean moveDown;
					// When from equals to, moveDown is true, the range [from+1, from+1) is empty
					// and the item is rewritten at its own ordinal.
					if (from > to) {
						// Up the list.
						moveDown = false;
					} else {
						// Down the list.
						moveDown = true;
					}
					
					if (moveDown) {
						// Moving down, for example from 1 to 3, selects ordinals in [2,4), turns 2
						// and 3 into 1 and 2, and then places the item at 3.
						ArrayList<StoreForListPO> items = _getStoresForListBetweenOrdinalNumbers(from+1, to+1, listId);
						for (StoreForListPO item : items) {
							item.setOrdinalNo(item.getOrdinalNo()-1);
							_updateStoreForListCreateIfNeeded(item, listId);
						}
					} else {
						// Moving up, for example from 3 to 1, selects ordinals in [1,3), turns 1
						// and 2 into 2 and 3, and then places the item at 1.
						ArrayList<StoreForListPO> items = _getStoresForListBetweenOrdinalNumbers(to, from, listId);
						for (StoreForListPO item : items) {
							item.setOrdinalNo(item.getOrdinalNo()+1);
							_updateStoreForListCreateIfNeeded(item, listId);
						}
					}
					
					itemToMove.setOrdinalNo(to);
					_updateStoreForListCreateIfNeeded(itemToMove, listId);
				}
				
				dbsCore.setTransactionSuccessful();
			} finally {
				dbsCore.endTransaction();
				dbsCore.close();
			}
		}
	}
	
	/**
	 * Deletes the link, closes the ordinal gap, and then deletes the store row itself if no other
	 * list still refers to it.
	 */
	public void removeStoreFromList(int storeId, int listId) {
		synchronized (this.getDBLock()) {
			DBServiceCore dbsCore = DBServiceCore.getInstance();
			dbsCore.open();
			dbsCore.beginTransaction();
			try {
				StoreForListPO storeForList = _findStoreForList(storeId, listId);
				if (storeForList != null) {
					String sql = "delete from tb_store_for_list where store_id=? and list_id=?";
					// Statement parameters are 1-based, so i starts at 1.
					SQLiteStatement stmt = dbsCore.compileStatement(sql);
					int i = 1;
					sqlBindInt(stmt, i++, storeForList.getStoreId());
					sqlBindInt(stmt, i++, storeForList.getListId());
					stmt.execute();
					stmt.close();
					
					// Uses the ordinal read before the delete, because the row no longer exists at
					// this point.
					_changeOrdinalNoOnDeleteStore(storeForList.getOrdinalNo(), 1, listId);
					
					// Remaining references to the store after removing it from this list.
					int count = _getStoreReferenceCount(storeId);
					if (count == 0)
						DB_StoreManager.getInstance().deleteStore(storeId);
				}
				
				dbsCore.setTransactionSuccessful();
			} finally {
				dbsCore.endTransaction();
				dbsCore.close();
			}
		}
	}
	
	/**
	 * Reads the link rows before deleting them, because their store ids are needed afterwards to
	 * delete stores that no other list refers to. Ordinals need no shifting because the whole list
	 * is cleared.
	 */
	public void removeAllStoresFromList(int listId) {
		synchronized (this.getDBLock()) {
			DBServiceCore dbsCore = DBServiceCore.getInstance();
			dbsCore.open();
			dbsCore.beginTransaction();
			try {
				ArrayList<StoreForListPO> storeItems = _findStoreForListItemsByListId(listId);

				String sql = "delete from tb_store_for_list where list_id=?";
				SQLiteStatement stmt = dbsCore.compileStatement(sql);
				int i = 1;
				sqlBindInt(stmt, i++, listId);
				stmt.execute();
				stmt.close();

				for (StoreForListPO storeForList : storeItems) {
					// Counted after the delete, so a count of zero means no other list holds this
					// store.
					int count = _getStoreReferenceCount(storeForList.getStoreId());
					if (count == 0)
						DB_StoreManager.getInstance().deleteStore(storeForList.getStoreId());
				}
				
				dbsCore.setTransactionSuccessful();
			} finally {
				dbsCore.endTransaction();
				dbsCore.close();
			}
		}
	}

	/**
	 * Shifts every link in the list up by one and then inserts the store at ordinal 0. Nothing
	 * happens if a store with the same server id is already on the list.
	 */
	private void _addStoreForList(StorePO store, int listId) {
		if (!storeExistsForList(store.getServerId(), listId)) {
			DBServiceCore dbsCore = DBServiceCore.getInstance();
			dbsCore.open();
			dbsCore.beginTransaction();
			try {
				// Make room for the new store.
				_changeOrdinalNoOnInsertStore(0, 1, listId);
				
				// Now add it.
				StoreForListPO storeForList = new StoreForListPO();
				storeForList.setListId(listId);
				storeForList.setStoreId(store.getId());
				storeForList.setOrdinalNo(0);
				_updateStoreForListCreateIfNeeded(storeForList, listId);
				
				dbsCore.setTransactionSuccessful();
			} finally {
				dbsCore.endTransaction();
				dbsCore.close();
			}
		}
	}

	/**
	 * Deletes the link row only. The caller must call _changeOrdinalNoOnDeleteStore to close the
	 * gap it leaves.
	 */
	private void _deleteStoreForList(int storeId, int listId) {
		String sqlStr = "delete from tb_store_for_list where store_id=? and list_id=?";
		String[] params = { String.valueOf(storeId), String.valueOf(listId) };
		executeUpdateWithQueryContext(new QueryContext(sqlStr, params));			
	}

	/**
	 * Deletes every link row of the list, without touching store rows or ordinals.
	 */
	private void _deleteAllStoresForList(int listId) {
		String sqlStr = "delete from tb_store_for_list where list_id=?";
		String[] params = { String.valueOf(listId) };
		executeUpdateWithQueryContext(new QueryContext(sqlStr, params));		
	}

	/**
	 * Inserting a store can never be accomplished without adjusting other ordinal numbers
	 * of stores on the list.
	 * 
	 * @param insertIndex Index to begin incrementing on, inclusive.
	 * @param increment Value to increment by.
	 */
	private void _changeOrdinalNoOnInsertStore(int insertIndex, int increment, int listId) {
		DBServiceCore dbsCore = DBServiceCore.getInstance();
		dbsCore.open();
		dbsCore.beginTransaction();
		try {
			// The after-query is exclusive, so insertIndex-1 makes insertIndex itself shift: with
			// insertIndex 0 it selects ordinal > -1, which is every link in the list.
			ArrayList<StoreForListPO> storeForListArray = _getStoresForListAfterOrdinalNumber(insertIndex-1, listId);
			for (StoreForListPO storeForList : storeForListArray) {
				storeForList.setOrdinalNo(storeForList.getOrdinalNo()+increment);
				_updateStoreForListCreateIfNeeded(storeForList, listId);
			}
			
			dbsCore.setTransactionSuccessful();
		} finally {
			dbsCore.endTransaction();
			dbsCore.close();
		}
	}

	/**
	 * Every link with an ordinal strictly greater than deleteFromIndex drops by decrement. For
	 * example, deleting at 2 in 0..4 with decrement 1 turns 3 and 4 into 2 and 3.
	 */
	private void _changeOrdinalNoOnDeleteStore(int deleteFromIndex, int decrement, int listId) {
		DBServiceCore dbsCore = DBServiceCore.getInstance();
		dbsCore.open();
		dbsCore.beginTransaction();
		try {
			ArrayList<StoreForListPO> storeForListArray = _getStoresForListAfterOrdinalNumber(deleteFromIndex, listId);
			for (StoreForListPO storeForList : storeForListArray) {
				storeForList.setOrdinalNo(storeForList.getOrdinalNo()-decrement);
				_updateStoreForListCreateIfNeeded(storeForList, listId);
			}
			
			dbsCore.setTransactionSuccessful();
		} finally {
			dbsCore.endTransaction();
			dbsCore.close();
		}
	}

	/**
	 * Get stores after ordinal number but not including it.
	 * 
	 * @param ordinalNo
	 */
	private ArrayList<StoreForListPO> _getStoresForListAfterOrdinalNumber(int ordinalNo, int listId) {
		ArrayList<StoreForListPO> storeForListArray = new ArrayList<StoreForListPO>();
		DBServiceCore dbsCore = DBServiceCore.getInstance();
		dbsCore.open();
		// The strict > leaves out the given ordinal itself.
		String sql = "select * from tb_store_for_list where list_id=? and ordinal_no > ? order by ordinal_no";
		Cursor cur = dbsCore.rawQuery(sql, new String[] { 
				String.valueOf(listId), String.valueOf(ordinalNo) });
		if (cur.moveToFirst()) {
			int len = cur.getCount();
			for (int i=0; i<len; i++) {
				StoreForListPO storeForList = new StoreForListPO();
				storeForList.setId(sqlGetInt(cur, "id"));
				storeForList.setListId(sqlGetInt(cur, "list_id"));
				storeForList.setStoreId(sqlGetInt(cur, "store_id"));
				storeForList.setOrdinalNo(sqlGetInt(cur, "ordinal_no"));
				storeForListArray.add(storeForList);
				cur.moveToNext();
			}
		}
		cur.close();
		dbsCore.close();
		return storeForListArray;
	}
	
	/**
	 * Get stores between (from is inclusive, to is exclusive) a range of ordinal numbers.
	 * 
	 * @param from
	 * @param to
	 * @return Array of StoreForListPOs.
	 */
	private ArrayList<StoreForListPO> _getStoresForListBetweenOrdinalNumbers(
			int from, int to, 
			int listId) {
		ArrayList<StoreForListPO> storeForListArray = new ArrayList<StoreForListPO>();
		DBServiceCore dbsCore = DBServiceCore.getInstance();
		dbsCore.open();
		
		// The range is half-open, [from, to), so a call with from equal to to returns nothing.
		String sql = 
			"select * from tb_store_for_list " +
			"where list_id=? and ordinal_no >= ? and ordinal_no < ? " +
			"order by ordinal_no";
		Cursor cur = dbsCore.rawQuery(sql, new String[] { 
				String.valueOf(listId), String.valueOf(from), String.valueOf(to) });
		if (cur.moveToFirst()) {
			int len = cur.getCount();
			for (int i=0; i<len; i++) {
				StoreForListPO storeForList = new StoreForListPO();
				storeForList.setId(sqlGetInt(cur, "id"));
				storeForList.setListId(sqlGetInt(cur, "list_id"));
				storeForList.setStoreId(sqlGetInt(cur, "store_id"));
				storeForList.setOrdinalNo(sqlGetInt(cur, "ordinal_no"));
				storeForListArray.add(storeForList);
				cur.moveToNext();
			}
		}
		cur.close();
		dbsCore.close();
		return storeForListArray;
	}

	/**
	 * One adapter serves both statements. The insert flag passed by updateObjectCreateIfNeeded
	 * decides whether the id parameter for UPDATE_SQL gets bound.
	 */
	private StoreForListPO _updateStoreForListCreateIfNeeded(StoreForListPO storeForList, int listId) {
		ObjectStmtBindingAdapter adapter = new ObjectStmtBindingAdapter() {
			@Override
			protected void loadObjectToStmtForUpdate(PersistentObject storeForList, SQLiteStatement stmt, boolean insert) {
				_loadStoreForListToStmtForUpdate((StoreForListPO)storeForList, stmt, insert);
			}
		};
		return updateObjectCreateIfNeeded(storeForList, INSERT_SQL, UPDATE_SQL, adapter);
	}

	private int _getStoreReferenceCount(int storeId) {
		// Counts link rows for this store across all lists. removeStoreFromList and
		// removeAllStoresFromList use a result of 0 to decide on deleting the store row.
		return getObjectCountByField("tb_store_for_list", "store_id", String.valueOf(storeId));
	}
	
	private StoreForListPO _loadStoreForListFromCursor(Cursor cur) {
		// Columns are read by name, so the order of the select * columns does not matter.
		StoreForListPO item = new StoreForListPO();
		item.setId(sqlGetInt(cur, "id"));
		item.setListId(sqlGetInt(cur, "list_id"));
		item.setStoreId(sqlGetInt(cur, "store_id"));
		item.setOrdinalNo(sqlGetInt(cur, "ordinal_no"));
		return item;
	}
	
	private void _loadStoreForListToStmtForUpdate(StoreForListPO storeForList, SQLiteStatement stmt, boolean insert) {
		// The bind order must match the placeholders in INSERT_SQL and UPDATE_SQL, with id last to
		// fill where id=?.
		int i = 1;
		sqlBindInt(stmt, i++, storeForList.getListId());
		sqlBindInt(stmt, i++, storeForList.getStoreId());
		sqlBindInt(stmt, i++, storeForList.getOrdinalNo());
		if (!insert)
			sqlBindInt(stmt, i++, storeForList.getId());
	}

	public static synchronized DB_StoreListAssocManager getInstance() {
		// The method is synchronized on the class, so concurrent first calls still create only one
		// instance.
		if (inst == null) {
			inst = new DB_StoreListAssocManager();
		}
		return inst;
	}

	private DB_StoreListAssocManager() {
	}
}
