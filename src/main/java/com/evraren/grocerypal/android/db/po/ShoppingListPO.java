/*
 * Holds one shopping list as a mutable persistent bean: a database id, naming and server sharing
 * state, sync flags, an owning account id, a location with a search radius, and a count of items
 * in the main list view. Plain getter and setter pairs read and write each field. The update
 * method copies every persistent field except the id from another instance, so an existing object
 * can take on new contents and still keep its row identity. The transient downloading flag is
 * never copied by update.
 */
package com.evraren.grocerypal.android.db.po;

import com.evraren.android.db.po.PersistentObject;
import com.evraren.android.util.LocationHelper;

/**
 * Class encapsulates persistent shopping list related information.
 */
public final class ShoppingListPO implements PersistentObject {

    /**
     * Leaves the defaults in place: an id, account id and modification time of -1, a location
     * built from LocationHelper's undefined values, and a radius of 5 in "mile".
     */
    public ShoppingListPO() {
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

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(final String serverId) {
        this.serverId = serverId;
    }

    public boolean isShared() {
        return shared;
    }

    public void setShared(final boolean shared) {
        this.shared = shared;
    }

    public String getServerShareId() {
        return serverShareId;
    }

    public void setServerShareId(final String serverShareId) {
        this.serverShareId = serverShareId;
    }

    public String getSharedFrom() {
        return sharedFrom;
    }

    public void setSharedFrom(final String sharedFrom) {
        this.sharedFrom = sharedFrom;
    }

    public String getLastStoreSelection() {
        return lastStoreSelection;
    }

    public void setLastStoreSelection(final String lastStoreSelection) {
        this.lastStoreSelection = lastStoreSelection;
    }

    public long getTimeLastModified() {
        return timeLastModified;
    }

    public void setTimeLastModified(final long timeLastModified) {
        this.timeLastModified = timeLastModified;
    }

    public boolean isServerUpdatesDetected() {
        return serverUpdatesDetected;
    }

    public void setServerUpdatesDetected(final boolean serverUpdatesDetected) {
        this.serverUpdatesDetected = serverUpdatesDetected;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(final boolean downloaded) {
        this.downloaded = downloaded;
    }

    public int getUserAccountId() {
        return userAccountId;
    }

    public void setUserAccountId(final int userAccountId) {
        this.userAccountId = userAccountId;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(final float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(final float longitude) {
        this.longitude = longitude;
    }

    public int getRadius() {
        // The radius is only meaningful together with radiusUOM, and update always overwrites both
        // at once.
        return radius;
    }

    public void setRadius(final int radius) {
        this.radius = radius;
    }

    public String getRadiusUOM() {
        return radiusUOM;
    }

    public void setRadiusUOM(final String radiusUOM) {
        this.radiusUOM = radiusUOM;
    }

    public int getItemsInMainListView() {
        return itemsInMainListView;
    }

    public void setItemsInMainListView(final int itemsInMainListView) {
        this.itemsInMainListView = itemsInMainListView;
    }

    public boolean isDownloading() {
        // Not touched by update and marked transient, so it reflects only this in-memory object.
        return downloading;
    }

    public void setDownloading(final boolean downloading) {
        this.downloading = downloading;
    }

    /**
     * Copies the information from the shopping list object provided.
     *
     * @param list Shopping list used as a source for copied information.
     */
    public void update(final ShoppingListPO list) {

        // Update mutable shopping list fields, but not persistent IDs
        name = list.getName();
        // A null list throws NullPointerException at the first getter call, before any field of
        // this object has changed.
        serverId = list.getServerId();
        serverShareId = list.getServerShareId();
        shared = list.isShared();
        sharedFrom = list.getSharedFrom();
        lastStoreSelection = list.getLastStoreSelection();
        timeLastModified = list.getTimeLastModified();
        serverUpdatesDetected = list.isServerUpdatesDetected();
        downloaded = list.isDownloaded();
        userAccountId = list.getUserAccountId();
        latitude = list.getLatitude();
        longitude = list.getLongitude();
        radius = list.getRadius();
        radiusUOM = list.getRadiusUOM();
        // Downloading is not copied, so an in-progress download flag on this object survives an
        // update.
        itemsInMainListView = list.getItemsInMainListView();
    }

    // Persistent fields
    private int id = -1;
    private String name = null;
    private String serverId = null;
    private boolean shared = false;
    private String serverShareId = null;
    private String sharedFrom = null;
    private String lastStoreSelection = null;
    /**
     * -1 marks a list whose modification time has not been set yet.
     */
    private long timeLastModified = -1;
    private boolean serverUpdatesDetected = false;
    private boolean downloaded = false;
    /**
     * -1 until the list is tied to an account through setUserAccountId or update.
     */
    private int userAccountId = -1;
    /**
     * Starts from LocationHelper's undefined coordinates rather than a numeric literal, so
     * comparing with the same helper values can detect a list that has no location.
     */
    private float latitude = LocationHelper.getUndefinedLatitude();
    private float longitude = LocationHelper.getUndefinedLongitude();
    private int radius = 5; // Default - 5 miles
    private String radiusUOM = "mile";
    private int itemsInMainListView = 0;

    // Non-persistent fields
    private transient boolean downloading = false;

}
