package com.quarorio.mobile.protocol.grocery.coupon;

import com.quarorio.mobile.protocol.common.Promotion;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupons of one merchant, each sent as a Promotion element.
 */

public final class FindCouponsByMerchantResponse extends AbstractXMLObjectSAX {

  private List<Promotion> coupons = new ArrayList<Promotion>();

  public List<Promotion> getCoupons() {
    return coupons;
  }

  public void setCoupons(List<Promotion> coupons) {
    this.coupons = coupons;
  }

  protected boolean isChildObject(String name) {
    return name.equalsIgnoreCase(Promotion.class.getSimpleName());
  }

  protected AbstractXMLObjectSAX createChildObject(String name) {
    if (name.equalsIgnoreCase(Promotion.class.getSimpleName())) {
      Promotion coupon = new Promotion();
      coupons.add(coupon);
      return coupon;
    }
    return null;
  }

}
