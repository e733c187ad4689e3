package com.quarorio.mobile.shopconnect.protocol.common;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.AbstractXMLObjectSAXV2;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a search filter.  Examples include searching/sorting by ratings,
 * descending or ascending, based on values defined within.
 */
public final class SearchFilter extends AbstractXMLObjectSAXV2 {

    // PRIVATE FIELDS
    // Screen name for filter
    private String screenName = null;

    // Query string suitable url, etc, without values
    private String webQueryName = null;

    // List of values that can be assembled
    private List<SearchFilterParam> queryValues = new ArrayList<SearchFilterParam>();

    /* Constructor */
    public SearchFilter() {
        super();
    }

    /* Getters and Setters */
    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String displayName) {
        this.screenName = displayName;
    }

    public String getWebQueryName() {
        return webQueryName;
    }

    public void setWebQueryName(String queryCode) {
        this.webQueryName = queryCode;
    }

    /**
     * The live list is returned, so changes callers make to it affect this filter.
     */
    public List<SearchFilterParam> getQueryValues() {
        return queryValues;
    }

    /**
     * Passing null here makes the next parsed SearchFilterParam throw NullPointerException in
     * createChildObject.
     */
    public void setQueryValues(List<SearchFilterParam> queryValues) {
        this.queryValues = queryValues;
    }

    @Override
    protected boolean isChildObject(String name) {
        return name.equalsIgnoreCase(SearchFilterParam.class.getSimpleName());
    }

    /**
     * Each SearchFilterParam arriving under "queryValues" is appended in document order; other
     * class or field pairings give null. Values already present are kept.
     */
    @Override
    protected AbstractXMLObjectSAX createChildObject(String childClass,
            String childName) {
        AbstractXMLObjectSAX child = null;
        if (childClass.equals(SearchFilterParam.class.getSimpleName())
                && childName.equals("queryValues")) {
            child = new SearchFilterParam();
            this.queryValues.add((SearchFilterParam) child);
        }
        return child;
    }

}
