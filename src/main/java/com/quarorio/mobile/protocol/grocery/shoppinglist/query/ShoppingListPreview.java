/*
 * Holds a summary of one shopping list: its ids, name, owner login, two item counts and a
 * last-modified string. It is the element type that the preview responses collect, either singly
 * or in a list, and it has no nested objects. The counts start at -1 and the strings start at null
 * until their setters run.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.query;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class ShoppingListPreview extends AbstractXMLObjectSAX {

    private String listId = null;

    private String shareId = null;
    
    private String listName = null;

    private String listOwnerLogin = null;
    
    /**
     * -1 means the setter was never called, which keeps an unset count apart from a real count of
     * 0.
     */
    private int itemCountInTodaysList = -1;

    /**
     * Uses the same -1 starting value as itemCountInTodaysList.
     */
    private int uniqueItemCount = -1;
    
    /**
     * Kept as a string and never parsed here, so its format is whatever the sender supplies.
     */
    private String timeLastModified = null;

    public String getListId() {
        return listId;
    }

    /**
     * The argument is stored in listId; shareId changes only through setShareId.
     */
    public void setListId(String shareId) {
        this.listId = shareId;
    }
    
    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public String getListOwnerLogin() {
        return listOwnerLogin;
    }

    /**
     * The argument is stored in listOwnerLogin, which getListOwnerLogin returns.
     */
    public void setListOwnerLogin(String sharedFromUserLogin) {
        this.listOwnerLogin = sharedFromUserLogin;
    }

    public int getItemCountInTodaysList() {
        return itemCountInTodaysList;
    }

    public void setItemCountInTodaysList(int itemCountInTodaysList) {
        this.itemCountInTodaysList = itemCountInTodaysList;
    }

    public int getUniqueItemCount() {
        return uniqueItemCount;
    }

    public void setUniqueItemCount(int uniqueItemCount) {
        this.uniqueItemCount = uniqueItemCount;
    }
 
    public String getTimeLastModified() {
        return timeLastModified;
    }

    public void setTimeLastModified(String t) {
        this.timeLastModified = t;
    }

    @Override
    protected boolean isChildObject(String objName) {
        // A preview has no nested elements, so every child name is rejected and createChildObject
        // returns null.
        return false;
    }

    @Override
    protected AbstractXMLObjectSAX createChildObject(String objName) {
        return null;
    }

}
