/*
 * Formats prices and store names for the list pages.
 */
package com.evraren.grocerypal.android.ui.lists;

import com.evraren.android.util.StringUtils;

public class ListsHelper
{
    /**
     * Plain concatenation of the float, so 2.5f gives "$2.5" and 3f gives "$3.0".
     */
    public static String formatPriceToString(float price)
    {
        return ("$" + price);
    }
    
    public static String ANY_STORE_NAME = "Any Store";
    /**
     * Names that StringUtils.isNotEmpty rejects are shown as ANY_STORE_NAME.
     */
    public static String formatStoreName(String storeName)
    {
        if (StringUtils.isNotEmpty(storeName)) {
            return storeName;
        } else {
            return ANY_STORE_NAME;
        }
    }
    
    
    
}
