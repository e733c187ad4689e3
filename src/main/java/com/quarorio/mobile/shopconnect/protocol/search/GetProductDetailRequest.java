/*
 * A request carrying a product id and a flag for whether the product was selected through
 * configuration. Both are plain fields read and written through accessors, and the child-object
 * hooks add nothing to the superclass's.
 */
package com.quarorio.mobile.shopconnect.protocol.search;

import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectRequest;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * Request object to get the detailed information of a selected product.
 * 
 * 
 */
public final class GetProductDetailRequest extends AbstractWebConnectRequest
{
	/**
	 * Stays null until setProductId is called.
	 */
	private String productId = null;
	/**
	 * Starts false, and only setSelectedThroughConfig changes this private field.
	 */
	private boolean selectedThroughConfig = false;

	public String getProductId()
	{
		return productId;
	}

	public void setProductId(final String productId)
	{
		this.productId = productId;
	}

	public boolean isSelectedThroughConfig()
	{
		return selectedThroughConfig;
	}

	public void setSelectedThroughConfig(final boolean selectedThroughConfig)
	{
		this.selectedThroughConfig = selectedThroughConfig;
	}

	@Override
	protected boolean isChildObject(final String className)
	{
		return super.isChildObject(className);
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(final String className, final String objectName)
	{
		return super.createChildObject(className, objectName);
	}

}
