/*
 * Holds a polygon as an ordered list of ImageMapCoord points, filled one point per ImageMapCoord
 * child element through the two overrides below.
 */
package com.quarorio.mobile.adconnect.protocol.common;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.AbstractXMLObjectSAXV2;

import java.util.ArrayList;
import java.util.List;

public final class ImageMapPolygon extends AbstractXMLObjectSAXV2 
{
	private List<ImageMapCoord>coords;
	
	public ImageMapPolygon()
	{
		coords = new ArrayList<ImageMapCoord>();
	}

	public List<ImageMapCoord> getCoords() {
		return coords;
	}

	public void setCoords(List<ImageMapCoord> coords) {
		this.coords = coords;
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
		// Each match appends a new coordinate, so three ImageMapCoord children give a three-point
		// list in creation order. The list must be non-null here, so calling setCoords(null)
		// before this runs would throw.
		if (elementName.equals(ImageMapCoord.class.getSimpleName()) && memberName.equals("coords"))
		{
			result = new ImageMapCoord();
			this.coords.add((ImageMapCoord)result);
		}
		return result;
	}
	
}
