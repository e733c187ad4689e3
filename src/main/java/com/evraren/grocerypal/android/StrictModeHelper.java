/*
 * Supplies an empty dd method that GroceryPalApplication invokes by reflection at startup.
 */
package com.evraren.grocerypal.android;

public class StrictModeHelper {
  public void dd() {
  }
}
