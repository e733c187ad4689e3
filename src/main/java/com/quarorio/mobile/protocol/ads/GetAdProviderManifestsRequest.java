/*
 * Request payload carrying an optional LocationFilter, decoded through the V2 child hooks, which
 * receive both the child's class name and its field name.
 */
package com.quarorio.mobile.protocol.ads;

import com.quarorio.mobile.protocol.common.LocationFilter;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.AbstractXMLObjectSAXV2;

public final class GetAdProviderManifestsRequest extends AbstractXMLObjectSAXV2 {
    private LocationFilter locationFilter = null;

    
    public LocationFilter getLocationFilter() {
        return locationFilter;
    }


    public void setLocationFilter(LocationFilter locationFilter) {
        this.locationFilter = locationFilter;
    }




    /*
     * AbstractXMLObjectSAXV2 abstract methods
     */
    
    protected boolean isChildObject(String childClass) {        
        if (childClass.equalsIgnoreCase(LocationFilter.class.getSimpleName()))
           return true;
       else
           return false;
    }

    protected AbstractXMLObjectSAX createChildObject(String childClass, String childName) {
        AbstractXMLObjectSAX child = null;

        // Unlike isChildObject, which ignores case and checks the class name alone, creation needs
        // an exact class-name match plus the field name locationFilter; any other pair returns
        // null and leaves the field as it was.
        if (childClass.equals(LocationFilter.class.getSimpleName()) && 
                childName.equals("locationFilter")) {
            locationFilter = new LocationFilter();
            child = locationFilter;
        }
     
        return child;
    }
    
}
