package com.quarorio.mobile.shopconnect.protocol.common;

import com.quarorio.mobile.webconnect.protocol.common.StoreWebActionTag;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.AbstractXMLObjectSAXV2;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents data necessary for a product to be purchased.  The idea in most stores
 * is abstracted, since there is no true 'purchase' in most.   However, there is
 * enough similarity in terms of the basic data to provide a package for this.
 * 
 */
public final class ProductPurchaseItem extends
        AbstractXMLObjectSAXV2 {

    // PRIVATE FIELDS
    private String productWebId = null;

    /**
     * There is no setter, so callers fill this list through getBundledProductWebIds; it is never
     * null.
     */
    private List<String> bundledProductWebIds = new ArrayList<String>();

    // Quantity of the item to purchase
    private float quantity = 1;

    /* Constructor */
    public ProductPurchaseItem() {
        super();
    }

    /* Getters and Setters */
    public String getProductWebId() {
        return productWebId;
    }

    public void setProductWebId(String productWebId) {
        this.productWebId = productWebId;
    }

    public List<String> getBundledProductWebIds() {
        return bundledProductWebIds;
    }

    /**
     * Quantity is a float that defaults to 1, so fractional amounts can be carried.
     */
    public float getQuantity() {
        return quantity;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    @Override
    protected boolean isChildObject(String name) {
        return name.equalsIgnoreCase(StoreWebActionTag.class.getSimpleName());
    }

    /**
     * createChildObject returns null for every name, so no nested object is built for this item.
     */
    @Override
    protected AbstractXMLObjectSAX createChildObject(String childClass,
            String childName) {
        return null;
    }

}
