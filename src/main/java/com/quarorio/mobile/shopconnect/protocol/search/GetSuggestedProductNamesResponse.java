/*
 * A response collecting WebProductSuggestion entries in a list. Each WebProductSuggestion child
 * under the field name names is created, appended and returned for the caller to fill, so the list
 * keeps arrival order.
 */
package com.quarorio.mobile.shopconnect.protocol.search;

import com.quarorio.mobile.shopconnect.protocol.common.WebProductSuggestion;
import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectResponse;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

import java.util.ArrayList;
import java.util.List;

/**
 * Response object for getting a list of suggested product names.
 * 
 * 
 */
public final class GetSuggestedProductNamesResponse extends AbstractWebConnectResponse
{
	// Suggested product names.
	private List<WebProductSuggestion> names = new ArrayList<WebProductSuggestion>();

	public List<WebProductSuggestion> getNames()
	{
		return names;
	}

	/**
	 * Replaces the list reference. Later children are appended to whatever list is set here, so it
	 * must be non-null and must support add.
	 */
	public void setNames(final List<WebProductSuggestion> names)
	{
		this.names = names;
	}

	@Override
	protected boolean isChildObject(final String className)
	{
		return className.equals(WebProductSuggestion.class.getSimpleName()) ? true : super.isChildObject(className);
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(final String className, final String objectName)
	{
		AbstractXMLObjectSAX retObj = null;
		// There is no duplicate check: two equal suggestions produce two entries.
		if (className.equals(WebProductSuggestion.class.getSimpleName()) && objectName.equals("names"))
		{
			retObj = new WebProductSuggestion();
			this.names.add((WebProductSuggestion) retObj);
		}
		else
		{
			retObj = super.createChildObject(className, objectName);
		}
		return retObj;
	}
}
