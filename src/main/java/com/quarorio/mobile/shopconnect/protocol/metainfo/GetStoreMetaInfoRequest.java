/*
 * A request type with no fields of its own; both child-object hooks pass their arguments unchanged
 * to AbstractWebConnectRequest.
 */
package com.quarorio.mobile.shopconnect.protocol.metainfo;

import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectRequest;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * Request object to retrieve the meta information of a store.
 */
public final class GetStoreMetaInfoRequest extends AbstractWebConnectRequest
{
	@Override
	protected boolean isChildObject(final String className)
	{
		return super.isChildObject(className);
	}

	/**
	 * Builds no child object itself; every class and field name goes to the superclass.
	 */
	@Override
	protected AbstractXMLObjectSAX createChildObject(final String className, final String objectName)
	{
		return super.createChildObject(className, objectName);
	}
}
