package com.quarorio.mobile.shopconnect.protocol.search;

import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectRequest;
import com.quarorio.mobile.webconnect.protocol.common.StoreWebActionTag;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * Request object to search products rendered in the configuration option of a
 * selected product.
 * 
 * 
 */
public final class SearchProductsWithConfigRequest extends AbstractWebConnectRequest
{
	// productId for which the additional config options search is to be
	// performed.
	private String productId = null;

	// The action tag representing the config options UI element.
	private StoreWebActionTag selectAction = null;

	public String getProductId()
	{
		return productId;
	}

	public void setProductId(final String productId)
	{
		this.productId = productId;
	}

	public StoreWebActionTag getSelectAction()
	{
		return selectAction;
	}

	public void setSelectAction(final StoreWebActionTag selectAction)
	{
		this.selectAction = selectAction;
	}

	@Override
	protected boolean isChildObject(final String className)
	{
		// Matches the class name ignoring case; other names go to the base request.
		return className.equalsIgnoreCase(StoreWebActionTag.class.getSimpleName()) ? true : super.isChildObject(className);
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(final String className, final String objectName)
	{
		AbstractXMLObjectSAX retObj = null;
		// Only a StoreWebActionTag named selectAction is built here. The new tag is stored before
		// it is returned, so the parser fills the object this request holds.
		if (className.equals(StoreWebActionTag.class.getSimpleName()) && objectName.equals("selectAction"))
		{
			this.selectAction = new StoreWebActionTag();
			retObj = this.selectAction;
		}
		else
		{
			retObj = super.createChildObject(className, objectName);
		}
		return retObj;
	}
}
