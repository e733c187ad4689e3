package com.quarorio.mobile.protocol.support;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * XMLObject request to check for new 'public' version of iphone application
 */
public final class CheckVersionUpgradeRequest extends
        AbstractXMLObjectSAX {

    /* Constructor */
    public CheckVersionUpgradeRequest() {
        super();
    }

    /* Configuring SAX parser specific behaviour */
    @Override
    protected boolean isChildObject(String name) {
        return false;
    }

    @Override
    protected AbstractXMLObjectSAX createChildObject(String name) {
        return null;
    }
}
