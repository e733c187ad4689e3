/*
 * Holds one promotion as a mutable persistent bean: a database id plus descriptive, pricing,
 * image, store and source fields, each read and written through plain getter and setter pairs. The
 * static promotionProto2PO is the way in from the protocol layer; it builds a fresh object and
 * copies the protocol fields one by one. The id and several fields are left at their defaults, so
 * a stored id, the start and end dates and the source URL must be set by the caller afterwards.
 */
package com.evraren.grocerypal.android.db.po;

import com.quarorio.mobile.protocol.common.Promotion;
import com.evraren.android.db.po.PersistentObject;

/**
 * Class encapsulates persistent promotion related information.
 */
public final class PromotionPO implements PersistentObject {

    /**
     * Leaves every field at its declared default: an id of -1, null strings and prices of 0.0.
     */
    public PromotionPO() {
        // Do nothing
    }

    @Override
    public int getId() {
        // Returns -1 until setId is called, because that is the field's initial value and the
        // protocol conversion never assigns an id.
        return id;
    }

    @Override
    public void setId(final int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public String getProductUPCs() {
        return productUPCs;
    }

    public void setProductUPCs(final String productUPCs) {
        this.productUPCs = productUPCs;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(final String category) {
        this.category = category;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(final String subcategory) {
        this.subcategory = subcategory;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(final String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getDetailDescription() {
        return detailDescription;
    }

    public void setDetailDescription(final String detailDescription) {
        this.detailDescription = detailDescription;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(final float price) {
        this.price = price;
    }

    public String getPriceUOM() {
        return priceUOM;
    }

    public void setPriceUOM(final String priceUOM) {
        this.priceUOM = priceUOM;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(final String discount) {
        this.discount = discount;
    }

    public float getRegularPrice() {
        return regularPrice;
    }

    public void setRegularPrice(final float regularPrice) {
        this.regularPrice = regularPrice;
    }

    public String getSaving() {
        return saving;
    }

    public void setSaving(final String saving) {
        this.saving = saving;
    }

    public String getSpecialOffer() {
        return specialOffer;
    }

    public void setSpecialOffer(final String specialOffer) {
        this.specialOffer = specialOffer;
    }

    public String getPromotionPeriod() {
        return promotionPeriod;
    }

    public void setPromotionPeriod(final String promotionPeriod) {
        this.promotionPeriod = promotionPeriod;
    }

    public String getPromotionStart() {
        return promotionStart;
    }

    public void setPromotionStart(final String promotionStart) {
        this.promotionStart = promotionStart;
    }

    public String getPromotionEnd() {
        return promotionEnd;
    }

    public void setPromotionEnd(final String promotionEnd) {
        this.promotionEnd = promotionEnd;
    }

    public String getDetailImageUrl() {
        return detailImageUrl;
    }

    public void setDetailImageUrl(final String detailImageUrl) {
        this.detailImageUrl = detailImageUrl;
    }

    public String getThumbnailImageUrl() {
        return thumbnailImageUrl;
    }

    public void setThumbnailImageUrl(final String thumbnailImageUrl) {
        this.thumbnailImageUrl = thumbnailImageUrl;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(final String serverId) {
        this.serverId = serverId;
    }

    public String getStoreServerId() {
        return storeServerId;
    }

    public void setStoreServerId(final String storeServerId) {
        this.storeServerId = storeServerId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(final String storeName) {
        this.storeName = storeName;
    }

    public String getStoreNameContextId() {
        return storeNameContextId;
    }

    public void setStoreNameContextId(final String storeNameContextId) {
        this.storeNameContextId = storeNameContextId;
    }

    /**
     * Reads the referencedFrom field despite the accessor's spelling; promotionProto2PO fills it
     * through the matching setter from the protocol's referenced-from value.
     */
    public String getReferencedFronm() {
        return referencedFrom;
    }

    public void setReferencedFronm(final String referencedFronm) {
        this.referencedFrom = referencedFronm;
    }

    /**
     * promotionProto2PO never sets this field, so a converted promotion keeps null here until
     * setReferencedFromURL is called directly.
     */
    public String getReferencedFromURL() {
        return referencedFromURL;
    }

    public void setReferencedFromURL(final String referencedFromURL) {
        this.referencedFromURL = referencedFromURL;
    }

    /**
     * Converts promotion protocol object to its persistent representation.
     *
     * @param proto Promotion protocol object to be converted.
     * @return Promotion persistent object.
     */
    public static PromotionPO promotionProto2PO(final Promotion proto) {

        // Stays null when proto is null, so a null input yields a null result rather than an
        // exception, and callers must check for it.
        PromotionPO persistent = null;

        if (proto != null) {
            // The new object keeps id -1; the conversion never calls setId, so the caller must set
            // the id once the object has a stored row.
            persistent = new PromotionPO();

            persistent.setTitle(proto.getTitle());
            // Product UPCs are explicitly cleared rather than copied from the protocol object, so
            // a converted promotion always starts with no UPC list.
            persistent.setProductUPCs(null);
            persistent.setCategory(proto.getCategory());
            persistent.setSubcategory(proto.getSubcategory());
            persistent.setShortDescription(proto.getShortDescription());
            persistent.setDetailDescription(proto.getDetailDescription());
            // Price and regular price are copied as floats, while discount and saving are kept as
            // strings, so no saving is computed from the two prices here.
            persistent.setPrice(proto.getPrice());
            persistent.setPriceUOM(proto.getPriceUOM());
            persistent.setDiscount(proto.getDiscount());
            persistent.setRegularPrice(proto.getRegularPrice());
            persistent.setSaving(proto.getSaving());
            persistent.setSpecialOffer(proto.getSpecialOffer());
            // Only the combined period string is copied; promotionStart and promotionEnd stay null
            // after conversion.
            persistent.setPromotionPeriod(proto.getPromotionPeriod());
            // The protocol's high-resolution image feeds the detail URL and the low-resolution
            // image feeds the thumbnail URL.
            persistent.setDetailImageUrl(proto.getHighResImageUrl());
            persistent.setThumbnailImageUrl(proto.getLowResImageUrl());
            // The protocol's store id lands in storeServerId; the promotion's own serverId is not
            // set and stays null.
            persistent.setStoreServerId(proto.getStoreId());
            persistent.setStoreName(proto.getStoreName());
            persistent.setStoreNameContextId(proto.getStoreNameContextId());
            persistent.setReferencedFronm(proto.getReferencedFrom());
        }

        return persistent;
    }

    // Persistent fields
    private int id = -1;
    /**
     * Every string field starts null, and promotionProto2PO overwrites only the fields it copies.
     */
    private String title = null;
    private String productUPCs = null;
    private String category = null;
    private String subcategory = null;
    private String shortDescription = null;
    private String detailDescription = null;
    /**
     * A price of 0.0 is also the unset default, so a zero price cannot be told apart from one that
     * was never set.
     */
    private float price = (float) 0.0;
    private String priceUOM = null;
    private String discount = null;
    private float regularPrice = (float) 0.0;
    private String saving = null;
    private String specialOffer = null;
    private String promotionPeriod = null;
    private String promotionStart = null;
    private String promotionEnd = null;
    private String detailImageUrl = null;
    private String thumbnailImageUrl = null;
    private String serverId = null;
    private String storeServerId = null;
    private String storeName = null;
    private String storeNameContextId = null;
    private String referencedFrom = null;
    private String referencedFromURL = null;

}
