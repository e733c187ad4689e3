package com.quarorio.mobile.protocol.diagnostics;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * Simply as a ping to check the connectivity of the mobile
 * gateway server.
 */

public final class PingNoAuthRequest extends AbstractXMLObjectSAX {

  /**
   * Returning false for every name means no element is parsed as a nested object; a ping carries
   * no fields.
   */
  protected boolean isChildObject(String name) {
    return false;
  }

  /**
   * Matches isChildObject: no name produces a child object.
   */
  protected AbstractXMLObjectSAX createChildObject(String name) {
    return null;
  }

}
