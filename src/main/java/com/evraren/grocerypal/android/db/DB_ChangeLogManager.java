package com.evraren.grocerypal.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quarorio.mobile.protocol.common.Store;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.PurchaseItem;
import com.evraren.android.db.DBServiceCore;
import com.evraren.android.db.DB_AbstractManager;
import com.evraren.android.db.po.StorePO;
import com.evraren.grocerypal.android.constants.DataServiceConstants;
import com.evraren.grocerypal.android.db.po.PurchaseItemPO;
import com.evraren.grocerypal.android.db.po.ShoppingListViewType;
import com.evraren.grocerypal.android.db.po.SubcategoryOrderPO;
import com.evraren.grocerypal.android.db.po.changelog.AbstractChangeLogPO;
import com.evraren.grocerypal.android.db.po.changelog.PurchaseItemChangeLogPO;
import com.evraren.grocerypal.android.db.po.changelog.ShoppingListChangeLogPO;
import com.evraren.grocerypal.android.db.po.changelog.StoreForListChangeLogPO;
import com.evraren.grocerypal.android.db.po.changelog.SubcategoryOrderChangeLogPO;
import com.evraren.grocerypal.android.db.po.changelog.UserDefinedStoreChangeLogPO;

import java.util.ArrayList;
import java.util.List;

/**
 * Each change is stored twice: as a row in a type-specific child table, and as a master row
 * holding the op code and the child row id. Master ids give the replay order, and the op code
 * decides which child table the id refers to.
 */
public final class DB_ChangeLogManager extends DB_AbstractManager implements DataServiceConstants {

	
	private final static String INSERT_LIST_CHANGE_LOG = "insert into tb_shopping_list_change_log (" + 
				"list_id, " +
				"list_name, " +
				"op" +
				") values (?,?,?)";
	
	private final static String INSERT_ITEM_CHANGE_LOG = "insert into tb_purchase_item_change_log (" +
				"list_id," +
				"op," +
				"item_id," +
				"item_server_id," +
				"item_xml," +
				"change_from_name," +
				"change_from_category," +
				"change_from_subcategory," +
				"move_from_list_view," +
				"move_to_list_view" +
				") values (?,?,?,?,?,?,?,?,?,?)";
	
	private final static String INSERT_STORE_CHANGE_LOG = "insert into tb_store_for_list_change_log (" +
				"list_id," +
				"op," +
				"store_xml" +
				") values (?,?,?)";
	
	
	private final static String INSERT_SUBCAT_ORDER_CHANGE_LOG = "insert into tb_subcat_order_change_log ("+
				"list_id, "+
				"op, "+
				"store_context_id, "+
				"sub_categories"+
				") values (?,?,?,?)";
	
	private final static String INSERT_USER_DEFINED_STORE_CHANGE_LOG = "insert into tb_user_defined_store_change_log ("+
			"store_context_id,"+
			"op,"+
			"store_id,"+
			"store_name"+
			") values (?,?,?,?)";
	
	
	
	private final static String INSERT_MASTER_CHANGE_LOG = "insert into tb_master_change_log (" +
				"op, " +
				"child_log_id, " +
				"time_created" +
				") values (?,?,?)";
	
	// ================================================================
	// SINGLETON INSTANCE
	// ================================================================
	//
	
	private static DB_ChangeLogManager inst = null;
	
	// ================================================================
	// SINGLETON METHODS
	// ================================================================
	//
	
	/**
	 * Returns the shared DB_ChangeLogManager instance, creating it on first use
	 * @return {@link DB_ChangeLogManager} 
	 */
	public static synchronized DB_ChangeLogManager getInstance() {
		// Synchronized on the class, so concurrent first calls still create only one instance.
		if (DB_ChangeLogManager.inst == null) { 
			DB_ChangeLogManager.inst = new DB_ChangeLogManager();
		}
		
		return DB_ChangeLogManager.inst;
	}

	// ================================================================
	// MANAGER METHODS
	// ================================================================
	//

	private DB_ChangeLogManager() {
	}
	
