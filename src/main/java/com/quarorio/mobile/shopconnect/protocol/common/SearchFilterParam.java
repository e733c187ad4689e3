/*
 * One selectable value inside a SearchFilter: a display name, the query value, and whether it is
 * the default. SearchFilter creates one of these for each queryValues child and appends it to its
 * list. This class has no children of its own.
 */
package com.quarorio.mobile.shopconnect.protocol.common;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.AbstractXMLObjectSAXV2;

/**
 * A specific parameter that can be used to sort/filter by.
 */
public final class SearchFilterParam extends AbstractXMLObjectSAXV2 {

    // PRIVATE FIELDS
    private String screenName = null;

    private String webQueryValue = null;

    /**
     * Starts false and is read and written through isDefault and setDefault.
     */
    private boolean isDefault = false;

    /* Constructor */
    public SearchFilterParam() {
        super();
    }

    /* Getters and Setters */
    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String displayName) {
        this.screenName = displayName;
    }

    public String getWebQueryValue() {
        return webQueryValue;
    }

    public void setWebQueryValue(String webQueryValue) {
        this.webQueryValue = webQueryValue;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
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
