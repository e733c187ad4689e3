/*
 * Response carrying one HTML string, null until set. It adds no child element types: both
 * overrides hand each name straight to the superclass, so it reads the same children the base
 * response does.
 */
package com.quarorio.mobile.couponconnect.print.protocol.email;

import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectResponse;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class EmailCouponsToPrintResponse extends AbstractWebConnectResponse {

    //@@initialized-property-begin@@

    private String   emailHtmlContent  = null;

    //@@initialized-property-end@@

    public  String   getEmailHtmlContent() { return emailHtmlContent; }

    public  void     setEmailHtmlContent(String emailHtmlContent) { this.emailHtmlContent = emailHtmlContent; }

    /**
     * A plain pass-through: like createChildObject below, it only returns the superclass result.
     */
    protected boolean isChildObject(String className) {

        boolean result = false;

        result = super.isChildObject(className);

        return result;
    }

    protected AbstractXMLObjectSAX createChildObject(String className, String propertyName) {

        AbstractXMLObjectSAX child = null;

        child = super.createChildObject(className, propertyName);

        return child;
    }


}
