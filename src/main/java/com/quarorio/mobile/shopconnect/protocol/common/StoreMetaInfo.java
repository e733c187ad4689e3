/*
 * Holds a store's descriptive data (domain, name, category list, a default category, sort options,
 * search filters, checkout and logo URLs) as an object the XML base class can fill from parsed
 * elements. During parsing, isChildObject tells which element names denote nested objects, and
 * createChildObject turns a class name plus a field name into a fresh child that is attached here
 * before it is returned. List fields grow by one entry for each matching element, while the
 * default category is a single slot.
 */
package com.quarorio.mobile.shopconnect.protocol.common;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.AbstractXMLObjectSAXV2;

import java.util.ArrayList;
import java.util.List;

public final class StoreMetaInfo extends AbstractXMLObjectSAXV2 {
    private String domain = null;
    private String name = null;
    /**
     * Starts as an empty list rather than null because createChildObject appends to it; a list
     * passed to the setter replaces it and is the one later parsing appends to.
     */
    private List<ProductCategory> productCategories = new ArrayList<ProductCategory>();
    private ProductCategory defaultCategory = null;
    private List<Sorting> sortings = new ArrayList<Sorting>();
    private List<SearchFilter> searchFilters = new ArrayList<SearchFilter>();
    private String webStoreCheckoutUrl = null;
    private String logoUrl = null;

    public StoreMetaInfo() {
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ProductCategory> getProductCategories() {
        return productCategories;
    }

    public void setProductCategories(List<ProductCategory> productCategories) {
        this.productCategories = productCategories;
    }

    public ProductCategory getDefaultCategory() {
        return defaultCategory;
    }

    public void setDefaultCategory(ProductCategory defaultCategory) {
        this.defaultCategory = defaultCategory;
    }

    public List<Sorting> getSortings() {
        return sortings;
    }

    public void setSortings(List<Sorting> sortings) {
        this.sortings = sortings;
    }

    public List<SearchFilter> getSearchFilters() {
        return searchFilters;
    }

    public void setSearchFilters(List<SearchFilter> searchFilters) {
        this.searchFilters = searchFilters;
    }

    public String getWebStoreCheckoutUrl() {
        return webStoreCheckoutUrl;
    }

    public void setWebStoreCheckoutUrl(String webStoreCheckoutUrl) {
        this.webStoreCheckoutUrl = webStoreCheckoutUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    /**
     * The comparison ignores case, so "productcategory" and "ProductCategory" both count as child
     * names, while createChildObject compares class names exactly.
     */
    @Override
    protected boolean isChildObject(String name) {
        return ((name.equalsIgnoreCase(ProductCategory.class.getSimpleName())) ||
                name.equalsIgnoreCase(Sorting.class.getSimpleName()) ||
                name.equalsIgnoreCase(SearchFilter.class.getSimpleName())
        ) ? true : false;
    }

    /**
     * Both the class name and the field name must match. A ProductCategory under
     * "productCategories" is appended to the list, but under "defaultCategory" it replaces the
     * single default, so a second such element overwrites the first. Any other pair yields null
     * and nothing is attached.
     */
    @Override
    protected AbstractXMLObjectSAX createChildObject(String childClass, String childName) {
        AbstractXMLObjectSAXV2 retObj = null;
        if (childClass.equals(ProductCategory.class.getSimpleName()) && childName.equals("productCategories")) {
            retObj = new ProductCategory();
            this.productCategories.add((ProductCategory) retObj);
        } else if (childClass.equals(ProductCategory.class.getSimpleName()) && childName.equals("defaultCategory")) {
            this.defaultCategory = new ProductCategory();
            retObj = this.defaultCategory;
        } else if (childClass.equals(Sorting.class.getSimpleName()) && childName.equals("sortings")) {
            retObj = new Sorting();
            this.sortings.add((Sorting) retObj);
        } else if (childClass.equals(SearchFilter.class.getSimpleName()) && childName.equals("searchFilters")) {
            retObj = new SearchFilter();
            this.searchFilters.add((SearchFilter) retObj);
        }
        return retObj;
    }

}
