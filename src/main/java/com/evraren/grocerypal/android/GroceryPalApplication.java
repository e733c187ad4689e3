package com.evraren.grocerypal.android;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import com.evraren.android.apps.AbstractAppContext;
import com.evraren.android.apps.AppContextRegistry;
import com.evraren.android.ds.DS_LifecycleEventManager;

import java.lang.reflect.Method;

/**
 * The context must be registered before anything reads it.
 */
public class GroceryPalApplication extends Application {
  @Override
  public void onCreate() {
    AppContextRegistry    acRegistry = AppContextRegistry.getInstance();
    // Must come before getRegisteredContext below, which returns this instance.
    acRegistry.registerAppContext(new GroceryPalAppContext(this));

    // Tasks that needs to be performed on the context of application on start will
    // be launched via the following lifecycle event manager call.
    AbstractAppContext ac = acRegistry.getRegisteredContext();
    // Trigger init time event handlers
    DS_LifecycleEventManager.getInstance().onStart(ac);

    try {
      // Runs for SDK 10 and up. The method is looked up by the name "dd", and any failure is
      // printed, not rethrown.
      if (Build.VERSION.SDK_INT > 9) {
        Log.i("sdk", "SDK=" + Build.VERSION.SDK_INT);
        try {
          Method m = null;
          StrictModeHelper smh = new StrictModeHelper();
          m = smh.getClass().getDeclaredMethod("dd");
          m.invoke(smh);
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    super.onCreate();
  }
}
