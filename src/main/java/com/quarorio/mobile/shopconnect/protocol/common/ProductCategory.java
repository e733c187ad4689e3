/*
 * Pairs a display name with a query string for one product category. It is a leaf: isChildObject
 * answers false for every name and createChildObject returns null.
 */
package com.quarorio.mobile.shopconnect.protocol.common;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.AbstractXMLObjectSAXV2;

/**
 *  Stores category relationship between various products, mapping it to web url, etc...
 */
public final class ProductCategory extends AbstractXMLObjectSAXV2 {

    // PRIVATE FIELDS
    private String screenName = null;

    /**
     * Null until setWebQueryStr is called; that setter's parameter is named queryCode.
     */
    private String webQueryStr = null;

    /* Constructor */
    public ProductCategory() {
        super();
    }

    /* Getters and Setters */
    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String displayName) {
        this.screenName = displayName;
    }

    public String getWebQueryStr() {
        return webQueryStr;
    }

    public void setWebQueryStr(String queryCode) {
        this.webQueryStr = queryCode;
    }

    @Override
    protected boolean isChildObject(String name) {
        return false;
    }

    @Override
    protected AbstractXMLObjectSAX createChildObject(String childClass,
            String childName) {
        return null;
    }

}
