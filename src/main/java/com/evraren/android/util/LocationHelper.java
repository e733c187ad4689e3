/*
 * Holds location defaults: a shared sentinel marking an unknown coordinate, a default search
 * radius with its unit, and formatting of a latitude/longitude pair as text.
 */
package com.evraren.android.util;

public class LocationHelper
{
	/**
	 * -400 lies outside every valid latitude and longitude, so it cannot be mistaken for a real
	 * coordinate.
	 */
	public static float UNDEFINED_GEOCODE_VALUE = -400;
	public static int DEFAULT_RADIUS = 10;
	public static String DEFAULT_RADIUS_UOM = "mile";


	public static int getDefaultRadius()
	{
		return DEFAULT_RADIUS;
	}
	//getDefaultRadius()

	public static String getDefaultRadiusUOM()
	{
		return DEFAULT_RADIUS_UOM;
	}
	//getDefaultRadiusUOM()
	
	public static boolean isDefinedGecode(float latitude, float longitude)
	{
		// Undefined only when both values equal the sentinel; for example, (-400, 12.5) still
		// counts as defined.
		return (latitude != UNDEFINED_GEOCODE_VALUE || longitude != UNDEFINED_GEOCODE_VALUE);
	}//isDefinedGecode()
	
	public static float getUndefinedLatitude()
	{
		return UNDEFINED_GEOCODE_VALUE;
	}//getUndefinedLatitude()
	
	public static float getUndefinedLongitude()
	{
		return UNDEFINED_GEOCODE_VALUE;
	}//getUndefinedLongitude()

	public static String latLong2GeocodeStr(float latitude, float longitude)
	{
		if (!isDefinedGecode(latitude, longitude))
		{
			return null;
		}

		// For example, (40.5, -73.25) gives "40.5, -73.25".
		StringBuffer sb = new StringBuffer(String.valueOf(latitude));
		sb.append(", ");
		sb.append(longitude);
		
		return sb.toString();
	}
	//latLong2GeocodeStr()
	
	
}//class LocationHelper
