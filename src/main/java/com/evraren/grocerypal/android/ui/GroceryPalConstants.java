/*
 * Shared defaults for list names, store, category filter, location and radius; pages pick them up
 * by implementing this interface.
 */
package com.evraren.grocerypal.android.ui;

public interface GroceryPalConstants {

	String MY_FIRST_SHOPPING_LIST = "My First Shopping List";
	
	String DEFAULT_AISLE = "Other";
	
	String ANY_STORE = "Any Store";
	
	String ALL_CATEGORIES = "All Categories";
	
	float DEFAULT_LATITUDE = 37.31412f;
	
	float DEFAULT_LONGITUDE = -122.04441f;

	String DEFAULT_ZIPCODE = "94087";
	
	int RADIUS = 10;
}
