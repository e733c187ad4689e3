/*
 * Singleton SQLiteOpenHelper that shares one writable database and tracks nested opens and
 * transactions with counters. setAppContext must run before getInstance, because construction and
 * the onCreate and onUpgrade hooks read the static app context for the file name, schema version
 * and table hooks. open opens the database physically only when nothing is outstanding. Only the
 * outermost transaction begin, success mark and end reach SQLite, so nested callers share one real
 * transaction.
 */
package com.evraren.android.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.evraren.android.apps.AbstractAppContext;

public final class DBServiceCore extends SQLiteOpenHelper {
	
	private static DBServiceCore inst = null;
	private static AbstractAppContext ac = null;
	/**
	 * Depth of beginTransaction calls. For begin, begin, end, end, SQLite sees only the first
	 * begin and the last end.
	 */
	private int nestedTransactions = 0;
	private int nestedDBOpenCnt = 0;
	private SQLiteDatabase db = null;
	/**
	 * Lets open reopen the database after physicallyCloseDB has run.
	 */
	private boolean physicallyClosed = true;
	
	
	/**
	 * Logs and returns null on failure; open turns that null into an IllegalStateException.
	 */
	private SQLiteDatabase openDatabase()  {		
		try {			
			db = getWritableDatabase();			
			return db;			
		} catch ( Exception e ) {		
			Log.i("DB", "Exception: " + e.getMessage());			
			return null;		
		}		
	}
	
	public void onCreate(SQLiteDatabase db) {
		ac.createTables(db);
	}
	
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}
	
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {	
		Log.i("DBServiceCore", "In onUpgrade!!!");
		// Only a rising version reaches the app's upgrade hook.
		if ( newVersion > oldVersion ) {
			ac.upgradeDBSchemas(db, oldVersion, newVersion);
		}
	}
	
	private DBServiceCore(Context context, int dbSchemaVer) {
		super(context, ac.getDatabaseFileName(), null /* factory */, dbSchemaVer);
	}
	
	/**
	 * Requires an open database, because db is dereferenced on the outermost call.
	 */
	public synchronized void beginTransaction() {
		if ( nestedTransactions == 0 ) {
			db.beginTransaction();
		}
		nestedTransactions++;
	}
	
	public synchronized void endTransaction() {
		if ( nestedTransactions == 1 ) {
			db.endTransaction();
		}
		nestedTransactions--;
	}
	
	/**
	 * A success mark made at depth 2 or deeper is ignored, so success counts only when marked at
	 * the outermost level before its endTransaction.
	 */
	public synchronized void setTransactionSuccessful() {
		if ( nestedTransactions == 1 ) {
			db.setTransactionSuccessful();	
		}
	}
	
	/**
	 * Opens only when nothing is outstanding and the database is physically closed. If opening
	 * fails, an IllegalStateException is thrown and the count does not rise.
	 */
	public synchronized void open() {
		if ( nestedDBOpenCnt == 0 && physicallyClosed) {
			db = openDatabase();
			if ( db != null ) {
				physicallyClosed = false;
			} else {
				throw new IllegalStateException("Unable to open database");
			}
		}
		nestedDBOpenCnt++;
	}
	
	// Only counts down; the database stays physically open until physicallyCloseDB()
	synchronized void closeDatabase() {
		nestedDBOpenCnt--;
		if ( nestedDBOpenCnt <= 0 ) {
			if ( nestedTransactions <= 0 ) {
			}
		}
	}
	
	/**
	 * Drops the db reference, so compileStatement and rawQuery fail until open runs again.
	 */
	public void physicallyCloseDB() {
		super.close();
		db = null;
		physicallyClosed = true;
	}
		
	public synchronized void close() {
		closeDatabase();
	}
	
	/**
	 * Valid only while db is set, that is, between a successful open and physicallyCloseDB.
	 */
	public SQLiteStatement compileStatement(String sql) {
		return db.compileStatement(sql);
	}
	
	public Cursor rawQuery( String sql, String[] selectionArgs) {
		return db.rawQuery(sql, selectionArgs);
	}
	
	public static void setAppContext(AbstractAppContext appContext) {
		ac = appContext;
	}
	
	/**
	 * The first call reads the static app context, so it throws if setAppContext has not been
	 * called.
	 */
	public static synchronized DBServiceCore getInstance() {
		if ( inst == null ) {
			inst = new DBServiceCore(ac.getAppContext(), ac.getDBSchemaVersion());
		}
		return inst;
	}
}
