package com.evraren.grocerypal.android.db.po;

/**
 * Enumeration used to identify the shopping list view that should be displayed.
 */
public enum ShoppingListViewType {
    ShoppingListViewTypeUndefined,
    ShoppingListViewTypeMainList,
    ShoppingListViewTypeHistory,
    ShoppingListViewTypeFavorites,
    ShoppingListViewTypeShoppingCart;

    /**
     * valueOf needs an exact constant name: an unknown string throws IllegalArgumentException, and
     * null throws NullPointerException.
     */
    public static ShoppingListViewType createFromValue(final String value) {
        return ShoppingListViewType.valueOf(value);
    }

    /**
     * Stored values are the constant names, so renaming a constant breaks reading them back.
     */
    public String getValue() {
        return this.name();
    }
}
