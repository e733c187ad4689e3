/*
 * Declares shared string keys: list identifiers, coupon kinds, device and user authentication
 * states, store and aisle-order change events, dialog answers, result status, and the kinds of
 * list change and creation. Code that reads or writes these values should compare against the
 * constants rather than retyping the literals.
 */
package com.evraren.grocerypal.android.constants;

/**
 * Interface fields are implicitly public static final, so an implementing class can use these
 * names unqualified.
 */
public interface DataServiceConstants
{
    public String SHOPPING_CART = "ShoppingCart";
    public String FAVORITES_LIST = "FavoritesList";
    public String HISTORY_LIST = "HistoryList";
    /**
     * The stored value is "TodaysList", not a string matching the constant's name.
     */
    public String MAIN_LIST = "TodaysList";
    
    public String COUPON_BOGO = "CouponBOGO";
    public String COUPON_DOLLAR_OFF = "CouponDollarOff";
    public String COUPON_PERCENTAGE_OFF = "CouponPercentageOff";
    
    public String NEW_DEVICE_DETECTED = "NewDeviceDetected";
    public String DEVICE_AUTHENTICATED = "DeviceAuthenticated";
    public String USER_AUTHENTICATED = "UserAuthenticated";
    
    public String USER_DEFINED_STORE_CHANGE = "UserDefinedStoreChange";
    public String USER_DEFINED_STORE_REMOVE = "UserDefinedStoreRemove";
    
    public String STORE_AISLE_ORDER_CHANGE = "StoreAisleOrderChange";
    
    public String OK = "Ok";
    public String YES = "Yes";
    public String NO = "No";

    public String SUCCESS = "Success";
    public String FAILURE = "Failure";
    
    /**
     * Each list-change kind has its own distinct value, so one string can tell them apart.
     */
    public String LIST_CHANGE_ITEM_ADD = "ListChangeItemAdd";
    public String LIST_CHANGE_ITEM_REMOVE = "ListChangeItemRemove";
    public String LIST_CHANGE_ITEM_MOVE = "ListChangeItemMove";
    public String LIST_CHANGE_ITEM_CHANGE = "ListChangeItemChange";
    public String LIST_CHANGE_STORE_ADD = "ListChangeStoreAdd";
    public String LIST_CHANGE_STORE_REMOVE = "ListChangeStoreRemove";
    public String LIST_CHANGE_AISLE_ORDER_CHANGE = "ListChangeAisleOrderChange";
    public String LIST_CHANGE_NAME_CHANGE = "ListChangeNameChange";
    public String LIST_CHANGE_LIST_DELETE = "ListChangeListDelete";
    public String LIST_CHANGE_ALL_STORES_REMOVE = "ListChangeAllStoresRemove";
    
    public String LIST_CREATE_NEW = "ListCreateNew";
}
