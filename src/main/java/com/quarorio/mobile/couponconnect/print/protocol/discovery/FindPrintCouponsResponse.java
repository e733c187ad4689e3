/*
 * Response with a list of PrintCoupon objects and a moreAvailable flag that starts false. Through
 * isChildObject and createChildObject, each PrintCoupon element found under coupons is built,
 * appended in order to the list and returned to the caller; other names go to the superclass.
 */
package com.quarorio.mobile.couponconnect.print.protocol.discovery;

import com.quarorio.mobile.couponconnect.print.protocol.common.PrintCoupon;
import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectResponse;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

import java.util.ArrayList;
import java.util.List;

public final class FindPrintCouponsResponse extends AbstractWebConnectResponse {

    //@@initialized-property-begin@@

    private List<PrintCoupon>   coupons         = new ArrayList<PrintCoupon>();
    /**
     * False by default; the child-object methods never touch it, only its setter does.
     */
    private boolean             moreAvailable   = false;
    

    //@@initialized-property-end@@

    public  List<PrintCoupon>   getCoupons() { return coupons; }
    public  boolean             isMoreAvailable() { return moreAvailable; }

    public  void                setCoupons(List<PrintCoupon> coupons) { this.coupons = coupons; }
    public  void                setMoreAvailable(boolean moreAvailable) { this.moreAvailable = moreAvailable; }

    protected boolean isChildObject(String className) {

        boolean result = false;

        if (className.equals(PrintCoupon.class.getSimpleName())) {
            result = true;
        } else {
            result = super.isChildObject(className);
        }

        return result;
    }

    protected AbstractXMLObjectSAX createChildObject(String className, String propertyName) {

        AbstractXMLObjectSAX child = null;

        // getCoupons returns this same list, so callers see coupons appended here and can change
        // it.
        if (className.equals(PrintCoupon.class.getSimpleName()) && propertyName.equals("coupons")) {
            child = new PrintCoupon();
            coupons.add((PrintCoupon)child);
        } else {
            child = super.createChildObject(className, propertyName);
        }

        return child;
    }


}
