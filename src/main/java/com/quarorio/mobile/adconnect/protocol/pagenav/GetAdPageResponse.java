/*
 * Response for one ad page: a store domain, the page's ads and an optional link to the next page.
 * During XML reading, isChildObject claims the StoreImageAd and StoreAdPageLink names, and
 * createChildObject attaches each new child to ads or nextPage by property name before returning
 * it; anything else goes to the superclass.
 */
package com.quarorio.mobile.adconnect.protocol.pagenav;

import com.quarorio.mobile.adconnect.protocol.common.StoreAdPageLink;
import com.quarorio.mobile.adconnect.protocol.common.StoreImageAd;
import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectResponse;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

import java.util.ArrayList;
import java.util.List;

public final class GetAdPageResponse extends AbstractWebConnectResponse {

    //@@initialized-property-begin@@

    private String                  storeDomain     = null;
    private List<StoreImageAd>      ads             = new ArrayList<StoreImageAd>();
    /**
     * Stays null unless a StoreAdPageLink child arrives under nextPage; a second such child
     * replaces the first, so only the last one is kept.
     */
    private StoreAdPageLink         nextPage        = null;

    //@@initialized-property-end@@

    public  String                  getStoreDomain() { return this.storeDomain;    }
    public  List<StoreImageAd>      getAds() { return this.ads;         }
    public  StoreAdPageLink         getNextPage() { return this.nextPage;  }

    public  void                    setStoreDomain(String domain) { this.storeDomain  = domain;  }
    public  void                    setAds(List<StoreImageAd> adPages) { this.ads         = adPages; }
    public  void                    setNextPage(StoreAdPageLink nextPage) { this.nextPage  = nextPage;   }

    protected boolean isChildObject(String className) {

        boolean result = false;

        if (className.equals(StoreImageAd.class.getSimpleName()) ||
            className.equals(StoreAdPageLink.class.getSimpleName())) {
            result = true;
        } else {
            result = super.isChildObject(className);
        }

        return result;
    }

    protected AbstractXMLObjectSAX createChildObject(String classNamed, String propertyName) {

        AbstractXMLObjectSAX child = null;

        // Each ads child is appended, so two StoreImageAd elements under ads give a two-entry list
        // in document order; a StoreAdPageLink under ads matches neither branch and falls to the
        // superclass.
        if (classNamed.equals(StoreImageAd.class.getSimpleName()) &&
                propertyName.equals("ads")) {
            child = new StoreImageAd();
            ads.add((StoreImageAd)child);
        } else if (classNamed.equals(StoreAdPageLink.class.getSimpleName()) &&
                propertyName.equals("nextPage")) {
            nextPage    = new StoreAdPageLink();
            child       = nextPage;
        } else {
            child = super.createChildObject(classNamed, propertyName);
        }

        return child;
    }

}
