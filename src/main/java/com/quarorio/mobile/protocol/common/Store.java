/*
 * Models a store as an XML object: string fields for identity and address, float coordinates, and
 * one nested LowResImage for the logo. While parsing, isChildObject picks out LowResImage elements
 * by name, ignoring case. createChildObject then builds the logo and stores it in the field before
 * returning it, so the parser fills the logo in place.
 */
package com.quarorio.mobile.protocol.common;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * A store with its address and contact details, its position and a logo (the only child element).
 * Stores order by name.
 */
public final class Store extends AbstractXMLObjectSAX implements Comparable {

	private String storeId = null;
	private String nameContextId = null;
	private String name = null;
	private String address = null;
	private String street = null;
	private String streetAddress = null;
	private String city = null;
	private String state = null;
	private String zipCode = null;
	private String phone = null;
	private String fax = null;
	private String email = null;
	private String businessHours = null;
	private String website = null;
	private String domain = null;
	/**
	 * Latitude and longitude start at 0, so a store whose position was never set reads as 0, 0.
	 */
	private float latitude = 0;
	private float longitude = 0;
	/**
	 * Set either by setLogo or, while parsing, by createChildObject when a LowResImage element
	 * appears. It stays null if the XML has none.
	 */
	private LowResImage logo = null;

	public Store() {
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getNameContextId() {
		return nameContextId;
	}

	public void setNameContextId(String nameContextId) {
		this.nameContextId = nameContextId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getStreetAddress() {
		return streetAddress;
	}

	public void setStreetAddress(String streetAddress) {
		this.streetAddress = streetAddress;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getBusinessHours() {
		return businessHours;
	}

	public void setBusinessHours(String businessHours) {
		this.businessHours = businessHours;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public float getLatitude() {
		return latitude;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public float getLongitude() {
		return longitude;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public LowResImage getLogo() {
		return logo;
	}

	public void setLogo(LowResImage logo) {
		this.logo = logo;
	}

	/**
	 * Orders by name with String.compareTo. A null other sorts this one after it, and a null name
	 * sorts first.
	 */
	public int compareTo(Object o) {
		// The cast throws ClassCastException if o is not a Store. A null o passes the cast and is
		// caught by the next check.
		Store other = (Store) o;
		if (other == null) {
			return 1;
		}
		if (name == null) {
			// Two null names compare equal. For example, a null name against "Corner Market" gives
			// -1, so unnamed stores sort ahead.
			return (other.name == null) ? 0 : -1;
		}
		// String.compareTo is case-sensitive, so "apple" sorts after "Zebra" because lowercase
		// letters come after uppercase ones.
		return (other.name == null) ? 1 : name.compareTo(other.name);
	}

	@Override
	protected boolean isChildObject(String elementName) {
		// Matching ignores case, so an element named lowresimage or LOWRESIMAGE is also taken as
		// the logo.
		return elementName.equalsIgnoreCase(LowResImage.class.getSimpleName());
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String childClass) {
		if (childClass.equalsIgnoreCase(LowResImage.class.getSimpleName())) {
			// A second LowResImage element replaces the first, since the field is overwritten each
			// time.
			logo = new LowResImage();
			return logo;
		}
		return null;
	}

}
