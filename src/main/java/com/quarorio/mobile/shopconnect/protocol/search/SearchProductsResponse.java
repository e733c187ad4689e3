/*
 * A paged product search response: a list of WebProduct results plus a flag for a further page,
 * which starts false. Each WebProduct child named products is created, appended to the list and
 * returned for the caller to fill. Other children go to AbstractWebConnectResponse.
 */
package com.quarorio.mobile.shopconnect.protocol.search;

import com.quarorio.mobile.shopconnect.protocol.common.WebProduct;
import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectResponse;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

import java.util.ArrayList;
import java.util.List;

/**
 * Response object for product search.
 * 
 * 
 */
public final class SearchProductsResponse extends AbstractWebConnectResponse
{
	// List of matched products.
	private List<WebProduct> products = new ArrayList<WebProduct>();

	// for next page
	private boolean morePageAvailable = false;

	public List<WebProduct> getProducts()
	{
		return products;
	}

	/**
	 * Replaces the list; later products children are appended to the list set here, so it must be
	 * non-null and support add.
	 */
	public void setProducts(final List<WebProduct> products)
	{
		this.products = products;
	}

	public boolean isMorePageAvailable()
	{
		return morePageAvailable;
	}

	public void setMorePageAvailable(final boolean morePageAvailable)
	{
		this.morePageAvailable = morePageAvailable;
	}

	@Override
	protected boolean isChildObject(final String className)
	{
		return className.equals(WebProduct.class.getSimpleName()) ? true : super.isChildObject(className);
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(final String className, final String objectName)
	{
		AbstractXMLObjectSAX retObj = null;
		if (className.equals(WebProduct.class.getSimpleName()) && objectName.equals("products"))
		{
			retObj = new WebProduct();
			// Appending before the caller fills the object keeps list order equal to arrival
			// order; there is no duplicate check.
			this.products.add((WebProduct) retObj);
		}
		else
		{
			retObj = super.createChildObject(className, objectName);
		}
		return retObj;
	}
}
