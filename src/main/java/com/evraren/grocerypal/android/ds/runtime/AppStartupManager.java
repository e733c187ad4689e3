/*
 * A final class with no fields or methods of its own.
 */
package com.evraren.grocerypal.android.ds.runtime;

public final class AppStartupManager 
{

}
