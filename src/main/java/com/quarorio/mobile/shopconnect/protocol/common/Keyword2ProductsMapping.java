/*
 * Groups a keyword string and a category with the WebProduct entries for them, plus a flag for
 * keywords that matched nothing. During parsing, isChildObject accepts only the exact name
 * WebProduct. createChildObject builds a WebProduct for each element whose class is WebProduct and
 * whose field name is products, and appends it to the list.
 */
package com.quarorio.mobile.shopconnect.protocol.common;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.AbstractXMLObjectSAXV2;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapping of a set of products to a keyword for this store
 */
public final class Keyword2ProductsMapping extends
        AbstractXMLObjectSAXV2 {

    //PRIVATE FIELDS
    private String keywords = null;

    private String category = null;

    private List<WebProduct> products = new ArrayList<WebProduct>();

    /**
     * False by default, so a mapping whose flag is never set reads as keywords found.
     */
    private boolean keywordsNotFound = false;

    /* Constructor */
    public Keyword2ProductsMapping() {
        super();
    }

    /* Getters and Setters */
    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isKeywordsNotFound() {
        return keywordsNotFound;
    }

    public void setKeywordsNotFound(boolean keywordsNoFound) {
        this.keywordsNotFound = keywordsNoFound;
    }

    public List<WebProduct> getProducts() {
        return products;
    }

    public void setProducts(List<WebProduct> products) {
        this.products = products;
    }

    @Override
    protected boolean isChildObject(String name) {
        return name.equals(WebProduct.class.getSimpleName());
    }

    @Override
    protected AbstractXMLObjectSAX createChildObject(String childClass,
            String childName) {
        AbstractXMLObjectSAX child = null;
        // Class and field name must both match exactly, case included; any other pair returns
        // null. Each match appends, so three product elements add three entries after any already
        // in the list.
        if (childClass.equals(WebProduct.class.getSimpleName())
                && childName.equals("products")) {
            child = new WebProduct();
            this.products.add((WebProduct) child);
        }
        return child;
    }

}
