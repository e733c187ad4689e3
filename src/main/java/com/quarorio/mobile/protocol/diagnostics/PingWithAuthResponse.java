/*
 * Message object with no fields of its own; it reports no nested element as a child and builds
 * none.
 */
package com.quarorio.mobile.protocol.diagnostics;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * Response for request <code>PingWithAuthRequest</code>.
 */

public final class PingWithAuthResponse extends AbstractXMLObjectSAX {

  protected boolean isChildObject(String name) {
    return false;
  }

  protected AbstractXMLObjectSAX createChildObject(String name) {
    return null;
  }

}
