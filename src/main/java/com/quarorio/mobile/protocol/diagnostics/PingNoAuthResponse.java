/*
 * Message object with no fields of its own; it reports no nested element as a child and builds
 * none.
 */
package com.quarorio.mobile.protocol.diagnostics;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * Response for request <code>PingNoAuthRequest</code>.
 */

public final class PingNoAuthResponse extends AbstractXMLObjectSAX {

  protected boolean isChildObject(String name) {
    return false;
  }

  protected AbstractXMLObjectSAX createChildObject(String name) {
    return null;
  }

}
