package com.evraren.android.ds.account;

import com.quarorio.utility.text.StringHelper;
import com.evraren.android.db.DB_UserAccountManager;
import com.evraren.android.db.po.UserAccountPO;
import com.evraren.android.ds.settings.DS_GlobalSettingsQueryManager;
import com.evraren.android.ws.UserContext;
import com.evraren.android.ws.WS_AccountManager;

/**
 * DS_UserAccountQueryManager class.
 */
public final class DS_UserAccountQueryManager {
	private static DS_UserAccountQueryManager inst = null;

	private DB_UserAccountManager dbMgr = null;
	private WS_AccountManager wsMgr = null;

	/**
	 * Checks whether users need to use the form that initializes an account.
	 * 
	 * @return
	 * true if the user account hasn't been setup, otherwise false. 
	 */
	public boolean needsInitialAccountSetup() {
		// True only when all three are empty, so a zip code alone is enough to skip initial setup.
		UserAccountPO account = getCurrentUserAccount();
		return ( StringHelper.isEmpty(account.getEmail())
				&& StringHelper.isEmpty(account.getPassword())
				&& StringHelper.isEmpty(account.getZipCode()) );
	}

	/**
	 * Checks whether users need to use the form that requires a "login".
	 * 
	 * @return
	 * true if no email and password is entered, otherwise false.
	 */
	public boolean needsLoginSetup() {
		// Zip code is ignored here, unlike in needsInitialAccountSetup.
		UserAccountPO account = getCurrentUserAccount();
		return (StringHelper.isEmpty(account.getEmail()) && StringHelper
				.isEmpty(account.getPassword()));
	}

	/**
	 * Checks whether users need to use the form for registering account
	 * 
	 * @return
	 * true if no email is entered, otherwise false.
	 */
	public boolean needsAccountRegistration() {
		UserAccountPO account = getCurrentUserAccount();
		// An account that has an email but no password does not need registration.
		return StringHelper.isEmpty(account.getEmail());
	}

	/**
	 * Gets the context used for user authentication.
	 * 
	 * @return
	 * UserContext object.
	 */
	public UserContext getUserContext() {
		// Built anew on each call from the stored account and the device id in global settings.
		UserAccountPO account = getCurrentUserAccount();
		UserContext userContext = new UserContext();
		userContext.setLogin(account.getLogin());
		userContext.setPassword(account.getPassword());

		String mobileDeviceId = DS_GlobalSettingsQueryManager.getInstance().getMobileDeviceId();
		userContext.setMobileDeviceId(mobileDeviceId);

		userContext.setZipCode(account.getZipCode());
		return userContext;
	}

	/**
	 * Returns the current user account.
	 * 
	 * @return
	 * the current UserAccountPO.
	 */
	public UserAccountPO getCurrentUserAccount() {
		// Every caller dereferences the result, so there must always be a current account. The
		// database lock alone guards the lookup: this manager's monitor taken around it waited on
		// transactions that hold that lock and ask for the account.
		return dbMgr.getCurrentUserAccount();
	}

	public UserAccountPO findUserAccountByEmail(String email) {
		// onSignInToAccount treats a null result as no account with that email.
		return dbMgr.findUserAccountByEmail(email);
	}

	private DS_UserAccountQueryManager() {
		super();
		this.dbMgr = DB_UserAccountManager.getInstance();
	}

	/**
	 * Lazily created once; later calls return the same instance.
	 */
	public synchronized static DS_UserAccountQueryManager getInstance() {
		if (inst == null) {
			inst = new DS_UserAccountQueryManager();
		}
		return inst;
	}
}
