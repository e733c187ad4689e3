/*
 * Holds one search suggestion: a name, a categoryScrName string and an optional nested
 * ProductCategory, which the XML base class fills by asking isChildObject and then
 * createChildObject for the "category" field.
 */
package com.quarorio.mobile.shopconnect.protocol.common;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.AbstractXMLObjectSAXV2;

public final class WebProductSuggestion extends AbstractXMLObjectSAXV2 {
    private String name = null;
    private String categoryScrName = null;
    private ProductCategory category = null;

    public WebProductSuggestion() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategoryScrName() {
        return categoryScrName;
    }

    public void setCategoryScrName(String categoryScrName) {
        this.categoryScrName = categoryScrName;
    }

    public ProductCategory getCategory() {
        return category;
    }

    public void setCategory(ProductCategory category) {
        this.category = category;
    }

    /**
     * Unlike the checks in the other classes, this comparison is case-sensitive, so only the exact
     * name "ProductCategory" counts.
     */
    @Override
    protected boolean isChildObject(String name) {
        return (name.equals(ProductCategory.class.getSimpleName())) ? true : false;
    }

    /**
     * Only a ProductCategory for the "category" field is built; it replaces any earlier category,
     * and any other pair returns null.
     */
    @Override
    protected AbstractXMLObjectSAX createChildObject(String childClass, String childName) {
        AbstractXMLObjectSAX retObj = null;
        if (childClass.equals(ProductCategory.class.getSimpleName()) && childName.equals("category")) {
            this.category = new ProductCategory();
            retObj = this.category;
        }
        return retObj;
    }

}
