/*
 * Leaf payload describing one ad: an id, text, two URLs, a display time and an extrinsic string,
 * with no nested objects, so the child hooks accept no tag.
 */
package com.quarorio.mobile.protocol.adserving;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class MobileAd extends AbstractXMLObjectSAX {
    private String adId = null;
    private String text = null;
    private String adUrl = null;
    private String clickthruUrl = null;
    /**
     * Remains 0 until setTimeToDisplay is called; only the setter applies the lower bound.
     */
    private long timeToDisplay = 0;
    private String extrinsic = null;

    
    public String getAdId() {
        return adId;
    }


    public void setAdId(String adId) {
        this.adId = adId;
    }


    public String getAdUrl() {
        return adUrl;
    }


    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }


    public String getClickthruUrl() {
        return clickthruUrl;
    }


    public void setClickthruUrl(String clickthruUrl) {
        this.clickthruUrl = clickthruUrl;
    }


    public String getText() {
        return text;
    }


    public void setText(String text) {
        this.text = text;
    }


    public long getTimeToDisplay() {
        return timeToDisplay;
    }



    public void setTimeToDisplay(long timeToDisplay) {
        // Clamps to a floor of 2000: passing 500 stores 2000, passing 5000 stores 5000, and
        // negative values also become 2000.
        this.timeToDisplay = Math.max(2000, timeToDisplay);
    }

    public String getExtrinsic() {
        return extrinsic;
    }


    public void setExtrinsic(String extrinsic) {
        this.extrinsic = extrinsic;
    }




    /*
     * AbstractXMLObjectSAX abstract methods
     */
    
    protected boolean isChildObject(String tagName) {        
       // Always false, since this object owns no child objects.
       return false;
    }

    protected AbstractXMLObjectSAX createChildObject(String tagName) {
        return null;
    }
    
}
