/*
 * Stores user accounts in tb_user_account and tracks which one is current through the global
 * settings. Reads go through _findUserAccountsWithField with an adapter that calls
 * _loadAccountFromCursor. Writes go through _updateUserAccountCreateIfNotExist, which binds seven
 * columns via _loadAccountToStmtForUpdate. getCurrentUserAccount depends on
 * DB_GlobalSettingsManager, and when no current id is recorded it stores the id of the first
 * account it finds. Public methods run under getDBLock().
 */
package com.evraren.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quarorio.utility.text.StringHelper;
import com.evraren.android.db.po.GlobalSettingsPO;
import com.evraren.android.db.po.PersistentObject;
import com.evraren.android.db.po.UserAccountPO;

import java.util.ArrayList;

public final class DB_UserAccountManager extends DB_AbstractManager {
	
	// data update sql statements
	private static final String ACCOUNT_INSERT_SQL = "insert into tb_user_account (login,email,password,photo_url,motd,zip_code,radius) values (?,?,?,?,?,?,?)"; 
	private static final String ACCOUNT_UPDATE_SQL = "update tb_user_account set login=?,email=?,password=?,photo_url=?,motd=?,zip_code=?,radius=? where id=?";

	// singleton implementation
	private static DB_UserAccountManager inst = null;
	
	//////////////////////////////////////////////////////////////////
	//
	//  Accessor Functions
	//
	//////////////////////////////////////////////////////////////////

	public UserAccountPO getCurrentUserAccount()
	{
		synchronized(getDBLock()) {
			GlobalSettingsPO settings = DB_GlobalSettingsManager.getInstance().getSettings();
			// A current id of -1 means none is recorded. Both the field and the value are then
			// passed as null, so no id filter is named.
			ArrayList<UserAccountPO> accts = _findUserAccountsWithField((settings.getCurrentUserAccountId()==-1) ? null : "id", 
																		(settings.getCurrentUserAccountId()==-1) ? null : String.valueOf(settings.getCurrentUserAccountId()));
			UserAccountPO acct = (accts.isEmpty() ? null : (UserAccountPO)accts.get(0));
			// Saves the chosen account's id to settings. For example, with setting -1 and a first
			// account with id 3, the setting becomes 3 and later calls query id="3".
			if (settings.getCurrentUserAccountId()==-1 && acct!=null) {
				settings.setCurrentUserAccountId(acct.getId());
				DB_GlobalSettingsManager.getInstance().updateSettings(settings);
			}
			return acct;
		}
	}
	
	public UserAccountPO findUserAccountByEmail(String email)
	{
		synchronized(getDBLock()) {
			// The email passes through StringHelper.nullConvert before it is used as the match
			// value. Only the first match is returned.
			ArrayList<UserAccountPO> accts = _findUserAccountsWithField("email", StringHelper.nullConvert(email));
			UserAccountPO acct = (accts.isEmpty() ? null : (UserAccountPO)accts.get(0));
			return acct;
		}
	}
	
	public UserAccountPO addUserAccount(UserAccountPO acct)
	{
		synchronized(getDBLock()) {
			// Keeps emails unique: if an account already has this email, null is returned and
			// nothing is written. Otherwise the caller's own object is returned, not the helper's
			// result.
			if (findUserAccountByEmail(acct.getEmail())!=null)
				acct = null;
			else
				_updateUserAccountCreateIfNotExist(acct);
			return acct;
		}		
	}
	
	public void updateUserAccount(UserAccountPO acct)
	{
		synchronized(getDBLock()) {
			// Unlike addUserAccount, this does no email-duplicate check.
			_updateUserAccountCreateIfNotExist(acct);
		}
	}
	
	private UserAccountPO _updateUserAccountCreateIfNotExist(UserAccountPO acct)
	{
		ObjectStmtBindingAdapter bindingAdapter = new ObjectStmtBindingAdapter() {
			@Override
			protected void loadObjectToStmtForUpdate(PersistentObject acct, 
												SQLiteStatement stmt, 
												boolean insert)
			{
				_loadAccountToStmtForUpdate((UserAccountPO)acct, stmt, insert);
			}
		};
		
		// Unlike the store upsert, no existing row is looked up first; the object's own id is
		// handed on as is.
		return (UserAccountPO)updateObjectCreateIfNeeded(acct, 
												ACCOUNT_INSERT_SQL, 
												ACCOUNT_UPDATE_SQL, 
												bindingAdapter); 
	}
	
	/**
	 * 	Binds the account's fields to the statement in column order; for updates the id
	 *		is bound last for the where clause.
	 */
	private void _loadAccountToStmtForUpdate(UserAccountPO acct, 
										SQLiteStatement stmt, 
										boolean insert)
	{
		// Bind indices start at 1: the six strings take 1–6, radius 7, and the id 8 on updates.
		int nIndex = 1;
		sqlBindString(stmt, nIndex++, acct.getLogin());
		sqlBindString(stmt, nIndex++, acct.getEmail());
		sqlBindString(stmt, nIndex++, acct.getPassword());
		sqlBindString(stmt, nIndex++, acct.getPhotoUrl());
		sqlBindString(stmt, nIndex++, acct.getMotd());
		sqlBindString(stmt, nIndex++, acct.getZipCode());
		sqlBindInt(stmt, nIndex++, acct.getRadius());
		if (!insert)
			sqlBindInt(stmt, nIndex++, acct.getId());
	}

	private ArrayList<UserAccountPO> _findUserAccountsWithField(String sqlFieldName, String sqlFieldValue)
	{
		ObjectLoadingAdapter loadingAdapter = new ObjectLoadingAdapter() {
			@Override
			protected UserAccountPO loadObjectFromCursor(Cursor cur) {
				return _loadAccountFromCursor(cur);
			}};
		ArrayList<UserAccountPO> accts = findObjectsByField("tb_user_account", sqlFieldName, sqlFieldValue, loadingAdapter);
		return accts;
	}
	
	private UserAccountPO _loadAccountFromCursor(Cursor cur)
	{
		UserAccountPO acct = new UserAccountPO();
		acct.setId(sqlGetInt(cur, "id"));
		acct.setLogin(sqlGetString(cur, "login"));
		acct.setEmail(sqlGetString(cur, "email"));
		acct.setPassword(sqlGetString(cur, "password"));
		acct.setPhotoUrl(sqlGetString(cur, "photo_url"));
		acct.setMotd(sqlGetString(cur, "motd"));
		acct.setZipCode(sqlGetString(cur, "zip_code"));
		// Radius is read as an int to match sqlBindInt in the binder.
		acct.setRadius(sqlGetInt(cur, "radius"));
		return acct;
	}
	
	//////////////////////////////////////////////////////////////////
	//
	//  Singleton Functions
	//
	//////////////////////////////////////////////////////////////////
	
	public static synchronized DB_UserAccountManager getInstance() {
		// Lazy creation inside a static synchronized method yields a single shared instance.
		if (inst == null) {
            inst = new DB_UserAccountManager();
        }
        return inst;
	}
	private DB_UserAccountManager() {
		super();
	}
}
