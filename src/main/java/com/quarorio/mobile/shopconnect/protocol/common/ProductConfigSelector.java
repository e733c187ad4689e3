/*
 * Describes one configuration choice: a display name, the current selection, an optional select
 * action and a list of ProductConfigOption entries. Each option can hold its own
 * ProductConfigSelector as childSelector, so parsing can build nested trees of selector, option,
 * selector.
 */
package com.quarorio.mobile.shopconnect.protocol.common;

import com.quarorio.mobile.webconnect.protocol.common.StoreWebActionTag;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.AbstractXMLObjectSAXV2;

import java.util.ArrayList;
import java.util.List;

/**
 * Selector used to configure a product.   For example,
 * there may be sub-selections for things like amount of butter on a baked
 * potato.
 */
public final class ProductConfigSelector extends AbstractXMLObjectSAXV2 {

    // PRIVATE FIELDS
    private String screenName = null;

    // Current value, if there is one, that matches those in selectorOptions
    private String currentSelection = null;

    private StoreWebActionTag selectAction = null;

    /**
     * Starts empty and gains one entry each time createChildObject matches a selectorOptions
     * element.
     */
    private List<ProductConfigOption> selectorOptions = new ArrayList<ProductConfigOption>();

    /* Constructor */
    public ProductConfigSelector() {
        super();
    }

    /* Getters and Setters */
    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String displayName) {
        this.screenName = displayName;
    }

    public String getCurrentSelection() {
        return currentSelection;
    }

    public void setCurrentSelection(String currentSelection) {
        this.currentSelection = currentSelection;
    }

    public StoreWebActionTag getSelectAction() {
        return selectAction;
    }

    public void setSelectAction(StoreWebActionTag selectorAction) {
        this.selectAction = selectorAction;
    }

    public List<ProductConfigOption> getSelectorOptions() {
        return selectorOptions;
    }

    public void setSelectorOptions(
            List<ProductConfigOption> selectorOptions) {
        this.selectorOptions = selectorOptions;
    }

    @Override
    protected boolean isChildObject(String name) {
        // Name matching here ignores case, while createChildObject compares class and field names
        // exactly.
        return name.equalsIgnoreCase(StoreWebActionTag.class.getSimpleName())
                || name.equalsIgnoreCase(ProductConfigOption.class
                        .getSimpleName());
    }

    @Override
    protected AbstractXMLObjectSAX createChildObject(String childClass,
            String childName) {
        AbstractXMLObjectSAX child = null;
        // A StoreWebActionTag named selectAction replaces any earlier action, so the last one
        // parsed wins. A ProductConfigOption named selectorOptions is appended instead of
        // replacing. Any other pair returns null and creates nothing.
        if (childClass.equals(StoreWebActionTag.class.getSimpleName())
                && childName.equals("selectAction")) {
            selectAction = new StoreWebActionTag();
            child = selectAction;
        } else if (childClass.equals(ProductConfigOption.class.getSimpleName())
                && childName.equals("selectorOptions")) {
            child = new ProductConfigOption();
            this.selectorOptions.add((ProductConfigOption) child);
        }
        return child;
    }

}
