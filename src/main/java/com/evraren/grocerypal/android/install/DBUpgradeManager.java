/*
 * Holds a single shared instance, built lazily by the synchronized getInstance; since the
 * constructor is private, no caller can make another.
 */
package com.evraren.grocerypal.android.install;

public final class DBUpgradeManager
{
	private static DBUpgradeManager inst = null;

	public void doUpgradeCheck()
	{
		
	}
	
	// -------------------------------------------
	// Getters/Setters/Instantiator
	// -------------------------------------------
	public static synchronized DBUpgradeManager getInstance()
	{
		if( inst == null )
			inst = new DBUpgradeManager();

		return inst;
	}

	private DBUpgradeManager()
	{
	}
}
