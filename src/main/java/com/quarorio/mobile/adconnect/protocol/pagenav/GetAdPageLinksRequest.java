/*
 * Request payload that adds a single circularId string, null until set, to the shared request
 * base, with a plain getter and setter for it.
 */
package com.quarorio.mobile.adconnect.protocol.pagenav;

import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectRequest;

public final class GetAdPageLinksRequest extends AbstractWebConnectRequest {

    //@@initialized-property-begin@@

    private String circularId               = null;

    //@@initialized-property-end@@

    public  String  getCircularId() { return this.circularId;    }

    public  void    setCircularId(String circularId) { this.circularId    = circularId;   }

}
