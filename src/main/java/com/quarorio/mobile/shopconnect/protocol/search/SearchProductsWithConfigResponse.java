/*
 * A search response with a list of WebProduct results, a further-page flag starting false, and a
 * list of ProductConfigOption entries. createChildObject routes by class and field name:
 * WebProduct under products goes to the product list, and ProductConfigOption under configOptions
 * goes to the option list. Each new object is appended and returned for filling, and anything else
 * goes to AbstractWebConnectResponse. Both lists start empty, so unless a setter replaced them, a
 * response with neither child yields two empty lists rather than nulls.
 */
package com.quarorio.mobile.shopconnect.protocol.search;

import com.quarorio.mobile.shopconnect.protocol.common.ProductConfigOption;
import com.quarorio.mobile.shopconnect.protocol.common.WebProduct;
import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectResponse;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

import java.util.ArrayList;
import java.util.List;

/**
 * Response object containing search results.
 * 
 * 
 */
public final class SearchProductsWithConfigResponse extends AbstractWebConnectResponse
{
	// List of matched products.
	private List<WebProduct> products = new ArrayList<WebProduct>();

	// for next page
	private boolean morePageAvailable = false;

	// Configuration options for the products.
	private List<ProductConfigOption> configOptions = new ArrayList<ProductConfigOption>();

	public List<WebProduct> getProducts()
	{
		return products;
	}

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

	public List<ProductConfigOption> getConfigOptions()
	{
		return configOptions;
	}

	/**
	 * Replaces the option list; it must be non-null and support add if configOptions children
	 * follow.
	 */
	public void setConfigOptions(final List<ProductConfigOption> configOptions)
	{
		this.configOptions = configOptions;
	}

	@Override
	protected boolean isChildObject(final String className)
	{
		// Either class name yields true; both compares are exact and case-sensitive.
		return className.equals(WebProduct.class.getSimpleName()) || className.equals(ProductConfigOption.class.getSimpleName()) ? true : super.isChildObject(className);
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(final String className, final String objectName)
	{
		AbstractXMLObjectSAX retObj = null;
		if (className.equals(WebProduct.class.getSimpleName()) && objectName.equals("products"))
		{
			retObj = new WebProduct();
			this.products.add((WebProduct) retObj);
		}
		else if (className.equals(ProductConfigOption.class.getSimpleName()) && objectName.equals("configOptions"))
		{
			retObj = new ProductConfigOption();
			this.configOptions.add((ProductConfigOption) retObj);
		}
		else
		{
			retObj = super.createChildObject(className, objectName);
		}
		return retObj;
	}
}
