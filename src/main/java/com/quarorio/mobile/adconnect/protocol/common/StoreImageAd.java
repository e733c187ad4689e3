/*
 * Describes one image ad: a standard image URL, an optional HD image URL with a scale factor, a
 * context URL, and the list of StoreImageAdItem entries for the image. createChildObject adds one
 * item per child element when the member name is "adItems", so items keep creation order.
 */
package com.quarorio.mobile.adconnect.protocol.common;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.AbstractXMLObjectSAXV2;

import java.util.ArrayList;
import java.util.List;

public final class StoreImageAd  extends AbstractXMLObjectSAXV2
{
	private String imageUrl = null;
	private String hdImageUrl = null;
	/**
	 * The HD scale starts at 1.0 and is never derived from the image URLs; it changes only through
	 * setHDImageScale.
	 */
	private float hdImageScale = 1.0f;
	private List<StoreImageAdItem>adItems;
	private String contextUrl;
	
	public StoreImageAd()
	{
		this.adItems = new ArrayList<StoreImageAdItem>();
		this.imageUrl = null;
		this.hdImageUrl = null;
		this.hdImageScale = 1.0f;
		this.contextUrl = null;
	}
	
	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
    public String getHDImageUrl() {
        return hdImageUrl;
    }

    public void setHDImageUrl(String hdImageUrl) {
        this.hdImageUrl = hdImageUrl;
    }
    
    public float getHDImageScale() {
        return hdImageScale;
    }

    public void setHDImageScale(float hdImageScale) {
        this.hdImageScale = hdImageScale;
    }

    public List<StoreImageAdItem> getAdItems() {
		return adItems;
	}

	public void setAdItems(List<StoreImageAdItem> adItems) {
		this.adItems = adItems;
	}

	public String getContextUrl() {
		return contextUrl;
	}

	public void setContextUrl(String contextUrl) {
		this.contextUrl = contextUrl;
	} 
	
	@Override
	protected boolean isChildObject(String elementName) 
	{
		// Unlike the image map classes, this match is case-sensitive, so only the exact name
		// StoreImageAdItem counts as a child.
		return elementName.equals(StoreImageAdItem.class.getSimpleName());
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String elementName,String memberName) 
	{
		AbstractXMLObjectSAX result = null;
		if (elementName.equals(StoreImageAdItem.class.getSimpleName()) && memberName.equals("adItems"))
		{
			result = new StoreImageAdItem();
			this.adItems.add((StoreImageAdItem) result);
		}
		return result;
	}
}
