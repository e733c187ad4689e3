/*
 * A request type with no fields of its own; both overridden child-object hooks return whatever
 * AbstractWebConnectRequest returns for the same arguments.
 */
package com.quarorio.mobile.shopconnect.protocol.metainfo;

import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectRequest;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * Request object to retrieve all the domains information of a store.
 * 
 */
public final class GetAllStoreDomainsRequest extends AbstractWebConnectRequest
{
	/**
	 * Accepts no child class names beyond those the superclass already accepts.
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
