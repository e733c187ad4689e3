/*
 * Carries the result of an upgrade check as three plain values: whether an upgrade is available,
 * whether it is forced, and a download URL. It holds no nested objects, since isChildObject
 * answers false for every element name and createChildObject returns null.
 */
package com.quarorio.mobile.protocol.support;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * XMLObject response to check for new 'public' version of iphone application
 */
public final class CheckVersionUpgradeResponse extends
        AbstractXMLObjectSAX {

    /**
     * Both flags start false and the URL starts null, so a response whose values are never set
     * reports no upgrade and no forced upgrade.
     */
    private boolean upgradeAvailable = false;

    private boolean forceUpgrade = false;

    private String appStoreDownloadUrl = null;

    /* Constructor */
    public CheckVersionUpgradeResponse() {
        super();
    }

    /* Getters and Setters */
    public boolean isUpgradeAvailable() {
        return upgradeAvailable;
    }

    public void setUpgradeAvailable(boolean newReleaseAvailable) {
        this.upgradeAvailable = newReleaseAvailable;
    }

    public boolean isForceUpgrade() {
        return forceUpgrade;
    }

    public void setForceUpgrade(boolean forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }

    public String getAppStoreDownloadUrl() {
        return appStoreDownloadUrl;
    }

    public void setAppStoreDownloadUrl(String appStoreDownloadUrl) {
        this.appStoreDownloadUrl = appStoreDownloadUrl;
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
