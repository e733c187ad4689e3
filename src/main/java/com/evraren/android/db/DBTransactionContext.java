/*
 * Forwards open, transaction and close calls to the DBServiceCore singleton, and keeps no state of
 * its own. getSyncLock exposes the lock that DB_AbstractManager provides.
 */
package com.evraren.android.db;

public final class DBTransactionContext {
	
	public static DBTransactionContext createDefaultContext() {
		return new DBTransactionContext();
	}	
	
	public static Object getSyncLock() {
		return DB_AbstractManager.getDBLock();
	}
	

	public void openDB() {	
		final DBServiceCore dbsCore = DBServiceCore.getInstance();
		dbsCore.open();
	}

	public void beginTransaction() {
		DBServiceCore.getInstance().beginTransaction();		
	}
	
	/**
	 * Only marks success; the data is committed when endTransaction ends the outermost
	 * transaction.
	 */
	public void commitTransaction() {
		DBServiceCore.getInstance().setTransactionSuccessful();		
	}
	
	public void abortTransaction() {
	}
	
	public void endTransaction() {
		DBServiceCore.getInstance().endTransaction();		
	}
	
	/**
	 * Only lowers the open count; the database stays physically open.
	 */
	public void close() {
		DBServiceCore.getInstance().closeDatabase();		
	}

}
