/*
 * Response payload holding a single adProvider string and no nested objects, so both V2 child
 * hooks refuse every tag: isChildObject always returns false and createChildObject always returns
 * null.
 */
package com.quarorio.mobile.protocol.ads;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.AbstractXMLObjectSAXV2;

public final class GetAdProviderManifestsResponse extends AbstractXMLObjectSAXV2 {
    private String adProvider = null;

    
    public String getAdProvider() {
        return adProvider;
    }


    public void setAdProvider(String adProvider) {
        this.adProvider = adProvider;
    }




    /*
     * AbstractXMLObjectSAXV2 abstract methods
     */
    
    protected boolean isChildObject(String childClass) {        
        return false;
    }

    protected AbstractXMLObjectSAX createChildObject(String childClass, String childName) {
        return null;
    }
    
}
