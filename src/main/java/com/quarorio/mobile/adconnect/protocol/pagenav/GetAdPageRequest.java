/*
 * Request payload that adds a single adPageId string, null until set, to the shared request base,
 * with a plain getter and setter.
 */
package com.quarorio.mobile.adconnect.protocol.pagenav;

import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectRequest;

public final class GetAdPageRequest extends AbstractWebConnectRequest {

    //@@initialized-property-begin@@

    private String adPageId               = null;

    //@@initialized-property-end@@

    public  String  getAdPageId() { return this.adPageId;    }

    public  void    setAdPageId(String adPageId) { this.adPageId    = adPageId;   }

}
