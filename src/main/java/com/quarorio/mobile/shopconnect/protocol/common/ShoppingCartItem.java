package com.quarorio.mobile.shopconnect.protocol.common;

import com.quarorio.mobile.webconnect.protocol.common.StoreWebActionTag;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.AbstractXMLObjectSAXV2;

import java.util.ArrayList;
import java.util.List;

/**
 * Product information representing an item the user has added to cart.  This data is
 * sufficient to provide a shopping cart item screen, which sometimes provides
 * more info than items in general.
 * 
 */
public final class ShoppingCartItem extends
        AbstractXMLObjectSAXV2 {

    // PRIVATE FIELDS
    private String cartItemWebId = null;

    private String title = null;

    private float price = 0;

    /**
     * An item whose price fields are never set reports price 0 with unit "$". That can't be told
     * apart from an item really priced at zero.
     */
    private String priceUOM = "$"; // default to $

    private String lowResImageUrl = null;

    private String highResImageUrl = null;

    private String description = null;

    // Quantity of user's chosen item in cart
    private float quantity = 1;

    /**
     * Defaults to true, so an item with no stock flag reads as available.
     */
    private boolean inStock = true;

    // List of extra information that can generally be displayed
    // for a shopping cart.  Examples are things like size and color.
    private List<String> extraInfoArray = new ArrayList<String>();

    // Action to successfully change the shopping cart item's
    // purchase quantity.   May not be present
    private StoreWebActionTag editQuantityAction = null;

    // Action to successfully delete the product from the shopping
    // cart.  May not be present
    private StoreWebActionTag deleteItemAction = null;

    /* Constructor */
    public ShoppingCartItem() {
        super();
    }

    /* Getters and Setters */
    public String getCartItemWebId() {
        return cartItemWebId;
    }

    public void setCartItemWebId(String productWebId) {
        this.cartItemWebId = productWebId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getPriceUOM() {
        return priceUOM;
    }

    public void setPriceUOM(String priceUOM) {
        this.priceUOM = priceUOM;
    }

    public String getLowResImageUrl() {
        return lowResImageUrl;
    }

    public void setLowResImageUrl(String lowResImageUrl) {
        this.lowResImageUrl = lowResImageUrl;
    }

    public String getHighResImageUrl() {
        return highResImageUrl;
    }

    public void setHighResImageUrl(String highResImageUrl) {
        this.highResImageUrl = highResImageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Defaults to 1 and is a float, so fractional quantities pass through unchanged.
     */
    public float getQuantity() {
        return quantity;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public boolean isInStock() {
        return inStock;
    }

    public void setInStock(boolean productAvailable) {
        this.inStock = productAvailable;
    }

    /**
     * There is no setter; entries are added through the returned list, which is never null.
     */
    public List<String> getExtraInfoArray() {
        return extraInfoArray;
    }

    /**
     * Null when absent from the parsed data; check before offering a quantity change.
     */
    public StoreWebActionTag getEditQuantityAction() {
        return editQuantityAction;
    }

    public void setEditQuantityAction(StoreWebActionTag editQuantityAction) {
        this.editQuantityAction = editQuantityAction;
    }

    /**
     * Null when absent from the parsed data; check before offering removal.
     */
    public StoreWebActionTag getDeleteItemAction() {
        return deleteItemAction;
    }

    public void setDeleteItemAction(StoreWebActionTag deleteItemAction) {
        this.deleteItemAction = deleteItemAction;
    }

    @Override
    protected boolean isChildObject(String name) {
        return name.equalsIgnoreCase(StoreWebActionTag.class.getSimpleName());
    }

    /**
     * Both actions have the class StoreWebActionTag, so only the field name decides whether an
     * element becomes editQuantityAction or deleteItemAction. An unknown field name returns null.
     * A repeated element replaces the earlier action.
     */
    @Override
    protected AbstractXMLObjectSAX createChildObject(String childClass,
            String childName) {
        AbstractXMLObjectSAX child = null;
        if (childClass.equals(StoreWebActionTag.class.getSimpleName())
                && childName.equals("editQuantityAction")) {
            editQuantityAction = new StoreWebActionTag();
            child = editQuantityAction;
        } else if (childClass.equals(StoreWebActionTag.class.getSimpleName())
                && childName.equals("deleteItemAction")) {
            deleteItemAction = new StoreWebActionTag();
            child = deleteItemAction;
        } 
        return child;
    }

}
