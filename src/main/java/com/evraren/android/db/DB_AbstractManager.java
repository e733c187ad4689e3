/*
 * Base class for table managers that read and write rows through the shared DBServiceCore
 * singleton. Every query and write method takes the lock returned by getDBLock, opens the core,
 * runs one statement, closes the cursor or statement and then the core, so calls from different
 * threads and managers never overlap. The sqlGet and sqlBind helpers map Java values to SQLite
 * columns and parameters, storing booleans as 0/1 and floats as doubles. Row-to-object mapping is
 * left to an ObjectLoadingAdapter, and object-to-parameter binding to an ObjectStmtBindingAdapter,
 * both supplied by the subclass.
 */
package com.evraren.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quarorio.utility.text.StringHelper;
import com.evraren.android.db.po.PersistentObject;

import java.util.ArrayList;

public class DB_AbstractManager {

	// Common SQL Get/Bind Methods

	protected int sqlGetInt( final Cursor cur, final String field ) {
		// Looks the column up by name on each call, so it works with any column order, such as the
		// one "select *" returns.
		return cur.getInt( cur.getColumnIndex(field) );
	}
	
	protected long sqlGetLong( final Cursor cur, final String field ) {
		return cur.getLong( cur.getColumnIndex(field) );
	}
	
	protected boolean sqlGetBoolean( final Cursor cur, final String field ) {
		// Reads the stored integer and treats only 1 as true, so 0, 2 or -1 all come back false.
		return integer2Boolean( cur.getInt( cur.getColumnIndex(field) ) );
	}
	
	protected String sqlGetString( final Cursor cur, final String field ) {
		return cur.getString( cur.getColumnIndex(field) );
	}
	
	protected float sqlGetFloat( final Cursor cur, final String field ) {
		return cur.getFloat( cur.getColumnIndex(field) );
	}
	
	protected byte[] sqlGetBlob( final Cursor cur, final String field ) {
		return cur.getBlob( cur.getColumnIndex(field) );
	}
	
	/**
	 * Picks the typed getter by the boxed class given, so callers with a column type known only at
	 * run time, such as getUniqueValuesByField, can read any supported column; any class other
	 * than the five listed throws.
	 */
	protected Object sqlGetObject( final Cursor cur, final String field, final Class fieldClass ) {
		Object value = null;
		if( fieldClass.equals(String.class) ) {
			value = sqlGetString( cur, field );
		}
		else if( fieldClass.equals(Integer.class) ) {
			value = sqlGetInt(cur, field);
		}
		else if( fieldClass.equals(Boolean.class) ) {
			value = sqlGetBoolean(cur, field);
		}
		else if( fieldClass.equals(Long.class) ) {
			value = sqlGetLong(cur, field);
		}
		else if( fieldClass.equals(Float.class) ) {
			value = sqlGetFloat(cur, field);
		}
		else {
			throw new RuntimeException( "Got unknown field class: "+fieldClass.toString()+" for field: "+field );
		}
		return value;
	}
	
	protected void sqlBindInt( final SQLiteStatement stmt, final int index, final int value ) {
		stmt.bindLong(index, value);
	}
	
	protected void sqlBindLong( final SQLiteStatement stmt, final int index, final long value ) {
		stmt.bindLong(index, value);
	}
	
	protected void sqlBindBoolean( final SQLiteStatement stmt, final int index, final boolean flag ) {
		stmt.bindLong(index, boolean2Integer(flag));
	}
	
	protected void sqlBindFloat( final SQLiteStatement stmt, final int index, final float value ) {
		// SQLite has no single-precision binding, so the float is widened to double.
		stmt.bindDouble(index, value);
	}
	
	protected void sqlBindString( final SQLiteStatement stmt, final int index, final String value ) {
		// The string passes through nullConvert before binding, so a null Java string is never
		// handed to bindString directly.
		stmt.bindString( index, nullConvert(value) );
	}
	
	protected void sqlBindBlob( final SQLiteStatement stmt, final int index, final byte[] value ) {
		stmt.bindBlob( index, value );
	}
	
	/**
	 * Mirrors sqlGetObject by boxed class; for a class outside the five listed, nothing is bound
	 * at this index.
	 */
	protected void sqlBindObject( final SQLiteStatement stmt, final int index, final Class fieldClass, Object value ) {
		if( fieldClass.equals(String.class) ) {
			sqlBindString( stmt, index, nullConvert((String)value) );
		}
		else if( fieldClass.equals(Integer.class) ) {
			sqlBindInt(stmt, index, (Integer)value);
		}
		else if( fieldClass.equals(Boolean.class) ) {
			sqlBindBoolean(stmt, index, (Boolean)value);
		}
		else if( fieldClass.equals(Long.class) ) {
			sqlBindLong(stmt, index, (Long)value);
		}
		else if( fieldClass.equals(Float.class) ) {
			sqlBindFloat(stmt, index, (Float)value);
		}
		else {
			// DO NOTHING...
		}
	}
	
	
	// shared object lock
	
