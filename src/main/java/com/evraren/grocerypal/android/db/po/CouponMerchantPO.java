/*
 * Holds one coupon merchant row as plain fields and exposes it through AbstractStore. The store
 * logo it reports is the low resolution one, and the high resolution logo is reached only through
 * its own getter. Every setter stores its argument as is.
 */
package com.evraren.grocerypal.android.db.po;

import com.evraren.android.db.po.AbstractStore;
import com.evraren.android.db.po.PersistentObject;

/**
 * Class encapsulates persistent coupon merchant information.
 */
public final class CouponMerchantPO implements PersistentObject, AbstractStore {

    public CouponMerchantPO() {
        // Do nothing
    }

    /**
     * Returns -1 until a row id is set, since the field is declared with -1 at the end of the
     * class.
     */
    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(final int id) {
        this.id = id;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(final String serverId) {
        this.serverId = serverId;
    }

    public String getProviderMerchantId() {
        return providerMerchantId;
    }

    public void setProviderMerchantId(final String providerMerchantId) {
        this.providerMerchantId = providerMerchantId;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    @Override
    public String getNameContextId() {
        return nameContextId;
    }

    public void setNameContextId(final String nameContextId) {
        this.nameContextId = nameContextId;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(final String domain) {
        this.domain = domain;
    }

    public String getLowResLogoUrl() {
        return lowResLogoUrl;
    }

    public void setLowResLogoUrl(final String lowResLogoUrl) {
        this.lowResLogoUrl = lowResLogoUrl;
    }

    public String getHighResLogoUrl() {
        return highResLogoUrl;
    }

    public void setHighResLogoUrl(final String highResLogoUrl) {
        this.highResLogoUrl = highResLogoUrl;
    }

    /**
     * The store logo shown in store lists is the low resolution one.
     */
    @Override
    public String getLogoUrl() {
        return lowResLogoUrl;
    }

    // Persistent fields
    private int id = -1;
    /**
     * The fields live at the end of the class, and apart from the id they all start as null.
     */
    private String serverId = null;
    private String providerMerchantId = null;
    private String name = null;
    private String nameContextId = null;
    private String domain = null;
    private String lowResLogoUrl = null;
    /**
     * Only getHighResLogoUrl returns this; getLogoUrl ignores it.
     */
    private String highResLogoUrl = null;

}
