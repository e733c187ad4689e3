/*
 * Stores, for each selection type and user account, the most recently selected item in
 * tb_recent_selection. A read queries by type and account and maps the first matching row. A write
 * goes through the shared create-or-update helper with a binder whose order matches the SQL
 * constants. Both public methods hold the shared DB lock, so reads and writes do not interleave.
 */
package com.evraren.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evraren.android.db.po.PersistentObject;
import com.evraren.android.db.po.RecentSelectionPO;
import com.evraren.android.db.po.RecentSelectionType;

public final class DB_RecentSelectionManager extends DB_AbstractManager {
	
	private static final String INSERT_SQL = 
		"insert into tb_recent_selection (selection_id, selection_type, user_account_id) values (?,?,?)";
	private static final String UPDATE_SQL = 
		"update tb_recent_selection set selection_id=?, selection_type=?, user_account_id=? where id=?";	

	public RecentSelectionPO findSelection(RecentSelectionType type, int accountId) {
		synchronized (this.getDBLock()) {
			RecentSelectionPO selection = null;
			
			DBServiceCore dbsCore =  DBServiceCore.getInstance();
			dbsCore.open();
			String sql = "select * from tb_recent_selection where selection_type=? and user_account_id=?";
			// The enum's integer value is passed as a string parameter to match how the binder
			// stores the type column.
			Cursor cur = dbsCore.rawQuery(sql, new String[] {String.valueOf(type.getValue()), 
					String.valueOf(accountId) });
			// Only the first matching row is used; with no match the method returns null. The
			// cursor is closed before the database.
			if (cur.moveToFirst()) {
				selection = _loadSelectionFromCursor(cur);
			}
			cur.close();
			dbsCore.close();
			
			return selection;
		}
	}
	
	public void updateSelection(RecentSelectionPO selection) {
		synchronized (this.getDBLock()) {
			this._updateSelectionCreateIfNotExist(selection);
		}
	}
	
	private RecentSelectionPO _loadSelectionFromCursor(Cursor cur) {
		RecentSelectionPO selection = new RecentSelectionPO();
		selection.setId(sqlGetInt(cur, "id"));
		selection.setSelectionId(sqlGetInt(cur, "selection_id"));
		// The type is stored as its integer value and turned back into the enum through
		// createFromValue.
		selection.setSelectionType(RecentSelectionType.createFromValue(sqlGetInt(cur, "selection_type")));
		selection.setUserAccountId(sqlGetInt(cur, "user_account_id"));
		
		return selection;
	}

	private RecentSelectionPO _updateSelectionCreateIfNotExist(RecentSelectionPO selection) {
		ObjectStmtBindingAdapter adapter = new ObjectStmtBindingAdapter() {
			@Override
			protected void loadObjectToStmtForUpdate(PersistentObject selection,
					SQLiteStatement stmt, boolean insert) {
				_loadSelectiontToStmtForUpdate((RecentSelectionPO)selection, stmt, insert);
			}
		};
		
		return (RecentSelectionPO) this.updateObjectCreateIfNeeded((PersistentObject)selection, 
				INSERT_SQL, UPDATE_SQL, adapter);
	}
	
	private void _loadSelectiontToStmtForUpdate(RecentSelectionPO selection, SQLiteStatement stmt, boolean insert) {
		// Binds selection_id, the type value and user_account_id at indexes 1 to 3; only updates
		// add the id at index 4 for the where clause.
		int idx = 1;
		sqlBindInt(stmt, idx++, selection.getSelectionId());
		sqlBindInt(stmt, idx++, selection.getSelectionType().getValue());
		sqlBindInt(stmt, idx++, selection.getUserAccountId());
		
		if (insert == false) {
			sqlBindInt(stmt, idx++, selection.getId());
		}
	}
	
	/*
	 * Singleton
	 */
	public static synchronized DB_RecentSelectionManager getInstance() {
		// Created lazily, once, under the class lock.
		if (inst == null) {
			inst = new DB_RecentSelectionManager();
		}
		return inst;
	}
	private static DB_RecentSelectionManager inst = null;
	private DB_RecentSelectionManager() {};
}
