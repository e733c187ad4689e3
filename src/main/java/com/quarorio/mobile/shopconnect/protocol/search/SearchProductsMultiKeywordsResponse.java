/*
 * A response collecting Keyword2ProductsMapping entries, one for each child named mappings.
 * createChildObject creates each entry, appends it to the list and returns it for filling, so list
 * order follows arrival order.
 */
package com.quarorio.mobile.shopconnect.protocol.search;

import com.quarorio.mobile.shopconnect.protocol.common.Keyword2ProductsMapping;
import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectResponse;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

import java.util.ArrayList;
import java.util.List;

/**
 * Response object for product search, having multiple keywords.
 * 
 * 
 */
public final class SearchProductsMultiKeywordsResponse extends AbstractWebConnectResponse
{
	// List of aggregate objects, each consisting of a matched keyword and its
	// relevant search results.
	private List<Keyword2ProductsMapping> mappings = new ArrayList<Keyword2ProductsMapping>();

	public List<Keyword2ProductsMapping> getMappings()
	{
		return mappings;
	}

	/**
	 * Replaces the list reference. Later mappings children are added to the new list, so it has to
	 * be non-null and support add.
	 */
	public void setMappings(final List<Keyword2ProductsMapping> products)
	{
		this.mappings = products;
	}

	@Override
	protected boolean isChildObject(final String className)
	{
		return className.equals(Keyword2ProductsMapping.class.getSimpleName()) ? true : super.isChildObject(className);
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(final String className, final String objectName)
	{
		AbstractXMLObjectSAX retObj = null;
		// The field name here is mappings, plural, like the list field; a child named mapping goes
		// to the superclass.
		if (className.equals(Keyword2ProductsMapping.class.getSimpleName()) && objectName.equals("mappings"))
		{
			retObj = new Keyword2ProductsMapping();
			this.mappings.add((Keyword2ProductsMapping) retObj);
		}
		else
		{
			retObj = super.createChildObject(className, objectName);
		}
		return retObj;
	}

}
