/*
 * Holds every field of one item as a flat bean with defaults: strings null, quantity 1, prices,
 * discount and image mode 0, and flags false. Setters store values as given, and no method checks
 * or links them, so any derived value such as a total price must be set by the caller.
 * ItemsBySubcategory creates these objects and appends them to its items as elements named
 * PurchaseItem arrive. This class builds no nested objects itself.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * One item of a shopping list as it travels to and from the server, with the item's own fields,
 * the coupon or special it came from and whether it is checked off. No child elements.
 */
public final class PurchaseItem extends AbstractXMLObjectSAX {

	/**
	 * The server's id of the item; null until the server has the item.
	 */
	private String itemId = null;
	/**
	 * The view it sits in: TodaysList, ShoppingCart, FavoritesList or HistoryList.
	 */
	private String belongsToList = null;
	private String name = null;
	private String category = null;
	private String subcategory = null;
	private String upc = null;
	/**
	 * Starts at 1, so a new item counts as one unit before any quantity is set. Fractional amounts
	 * such as 0.5 fit because the field is a float.
	 */
	private float quantity = 1;
	private String unitOfMeasure = null;
	private float unitPrice = 0;
	/**
	 * Not derived from quantity and unitPrice: with quantity 2 and unitPrice 1.5, totalPrice stays
	 * 0 until setTotalPrice is called.
	 */
	private float totalPrice = 0;
	private String size = null;
	private String notes = null;
	private String thumbnailImageUrl = null;
	private String detailImageUrl = null;
	private String tags = null;
	/**
	 * Epoch milliseconds as text.
	 */
	private String timeModified = null;
	/**
	 * Bit mask of how the item's images are handled (ItemImageOpMode).
	 */
	private int imageOpMode = 0;
	/**
	 * Empty or null means any store.
	 */
	private String storeNameContextId = null;
	/**
	 * createdFromSpecial and createdFromCoupon are separate flags, and nothing here keeps them
	 * exclusive, so both can be true. hasCoupon is likewise independent of createdFromCoupon.
	 */
	private boolean createdFromSpecial = false;
	private boolean createdFromCoupon = false;
	/**
	 * ISO dates (yyyy-MM-dd) of the special or coupon the item came from.
	 */
	private String promotionStart = null;
	/**
	 * No check keeps promotionEnd on or after promotionStart; both are passed through as text.
	 */
	private String promotionEnd = null;
	private boolean hasCoupon = false;
	/**
	 * CouponDollarOff, CouponPercentageOff or CouponBOGO; couponDiscount is dollars or percent to
	 * match.
	 */
	private String couponType = null;
	/**
	 * Read together with couponType: 0.5 means fifty cents off for a dollar-off coupon but half a
	 * percent for a percentage-off one.
	 */
	private float couponDiscount = 0;
	private String couponNotes = null;
	private String couponExpirationDate = null;
	/**
	 * Defaults to false, so a freshly built item reads as not checked off until setSelected(true)
	 * is called.
	 */
	private boolean selected = false;

	public PurchaseItem() {
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getBelongsToList() {
		return belongsToList;
	}

	public void setBelongsToList(String belongsToList) {
		this.belongsToList = belongsToList;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getUpc() {
		return upc;
	}

	public void setUpc(String upc) {
		this.upc = upc;
	}

	/**
	 * Returns the float as stored, with no rounding, so a quantity set to 2.5 reads back as 2.5.
	 */
	public float getQuantity() {
		return quantity;
	}

	public void setQuantity(float quantity) {
		this.quantity = quantity;
	}

	public String getUnitOfMeasure() {
		return unitOfMeasure;
	}

	public void setUnitOfMeasure(String unitOfMeasure) {
		this.unitOfMeasure = unitOfMeasure;
	}

	public float getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(float unitPrice) {
		this.unitPrice = unitPrice;
	}

	public float getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(float totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getThumbnailImageUrl() {
		return thumbnailImageUrl;
	}

	public void setThumbnailImageUrl(String thumbnailImageUrl) {
		this.thumbnailImageUrl = thumbnailImageUrl;
	}

	public String getDetailImageUrl() {
		return detailImageUrl;
	}

	public void setDetailImageUrl(String detailImageUrl) {
		this.detailImageUrl = detailImageUrl;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	/**
	 * Returns text rather than a number, so ordering two items by time means parsing both strings
	 * as long first; as strings, "900" sorts after "1700".
	 */
	public String getTimeModified() {
		return timeModified;
	}

	public void setTimeModified(String timeModified) {
		this.timeModified = timeModified;
	}

	public int getImageOpMode() {
		return imageOpMode;
	}

	public void setImageOpMode(int imageOpMode) {
		this.imageOpMode = imageOpMode;
	}

	/**
	 * Callers have to treat both null and an empty string as no store restriction, since this
	 * getter returns whichever was set.
	 */
	public String getStoreNameContextId() {
		return storeNameContextId;
	}

	public void setStoreNameContextId(String storeNameContextId) {
		this.storeNameContextId = storeNameContextId;
	}

	public boolean isCreatedFromSpecial() {
		return createdFromSpecial;
	}

	public void setCreatedFromSpecial(boolean createdFromSpecial) {
		this.createdFromSpecial = createdFromSpecial;
	}

	public boolean isCreatedFromCoupon() {
		return createdFromCoupon;
	}

	public void setCreatedFromCoupon(boolean createdFromCoupon) {
		this.createdFromCoupon = createdFromCoupon;
	}

	public String getPromotionStart() {
		return promotionStart;
	}

	public void setPromotionStart(String promotionStart) {
		this.promotionStart = promotionStart;
	}

	public String getPromotionEnd() {
		return promotionEnd;
	}

	public void setPromotionEnd(String promotionEnd) {
		this.promotionEnd = promotionEnd;
	}

	public boolean isHasCoupon() {
		return hasCoupon;
	}

	public void setHasCoupon(boolean hasCoupon) {
		this.hasCoupon = hasCoupon;
	}

	public String getCouponType() {
		return couponType;
	}

	public void setCouponType(String couponType) {
		this.couponType = couponType;
	}

	public float getCouponDiscount() {
		return couponDiscount;
	}

	public void setCouponDiscount(float couponDiscount) {
		this.couponDiscount = couponDiscount;
	}

	public String getCouponNotes() {
		return couponNotes;
	}

	public void setCouponNotes(String couponNotes) {
		this.couponNotes = couponNotes;
	}

	public String getCouponExpirationDate() {
		return couponExpirationDate;
	}

	public void setCouponExpirationDate(String couponExpirationDate) {
		this.couponExpirationDate = couponExpirationDate;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Returns false for any name, and createChildObject returns null, so a PurchaseItem is a leaf
	 * under ItemsBySubcategory.
	 */
	protected boolean isChildObject(String name) {
		return false;
	}

	protected AbstractXMLObjectSAX createChildObject(String name) {
		return null;
	}

}