	/**
	 * Records a list-created change-log entry in the local db and
	 * adds the matching master change-log entry
	 * @param listId
	 * 		the id of the created list
	 * @param listName
	 * 		the name of the created list
	 */
	public void addListCreatedLog(final int listId, final String listName) {

		// All change-log reads and writes hold the shared DB lock, so a connection is never opened
		// or closed while another operation is still using it.
		synchronized (this.getDBLock()) {
			final DBServiceCore dbsCore = DBServiceCore.getInstance();
			// The same op string is written to both the child and the master row, and it decides
			// which child table is read back later.
			final String op = "ListCreateNew";
			
			// perform the insert
			dbsCore.open();
			dbsCore.beginTransaction();
			try {
				
				// insert into the child change-log table
				SQLiteStatement stmt = dbsCore.compileStatement(INSERT_LIST_CHANGE_LOG);
				int index = 1;
				
				this.sqlBindInt		  (stmt, index++, listId);
				this.sqlBindString (stmt, index++, listName);
				this.sqlBindString(stmt, index++, op);
				
				// execute the insert and save
	            stmt.executeInsert();
	            stmt.close();
	            
				// pull out the last id
	            String sql = "select last_insert_rowid()";
				// The row id has to be read before _addMasterLog runs, because that call inserts
				// another row on the same connection, and last_insert_rowid() would then give the
				// master row's id instead of the child's.
				Cursor cur = dbsCore.rawQuery(sql, new String[0]);
				cur.moveToFirst();
				
				//  must do this now, it will "move" the cursor to prevent errors on 
	            // 	the call to _addMasterLog
	            int childId = cur.getInt(0);
	            cur.close();
				
				// insert the master log
				this._addMasterLog(op, childId, dbsCore);
				
				dbsCore.setTransactionSuccessful();
			} finally {
				// Without setTransactionSuccessful, endTransaction rolls back, so the child row
				// and its master row are either both written or both discarded.
				dbsCore.endTransaction();
				dbsCore.close();
			}
		}
	}
	
	public void addPurchaseItemChangeLog(final int itemId, final int listId, final String op, final PurchaseItemPO item, final String changeFromName, final String changeFromCategory,
			final String changeFromSubcategory, final ShoppingListViewType moveFromListView, final ShoppingListViewType moveToListView) {

		synchronized(this.getDBLock()) {
			final DBServiceCore dbsCore = DBServiceCore.getInstance();

			// perform the insert
			dbsCore.open();
			dbsCore.beginTransaction();

			try {

				// insert into the child change-log table
				SQLiteStatement stmt = dbsCore.compileStatement(INSERT_ITEM_CHANGE_LOG);
				int index = 1;

				this.sqlBindInt(stmt, index++, listId);
				this.sqlBindString(stmt, index++, op);
				this.sqlBindInt(stmt, index++, item.getId());
				this.sqlBindString(stmt, index++, item.getServerId());

				// The item is stored as its encoded XML at the time of logging, so later edits to
				// the item do not change this entry.
				final PurchaseItem proto = PurchaseItemPO.itemPO2Proto(item); 
				this.sqlBindString(stmt, index++, proto.getXMLEncodedStr());
				this.sqlBindString(stmt, index++, changeFromName);
				this.sqlBindString(stmt, index++, changeFromCategory);
				this.sqlBindString(stmt, index++, changeFromSubcategory);
				// Null view types are stored as SQL null.
				this.sqlBindString(stmt, index++, moveFromListView!=null ? moveFromListView.getValue() : null);
				this.sqlBindString(stmt, index++, moveToListView!=null ? moveToListView.getValue() : null);


				// execute the insert and save
				stmt.executeInsert();
				stmt.close();

				// pull out the last id
				String sql = "select last_insert_rowid()";
				Cursor cur = dbsCore.rawQuery(sql, new String[0]);
				cur.moveToFirst();

				//  must do this now, it will "move" the cursor to prevent errors on 
				// 	the call to _addMasterLog
				int childId = cur.getInt(0);
				cur.close();

				// insert the master log
				this._addMasterLog(op, childId, dbsCore);
				dbsCore.setTransactionSuccessful();
			} catch(Exception ex) {
				System.err.println(ex.getMessage());
			} finally {
				dbsCore.endTransaction();
				dbsCore.close();
			}
		}
	}
	
	/**
	 * Records a purchase item change-log entry without any change-from
	 * or move information
	 * @param itemId
	 * @param listId
	 * 		the list the item belongs to
	 * @param op
	 * 		the change-log op code
	 * @param item
	 * 		the changed item
	 */
	public void addPurchaseItemChangeLog(final int itemId, final int listId, final String op, final PurchaseItemPO item) {
		// Leaves the change-from and move columns as SQL null.
		this.addPurchaseItemChangeLog(itemId, listId, op, item, null, null, null, null, null);
	}
	
