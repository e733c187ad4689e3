/*
 * Carries one account's data between device and server as a flat bean. Each setter stores the
 * string it is given unchanged, with no trimming or checks, and each getter returns the value as
 * stored. The two overrides at the end report that no element name gets a nested object, so a User
 * builds no child objects of its own.
 */
package com.quarorio.mobile.protocol.common;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * An account as it travels on the wire: the login, the password hash and the profile.
 * All values are plain strings that stay null until set. There are no child elements.
 */
public final class User extends AbstractXMLObjectSAX {

	/**
	 * userId, firstName, lastName, city, state and bio have setters but no getters in this class,
	 * so code that holds a User cannot read them back through it.
	 */
	private String userId = null;
	private String login = null;
	private String password = null;
	private String email = null;
	private String firstName = null;
	private String lastName = null;
	private String zipCode = null;
	private String city = null;
	private String state = null;
	private String bio = null;
	private String imageUrl = null;
	private String motd = null;
	private String mobileDeviceId = null;

	public User() {
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setBio(String bio) {
		this.bio = bio;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getMotd() {
		return motd;
	}

	public void setMotd(String motd) {
		this.motd = motd;
	}

	public String getMobileDeviceId() {
		return mobileDeviceId;
	}

	public void setMobileDeviceId(String mobileDeviceId) {
		this.mobileDeviceId = mobileDeviceId;
	}

	/**
	 * Answers false for every element name, which matches createChildObject below returning null.
	 */
	@Override
	protected boolean isChildObject(String elementName) {
		return false;
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String childClass) {
		return null;
	}

}
