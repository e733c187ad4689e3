/*
 * Request for ad metadata that adds a single Store child to the fields handled by
 * AbstractWebConnectRequest. Both hooks try the Store case first and hand every other element to
 * the superclass, so the inherited child elements keep working.
 */
package com.quarorio.mobile.adconnect.protocol.metadata;

import com.quarorio.mobile.protocol.common.Store;
import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectRequest;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class GetAdMetadataRequest extends AbstractWebConnectRequest
{

    private Store store = null;

    public Store getStore()
    {
        return store;
    }

    public void setStore(Store store)
    {
        this.store = store;
    }

    @Override
    protected boolean isChildObject(String elementName)
    {
        return elementName.equals(Store.class.getSimpleName()) ? true : super.isChildObject(elementName);
    }

    @Override
    protected AbstractXMLObjectSAX createChildObject(String elementName, String memberName)
    {
        AbstractXMLObjectSAX result = null;
        // A Store element with a member name other than "store" falls through to the superclass
        // rather than returning null.
        if (elementName.equals(Store.class.getSimpleName()) && memberName.equals("store"))
        {
            this.store = new Store();
            result = this.store;
        }
        else
        {
            result = super.createChildObject(elementName, memberName);
        }
        return result;
    }

}