	public void addStoreChangeLog(final String op, final int listId, final StorePO store) {
		synchronized(this.getDBLock()) {
			final DBServiceCore dbsCore = DBServiceCore.getInstance();

			// perform the insert
			dbsCore.open();
			dbsCore.beginTransaction();


			try {
				// insert into the child change-log table
				SQLiteStatement stmt = dbsCore.compileStatement(INSERT_STORE_CHANGE_LOG);
				int index = 1;

				this.sqlBindInt (stmt, index++, listId);
				this.sqlBindString (stmt, index++, op);

				// A null store is written as an empty string, not as SQL null.
				final Store proto = store != null ? StorePO.storePO2Proto(store) : null;
				this.sqlBindString(stmt, index++, proto!=null ? proto.getXMLEncodedStr() : "");

				// execute the insert and save
				stmt.executeInsert();
				stmt.close();

				// pull out the last id
				String sql = "select last_insert_rowid()";
				Cursor cur = dbsCore.rawQuery(sql, new String[0]);
				cur.moveToFirst();

				//  must do this now, it will "move" the cursor to prevent errors on 
				// 	the call to _addMasterLog
				int childId = cur.getInt(0);
				cur.close();

				// insert the master log
				this._addMasterLog(op, childId, dbsCore);
				dbsCore.setTransactionSuccessful();
			} catch(Exception ex) {
				System.err.println(ex.getMessage());
			} finally {
				dbsCore.endTransaction();
				dbsCore.close();
			}
		}
	}
	
	public void addSubcategoryOrderChangeLog(final String op, final int listId, final String storeContextId, final List<String> subcategories) {
		synchronized (this.getDBLock()) {
			final DBServiceCore dbsCore = DBServiceCore.getInstance();

			// perform the insert
			dbsCore.open();
			dbsCore.beginTransaction();
			try {
				// insert into the child change-log table
				SQLiteStatement stmt = dbsCore.compileStatement(INSERT_SUBCAT_ORDER_CHANGE_LOG);
				int index = 1;

				this.sqlBindInt		(stmt, index++, listId);
				this.sqlBindString(stmt, index++, op);
				this.sqlBindString(stmt, index++, storeContextId);
				// The list is stored as a single string produced by array2String.
				final String subcatOrder = SubcategoryOrderPO.array2String(subcategories);
				this.sqlBindString(stmt, index++, subcatOrder);

				// execute the insert and save
				stmt.executeInsert();
				stmt.close();

				// pull out the last id
				String sql = "select last_insert_rowid()";
				Cursor cur = dbsCore.rawQuery(sql, new String[0]);
				cur.moveToFirst();

				//  must do this now, it will "move" the cursor to prevent errors on 
				// 	the call to _addMasterLog
				int childId = cur.getInt(0);
				cur.close();

				// insert the master log
				this._addMasterLog(op, childId, dbsCore);

				dbsCore.setTransactionSuccessful();
			} finally {
				dbsCore.endTransaction();
				dbsCore.close();
			}
		}
	}
	
	/**
	 * This log is keyed by store context rather than by list, so it has no list id column.
	 */
	public void addUserDefinedStoreChangeLog(final String op, final int storeId, final String storeContextId, final String storeName) {
		synchronized (this.getDBLock()) {
			final DBServiceCore dbsCore = DBServiceCore.getInstance();
			
			// perform the insert
			dbsCore.open();
			dbsCore.beginTransaction();
			try {
				// insert into the child change-log table
				SQLiteStatement stmt = dbsCore.compileStatement(INSERT_USER_DEFINED_STORE_CHANGE_LOG);
				int index = 1;
				
				this.sqlBindString (stmt, index++, storeContextId);
				this.sqlBindString(stmt, index++, op);
				this.sqlBindInt		  (stmt, index++, storeId);
				this.sqlBindString (stmt, index++, storeName);
				
				// execute the insert and save
				stmt.executeInsert();
				stmt.close();
				
				// pull out the last id
				String sql = "select last_insert_rowid()";
				Cursor cur = dbsCore.rawQuery(sql, new String[0]);
				cur.moveToFirst();
				
				//  must do this now, it will "move" the cursor to prevent errors on 
				// 	the call to _addMasterLog
				int childId = cur.getInt(0);
				cur.close();
				
				// insert the master log
				this._addMasterLog(op, childId, dbsCore);
				
				dbsCore.setTransactionSuccessful();
			} finally {
				dbsCore.endTransaction();
				dbsCore.close();
			}
		}
	}
	
