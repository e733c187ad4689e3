package com.evraren.grocerypal.android.db.po;

import java.util.ArrayList;
import java.util.List;

/**
 * Class represents category or subcategory together with associated (active) shopping list items.
 */
public final class OrderedListItems {

    private String category = null;
    private String subcategory = null;
    /**
     * Starts as an empty list rather than null, while category and subcategory start null.
     */
    private List<PurchaseItemPO> items = new ArrayList<PurchaseItemPO>();

}
