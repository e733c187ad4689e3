/*
 * Holds one unit-of-measure entry as four strings (category, name, abbrev and irregularPlural)
 * that GetUnitOfMeasureDefinitionsResponse collects in a list. It has no nested objects, so
 * isChildObject always answers false and createChildObject always returns null.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class UnitOfMeasureByCategory extends AbstractXMLObjectSAX {

    /**
     * All four fields start null and stay null unless their setters run, so callers must expect a
     * missing value for any of them.
     */
    private String category = null;
    
    private String name = null;
    
    private String abbrev = null;
    
    private String irregularPlural = null;
    
    public String getCategory() {
        return category;
    }
    
    public void setCategory(String category) {
        this.category = category;
    }
    
    public String getName() {
        return name;
    }
    
    /**
     * The argument is stored in the name field, which getName returns.
     */
    public void setName(String unitOfMeasure) {
        this.name = unitOfMeasure;
    }

    public String getIrregularPlural() {
        return irregularPlural;
    }
    
    public void setIrregularPlural(String irregularPlural) {
        this.irregularPlural = irregularPlural;
    }
    
    public String getAbbrev() {
        return abbrev;
    }
    
    public void setAbbrev(String abbrev) {
        this.abbrev = abbrev;
    }
    
    @Override
    protected boolean isChildObject(String objName) {
        return false;
    }

    @Override
    protected AbstractXMLObjectSAX createChildObject(String objName) {
        return null;
    }

}
