/*
 * Holds one coupon as an XML object: its couponId, its display text (title, description, category,
 * saving and the two dates), one image URL and the place it was referenced from. Each value has a
 * plain getter and setter. It is a leaf object: isChildObject always answers false and
 * createChildObject returns null, so no nested element becomes an object of its own.
 */
package com.quarorio.mobile.couponconnect.print.protocol.common;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.AbstractXMLObjectSAXV2;

/**
 * A printable coupon. saving is the text shown for it; amountOfSaving is the same saving as a
 * number, so that savings can be added up. activeDate and expiryDate are shown as they are.
 */
public final class PrintCoupon extends AbstractXMLObjectSAXV2 {

	private String couponId = null;
	private String title = null;
	private String description = null;
	private String category = null;
	private String saving = null;
	/**
	 * Starts at 0, so a coupon whose amount was never set adds nothing when savings are summed.
	 */
	private float amountOfSaving = 0;
	private String activeDate = null;
	private String expiryDate = null;
	/**
	 * Only a URL is kept for the image; unlike LowResImage, no inline data is held here.
	 */
	private String lowResImageUrl = null;
	private String referencedFrom = null;

	public PrintCoupon() {
	}

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getSaving() {
		return saving;
	}

	public void setSaving(String saving) {
		this.saving = saving;
	}

	public float getAmountOfSaving() {
		return amountOfSaving;
	}

	public void setAmountOfSaving(float amountOfSaving) {
		this.amountOfSaving = amountOfSaving;
	}

	public String getActiveDate() {
		return activeDate;
	}

	public void setActiveDate(String activeDate) {
		this.activeDate = activeDate;
	}

	public String getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public String getLowResImageUrl() {
		return lowResImageUrl;
	}

	public void setLowResImageUrl(String lowResImageUrl) {
		this.lowResImageUrl = lowResImageUrl;
	}

	public String getReferencedFrom() {
		return referencedFrom;
	}

	public void setReferencedFrom(String referencedFrom) {
		this.referencedFrom = referencedFrom;
	}

	/**
	 * Because every name gets false, nested elements are never handed to createChildObject.
	 */
	@Override
	protected boolean isChildObject(String elementName) {
		return false;
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String childClass, String childName) {
		return null;
	}

}
