package com.evraren.android.ds.account;

import com.quarorio.mobile.protocol.common.LowResImage;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.utility.text.StringHelper;
import com.evraren.android.db.DBTransactionContext;
import com.evraren.android.db.DB_UserAccountManager;
import com.evraren.android.db.po.GlobalSettingsPO;
import com.evraren.android.db.po.UserAccountPO;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ds.settings.DS_GlobalSettingsChangeManager;
import com.evraren.android.ds.settings.DS_GlobalSettingsQueryManager;
import com.evraren.android.ws.UserAccountSyncResult;
import com.evraren.android.ws.WS_AccountManager;

/**
 * DS_UserAccountChangeManager class.
 */
public final class DS_UserAccountChangeManager {
	/**
	 * Result codes returned by onAppStartedServerAuthenticate.
	 */
	public final static int ACCOUNT_VERIFIED = 1;
	public final static int NEW_DEVICE = 2;
	public final static int SERVER_NOT_ACCESSIBLE = 3;

	private static DS_UserAccountChangeManager inst = null;

	private DB_UserAccountManager dbMgr = null;

	/**
	 * Performs the server authentication when application's startup.
	 * 
	 * @return 
	 * account status. <br>
	 * 
	 * ACCOUNT_VERIFIED the account was verified and merged locally; <br>
	 * NEW_DEVICE a new device was detected; <br>
	 * SERVER_NOT_ACCESSIBLE server is unreachable.
	 */
	public int onAppStartedServerAuthenticate() {
		// Must not be null: it is saved in the merge branch and read for DeviceAuthenticated.
		UserAccountPO currentAccount = DS_UserAccountQueryManager.getInstance().getCurrentUserAccount();
		ServiceStatus wsStatus = new ServiceStatus();
		DS_GlobalSettingsQueryManager.getInstance().getMobileDeviceId();
		WS_AccountManager wsAccountMgr = WS_AccountManager.getInstance();

		// authenticate in terms of the device
		UserAccountSyncResult syncResult = wsAccountMgr.syncUserAccountInfo(wsStatus);

		// 0 is never returned; every branch below assigns one of the three codes.
		int authenticatedResult = 0;

		// Any failed sync, network-related or not, is reported as SERVER_NOT_ACCESSIBLE.
		if (wsStatus.isSuccessful()) {
			// user is dereferenced only for UserAuthenticated and DeviceAuthenticated; other
			// result codes leave every value null.
			User user = syncResult.getUser();
			String login = null;
			String email = null;
			String zipCode = null;
			String motd = null;
			String photoUrl = null;

			if (syncResult.getResultCode().equals("UserAuthenticated")) {
				// server is able to authenticate the device user;
				// get server values that may have been updated and merge them locally
				login = user.getLogin();
				email = user.getEmail();
				zipCode = user.getZipCode();
				motd = user.getMotd();
				photoUrl = user.getImageUrl();
			} else if (syncResult.getResultCode().equals("DeviceAuthenticated")) {
				// server has authenticated the device, but could not find a match
				// for the user; only the zip code is taken from the server
				zipCode = user.getZipCode();
			}

			boolean isNewDeviceDetected = false;

			// NewDeviceDetected, or DeviceAuthenticated with no zip code on either the server or
			// the device, counts as a new device, and the account is then left unsaved.
			if (syncResult.getResultCode().equals(
					"NewDeviceDetected")) {
				isNewDeviceDetected = true;
			} else if (syncResult.getResultCode().equals(
					"DeviceAuthenticated") && 
					StringHelper.isEmpty(zipCode) && 
					StringHelper.isEmpty(currentAccount.getZipCode())) {
				isNewDeviceDetected = true;
			}

			if (isNewDeviceDetected) {
				authenticatedResult = NEW_DEVICE;
			} else {
				// merge the non-empty server values locally
				if (StringHelper.isNotEmpty(login)) {
					currentAccount.setLogin(user.getLogin());
				}
				if (StringHelper.isNotEmpty(email)) {
					currentAccount.setEmail(email);
				}
				if (StringHelper.isNotEmpty(zipCode)) {
					currentAccount.setZipCode(user.getZipCode());
				}
				if (StringHelper.isNotEmpty(motd)) {
					currentAccount.setMotd(user.getMotd());
				}
				if (StringHelper.isNotEmpty(photoUrl)) {
					currentAccount.setPhotoUrl(user.getImageUrl());
				}
				// Saved even when nothing changed; an unrecognised result code also reaches here
				// and yields ACCOUNT_VERIFIED.
				updateUserAccount(currentAccount);

				authenticatedResult = ACCOUNT_VERIFIED;
			}
		} else {
			authenticatedResult = SERVER_NOT_ACCESSIBLE;
		}
		
		return authenticatedResult;
	}

