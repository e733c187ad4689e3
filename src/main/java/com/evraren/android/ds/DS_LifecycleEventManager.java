/*
 * Process-wide singleton that passes lifecycle events on to the app context's listener. onStart
 * stores the context, hands it to DBServiceCore and stores a device id if needed before the
 * listener hears onStart. The other events read the stored context, so they need onStart to have
 * run first.
 */
package com.evraren.android.ds;

import com.evraren.android.apps.AbstractAppContext;
import com.evraren.android.db.DBServiceCore;
import com.evraren.android.ds.settings.DS_GlobalSettingsChangeManager;

/**
 * DS_LifecycleEventManager class.
 */
public final class DS_LifecycleEventManager {
	private static DS_LifecycleEventManager inst = null;
	private AbstractAppContext ac = null;

	public void onStart(AbstractAppContext ac) {
		this.ac = ac;
		DBServiceCore.setAppContext(this.ac);

		DS_GlobalSettingsChangeManager.getInstance().storeUniqueDeviceIdIfNeeded();
		this.ac.getLifecycleEventListener().onStart();
	}

	public void onSuspend() {
		this.ac.getLifecycleEventListener().onSuspend();
	}

	public void onWakeup() {
		this.ac.getLifecycleEventListener().onWakeup();
	}

	public void onStop() {
		this.ac.getLifecycleEventListener().onStop();
	}

	private DS_LifecycleEventManager() {
		super();
	}

	/**
	 * Synchronized so concurrent first calls create one instance.
	 */
	public synchronized static DS_LifecycleEventManager getInstance() {
		if (inst == null) {
			inst = new DS_LifecycleEventManager();
		}
		return inst;
	}
}
