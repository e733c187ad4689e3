/*
 * Holds a rectangle as two ImageMapCoord corners. Each corner is created on demand when an
 * ImageMapCoord child element is paired with the member name "topLeft" or "bottomRight".
 */
package com.quarorio.mobile.adconnect.protocol.common;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.AbstractXMLObjectSAXV2;

public final class ImageMapRectangle extends AbstractXMLObjectSAXV2 
{
	/**
	 * Both corners stay null until they are set or created, so a rectangle can have one corner or
	 * neither.
	 */
	private ImageMapCoord topLeft = null;
	private ImageMapCoord bottomRight = null;

	public ImageMapCoord getTopLeft() {
		return topLeft;
	}

	public void setTopLeft(ImageMapCoord topLeft) {
		this.topLeft = topLeft;
	}

	public ImageMapCoord getBottomRight() {
		return bottomRight;
	}

	public void setBottomRight(ImageMapCoord bottomRight) {
		this.bottomRight = bottomRight;
	}
	
	@Override
	protected boolean isChildObject(String elementName) 
	{
		return elementName.equalsIgnoreCase(ImageMapCoord.class.getSimpleName());
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String elementName,String memberName) 
	{
		AbstractXMLObjectSAX result = null;
		// The member name picks the corner. A repeated element for the same member replaces the
		// earlier corner, and any other member name yields null with neither field touched.
		if (elementName.equals(ImageMapCoord.class.getSimpleName()) && memberName.equals("topLeft"))
		{
			this.topLeft = new ImageMapCoord();
			result = this.topLeft;
		}
		else if (elementName.equals(ImageMapCoord.class.getSimpleName()) && memberName.equals("bottomRight"))
		{
			this.bottomRight = new ImageMapCoord(); 
			result = this.bottomRight;
		}
		return result;
	}	
}
