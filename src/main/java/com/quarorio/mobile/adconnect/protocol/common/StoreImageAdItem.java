/*
 * Describes one item on an image ad, with title, description, image URL and context URL. It also
 * holds an area given as an ImageMapRectangle, an ImageMapPolygon, both or neither. Each shape is
 * a nested object created by createChildObject when the element name and member name pair up. Each
 * shape then builds its own ImageMapCoord children through its own createChildObject.
 */
package com.quarorio.mobile.adconnect.protocol.common;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.AbstractXMLObjectSAXV2;

public final class StoreImageAdItem  extends AbstractXMLObjectSAXV2{

	/**
	 * The two shape fields are independent: creating one never clears the other, so readers should
	 * check both for null.
	 */
	private ImageMapRectangle imageMapRect = null;
	private ImageMapPolygon imageMapPoly = null;
	private String title = null;
	private String description = null;
	private String imageUrl = null;
	private String contextUrl;

	public StoreImageAdItem()
	{
		this.imageMapRect = null;
		this.imageMapPoly = null;
		this.title = null;
		this.description = null;
		this.imageUrl = null;
		this.contextUrl = null;
	}
	public ImageMapRectangle getImageMapRect() {
		return imageMapRect;
	}

	public void setImageMapRect(ImageMapRectangle imageMapRect) {
		this.imageMapRect = imageMapRect;
	}

	public ImageMapPolygon getImageMapPoly() {
		return imageMapPoly;
	}

	public void setImageMapPoly(ImageMapPolygon imageMapPoly) {
		this.imageMapPoly = imageMapPoly;
	}

	public String getTitle()
	{
		return this.title;
	}
	
	public void setTitle(String title)
	{
		this.title = title;
	}
	
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

    public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

    public String getContextUrl() {
		return contextUrl;
	}

	public void setContextUrl(String detailPageUrl) {
		this.contextUrl = detailPageUrl;
	}
	@Override
	protected boolean isChildObject(String elementName) 
	{
		// The match on either shape class name is exact and case-sensitive. The member name is
		// checked only later, in createChildObject.
		return elementName.equals(ImageMapRectangle.class.getSimpleName()) || elementName.equals(ImageMapPolygon.class.getSimpleName());
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String elementName,String memberName) 
	{
		AbstractXMLObjectSAX result = null;
		// An element named ImageMapRectangle with the member "imageMapPoly", or any other
		// mismatched pair, gets no object, and null is returned.
		if (elementName.equals(ImageMapRectangle.class.getSimpleName()) && memberName.equals("imageMapRect"))
		{
			this.imageMapRect = new ImageMapRectangle();
			result = this.imageMapRect;
		}
		else if (elementName.equals(ImageMapPolygon.class.getSimpleName()) && memberName.equals("imageMapPoly"))
		{
			this.imageMapPoly = new ImageMapPolygon(); 
			result = this.imageMapPoly;
		}
		return result;
	}	
}
