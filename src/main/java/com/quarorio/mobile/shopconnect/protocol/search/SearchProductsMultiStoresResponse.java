/*
 * A response grouping WebProduct results under string keys in a map of lists. Each WebProduct
 * child named productMap arrives with a key through createChildObjectWithMapKey. The product is
 * appended to that key's list, which is created on first use, and then returned for filling.
 */
package com.quarorio.mobile.shopconnect.protocol.search;

import com.quarorio.mobile.shopconnect.protocol.common.WebProduct;
import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectResponse;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Response object for product search on multiple stores.
 * 
 */
public final class SearchProductsMultiStoresResponse extends AbstractWebConnectResponse
{
	// Products list, keyed per store.
	private Map<String, List<WebProduct>> productMap = new HashMap<String, List<WebProduct>>();

	public Map<String, List<WebProduct>> getProductMap()
	{
		return productMap;
	}

	public void setProductMap(final Map<String, List<WebProduct>> productsMap)
	{
		this.productMap = productsMap;
	}

	@Override
	protected boolean isChildObject(final String className)
	{
		return className.equals(WebProduct.class.getSimpleName()) ? true : super.isChildObject(className);
	}

	@Override
	protected AbstractXMLObjectSAX createChildObjectWithMapKey(final String className, final String objectName, final String mapKey)
	{
		AbstractXMLObjectSAX retObj = null;
		if (className.equals(WebProduct.class.getSimpleName()) && objectName.equals("productMap"))
		{
			retObj = new WebProduct();
			// Example for key A: the first product finds no list, so a new list [p1] is created
			// and stored; the second product finds it and appends, giving [p1, p2].
			List<WebProduct> productList = productMap.get(mapKey);
			if (productList == null)
			{
				productList = new ArrayList<WebProduct>();
				// The map holds this same list object, so adding to it after the put is visible
				// through the map.
				this.productMap.put(mapKey, productList);
			}
			productList.add((WebProduct) retObj);
		}
		else
		{
			retObj = super.createChildObject(className, objectName);
		}
		return retObj;
	}
}
