/*
 * Request payload naming one ad by adId; it has no nested objects, so isChildObject always returns
 * false and createChildObject always returns null.
 */
package com.quarorio.mobile.protocol.adserving;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class SendAdClickRequest extends AbstractXMLObjectSAX {
    private String adId = null;

    
    public String getAdId() {
        return adId;
    }


    public void setAdId(String adId) {
        this.adId = adId;
    }




    /*
     * AbstractXMLObjectSAX abstract methods
     */
    
    protected boolean isChildObject(String tagName) {        
       return false;
    }

    protected AbstractXMLObjectSAX createChildObject(String tagName) {
        return null;
    }
    
}
