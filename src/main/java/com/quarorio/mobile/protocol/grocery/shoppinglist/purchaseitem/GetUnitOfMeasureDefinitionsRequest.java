/*
 * Marks a request that carries no data of its own: it has no fields, isChildObject always answers
 * false and createChildObject always returns null, so no nested element becomes an object.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class GetUnitOfMeasureDefinitionsRequest extends AbstractXMLObjectSAX {

    public GetUnitOfMeasureDefinitionsRequest() {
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
