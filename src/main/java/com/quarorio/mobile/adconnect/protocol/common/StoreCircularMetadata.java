/*
 * Describes one circular: its id, cover image URL, promotion start and end, a referencing source,
 * and a StoreWebActionTag for its start page. Only the start page is built as a nested object; the
 * string fields are set through their setters. isChildObject accepts a StoreWebActionTag element
 * name in any letter case, and createChildObject creates the tag only for the member name
 * "startPage".
 */
package com.quarorio.mobile.adconnect.protocol.common;

import com.quarorio.mobile.webconnect.protocol.common.StoreWebActionTag;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.AbstractXMLObjectSAXV2;

public final class StoreCircularMetadata extends AbstractXMLObjectSAXV2 
{
  private String circularId = null;
  private String coverImageUrl = null;
  /**
   * Promotion dates are kept as unparsed strings, so no format is checked and no start-before-end
   * order is checked.
   */
  private String promotionStart = null;
  private String promotionEnd = null;
  private StoreWebActionTag startPage = null;
  private String referencedFrom = null;

  public StoreCircularMetadata()
  {

  }

  public String getCircularId()
  {
    return this.circularId;
  }

  public void setCircularId(String circularId)
  {
    this.circularId = circularId;
  }

  public String getCoverImageUrl()
  {
    return this.coverImageUrl;
  }

  public void setCoverImageUrl(String coverImageUrl)
  {
    this.coverImageUrl = coverImageUrl;
  }

  public String getPromotionStart()
  {
    return this.promotionStart;
  }

  public void setPromotionStart(String promotionStart)
  {
    this.promotionStart = promotionStart;
  }

  public String getPromotionEnd()
  {
    return this.promotionEnd;
  }

  public void setPromotionEnd(String promotionEnd)
  {
    this.promotionEnd = promotionEnd;
  }

  public StoreWebActionTag getStartPage()
  {
    return this.startPage;
  }

  /**
   * The parameter name differs from the field, but the value always lands in startPage.
   */
  public void setStartPage(StoreWebActionTag nextPage)
  {
    this.startPage = nextPage;
  }

  public String getReferencedFrom()
  {
    return this.referencedFrom;
  }

  public void setReferencedFrom(String referencedFrom)
  {
    this.referencedFrom = referencedFrom;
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
    // Any other member name, even with a matching element, returns null and leaves startPage as it
    // was.
    if (elementName.equals(StoreWebActionTag.class.getSimpleName()) && memberName.equals("startPage"))
    {
      this.startPage = new StoreWebActionTag();
      result = this.startPage;
    }
    return result;
  }
}
