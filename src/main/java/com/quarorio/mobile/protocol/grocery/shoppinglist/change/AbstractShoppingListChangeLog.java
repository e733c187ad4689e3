/*
 * Narrows a change-log entry to one that also reports a list id.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.change;

public interface AbstractShoppingListChangeLog extends AbstractChangeLog {
    public String getListId();
}
