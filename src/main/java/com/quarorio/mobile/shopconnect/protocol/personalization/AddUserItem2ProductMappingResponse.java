/*
 * A response type with no fields of its own; both child-object hooks defer unchanged to
 * AbstractWebConnectResponse.
 */
package com.quarorio.mobile.shopconnect.protocol.personalization;

import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectResponse;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * Response object for adding user-item mapping data.
 * 
 */
public final class AddUserItem2ProductMappingResponse extends AbstractWebConnectResponse
{
	/**
	 * Adds no child class names beyond those the superclass accepts.
	 */
	@Override
	protected boolean isChildObject(final String className)
	{
		return super.isChildObject(className);
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(final String className, final String objectName)
	{
		return super.createChildObject(className, objectName);
	}
}
