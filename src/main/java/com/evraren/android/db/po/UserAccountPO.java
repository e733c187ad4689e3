package com.evraren.android.db.po;

import com.quarorio.utility.text.StringHelper;
import com.evraren.android.util.LocationHelper;

/**
 * UserAccountPO class.
 * A user account kept in tb_user_account; the first row is the anonymous account seeded at install.
 */
public final class UserAccountPO implements PersistentObject {
	private int id = UNKNOWN_PERSISTENT_OBJECT_ID;

	private String login = null;
	private String email = null;
	private String password = null;
	private String photoUrl = null;
	private String motd = null;
	private String zipCode = null;
	private int radius = LocationHelper.DEFAULT_RADIUS;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public String getMotd() {
		return motd;
	}

	public void setMotd(String motd) {
		this.motd = motd;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public int getRadius() {
		return radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	/**
	 * An account that was never registered nor signed in to has no email, like the row seeded at
	 * install (the same test as DS_UserAccountQueryManager.needsAccountRegistration).
	 */
	public boolean isAnonymousAccount() {
		return StringHelper.isEmpty(email);
	}
}
