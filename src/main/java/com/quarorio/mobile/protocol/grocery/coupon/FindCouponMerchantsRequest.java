package com.quarorio.mobile.protocol.grocery.coupon;

import com.quarorio.mobile.protocol.common.LocationFilter;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * Asks for the merchants that provide coupons within the browsing area
 * given by a location filter, optionally limited to one coupon provider.
 */

public final class FindCouponMerchantsRequest extends AbstractXMLObjectSAX {

  private LocationFilter locationFilter = null;

  // optional coupon provider
  private String provider = null;

  // pagination support
  private int from = 0;

  /**
   * The defaults are 0 and 19. Nothing here checks that from <= to or that either value is
   * non-negative.
   */
  private int to = 19;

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

  protected boolean isChildObject(String name) {
    // The name comparison ignores case, so a lower-case locationfilter element also matches.
    return name.equalsIgnoreCase(LocationFilter.class.getSimpleName());
  }

  protected AbstractXMLObjectSAX createChildObject(String name) {
    if (name.equalsIgnoreCase(LocationFilter.class.getSimpleName())) {
      // A repeated LocationFilter element replaces the earlier filter rather than adding to it.
      locationFilter = new LocationFilter();
      return locationFilter;
    }
    return null;
  }

}
