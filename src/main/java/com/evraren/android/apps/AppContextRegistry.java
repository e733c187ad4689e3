/*
 * Holds one app context in a lazily created singleton. registerAppContext replaces any earlier
 * context, and getRegisteredContext returns null until one is registered.
 */
package com.evraren.android.apps;

public final class AppContextRegistry {

	private static AppContextRegistry inst = null;
	
	
	public static synchronized AppContextRegistry getInstance() {
		if ( inst == null ) {
			inst = new AppContextRegistry();
		}
		return inst;
	}
	
	private AbstractAppContext ac = null;
	
	private AppContextRegistry() {
	}
	
	public void registerAppContext(AbstractAppContext ac) {
		this.ac = ac;
	}
	
	public AbstractAppContext getRegisteredContext() {
		return ac;
	}
}
