/*
 * A search request holding a keyword list, an optional ProductCategory and Sorting, and a
 * per-keyword product cap that defaults to 20. isChildObject admits the ProductCategory and
 * Sorting class names. createChildObject builds and stores each one when the field name is
 * category or sorting, and passes anything else to AbstractWebConnectRequest. The returned child
 * is the same instance held in the field, so filling it fills this request.
 */
package com.quarorio.mobile.shopconnect.protocol.search;

import com.quarorio.mobile.shopconnect.protocol.common.ProductCategory;
import com.quarorio.mobile.shopconnect.protocol.common.Sorting;
import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectRequest;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

import java.util.ArrayList;
import java.util.List;

/**
 * Request object to search products based on multiple keywords.
 * 
 * 
 */
public final class SearchProductsMultiKeywordsRequest extends AbstractWebConnectRequest
{
	// Search keywords
	private List<String> keywords = new ArrayList<String>();

	// Category under which search would be performed
	private ProductCategory category = null;

	// Preferred sorting order for the search results.
	private Sorting sorting = null;

	// Maximum number of products retrieved per keyword.
	private int maxProductsPerKeyword = 20;

	public List<String> getKeywords()
	{
		return keywords;
	}

	public void setKeywords(final List<String> keywords)
	{
		this.keywords = keywords;
	}

	public ProductCategory getCategory()
	{
		return category;
	}

	public void setCategory(final ProductCategory category)
	{
		this.category = category;
	}

	public Sorting getSorting()
	{
		return sorting;
	}

	public void setSorting(final Sorting sorting)
	{
		this.sorting = sorting;
	}

	public int getMaxProductsPerKeyword()
	{
		return maxProductsPerKeyword;
	}

	/**
	 * Stores the value as given with no range check, so zero or negative values pass through.
	 */
	public void setMaxProductsPerKeyword(final int maxResultsPerKeyword)
	{
		this.maxProductsPerKeyword = maxResultsPerKeyword;
	}

	@Override
	protected boolean isChildObject(final String className)
	{
		// Parsed as (ProductCategory || Sorting) ? true : super.isChildObject(...), since ?: binds
		// looser than ||. Both compares ignore case.
		return className.equalsIgnoreCase(ProductCategory.class.getSimpleName()) || className.equalsIgnoreCase(Sorting.class.getSimpleName()) ? true : super.isChildObject(className);
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(final String className, final String objectName)
	{
		AbstractXMLObjectSAX retObj = null;
		if (className.equals(ProductCategory.class.getSimpleName()) && objectName.equals("category"))
		{
			this.category = new ProductCategory();
			retObj = this.category;
		}
		else if (className.equals(Sorting.class.getSimpleName()) && objectName.equals("sorting"))
		{
			this.sorting = new Sorting();
			retObj = this.sorting;
		}
		else
		{
			retObj = super.createChildObject(className, objectName);
		}
		return retObj;
	}
}
