package com.quarorio.mobile.protocol.grocery.coupon;

import com.quarorio.mobile.protocol.common.Merchant;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

import java.util.ArrayList;
import java.util.List;

/**
 * The merchants that provide coupons in the requested area, one Merchant element each.
 */

public final class FindCouponMerchantsResponse extends AbstractXMLObjectSAX {

  private List<Merchant> merchants = new ArrayList<Merchant>();

  public List<Merchant> getMerchants() {
    return merchants;
  }

  public void setMerchants(List<Merchant> merchants) {
    this.merchants = merchants;
  }

  protected boolean isChildObject(String name) {
    return name.equalsIgnoreCase(Merchant.class.getSimpleName());
  }

  protected AbstractXMLObjectSAX createChildObject(String name) {
    if (name.equalsIgnoreCase(Merchant.class.getSimpleName())) {
      Merchant merchant = new Merchant();
      merchants.add(merchant);
      return merchant;
    }
    return null;
  }

}
