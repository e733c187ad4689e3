/*
 * Keeps one shared instance, created on the first call to the synchronized getInstance; the
 * private constructor stops any other instance being made.
 */
package com.evraren.grocerypal.android.install;

public final class AppInstallManager
{
	private static AppInstallManager inst = null;

	public void doUpgradeCheck()
	{
		
	}
	
	// -------------------------------------------
	// Getters/Setters/Instantiator
	// -------------------------------------------
	public static synchronized AppInstallManager getInstance()
	{
		if( inst == null )
			inst = new AppInstallManager();

		return inst;
	}

	private AppInstallManager()
	{
	}
}
