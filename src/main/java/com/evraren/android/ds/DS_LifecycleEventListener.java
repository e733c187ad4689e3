/*
 * Callbacks for app start, suspend, wakeup and stop events.
 */
package com.evraren.android.ds;

public interface DS_LifecycleEventListener {
	public void onStart();
	
	public void onSuspend();
	
	public void onWakeup();
	
	public void onStop();
}