	/**
	 * Adds a new accout.
	 * @param newAccount
	 */
	public void addUserAccount(UserAccountPO newAccount) {
		dbMgr.addUserAccount(newAccount);
	}

	/**
	 * Updates an account.
	 * 
	 * @param account
	 */
	public void updateUserAccount(UserAccountPO account) {
		dbMgr.updateUserAccount(account);
	}

	/**
	 * Signs in to an account with the given email and password.
	 * 
	 * @param email
	 * @param passwordHash
	 * @param wsStatus
	 */
	public void onSignInToAccount(final String email, final String passwordHash, ServiceStatus wsStatus) {
		WS_AccountManager wsAccountMgr = WS_AccountManager.getInstance();
		// No login is passed; only the email and password hash identify the user.
		User user = wsAccountMgr.validateUserLogin(null, email, passwordHash, wsStatus);
		// On failure nothing is written locally; the caller reads the reason from wsStatus.
		if (wsStatus.isSuccessful()) {
			String login = user.getLogin();
			String zipCode = user.getZipCode();
			String motd = user.getMotd();
			String photoUrl = user.getImageUrl();

			DBTransactionContext tx = DBTransactionContext.createDefaultContext();

			// The shared lock and one transaction keep the account write and the current-account
			// id change together; if a step throws, commitTransaction is skipped.
			synchronized (DBTransactionContext.getSyncLock()) {
				tx.openDB();
				tx.beginTransaction();

				try {
					boolean createNewAccount = false;

					// Get current account
					UserAccountPO currentAccount = DS_UserAccountQueryManager.getInstance().getCurrentUserAccount();

					// look for an existing account with this email
					UserAccountPO account = DS_UserAccountQueryManager.getInstance().findUserAccountByEmail(email);

					// If the current account isn't anonymous and no account
					// matches the email, a new account has to be created
					if (!currentAccount.isAnonymousAccount() && account == null) {
						createNewAccount = true;
					}

					// create a new account, reuse the found account or 
					// fill the current account with the user's information
					if (createNewAccount) {
						account = new UserAccountPO();
					} else if (account == null) {
						account = currentAccount;
					}

					// Server values replace local ones here even when empty; nullConvert is
					// applied to every field except login.
					account.setLogin(login);
					account.setPassword(passwordHash);
					account.setEmail(StringHelper.nullConvert(email));
					account.setZipCode(StringHelper.nullConvert(zipCode));
					account.setMotd(StringHelper.nullConvert(motd));
					account.setPhotoUrl(StringHelper.nullConvert(photoUrl));

					if (createNewAccount) {
						DS_UserAccountChangeManager.getInstance().addUserAccount(account);
					} else {
						DS_UserAccountChangeManager.getInstance().updateUserAccount(account);
					}

					GlobalSettingsPO gs = DS_GlobalSettingsQueryManager.getInstance().getSettings();
					// For a new account this relies on addUserAccount having assigned its id;
					// otherwise -1 would become current.
					gs.setCurrentUserAccountId(account.getId());
					DS_GlobalSettingsChangeManager.getInstance().updateSettings(gs);

					tx.commitTransaction();
				} finally {
					// Always runs, so the database is closed even when a step throws.
					tx.endTransaction();
					tx.close();
				}
			}
		}
	}

