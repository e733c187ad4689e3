/*
 * Wraps one StoreSubcategoryOrderChangeLog as its only child element; an element with that class's
 * simple name, in any letter case, creates a new change log that replaces the field.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.change;

import com.quarorio.mobile.protocol.ProtocolConstants;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class UpdateSubcategoryDefinitionsRequest extends AbstractXMLObjectSAX implements ProtocolConstants {

	/**
	 * Typed narrowly, unlike the field in DiffUpdateShoppingListRequest, because only this one
	 * kind is accepted.
	 */
	private StoreSubcategoryOrderChangeLog changeLog = null;

	public UpdateSubcategoryDefinitionsRequest() {
	}

	public StoreSubcategoryOrderChangeLog getChangeLog() {
		return changeLog;
	}

	public void setChangeLog(StoreSubcategoryOrderChangeLog changeLog) {
		this.changeLog = changeLog;
	}

	@Override
	protected boolean isChildObject(String elementName) {
		boolean childCreated = false;
		if (elementName.equalsIgnoreCase(StoreSubcategoryOrderChangeLog.class.getSimpleName()))
			childCreated = true;
		return childCreated;
	}
	@Override
	protected AbstractXMLObjectSAX createChildObject(String elementName) {
		// Uses the same case-insensitive name test as isChildObject.
		if (elementName.equalsIgnoreCase(StoreSubcategoryOrderChangeLog.class.getSimpleName())) {
			changeLog = new StoreSubcategoryOrderChangeLog();
		}
		return changeLog;
	}
}
