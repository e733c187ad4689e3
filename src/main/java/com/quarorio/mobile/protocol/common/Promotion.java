/*
 * Describes a store promotion: texts, category, prices, store references and two nested image
 * objects. The parsing hooks accept LowResImage and HighResImage elements and put each new image
 * straight into its field, while getLowResImageUrl and getHighResImageUrl read through those
 * objects. getDisplaySaving derives one display string from the saving, the price with its unit,
 * the discount and the special offer. setDiscount is the only setter that does more than assign.
 */
package com.quarorio.mobile.protocol.common;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.evraren.android.util.StringUtils;

public final class Promotion extends AbstractXMLObjectSAX {
	private String promotionId = null;
	private String title = null;
	private String category = null;
	private String subcategory = null;
	private String shortDescription = null;
	private String detailDescription = null;
	private String priceUOM = null;
	/**
	 * -1.0f marks the price as unset; getDisplaySaving uses price only when it is above zero, so
	 * this default, zero and any negative value all skip the price branch.
	 */
	private float price = -1.0f;
	private String saving = null;
	private String discount = null;
	private float regularPrice = -1.0f;
	private String specialOffer = null;
	private String promotionPeriod = null;
	/**
	 * Both images may stay null when no element or setter supplied them, which the URL getters
	 * allow for.
	 */
	private LowResImage lowResImage = null;
	private HighResImage highResImage = null;
	private String storeId = null;
	private String storeName = null;
	private String storeNameContextId = null;
	private String referencedFrom = null;
	private String shortRawWebText = null;
	private String detailRawWebText = null;
	
	public Promotion() {
		// empty by design
	}
	
	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getSubcategory() {
		return subcategory;
	}

	public void setSubcategory(String subcategory) {
		this.subcategory = subcategory;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public void setShortDescription(String description) {
		this.shortDescription = description;
	}
	
	public String getDetailDescription() {
		return detailDescription;
	}

	public void setDetailDescription(String detailDescription) {
		this.detailDescription = detailDescription;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		// A null argument is ignored and leaves any earlier discount in place; otherwise every
		// space character is removed, so "20 % off" becomes "20%off", while tabs and other
		// whitespace are kept.
		if (discount != null) {
			this.discount = discount.replace(" ", "");
		}	
	}

	public String getLowResImageUrl() {
		// Returns null when no image was parsed or set, instead of dereferencing the missing
		// object.
		return (lowResImage != null)? lowResImage.getUrl() : null;
	}

	public String getHighResImageUrl() {
		return (highResImage != null)? highResImage.getUrl() : null;
	}
	
	public LowResImage getLowResImage() {
		return lowResImage;
	}

	public void setLowResImage(LowResImage image) {
		this.lowResImage = image;
	}

	public HighResImage getHighResImage() {
		return highResImage;
	}

	public void setHighResImage(HighResImage image) {
		this.highResImage = image;
	}

	public String getPriceUOM() {
		return priceUOM;
	}

	public void setPriceUOM(String priceUOM) {
		this.priceUOM = priceUOM;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}
	
	public String getSaving() {
		return saving;
	}
	
	// Falls back from saving to price, discount and special offer, in that order
	public String getDisplaySaving() {
		// Worked cases with an empty saving: price 2.5 with priceUOM "$" gives "$2.5", the unit in
		// front; priceUOM "lb" gives "2.5lb", the unit after; a null priceUOM gives "2.5". If
		// price is not above zero and discount and special offer are also empty, the result is "".
		return (StringUtils.isNotEmpty(saving))? saving : (price > 0)? ("$".equals(priceUOM)? priceUOM + price : price + ((priceUOM != null)? priceUOM : "")) : (StringUtils.isNotEmpty(discount))? discount : (StringUtils.isNotEmpty(specialOffer))? specialOffer : "";
	}

	public void setSaving(String saving) {
		this.saving = saving;
	}

	public String getPromotionPeriod() {
		return promotionPeriod;
	}

	public void setPromotionPeriod(String promotionPeriod) {
		this.promotionPeriod = promotionPeriod;
	}

	public float getRegularPrice() {
		return regularPrice;
	}

	public void setRegularPrice(float regularPrice) {
		this.regularPrice = regularPrice;
	}

	public String getSpecialOffer() {
		return specialOffer;
	}

	public void setSpecialOffer(String specialOffer) {
		this.specialOffer = specialOffer;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	
	public String getStoreNameContextId() {
		return storeNameContextId;
	}

	public void setStoreNameContextId(String storeNameContextId) {
		this.storeNameContextId = storeNameContextId;
	}

	public String getReferencedFrom() {
		return referencedFrom;
	}

	public void setReferencedFrom(String referencedFrom) {
		this.referencedFrom = referencedFrom;
	}

	public String getShortRawWebText() {
		return shortRawWebText;
	}

	public void setShortRawWebText(String shortRawWebText) {
		this.shortRawWebText = shortRawWebText;
	}

	public String getDetailRawWebText() {
		return detailRawWebText;
	}

	public void setDetailRawWebText(String detailRawWebText) {
		this.detailRawWebText = detailRawWebText;
	}

	public String getPromotionId() {
		return promotionId;
	}

	public void setPromotionId(String promotionId) {
		this.promotionId = promotionId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	protected boolean isChildObject(String curElement) {
		boolean isChildObject = false;
		if (curElement.equalsIgnoreCase(LowResImage.class.getSimpleName())) {
			isChildObject = true;
		}
		else if (curElement.equalsIgnoreCase(HighResImage.class.getSimpleName())) {
			isChildObject = true;
		}
		return isChildObject;
	}
	

	@Override
	protected AbstractXMLObjectSAX createChildObject(String childElement) {
		AbstractXMLObjectSAX createdObj = null;
		if (childElement.equalsIgnoreCase(LowResImage.class.getSimpleName())) {
			// Each LowResImage or HighResImage element creates a new object that replaces the
			// field, so only the last one of each kind is kept.
			this.lowResImage = new LowResImage();
			createdObj = this.lowResImage;
		}
		else if (childElement.equalsIgnoreCase(HighResImage.class.getSimpleName())) {
			this.highResImage = new HighResImage();
			createdObj = this.highResImage;
		}
		return createdObj;
	}
	
	/**
	 * Always returns false for this type, whatever the fields hold.
	 */
	protected boolean requiresObjectInitializer() {
		return false;
	}
	

}