	public static Object getDBLock() {
		// The core singleton itself is the monitor, so every manager that locks on it shares one
		// lock with any other code synchronizing on the core.
		return DBServiceCore.getInstance();
	}
	
	
	/**
	 * True when at least one row matches; with an empty field name the clause becomes "1 = 1", so
	 * it reports whether the table has any row at all.
	 */
	protected boolean objectExistsWithField( final String table, final String field, final String value ) {
		synchronized (getDBLock()) {
			DBServiceCore dbsCore = DBServiceCore.getInstance();
			dbsCore.open();
			StringBuffer buf = new StringBuffer("select id from ");
			buf.append(table).append(" where ");
			String[] params = null;
			if( StringHelper.isNotEmpty(field) ) {
				buf.append(field).append(" = ?");
				params = new String[]{nullConvert(value)};
			}
			else {
				buf.append("1 = 1");
				params = new String[0];
			}
			Cursor cur = dbsCore.rawQuery( buf.toString(), params );
			boolean exists = cur.moveToFirst();
			cur.close();
			dbsCore.close();
			return exists;
		}
	}
	
	
	/**
	 * Only the first matching row is mapped; returns null when no row matches. The field name is
	 * concatenated into the SQL while the value goes in as a bound parameter.
	 */
	protected <T extends PersistentObject> T findFirstObjectByField( final String table, final String field, final String value, final ObjectLoadingAdapter adapter ) {
		synchronized (getDBLock()) {
			DBServiceCore dbsCore = DBServiceCore.getInstance();
			dbsCore.open();
			T po = null;
			StringBuffer buf = new StringBuffer("select * from ");
			buf.append(table).append(" where ").append(field).append(" = ?");
			Cursor cur = dbsCore.rawQuery( buf.toString(), new String[]{nullConvert(value)} );
			if( cur.moveToFirst() ) {
				po = (T)adapter.loadObjectFromCursor(cur);
			}
			cur.close();
			dbsCore.close();
			return po;
		}
	}

	
	/**
	 * Convenience form with no sorting; the nested lock on the same monitor is reentrant, so
	 * calling the six-argument form inside it cannot deadlock.
	 */
	protected <T extends PersistentObject> ArrayList<T> findObjectsByField( final String table, final String field, final String value, final ObjectLoadingAdapter adapter ) {
		synchronized (getDBLock()) {
			return findObjectsByField( table, field, value, null, false, adapter );
		}
	}
	
	
	/**
	 * With an empty field name every row is returned ("1 = 1"); with an empty sort field the order
	 * is left to SQLite. The loop reads getCount rows, advancing the cursor after each one is
	 * mapped.
	 */
	protected <T extends PersistentObject> ArrayList<T> findObjectsByField(
			final String table, final String field, final String value, final String sortByField, final boolean sortDesc, final ObjectLoadingAdapter adapter ) {
		synchronized (getDBLock()) {
			DBServiceCore dbsCore = DBServiceCore.getInstance();
			dbsCore.open();
			ArrayList<T> results = new ArrayList<T>();
			StringBuffer buf = new StringBuffer("select * from ");
			buf.append(table).append(" where ");
			String[] params = null;
			if( StringHelper.isNotEmpty(field) ) {
				buf.append(field).append(" = ?");
				params = new String[]{nullConvert(value)};
			}
			else {
				buf.append("1 = 1");
				params = new String[0];
			}
			if( StringHelper.isNotEmpty(sortByField) ) {
				buf.append(" order by ").append(sortByField);
				if( sortDesc ) {
					buf.append(" desc");
				}
			}
			Cursor cur = dbsCore.rawQuery( buf.toString(), params );
			if( cur.moveToFirst() ) {
				final int len = cur.getCount();
				for( int i=0; i<len; i++ ) {
					T po = (T)adapter.loadObjectFromCursor(cur);
					results.add( po );
					cur.moveToNext();
				}
			}
			cur.close();
			dbsCore.close();
			return results;
		}
	}

	
	/**
	 * Builds an OR chain over the values, e.g. field "type" with ["a","b","c"] gives "type = ? or
	 * type = ? or type = ?" bound to a, b, c. An empty field or empty list gives "1 = 0", so no
	 * rows are returned, which is the opposite of findObjectsByField. A non-empty uniqueField adds
	 * "group by" so rows sharing that column collapse to one.
	 */
	protected <T extends PersistentObject> ArrayList<T> findObjectsByFieldValueArray(
			final String table, final String field, final ArrayList<String> valueArray,
			final String uniqueField, final String sortByField, final boolean sortDesc, final ObjectLoadingAdapter adapter ) {
		synchronized (getDBLock()) {
			DBServiceCore dbsCore = DBServiceCore.getInstance();
			dbsCore.open();
			ArrayList<T> results = new ArrayList<T>();
			ArrayList<String> paramStrArray = new ArrayList<String>();
			StringBuffer buf = new StringBuffer("select * from ");
			buf.append(table).append(" where ");
			String[] params = null;
			// The empty check runs before the loop, so the "= ? or" joining never leaves a
			// trailing "or".
			if( StringHelper.isNotEmpty(field) && !valueArray.isEmpty() ) {
				for( int i=0; i<valueArray.size(); i++ ) {
					String value = nullConvert( valueArray.get(i) );
					if( i < valueArray.size()-1 ) buf.append(field).append(" = ? or ");
					else buf.append(field).append(" = ?");
					paramStrArray.add( value );
				}
				params = paramStrArray.toArray( new String[0] );
			}
			else {
				buf.append("1 = 0");
				params = new String[0];
			}
			if( StringHelper.isNotEmpty(uniqueField) ) {
				buf.append(" group by ").append(uniqueField);
			}
			if( StringHelper.isNotEmpty(sortByField) ) {
				buf.append(" order by ").append(sortByField);
				if( sortDesc ) {
					buf.append(" desc");
				}
			}
			Cursor cur = dbsCore.rawQuery( buf.toString(), params );
			if( cur.moveToFirst() ) {
				final int len = cur.getCount();
				for( int i=0; i<len; i++ ) {
					T po = (T)adapter.loadObjectFromCursor(cur);
					results.add( po );
					cur.moveToNext();
				}
			}
			cur.close();
			dbsCore.close();
			return results;
		}
	}
	
	
	protected <T extends PersistentObject> ArrayList<T> findObjectsByTable( final String table, final ObjectLoadingAdapter adapter ) {
		synchronized (getDBLock()) {
			return findObjectsByTable( table, null, false, adapter );
		}
	}
	
	
	/**
	 * Passing a null field makes findObjectsByField match every row in the table.
	 */
	protected <T extends PersistentObject> ArrayList<T> findObjectsByTable( final String table, final String sortByField, final boolean sortDesc, final ObjectLoadingAdapter adapter ) {
		synchronized (getDBLock()) {
			return findObjectsByField(table, null, null, sortByField, sortDesc, adapter);
		}
	}
	
	
	/**
	 * The QueryContext supplies both SQL text and string parameters; only its first row is mapped,
	 * or null is returned when there is none.
	 */
	protected <T extends PersistentObject> T findFirstObjectByQueryContext( final QueryContext qc, final ObjectLoadingAdapter adapter ) {
		synchronized (getDBLock()) {
			DBServiceCore dbsCore = DBServiceCore.getInstance();
			dbsCore.open();
			T po = null;
			Cursor cur = dbsCore.rawQuery( qc.getQueryStr(), qc.getQueryParams() );
			if( cur.moveToFirst() ) {
				po = (T)adapter.loadObjectFromCursor(cur);
			}
			cur.close();
			dbsCore.close();
			return po;
		}
	}
	
	
	protected <T extends PersistentObject> ArrayList<T> findObjectsByQueryContext( final QueryContext qc, final ObjectLoadingAdapter adapter ) {
		synchronized (getDBLock()) {
			DBServiceCore dbsCore = DBServiceCore.getInstance();
			dbsCore.open();
			ArrayList<T> results = new ArrayList<T>();
			Cursor cur = dbsCore.rawQuery( qc.getQueryStr(), qc.getQueryParams() );
			if( cur.moveToFirst() ) {
				final int len = cur.getCount();
				for( int i=0; i<len; i++ ) {
					T po = (T)adapter.loadObjectFromCursor(cur);
					results.add( po );
					cur.moveToNext();
				}
			}
			cur.close();
			dbsCore.close();
			return results;
		}
	}
	

