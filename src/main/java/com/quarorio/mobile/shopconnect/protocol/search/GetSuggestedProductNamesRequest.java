/*
 * A request holding a name prefix and an optional ProductCategory. The category can be set
 * directly, or it is built by createChildObject when a ProductCategory child named category
 * arrives. All other children are left to AbstractWebConnectRequest.
 */
package com.quarorio.mobile.shopconnect.protocol.search;

import com.quarorio.mobile.shopconnect.protocol.common.ProductCategory;
import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectRequest;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * Request object to get a list of suggested product names.
 * 
 * 
 */
public final class GetSuggestedProductNamesRequest extends AbstractWebConnectRequest
{
	// Search prefix for the product names.
	private String prefix = null;

	// Category under which the search is intended.
	private ProductCategory category = null;

	public String getPrefix()
	{
		return prefix;
	}

	public void setPrefix(final String prefix)
	{
		this.prefix = prefix;
	}

	public ProductCategory getCategory()
	{
		return category;
	}

	public void setCategory(final ProductCategory category)
	{
		this.category = category;
	}

	@Override
	protected boolean isChildObject(final String className)
	{
		// Case-sensitive match against the simple name ProductCategory.
		return className.equals(ProductCategory.class.getSimpleName()) ? true : super.isChildObject(className);
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(final String className, final String objectName)
	{
		AbstractXMLObjectSAX retObj = null;
		// Both the class name and the field name must match; a ProductCategory under any other
		// field name falls through to the superclass.
		if (className.equals(ProductCategory.class.getSimpleName()) && objectName.equals("category"))
		{
			// The same instance is stored and returned, so whatever the caller fills into it ends
			// up in category.
			this.category = new ProductCategory();
			retObj = this.category;
		}
		else
		{
			retObj = super.createChildObject(className, objectName);
		}
		return retObj;
	}
}
