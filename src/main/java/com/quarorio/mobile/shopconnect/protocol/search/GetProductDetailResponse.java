/*
 * A response holding one WebProduct, set directly or built by createChildObject when the class
 * name is WebProduct and the field name is product. Any other pair goes to
 * AbstractWebConnectResponse.
 */
package com.quarorio.mobile.shopconnect.protocol.search;

import com.quarorio.mobile.shopconnect.protocol.common.WebProduct;
import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectResponse;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * Response object to display the detailed information of a particular product.
 * 
 * 
 */
public final class GetProductDetailResponse extends AbstractWebConnectResponse
{
	private WebProduct product = null;

	public WebProduct getProduct()
	{
		return product;
	}

	public void setProduct(final WebProduct product)
	{
		this.product = product;
	}

	@Override
	protected boolean isChildObject(final String className)
	{
		// Exact, case-sensitive match on the simple class name WebProduct.
		return className.equals(WebProduct.class.getSimpleName()) ? true : super.isChildObject(className);
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(final String className, final String objectName)
	{
		AbstractXMLObjectSAX retObj = null;
		// A later matching child replaces the earlier instance, because the field is simply
		// reassigned and the new object is returned for filling.
		if (className.equals(WebProduct.class.getSimpleName()) && objectName.equals("product"))
		{
			this.product = new WebProduct();
			retObj = this.product;
		}
		else
		{
			retObj = super.createChildObject(className, objectName);
		}
		return retObj;
	}

}
