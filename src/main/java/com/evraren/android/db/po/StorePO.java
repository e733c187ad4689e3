/*
 * Holds one store row as plain fields and converts between it and the service's Store object.
 * storeProto2PO copies the service fields one by one, and storeListProto2PO applies it to each
 * element in order; the opposite direction is handed to StoreUtil.storePO2Proto. Neither
 * conversion here touches the local id, so a store built from the service keeps the unknown-id
 * marker until a caller gives it a row id.
 */
package com.evraren.android.db.po;

import com.quarorio.mobile.protocol.common.Store;
import com.evraren.grocerypal.android.ds.util.StoreUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * StorePO class.
 * A grocery store kept in tb_store; server_id is the store id the server gave it.
 */
public final class StorePO implements PersistentObject, AbstractStore {
	/**
	 * Stays at the PersistentObject unknown-id marker until a caller sets the row id;
	 * storeProto2PO never sets it.
	 */
	private int id = UNKNOWN_PERSISTENT_OBJECT_ID;

	private String serverId = null;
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
	private String logoUrl = null;
	private String domain = null;
	/**
	 * Latitude and longitude start at 0 and keep that value on a store that was never given a
	 * position.
	 */
	private float latitude = 0;
	private float longitude = 0;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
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

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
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

	/**
	 * Converts the local store to its service object; the conversion lives in StoreUtil.
	 */
	public static Store storePO2Proto(StorePO store) {
		return StoreUtil.storePO2Proto(store);
	}

	/**
	 * Null for null; the service's store id becomes the server id and the logo's URL the logo URL.
	 */
	public static StorePO storeProto2PO(Store store) {
		// A null input skips the block below and returns this null.
		StorePO po = null;
		if (store != null) {
			po = new StorePO();
			// The service's store id goes into serverId, never into the local id, which this
			// method leaves unset.
			po.setServerId(store.getStoreId());
			po.setNameContextId(store.getNameContextId());
			po.setName(store.getName());
			po.setAddress(store.getAddress());
			po.setStreet(store.getStreet());
			po.setStreetAddress(store.getStreetAddress());
			po.setCity(store.getCity());
			po.setState(store.getState());
			po.setZipCode(store.getZipCode());
			po.setPhone(store.getPhone());
			po.setFax(store.getFax());
			po.setEmail(store.getEmail());
			po.setBusinessHours(store.getBusinessHours());
			po.setWebsite(store.getWebsite());
			// A store without a logo gets a null logo URL; the check keeps getUrl from being
			// called on a missing logo.
			po.setLogoUrl(store.getLogo() != null ? store.getLogo().getUrl() : null);
			po.setDomain(store.getDomain());
			po.setLatitude(store.getLatitude());
			po.setLongitude(store.getLongitude());
		}
		return po;
	}

	public static ArrayList<StorePO> storeListProto2PO(List<Store> stores) {
		// A new list is always returned, so a null input gives an empty list rather than null.
		ArrayList<StorePO> pos = new ArrayList<StorePO>();
		if (stores != null) {
			// Order is kept and each element goes through storeProto2PO, so a null element becomes
			// a null entry: for example [a, null, b] gives [po(a), null, po(b)].
			for (Store store : stores)
				pos.add(storeProto2PO(store));
		}
		return pos;
	}
}
