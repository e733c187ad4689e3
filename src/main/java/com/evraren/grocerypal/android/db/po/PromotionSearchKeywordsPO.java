package com.evraren.grocerypal.android.db.po;

import com.evraren.android.db.po.PersistentObject;

/**
 * Class encapsulates persistent weekly special search keywords the user entered, with the time they were last used.
 */
public final class PromotionSearchKeywordsPO implements PersistentObject {

    public PromotionSearchKeywordsPO() {
        // Do nothing
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(final int id) {
        this.id = id;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(final String keywords) {
        this.keywords = keywords;
    }

    /**
     * Time of the last use in milliseconds.
     */
    public long getAccessTimestamp() {
        return accessTimestamp;
    }

    public void setAccessTimestamp(final long accessTimestamp) {
        this.accessTimestamp = accessTimestamp;
    }

    // Persistent fields
    private int id = -1;
    private String keywords = null;
    private long accessTimestamp = 0;

}