	/**
	 * Runs on the caller's open connection, inside the caller's transaction, so it commits or
	 * rolls back together with the child insert. It does not open, close or lock anything itself.
	 */
	private void _addMasterLog(final String op, final int childLogId, final DBServiceCore dbsCore) {
		SQLiteStatement stmt = dbsCore.compileStatement(INSERT_MASTER_CHANGE_LOG);
		int index = 1;

		// set bindings and execute insert
		this.sqlBindString(stmt, index++, op);
		this.sqlBindInt(stmt, index++, childLogId);
		// The creation time is stored as milliseconds since the epoch.
		this.sqlBindLong(stmt, index++, System.currentTimeMillis());
		stmt.executeInsert();
		stmt.close();
	}

	// ================================================================
	// CHANGE LOG QUERIES
	// ================================================================
	//
	
	/**
	 * Returns a list of master change-log entries, each resolved to its
	 * child log, sorted by change order (FIFO)
	 * @param count
	 * 		maximum number of records to return
	 * @return
	 */
	public ArrayList<AbstractChangeLogPO> getChangeLogs(final int count) {
		synchronized (this.getDBLock()) {
			final ArrayList<AbstractChangeLogPO> logs = new ArrayList<AbstractChangeLogPO>();
			final StringBuffer sb = new StringBuffer();
			// Ordering by the autoincremented master id returns changes oldest first. A count of 0
			// returns nothing, and a negative count lifts the limit in SQLite.
			sb.append("select * from tb_master_change_log order by id limit 0, ");
			sb.append(count);

			final DBServiceCore dbsCore = DBServiceCore.getInstance();
			
			// execute the query
			dbsCore.open();
			final Cursor cur = dbsCore.rawQuery(sb.toString(), new String[0]);
			if (cur.moveToFirst()) {
				final int len = cur.getCount();

				// loop over the results and for each
				// master change-log entry attempt to get its corresponding child data
				for (int i=0; i<len; i++) {

					// get the child id
					final int childLogId = sqlGetInt(cur, "child_log_id");
					final String op = this.sqlGetString(cur, "op");


					// Returns null when the child row is missing, and that null is still added, so
					// callers must expect null entries in the list.
					AbstractChangeLogPO log = this._loadChildLog(op, childLogId, dbsCore);	// matches the op code to a child table
																// and looks the child log up by id
					logs.add(log);

					cur.moveToNext();
				}
				cur.close();
				dbsCore.close();

			} else {
				cur.close();
				dbsCore.close();
			}

			// return the list
			return logs;
		}
	}

