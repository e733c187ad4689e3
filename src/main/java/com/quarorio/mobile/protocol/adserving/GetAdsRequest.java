/*
 * Ad request payload with a keywords string and one TargetingProfile, which is exposed through
 * getTargetingContext and setTargetingContext over the field tc.
 */
package com.quarorio.mobile.protocol.adserving;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class GetAdsRequest extends AbstractXMLObjectSAX {
    private TargetingProfile tc = null;
    private String keywords = null;

    
    public String getKeywords() {
        return keywords;
    }


    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }


    public TargetingProfile getTargetingContext() {
        return tc;
    }


    public void setTargetingContext(TargetingProfile tc) {
        this.tc = tc;
    }




    /*
     * AbstractXMLObjectSAX abstract methods
     */
    
    protected boolean isChildObject(String tagName) {        
        if (tagName.equalsIgnoreCase(TargetingProfile.class.getSimpleName()))
           return true;
       else
           return false;
    }

    protected AbstractXMLObjectSAX createChildObject(String tagName) {
        AbstractXMLObjectSAX child = null;

        // Matching ignores case; each TargetingProfile tag replaces tc with a new, empty profile,
        // so the last such tag wins, and any other tag returns null.
        if (tagName.equalsIgnoreCase(TargetingProfile.class.getSimpleName())) {
            tc = new TargetingProfile();
            child = tc;
        }
     
        return child;
    }
    
     
}
