/*
 * Request payload holding two alternative merchant identifiers, an optional location filter, an
 * optional provider and a from/to window defaulting to 0 and 19. When parsing XML, an element
 * named LocationFilter, compared ignoring case, is treated as a nested object: isChildObject
 * accepts it and createChildObject builds a new LocationFilter, stores it in the field and returns
 * it.
 */
package com.quarorio.mobile.protocol.grocery.coupon;

import com.quarorio.mobile.protocol.common.LocationFilter;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * Asks for the coupons provided by a merchant, identified either by its
 * merchantId or by the provider specific providerMerchantId.
 */


public final class FindCouponsByMerchantRequest extends AbstractXMLObjectSAX {

  // engine generated merchant_id
  private String merchantId = null;
  // provider specific merchant_id
  private String providerMerchantId = null;

  // optional location field
  private LocationFilter locationFilter = null;

  // optional coupon provider
  private String provider = null;

  // pagination support
  private int from = 0;

  private int to = 19;

  public String getMerchantId() {
    return merchantId;
  }

  public void setMerchantId(String merchantId) {
    this.merchantId = merchantId;
  }

  public String getProviderMerchantId() {
    return providerMerchantId;
  }

  public void setProviderMerchantId(String providerMerchantId) {
    this.providerMerchantId = providerMerchantId;
  }

  public LocationFilter getLocationFilter() {
    return locationFilter;
  }

  public void setLocationFilter(LocationFilter locationFilter) {
    this.locationFilter = locationFilter;
  }

  public String getProvider() {
    return provider;
  }

  public void setProvider(String provider) {
    this.provider = provider;
  }

  public int getFrom() {
    return from;
  }

  public void setFrom(int from) {
    this.from = from;
  }

  public int getTo() {
    return to;
  }

  public void setTo(int to) {
    this.to = to;
  }

  /**
   * Matches on the simple class name ignoring case, so "locationfilter" and "LOCATIONFILTER" both
   * count as a child.
   */
  protected boolean isChildObject(String name) {
    return name.equalsIgnoreCase(LocationFilter.class.getSimpleName());
  }

  /**
   * Each matching element replaces the stored filter, so a second LocationFilter element discards
   * the first; any other name gets null.
   */
  protected AbstractXMLObjectSAX createChildObject(String name) {
    if (name.equalsIgnoreCase(LocationFilter.class.getSimpleName())) {
      locationFilter = new LocationFilter();
      return locationFilter;
    }
    return null;
  }

}
