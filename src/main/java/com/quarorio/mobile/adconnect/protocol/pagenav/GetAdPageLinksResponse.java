/*
 * Response that collects a store domain, an image-ad total, a list of page links and a list of
 * first-page ads. While XML is read, isChildObject says which element class names this object
 * claims, and createChildObject builds each claimed child and appends it to the list its property
 * names before returning it, so children land in document order. Names it does not handle are
 * passed to the superclass.
 */
package com.quarorio.mobile.adconnect.protocol.pagenav;

import com.quarorio.mobile.adconnect.protocol.common.StoreAdPageLink;
import com.quarorio.mobile.adconnect.protocol.common.StoreImageAd;
import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectResponse;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

import java.util.ArrayList;
import java.util.List;

public final class GetAdPageLinksResponse extends AbstractWebConnectResponse {

    //@@initialized-property-begin@@

    private String                  storeDomain     = null;
    private int                     imageAdsTotal   = 0;
    /**
     * Starts as an empty mutable list that createChildObject appends to; getPages hands back this
     * same list, not a copy, and setPages swaps in the list that later children are added to.
     */
    private List<StoreAdPageLink>   pages           = new ArrayList<StoreAdPageLink>();
    private List<StoreImageAd>      firstPageAds    = new ArrayList<StoreImageAd>();

    //@@initialized-property-end@@

    public  String                  getStoreDomain() { return this.storeDomain;    }
    public  int                     getImageAdsTotal() { return this.imageAdsTotal;  }
    public  List<StoreAdPageLink>   getPages() { return this.pages;         }
    public  List<StoreImageAd>      getFirstPageAds() { return this.firstPageAds;  }

    public  void                    setStoreDomain(String domain) { this.storeDomain  = domain;  }
    public  void                    setImageAdsTotal(int total) { this.imageAdsTotal  = total;  }
    public  void                    setPages(List<StoreAdPageLink> pages) { this.pages         = pages; }
    public  void                    setFirstPageAds(List<StoreImageAd> ads) { this.firstPageAds  = ads;   }

    /**
     * Answers by simple class name only, so a StoreAdPageLink or StoreImageAd element is claimed
     * whatever property it sits under; a null name throws NullPointerException from equals.
     */
    protected boolean isChildObject(String className) {

        boolean result = false;

        if (className.equals(StoreAdPageLink.class.getSimpleName()) ||
            className.equals(StoreImageAd.class.getSimpleName())) {
            result = true;
        } else {
            result = super.isChildObject(className);
        }

        return result;
    }

    protected AbstractXMLObjectSAX createChildObject(String className, String propertyName) {

        AbstractXMLObjectSAX child = null;

        // Both class name and property must match, so a StoreImageAd under pages, for example,
        // fails both branches and goes to the superclass.
        if (className.equals(StoreAdPageLink.class.getSimpleName()) &&
                propertyName.equals("pages")) {
            child = new StoreAdPageLink();
            pages.add((StoreAdPageLink) child);
        } else if (className.equals(StoreImageAd.class.getSimpleName()) &&
                propertyName.equals("firstPageAds")) {
            child = new StoreImageAd();
            firstPageAds.add((StoreImageAd)child);
        } else {
            child = super.createChildObject(className, propertyName);
        }

        return child;
    }



}
