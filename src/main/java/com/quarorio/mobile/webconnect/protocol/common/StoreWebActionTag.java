/*
 * Leaf object holding an action type and a parameter code as two strings. It declares no children,
 * so isChildObject always answers false and createChildObject always returns null.
 */
package com.quarorio.mobile.webconnect.protocol.common;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.AbstractXMLObjectSAXV2;

public class StoreWebActionTag extends AbstractXMLObjectSAXV2 {
	private String actionType = null;
	private String paramsCode= null;
	
	public String getActionType() {
		return actionType;
	}
	public void setActionType(String action) {
		this.actionType = action;
	}
	public String getParamsCode() {
		return paramsCode;
	}
	public void setParamsCode(String pararmsCode) {
		this.paramsCode = pararmsCode;
	}
	@Override
	protected boolean isChildObject(String name) {
		return false;
	}
	@Override
	protected AbstractXMLObjectSAX createChildObject(String childClass,
			String childName) {
		return null;
	}
	
}
