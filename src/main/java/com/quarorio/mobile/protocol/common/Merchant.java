/*
 * Holds a merchant's ids, name, name context id, two logo URLs and domain, all strings that start
 * as null. It declares no nested elements, because isChildObject always answers false and
 * createChildObject always returns null.
 */
package com.quarorio.mobile.protocol.common;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class Merchant extends AbstractXMLObjectSAX {
	
	private String merchantId = null;
	private String providerMerchantId = null;
	private String name = null;
	private String lowResLogoUrl = null;
	private String highResLogoUrl = null;
	private String domain = null;
	private String nameContextId = null;
	
	public Merchant () {
		// empty by design
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getProviderMerchantId() {
		return providerMerchantId;
	}

	public void setProviderMerchantId(String providerMerchantId) {
		this.providerMerchantId = providerMerchantId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public String getNameContextId() {
		return nameContextId;
	}

	public void setNameContextId(String nameContextId) {
		this.nameContextId = nameContextId;
	}

	public String getLowResLogoUrl() {
		return lowResLogoUrl;
	}

	/**
	 * The parameter is named banner, but the value is stored as the low-resolution logo URL and
	 * comes back from getLowResLogoUrl.
	 */
	public void setLowResLogoUrl(String banner) {
		this.lowResLogoUrl = banner;
	}
	
	public String getHighResLogoUrl() {
		return highResLogoUrl;
	}

	/**
	 * The parameter is named icon, but the value is stored as the high-resolution logo URL and
	 * comes back from getHighResLogoUrl.
	 */
	public void setHighResLogoUrl(String icon) {
		this.highResLogoUrl = icon;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}



	@Override
	protected boolean isChildObject(String curElement) {
		return false;
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String childElement) {
		return null;
	}

}
