/*
 * Ad response payload that collects the MobileAd objects created for matching child tags into one
 * list.
 */
package com.quarorio.mobile.protocol.adserving;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

import java.util.ArrayList;
import java.util.List;

public final class GetAdsResponse extends AbstractXMLObjectSAX {
    /**
     * Starts empty rather than null, so getAds can be iterated when no ad was decoded.
     */
    private List<MobileAd> ads = new ArrayList<MobileAd>();

    
    public List<MobileAd> getAds() {
        return ads;
    }


    public void setAds(List<MobileAd> ads) {
        this.ads = ads;
    }




    /*
     * AbstractXMLObjectSAX abstract methods
     */
    
    protected boolean isChildObject(String tagName) {        
        if (tagName.equalsIgnoreCase(MobileAd.class.getSimpleName()))
           return true;
       else
           return false;
    }

    protected AbstractXMLObjectSAX createChildObject(String tagName) {
        AbstractXMLObjectSAX child = null;

        if (tagName.equalsIgnoreCase(MobileAd.class.getSimpleName())) {
            // Each call appends a new MobileAd to whatever list ads currently refers to, so three
            // calls leave three ads in call order.
            child = new MobileAd();
            ads.add((MobileAd)child);
        }
     
        return child;
    }
    
}