	/**
	 * Whatever columns the query selects, only the presence of a first row matters.
	 */
	protected boolean objectExistsWithQueryContext( final QueryContext qc ) {
		synchronized (getDBLock()) {
			DBServiceCore dbsCore = DBServiceCore.getInstance();
			dbsCore.open();
			Cursor cur = dbsCore.rawQuery( qc.getQueryStr(), qc.getQueryParams() );
			boolean exists = cur.moveToFirst();
			cur.close();
			dbsCore.close();
			return exists;
		}
	}
	
	
	/**
	 * "select distinct" removes duplicate values; each value is read by name with sqlGetObject, so
	 * getType must be one of the classes it supports or the call throws.
	 */
	protected ArrayList<Object> getUniqueValuesByField( final String table, final String getField, final Class getType, final String byField, final String byVlaue ) {
		synchronized (getDBLock()) {
			DBServiceCore dbsCore = DBServiceCore.getInstance();
			dbsCore.open();
			ArrayList<Object> values = new ArrayList<Object>();
			StringBuffer buf = new StringBuffer("select distinct ");
			buf.append(getField).append(" from ").append(table).append(" where ");
			String[] params = null;
			if( StringHelper.isNotEmpty(byField) ) {
				buf.append(byField).append(" = ?");
				params = new String[]{byVlaue};
			}
			else {
				buf.append("1 = 1");
				params = new String[0];
			}
			Cursor cur = dbsCore.rawQuery( buf.toString(), params );
			if( cur.moveToFirst() ) {
				final int len = cur.getCount();
				for( int i=0; i<len; i++ ) {
					Object value = sqlGetObject( cur, getField, getType);
					values.add( value );
					cur.moveToNext();
				}
			}
			cur.close();
			dbsCore.close();
			return values;
		}
	}
	
	
	/**
	 * The table argument is not used in building the query; the QueryContext must select a column
	 * named getField.
	 */
	protected ArrayList<Object> getFieldValuesByQueryContext( final String table, final String getField, final Class getType, final QueryContext qc ) {
		synchronized (getDBLock()) {
			DBServiceCore dbsCore = DBServiceCore.getInstance();
			dbsCore.open();
			ArrayList<Object> values = new ArrayList<Object>();
			Cursor cur = dbsCore.rawQuery( qc.getQueryStr(), qc.getQueryParams() );
			if( cur.moveToFirst() ) {
				final int len = cur.getCount();
				for( int i=0; i<len; i++ ) {
					Object value = sqlGetObject( cur, getField, getType);
					values.add( value );
					cur.moveToNext();
				}
			}
			cur.close();
			dbsCore.close();
			return values;
		}
	}
	
	
	protected int getObjectCount( final String table ) {
		synchronized (getDBLock()) {
			return getObjectCountByField(table, null, null);
		}
	}

	
	/**
	 * The count is read from column 0 of the single result row and stays 0 if no row comes back.
	 * An empty field counts the whole table.
	 */
	protected int getObjectCountByField( final String table, final String field, final String value ) {
		synchronized (getDBLock()) {
			DBServiceCore dbsCore = DBServiceCore.getInstance();
			dbsCore.open();
			int count = 0;
			StringBuffer buf = new StringBuffer("select count(id) from ");
			buf.append(table).append(" where ");
			String[] params = null;
			if( StringHelper.isNotEmpty(field) ) {
				buf.append(field).append(" = ?");
				params = new String[]{nullConvert(value)};
			}
			else {
				buf.append("1 = 1");
				params = new String[0];
			}
			Cursor cur = dbsCore.rawQuery( buf.toString(), params );
			if( cur.moveToFirst() ) {
				count = cur.getInt(0);
			}
			cur.close();
			dbsCore.close();
			return count;
		}
	}
	
	
	/**
	 * The QueryContext query is expected to return the count in its first column; otherwise column
	 * 0 of the first row is returned as-is.
	 */
	protected int getObjectCountByQueryContext( final QueryContext qc ) {
		synchronized (getDBLock()) {
			DBServiceCore dbsCore = DBServiceCore.getInstance();
			dbsCore.open();
			int count = 0;
			Cursor cur = dbsCore.rawQuery( qc.getQueryStr(), qc.getQueryParams() );
			if( cur.moveToFirst() ) {
				count = cur.getInt(0);
			}
			cur.close();
			dbsCore.close();
			return count;
		}
	}
	
	
	
	
	/**
	 * An id of -1 marks an object that has no row yet, so it is inserted; any other id runs the
	 * update statement. Returns the same object, or null when the insert fails.
	 */
	protected <T extends PersistentObject> T updateObjectCreateIfNeeded( final T object, final String insertSQL, final String updateSQL, final ObjectStmtBindingAdapter adapter ) {
		synchronized (getDBLock()) {
			T returnObj = null;
			DBServiceCore dbsCore = DBServiceCore.getInstance();
			dbsCore.open();
			if( object.getId() == -1 ) {
				// The insert and the last_insert_rowid read run in one transaction on the same
				// connection, so the id read belongs to this insert.
				dbsCore.beginTransaction();
				try {
					SQLiteStatement stmt = dbsCore.compileStatement( insertSQL );
					adapter.loadObjectToStmtForUpdate( object, stmt, true );
					stmt.executeInsert();
					stmt.close();
					Cursor cur = dbsCore.rawQuery("select last_insert_rowid()", new String[0]);
					cur.moveToFirst();
					final int listId = cur.getInt(0);
					// The new row id is written back into the object, so a later call with the
					// same object takes the update path.
					object.setId( listId );
					returnObj = object;
					cur.close();
					dbsCore.setTransactionSuccessful();
				}
				catch( Exception ex ) {
					// The exception is printed and swallowed; because setTransactionSuccessful was
					// not reached, endTransaction rolls the insert back and the method returns
					// null.
					ex.printStackTrace();
				}
				finally {
					dbsCore.endTransaction();
					dbsCore.close();
				}
			}
			else {
				// No transaction here; an exception from binding or executing propagates, but the
				// nested finally blocks still close the statement and then the core.
				try {
					SQLiteStatement stmt = dbsCore.compileStatement( updateSQL );
					try {
						adapter.loadObjectToStmtForUpdate( object, stmt, false );
						stmt.execute();
					}
					finally {
						stmt.close();
					}
					returnObj = object;
				}
				finally {
					dbsCore.close();
				}
			}
			return returnObj;
		}
	}
	
	
	protected void updateObjectWithField( final int id, final String table, final String field, final Class fieldClass, final Object value ) {
		synchronized (getDBLock()) {
			DBServiceCore dbsCore = DBServiceCore.getInstance();
			dbsCore.open();
			StringBuffer buf = new StringBuffer("update ");
			// The value goes to parameter 1 and the id to parameter 2, matching the order of the
			// two placeholders.
			buf.append(table).append(" set ").append(field).append("=? where id=?");
			SQLiteStatement stmt = dbsCore.compileStatement( buf.toString() );
			int index = 1;
			sqlBindObject( stmt, index++, fieldClass, value );
			sqlBindInt( stmt, index++, id );
			stmt.execute();
			stmt.close();
			dbsCore.close();
		}
	}
	
	
	protected void executeUpdateWithQueryContext( final QueryContext qc ) {
		synchronized (getDBLock()) {
			DBServiceCore dbsCore = DBServiceCore.getInstance();
			dbsCore.open();
			// Parameters are bound in array order starting at index 1, each by its run-time class,
			// so the QueryContext's placeholders must follow the same order as its typed params.
			SQLiteStatement stmt = dbsCore.compileStatement( qc.getQueryStr() );
			int index = 1;
			Object[] params = qc.getTypedParams();
			for( Object param : params ) {
				sqlBindObject( stmt, index++, param.getClass(), param );
			}
			stmt.execute();
			stmt.close();
			dbsCore.close();	
		}
	}
	
	
	protected void deleteObjectsWithField( final String table, final String field, final Class fieldClass, final Object value ) {
		synchronized (getDBLock()) {
			DBServiceCore dbsCore = DBServiceCore.getInstance();
			dbsCore.open();
			StringBuffer buf = new StringBuffer("delete from ");
			buf.append(table);
			// A null field leaves out the where clause, so every row in the table is deleted.
			if( field != null ) buf.append(" where ").append(field).append("=?");
			SQLiteStatement stmt = dbsCore.compileStatement( buf.toString() );
			if( field != null ) {
				int index = 1;
				sqlBindObject( stmt, index++, fieldClass, value );
			}
			stmt.execute();
			stmt.close();
			dbsCore.close();
		}
	}
	
	
	protected void deleteObject( final int id, final String table ) {
		synchronized (getDBLock()) {
			DBServiceCore dbsCore = DBServiceCore.getInstance();
			dbsCore.open();
			StringBuffer buf = new StringBuffer("delete from ");
			buf.append(table).append(" where id=?");
			SQLiteStatement stmt = dbsCore.compileStatement( buf.toString() );
			sqlBindInt(stmt, 1, id);
			stmt.execute();
			stmt.close();
			dbsCore.close();
		}
	}
	
	
	// Small Stuffs.
	
	public int boolean2Integer( final boolean flag ) {
		// Stored boolean encoding: true is 1 and false is 0, the inverse of integer2Boolean.
		return (flag) ? 1 : 0;
	}
	
	public final boolean integer2Boolean( final int flag ) {
		return (flag==1);
	}
	
	public final String nullConvert( final String s ) {
		return StringHelper.nullConvert(s);
	}
	
}
