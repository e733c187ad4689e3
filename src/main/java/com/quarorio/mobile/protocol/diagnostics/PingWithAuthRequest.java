package com.quarorio.mobile.protocol.diagnostics;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * Simply as a ping to check the connectivity of the mobile
 * gateway server. Authentication will be performed before any request
 * processing.
 */

public final class PingWithAuthRequest extends AbstractXMLObjectSAX {

  /**
   * Same shape as PingNoAuthRequest; any authentication happens outside this class, which carries
   * no fields.
   */
  protected boolean isChildObject(String name) {
    return false;
  }

  protected AbstractXMLObjectSAX createChildObject(String name) {
    return null;
  }

}
