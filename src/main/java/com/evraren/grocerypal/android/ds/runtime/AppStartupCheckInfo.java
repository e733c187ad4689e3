/*
 * Carries a result code string, null until setResultCode stores one, and returns it through
 * getResultCode.
 */
package com.evraren.grocerypal.android.ds.runtime;

public final class AppStartupCheckInfo
{
  private String login = null;
  private String resultCode = null;

  public AppStartupCheckInfo()
  {
  }

  public String getResultCode()
  {
    return this.resultCode;
  }

  public void setResultCode(String resultCode)
  {
    this.resultCode = resultCode;
  }
  
}
