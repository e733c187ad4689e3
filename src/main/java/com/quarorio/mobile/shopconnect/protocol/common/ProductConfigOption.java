package com.quarorio.mobile.shopconnect.protocol.common;

import com.quarorio.mobile.webconnect.protocol.common.StoreWebActionTag;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.AbstractXMLObjectSAXV2;

/**
 * Product option that can be used when product is configured.   For example,
 * there may be sub-selections for things like amount of butter on a baked
 * potato.
 */
public final class ProductConfigOption extends
        AbstractXMLObjectSAXV2 {

    // PRIVATE FIELDS
    private String screenName = null;

    /**
     * selectAction, childSelector and product each stay null until set or parsed; check each
     * before use.
     */
    private StoreWebActionTag selectAction = null;

    // Option total.  Might be cost of changed selection, etc.
    private int total = 0;

    // Child selector.  Selecting this option may impact what is possible within
    // the child selector
    private ProductConfigSelector childSelector = null;

    // Product representing selection... used to locate image, etc..
    private WebProduct product = null;

    /* Constructor */
    public ProductConfigOption() {
        super();
    }

    /* Getters and Setters */
    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String displayName) {
        this.screenName = displayName;
    }

    public StoreWebActionTag getSelectAction() {
        return selectAction;
    }

    public void setSelectAction(StoreWebActionTag selectorAction) {
        this.selectAction = selectorAction;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ProductConfigSelector getChildSelector() {
        return childSelector;
    }

    /**
     * Options hold selectors and selectors hold options, so a tree of choices can go to any depth.
     * Each level is built as its element is parsed.
     */
    public void setChildSelector(ProductConfigSelector childSelector) {
        this.childSelector = childSelector;
    }

    public WebProduct getProduct() {
        return product;
    }

    public void setProduct(WebProduct product) {
        this.product = product;
    }

    @Override
    protected boolean isChildObject(String name) {
        return name.equalsIgnoreCase(StoreWebActionTag.class.getSimpleName())
                || name.equalsIgnoreCase(ProductConfigSelector.class
                        .getSimpleName())
                || name.equalsIgnoreCase(WebProduct.class.getSimpleName());
    }

    @Override
    protected AbstractXMLObjectSAX createChildObject(String childClass,
            String childName) {
        AbstractXMLObjectSAX child = null;
        if (childClass.equals(StoreWebActionTag.class.getSimpleName())
                && childName.equals("selectAction")) {
            selectAction = new StoreWebActionTag();
            child = selectAction;
        } else if (childClass.equals(ProductConfigSelector.class.getSimpleName())
                && childName.equals("childSelector")) {
            childSelector = new ProductConfigSelector();
            child = childSelector;
        } else if (childClass.equals(WebProduct.class.getSimpleName())
                && childName.equals("product")) {
            product = new WebProduct();
            child = product;
        }

        return child;
    }

}
