/*
 * A response holding a single Keyword2ProductsMapping. createChildObject builds it for a
 * Keyword2ProductsMapping child named mapping and keeps it; every other pair is handled by
 * AbstractWebConnectResponse.
 */
package com.quarorio.mobile.shopconnect.protocol.search;

import com.quarorio.mobile.shopconnect.protocol.common.Keyword2ProductsMapping;
import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectResponse;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * Response object containing keyword2ProductsMapping.
 * 
 * 
 */
public final class SearchProductsBestEffortResponse extends AbstractWebConnectResponse
{
	// Represents an aggregate object, consisting of a matched keyword and its relevant search results.
	private Keyword2ProductsMapping mapping = null;

	public Keyword2ProductsMapping getMapping()
	{
		return mapping;
	}

	public void setMapping(final Keyword2ProductsMapping mapping)
	{
		this.mapping = mapping;
	}

	@Override
	protected boolean isChildObject(final String className)
	{
		// Exact, case-sensitive compare with the simple name Keyword2ProductsMapping.
		return className.equals(Keyword2ProductsMapping.class.getSimpleName()) ? true : super.isChildObject(className);
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(final String className, final String objectName)
	{
		AbstractXMLObjectSAX retObj = null;
		// Only one mapping is kept: a second matching child overwrites the field with a fresh
		// instance rather than adding to it. The returned object is the stored one, so the caller
		// fills it in place.
		if (className.equals(Keyword2ProductsMapping.class.getSimpleName()) && objectName.equals("mapping"))
		{
			this.mapping = new Keyword2ProductsMapping();
			retObj = this.mapping;
		}
		else
		{
			retObj = super.createChildObject(className, objectName);
		}
		return retObj;
	}

}
