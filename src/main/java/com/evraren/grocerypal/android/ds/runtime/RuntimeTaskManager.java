/*
 * Hands out one lazily created shared instance; the private constructor leaves getInstance as the
 * only way to obtain it.
 */
package com.evraren.grocerypal.android.ds.runtime;

public final class RuntimeTaskManager 
{
  private static RuntimeTaskManager inst = null;
  
  public void appWillEnterForeground()
  {
    
  }
  
  public void appWillEnterBackground()
  {
    
  }

  ////////////////////////////////////////////////////////////////////////
  //  Static accessors
  ////////////////////////////////////////////////////////////////////////

  public static synchronized RuntimeTaskManager getInstance() 
  {
    // The synchronized accessor keeps racing threads from each creating an instance here.
    if (null == inst)
    {
      inst = new RuntimeTaskManager();
    }
    return inst;
  }
  
  private RuntimeTaskManager()
  {
    
  }
}
