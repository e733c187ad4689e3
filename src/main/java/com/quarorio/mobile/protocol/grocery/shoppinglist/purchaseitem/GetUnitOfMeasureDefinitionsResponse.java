/*
 * Holds the reply to a unit-of-measure request as a list of UnitOfMeasureByCategory records, which
 * starts empty and grows one record per matching child element through createChildObject.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

import java.util.ArrayList;
import java.util.List;

public final class GetUnitOfMeasureDefinitionsResponse extends AbstractXMLObjectSAX {

    private List<UnitOfMeasureByCategory> unitsOfMeasure = new ArrayList();

    public List<UnitOfMeasureByCategory> getUnitsOfMeasure() {
        return unitsOfMeasure;
    }
    
    public void setUnitsOfMeasure(List<UnitOfMeasureByCategory> unitsOfMeasure) {
        this.unitsOfMeasure = unitsOfMeasure;
    }
    
    @Override
    protected boolean isChildObject(String objName) {
        // The match ignores case, so both unitofmeasurebycategory and UnitOfMeasureByCategory
        // count as this child.
        return objName.equalsIgnoreCase(UnitOfMeasureByCategory.class.getSimpleName());
    }

    @Override
    protected AbstractXMLObjectSAX createChildObject(String objName) {
        // The new record is added to the list before it is returned, so the list keeps element
        // order and keeps duplicates; any other name returns null and adds nothing.
        if (objName.equalsIgnoreCase(UnitOfMeasureByCategory.class.getSimpleName())) {
            UnitOfMeasureByCategory unit = new UnitOfMeasureByCategory();
            unitsOfMeasure.add(unit);
            return unit;
        } else {
            return null;
        }
    }

}
