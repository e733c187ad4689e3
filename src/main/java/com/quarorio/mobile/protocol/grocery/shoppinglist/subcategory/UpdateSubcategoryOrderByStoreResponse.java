/*
 * Empty response payload with no fields; it reports no element as a nested child and creates no
 * child objects.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.subcategory;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class UpdateSubcategoryOrderByStoreResponse extends AbstractXMLObjectSAX {

	 	
	@Override
	protected boolean isChildObject(String elementName){
		return false;
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String childName){
		return null;
	}
}