	/**
	 * Looks up the child row for one master entry and fills in its id and op. It uses the caller's
	 * open connection and leaves it open. Returns null if no child row has this id.
	 */
	private AbstractChangeLogPO _loadChildLog(final String op, final int logId, final DBServiceCore dbsCore) {
		AbstractChangeLogPO returnLog = null;
		AbstractChangeLogPO po = null;
		Cursor cur = null;
		final String[] params = { String.valueOf(logId)};

		//------------------------
		if (AbstractChangeLogPO.isCreateNewList(op)) {
			cur = dbsCore.rawQuery("select * from tb_shopping_list_change_log where id=?", params);
			if (cur.moveToFirst()) {
				final ShoppingListChangeLogPO log = new ShoppingListChangeLogPO();
				log.setListId(this.sqlGetInt(cur, "list_id"));
				log.setListName(this.sqlGetString(cur, "list_name"));
				returnLog = log;		// cast for method signature
			} else {
				cur.close();
				return po;
			}

			//------------------------
		} else if (AbstractChangeLogPO.isPurchaseItemChange(op)) {
			cur = dbsCore.rawQuery("select * from tb_purchase_item_change_log where id=?", params);
			if (cur.moveToFirst()) {
				final PurchaseItemChangeLogPO log = new PurchaseItemChangeLogPO();
				log.setListId(this.sqlGetInt(cur, "list_id"));
				log.setItemServerId(this.sqlGetString(cur, "item_server_id"));
				log.setItemId(this.sqlGetInt(cur, "item_id"));
				log.setItemXML(this.sqlGetString(cur, "item_xml"));
				log.setChangeFromName(this.sqlGetString(cur, "change_from_name"));
				log.setChangeFromCategory(this.sqlGetString(cur, "change_from_category"));
				log.setChangeFromSubcategory(this.sqlGetString(cur, "change_from_subcategory"));
				log.setMoveFromListView(this.sqlGetString(cur, "move_from_list_view"));
				log.setMoveToListView(this.sqlGetString(cur, "move_to_list_view"));
				returnLog = log;		// cast for method signature

			} else {
				cur.close(); 
				return po;
			}
			//------------------------
		} else if (AbstractChangeLogPO.isStoreForListChange(op)) {
			cur = dbsCore.rawQuery("select * from tb_store_for_list_change_log where id=?", params);
			if (cur.moveToFirst()) {
				final StoreForListChangeLogPO log = new StoreForListChangeLogPO();
				log.setListId(this.sqlGetInt(cur, "list_id"));
				log.setStoreXML(this.sqlGetString(cur, "store_xml"));
				returnLog = log;		// cast for method signature
			} else {
				cur.close();
				return po;
			}
			//------------------------
		} else if (AbstractChangeLogPO.isListSubcategoryOrderChange(op) || 
				AbstractChangeLogPO.isStoreSubcategoryOrderChange(op)) {
			cur = dbsCore.rawQuery("select * from tb_subcat_order_change_log where id=?", params);
			if (cur.moveToFirst()) {
				final SubcategoryOrderChangeLogPO log = new SubcategoryOrderChangeLogPO();
				log.setListId(this.sqlGetInt(cur, "list_id"));
				log.setStoreContextId(this.sqlGetString(cur, "store_context_id"));
				log.setSubcategoryOrder(this.sqlGetString(cur, "sub_categories"));
				returnLog = log;		// cast for method signature
			} else {
				cur.close();
				return po;
			}
		} else if (AbstractChangeLogPO.isUserDefinedStoreChange(op)) {
			cur = dbsCore.rawQuery("select * from tb_user_defined_store_change_log where id=?", params);
			if (cur.moveToFirst()) {
				final UserDefinedStoreChangeLogPO log = new UserDefinedStoreChangeLogPO();
				log.setStoreContextId(this.sqlGetString(cur, "store_context_id"));
				log.setStoreId(this.sqlGetInt(cur, "store_id"));
				log.setStoreName(this.sqlGetString(cur, "store_name"));
				returnLog = log;
			} else {
				cur.close();
				return po;
			}
		}
		cur.close();

		returnLog.setId(logId);
		returnLog.setOp(op);

		po = returnLog;
		return po;
	}
	
	/**
	 * Deletes a log entry from the master change log and from the
	 * child table that matches its op code
	 * @param op
	 * @param childLogId
	 */
	public void deleteLog(final String op, final int childLogId) {
		synchronized (this.getDBLock()) {
			final DBServiceCore dbsCore = DBServiceCore.getInstance();
			
			// open the database and delete
			dbsCore.open();
			dbsCore.beginTransaction();
			try {
				
				// delete from master list
				SQLiteStatement stmt = dbsCore.compileStatement("delete from tb_master_change_log where child_log_id=? and op=?");
				int index = 1;
				this.sqlBindInt (stmt, index++, childLogId);
				this.sqlBindString(stmt, index++, op);
				stmt.execute();
				stmt.close();
				
				// The table name comes only from the fixed names below, never from input, before
				// it is concatenated into the SQL.
				final String tableName;
				if (AbstractChangeLogPO.isCreateNewList(op)) {
					tableName = "tb_shopping_list_change_log";
				} else if (AbstractChangeLogPO.isPurchaseItemChange(op)) {
					tableName = "tb_purchase_item_change_log";
				} else if (AbstractChangeLogPO.isStoreForListChange(op)) {
					tableName = "tb_store_for_list_change_log";
				} else if (AbstractChangeLogPO.isListSubcategoryOrderChange(op) || 
						AbstractChangeLogPO.isStoreSubcategoryOrderChange(op)) {
					tableName = "tb_subcat_order_change_log";
				} else if (AbstractChangeLogPO.isUserDefinedStoreChange(op)) {
					tableName = "tb_user_defined_store_change_log";
				} else {
					// An unknown op throws before the transaction is marked successful, so the
					// master-row delete above is rolled back as well.
					throw new RuntimeException("Unknown log op code="+op);
				}
				
				// delete from the proper table
				final StringBuffer sb = new StringBuffer();
				sb.append("delete from ");
				sb.append(tableName);
				sb.append(" where id=?");
				
				stmt = dbsCore.compileStatement(sb.toString());
				this.sqlBindInt(stmt, 1, childLogId);
				stmt.execute();
				stmt.close();
				
				dbsCore.setTransactionSuccessful();
			} finally {
				dbsCore.endTransaction();
				dbsCore.close();
			}
		}
	}
}
