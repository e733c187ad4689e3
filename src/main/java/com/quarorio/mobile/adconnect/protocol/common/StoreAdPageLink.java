/*
 * Links to one ad page by page id and circular id, carrying a StoreWebActionTag for the page and a
 * count of ads. The tag is the only nested object: isChildObject accepts a StoreWebActionTag
 * element name in any letter case, and createChildObject builds it only for the member name
 * "page".
 */
package com.quarorio.mobile.adconnect.protocol.common;

import com.quarorio.mobile.webconnect.protocol.common.StoreWebActionTag;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.AbstractXMLObjectSAXV2;

public final class StoreAdPageLink extends AbstractXMLObjectSAXV2 
{
  private String adPageId = null;
  private String circularId = null;
  private StoreWebActionTag page = null;
  private int numberOfAds;

  public StoreAdPageLink()
  {
    this.adPageId = null;
    this.circularId = null;
    this.page = null;
    // The ad count starts at one rather than zero, so a link whose count is never set reports one
    // ad.
    this.numberOfAds = 1;
  }

  public String getAdPageId()
  {
    return adPageId;
  }

  public void setAdPageId(String adPageId)
  {
    this.adPageId = adPageId;
  }

  public String getCircularId()
  {
    return this.circularId;
  }

  public void setCircularId(String circularId)
  {
    this.circularId = circularId;
  }

  public StoreWebActionTag getPage()
  {
    return this.page;
  }

  public void setPage(StoreWebActionTag page)
  {
    this.page = page;
  }

  public int getNumberOfAds()
  {
    return this.numberOfAds;
  }

  public void setNumberOfAds(int numberOfAds)
  {
    this.numberOfAds = numberOfAds;
  }

  @Override
  protected boolean isChildObject(String elementName)
  {
    return elementName.equalsIgnoreCase(StoreWebActionTag.class.getSimpleName());
  }

  @Override
  protected AbstractXMLObjectSAX createChildObject(String elementName, String memberName)
  {
    AbstractXMLObjectSAX result = null;
    if (elementName.equals(StoreWebActionTag.class.getSimpleName()) && memberName.equals("page"))
    {
      // The new tag is both stored and returned, so whatever is later written into the returned
      // object is what getPage returns.
      this.page = new StoreWebActionTag();
      result = this.page;
    }
    return result;
  }
}
