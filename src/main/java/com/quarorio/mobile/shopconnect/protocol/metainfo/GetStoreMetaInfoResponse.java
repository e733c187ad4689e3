/*
 * A response holding one StoreMetaInfo, set either through the setter or through the child-object
 * hooks. isChildObject admits the StoreMetaInfo class name, and createChildObject builds the
 * instance for the field named metaInfo and keeps it.
 */
package com.quarorio.mobile.shopconnect.protocol.metainfo;

import com.quarorio.mobile.shopconnect.protocol.common.StoreMetaInfo;
import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectResponse;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * Response object for retrieving the meta information of a store.
 * 
 */
public final class GetStoreMetaInfoResponse extends AbstractWebConnectResponse
{
	private StoreMetaInfo metaInfo = null;

	public StoreMetaInfo getMetaInfo()
	{
		return metaInfo;
	}

	public void setMetaInfo(final StoreMetaInfo metaInfo)
	{
		this.metaInfo = metaInfo;
	}

	@Override
	protected boolean isChildObject(final String className)
	{
		// The class-name test ignores case.
		return className.equalsIgnoreCase(StoreMetaInfo.class.getSimpleName()) ? true : super.isChildObject(className);
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(final String className, final String objectName)
	{
		AbstractXMLObjectSAX retObj = null;
		// Both names must match exactly. A second matching child replaces the stored instance, and
		// the stored object is the one returned for the caller to fill.
		if (className.equals(StoreMetaInfo.class.getSimpleName()) && objectName.equals("metaInfo"))
		{
			this.metaInfo = new StoreMetaInfo();
			retObj = this.metaInfo;
		}
		else
		{
			retObj = super.createChildObject(className, objectName);
		}
		return retObj;
	}

}
