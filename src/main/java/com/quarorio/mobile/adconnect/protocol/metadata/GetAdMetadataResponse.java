/*
 * Response for ad metadata that carries a store domain string and a list of StoreCircularMetadata
 * entries, on top of what AbstractWebConnectResponse handles. Each circular child element creates
 * a new entry that is appended to the list. Element names this class does not claim are passed to
 * the superclass hooks.
 */
package com.quarorio.mobile.adconnect.protocol.metadata;

import com.quarorio.mobile.adconnect.protocol.common.StoreCircularMetadata;
import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectResponse;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

import java.util.ArrayList;
import java.util.List;

/**
 * This class implements a response object for a GetAdMetadata message.
 */
public final class GetAdMetadataResponse extends AbstractWebConnectResponse
{

    private String storeDomain = null;
    private List<StoreCircularMetadata> circulars = null;

    public GetAdMetadataResponse()
    {
        this.storeDomain = null;
        // The list starts empty so createChildObject can append without a null check. A response
        // with no circular children returns an empty list, not null.
        this.circulars = new ArrayList<StoreCircularMetadata>();
    }

    public String getStoreDomain()
    {
        return storeDomain;
    }

    public void setStoreDomain(String storeDomain)
    {
        this.storeDomain = storeDomain;
    }

    public List<StoreCircularMetadata> getCirculars()
    {
        return this.circulars;
    }

    public void setCirculars(List<StoreCircularMetadata> circulars)
    {
        this.circulars = circulars;
    }

    @Override
    protected boolean isChildObject(String elementName)
    {
        boolean result = elementName.equals(StoreCircularMetadata.class.getSimpleName()) ? true : super.isChildObject(elementName);
        return result;
    }

    @Override
    protected AbstractXMLObjectSAX createChildObject(String elementName, String memberName)
    {
        AbstractXMLObjectSAX result = null;
        // Two circular elements give two list entries in creation order. A circular element with
        // another member name goes to the superclass.
        if (elementName.equals(StoreCircularMetadata.class.getSimpleName()) && memberName.equals("circulars"))
        {
            result = new StoreCircularMetadata();
            this.circulars.add((StoreCircularMetadata) result);
        }
        else
        {
            result = super.createChildObject(elementName, memberName);
        }
        return result;
    }
}
