/*
 * A multi-store search request holding one keyword string and a map from a string key to
 * ProductCategory. Categories arrive through createChildObjectWithMapKey: a ProductCategory child
 * named categoryMap is created, put under the supplied key and returned for filling. Other
 * children go to the superclass's createChildObject.
 */
package com.quarorio.mobile.shopconnect.protocol.search;

import com.quarorio.mobile.shopconnect.protocol.common.ProductCategory;
import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectRequest;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

import java.util.HashMap;
import java.util.Map;

/**
 * Request object to query product search on multiple stores.
 * 
 * 
 */
public final class SearchProductsMultiStoresRequest extends AbstractWebConnectRequest
{
	// Search keywords.
	private String keywords = null;

	// Category under which the search is intended, keyed per store.
	private Map<String, ProductCategory> categoryMap = new HashMap<String, ProductCategory>();

	public String getKeywords()
	{
		return keywords;
	}

	public void setKeywords(final String keywords)
	{
		this.keywords = keywords;
	}

	public Map<String, ProductCategory> getCategoryMap()
	{
		return categoryMap;
	}

	/**
	 * Replaces the map; later categoryMap children are put into the map set here.
	 */
	public void setCategoryMap(final Map<String, ProductCategory> categories)
	{
		this.categoryMap = categories;
	}

	@Override
	protected boolean isChildObject(final String className)
	{
		// The class-name match ignores case.
		return className.equalsIgnoreCase(ProductCategory.class.getSimpleName()) ? true : super.isChildObject(className);
	}

	@Override
	protected AbstractXMLObjectSAX createChildObjectWithMapKey(final String className, final String objectName, final String mapKey)
	{
		AbstractXMLObjectSAX retObj = null;
		if (className.equals(ProductCategory.class.getSimpleName()) && objectName.equals("categoryMap"))
		{
			retObj = new ProductCategory();
			// This is a HashMap put, so a repeated key replaces the earlier category and a null
			// key is kept as a single entry.
			this.categoryMap.put(mapKey, (ProductCategory) retObj);
		}
		else
		{
			retObj = super.createChildObject(className, objectName);
		}
		return retObj;
	}
}
