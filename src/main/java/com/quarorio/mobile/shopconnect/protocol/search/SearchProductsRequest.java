/*
 * A keyword search request with an optional ProductCategory and Sorting, an insertion-ordered map
 * of string filters, and a page index starting at 0. The category and sorting can be set directly,
 * or built by createChildObject when a child of that class arrives under the field name category
 * or sorting. The built object is stored and returned so the caller fills it in place. Other
 * children are left to AbstractWebConnectRequest.
 */
package com.quarorio.mobile.shopconnect.protocol.search;

import com.quarorio.mobile.shopconnect.protocol.common.ProductCategory;
import com.quarorio.mobile.shopconnect.protocol.common.Sorting;
import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectRequest;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

import java.util.LinkedHashMap;

/**
 * Request object to query product search based on keywords and categories.
 * 
 * 
 */
public final class SearchProductsRequest extends AbstractWebConnectRequest
{
	// Search keywords.
	private String keywords = null;

	// Category under which the search is intended.
	private ProductCategory category = null;

	// Preferred sorting order for the search results.
	private Sorting sorting = null;

	// Search filters.
	private LinkedHashMap<String, String> searchFilters = new LinkedHashMap<String, String>();

	// The search results page index
	private int pageNo = 0;

	public String getKeywords()
	{
		return keywords;
	}

	public void setKeywords(final String keywords)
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

	public LinkedHashMap<String, String> getSearchFilters()
	{
		return searchFilters;
	}

	/**
	 * The type is LinkedHashMap, so filters are iterated in the order they were put in.
	 */
	public void setSearchFilters(final LinkedHashMap<String, String> searchFilters)
	{
		this.searchFilters = searchFilters;
	}

	public int getPageNo()
	{
		return pageNo;
	}

	/**
	 * No bounds check; the value is stored as given.
	 */
	public void setPageNo(final int pageNo)
	{
		this.pageNo = pageNo;
	}

	@Override
	protected boolean isChildObject(final String className)
	{
		// Parsed as (ProductCategory || Sorting) ? true : super.isChildObject(...), and both
		// compares ignore case.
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
