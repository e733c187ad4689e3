/*
 * Wraps one UserDefinedStoreChangeLog as its only child element. An element with that class's
 * simple name, compared ignoring case, makes createChildObject build a new change log, store it in
 * changeLog and return it, replacing any earlier one.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.change;

import com.quarorio.mobile.protocol.ProtocolConstants;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class UpdateUserDefinedStoreRequest extends AbstractXMLObjectSAX implements ProtocolConstants {

	/**
	 * Null until it is set or parsed.
	 */
	private UserDefinedStoreChangeLog changeLog = null;

	public UpdateUserDefinedStoreRequest() {
	}

	public UserDefinedStoreChangeLog getChangeLog() {
		return changeLog;
	}

	public void setChangeLog(UserDefinedStoreChangeLog changeLog) {
		this.changeLog = changeLog;
	}

	@Override
	protected boolean isChildObject(String elementName) {
		boolean childCreated = false;
		if (elementName.equalsIgnoreCase(UserDefinedStoreChangeLog.class.getSimpleName()))
			childCreated = true;
		return childCreated;
	}
	@Override
	protected AbstractXMLObjectSAX createChildObject(String elementName) {
		// Uses the same name test as isChildObject.
		if (elementName.equalsIgnoreCase(UserDefinedStoreChangeLog.class.getSimpleName())) {
			changeLog = new UserDefinedStoreChangeLog();
		}
		return changeLog;
	}
}
