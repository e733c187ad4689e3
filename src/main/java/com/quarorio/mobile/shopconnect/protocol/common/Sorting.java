/*
 * Has the same shape as ProductCategory, a display name plus a query string, here for one sort
 * option. It has no child objects: isChildObject answers false and createChildObject returns null.
 */
package com.quarorio.mobile.shopconnect.protocol.common;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.AbstractXMLObjectSAXV2;

/**
 *  Stores sorting index relationship between various products..
 */
public final class Sorting extends AbstractXMLObjectSAXV2 {

    // PRIVATE FIELDS
    private String screenName = null;

    /**
     * Null until setWebQueryStr is called; that setter's parameter is named queryCode.
     */
    private String webQueryStr = null;

    /* Constructor */
    public Sorting() {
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