	/**
	 * Saves the updated zip code.
	 * 
	 * @param zipCode
	 */
	public void onZipCodeChanged(String zipCode) {
		// Local only; the server is not told about the new zip code here.
		UserAccountPO currentAccount = DS_UserAccountQueryManager.getInstance().getCurrentUserAccount();
		currentAccount.setZipCode(zipCode);
		DS_UserAccountChangeManager.getInstance().updateUserAccount(currentAccount);
	}

	/**
	 * Saves user profile.
	 * 
	 * @param passwordHash
	 * @param image
	 * @param wsStatus
	 */
	public void onUserProfileUpdated(
			String passwordHash, LowResImage image, ServiceStatus wsStatus) {
		// Stays null when no image is given and is passed on as null.
		byte[] data = (byte[]) null;

		if (image != null) {
			data = image.getData();
		}

		WS_AccountManager wsAccountMgr = WS_AccountManager.getInstance();
		// The server is updated first; the local password changes only after the server accepts.
		wsAccountMgr.updateUserProfile(passwordHash, data, wsStatus);

		if (wsStatus.isSuccessful()) {
			UserAccountPO account = DS_UserAccountQueryManager.getInstance().getCurrentUserAccount();
			account.setPassword(passwordHash);
			DS_UserAccountChangeManager.getInstance().updateUserAccount(account);

			// Reused for the refresh, so wsStatus finally reports the refresh: it can be failed
			// even though the update and the local password were saved.
			wsStatus.clear();

			// refresh the server-side profile values
			User serverUser = wsAccountMgr.validateUserLogin(account.getLogin(), account
					.getEmail(), account.getPassword(), wsStatus);

			// If the refresh fails, motd and photo URL keep their old local values.
			if (wsStatus.isSuccessful()) {
				account.setMotd(serverUser.getMotd());
				account.setPhotoUrl(serverUser.getImageUrl());
				DS_UserAccountChangeManager.getInstance().updateUserAccount(account);
			}
		}
	}

	/**
	 * Saves the user's account.
	 * 
	 * @param login
	 * @param email
	 * @param passwordHash
	 * @param zipCode
	 * @param photo
	 * @param wsStatus
	 */
	public void onRegisterAccount(
			String login, String email, String passwordHash, String zipCode, 
			LowResImage photo, ServiceStatus wsStatus) {
		WS_AccountManager wsAccountMgr = WS_AccountManager.getInstance();
		// The photo goes only to the server; the local photo URL comes from the refresh below.
		wsAccountMgr.registerUserAccount(login, email, passwordHash, zipCode, photo, wsStatus);

		if (wsStatus.isSuccessful()) {
			// Registration fills in the current account instead of adding a new one.
			UserAccountPO account = DS_UserAccountQueryManager.getInstance().getCurrentUserAccount();
			account.setLogin(login);
			account.setEmail(email);
			account.setPassword(passwordHash);
			account.setZipCode(zipCode);
			DS_UserAccountChangeManager.getInstance().updateUserAccount(account);

			// A failed refresh leaves wsStatus failed even though registration succeeded.
			wsStatus.clear();

			// refresh the server-side profile values
			User serverUser = wsAccountMgr.validateUserLogin(login, email, passwordHash, wsStatus);

			if (wsStatus.isSuccessful()) {
				account.setMotd(serverUser.getMotd());
				account.setPhotoUrl(serverUser.getImageUrl());
				DS_UserAccountChangeManager.getInstance().updateUserAccount(account);
			}
		}
	}

	private DS_UserAccountChangeManager() {
		super();
		this.dbMgr = DB_UserAccountManager.getInstance();
	}

	/**
	 * Lazily created once; the constructor caches DB_UserAccountManager.
	 */
	public synchronized static DS_UserAccountChangeManager getInstance() {
		if (inst == null) {
			inst = new DS_UserAccountChangeManager();
		}
		return inst;
	}
}
