/*
 * Empty response payload with no fields; both child-object hooks refuse every element name, so
 * parsing builds no nested objects.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.subcategory;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class UpdateSubcategoryOrderResponse extends AbstractXMLObjectSAX {
    protected boolean isChildObject(String localName) {
        return false;
    }
    protected AbstractXMLObjectSAX createChildObject(String localName) {
        return null;
    }
}
