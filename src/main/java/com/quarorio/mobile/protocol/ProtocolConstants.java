/*
 * Shared string codes for the protocol, grouped by comment rulers into result words, device names,
 * error codes, list and sharing options, change codes, promotion types, sort orders and relay
 * modes. Fields in an interface are implicitly public, static and final, and a class that
 * implements it, as MessageEnvelope does, can use the names without qualification. Each value is a
 * fixed text, mostly the constant name in mixed case, so callers should refer to the constant
 * rather than retype the text.
 */
package com.quarorio.mobile.protocol;

public interface ProtocolConstants {

    /**
     * Generic outcome words: SUCCESS and FAILURE as opposites, with PASSED, OK, YES and NO
     * alongside.
     */
    public  static final String SUCCESS     = "Success";
    public  static final String PASSED      = "Passed";
    public  static final String OK          = "Ok";
    public  static final String YES         = "Yes";
    public  static final String NO          = "No";
    public  static final String FAILURE     = "Failure";
//----------------

    public static  final  String  SYNC_ACCT_RESULT_USER_AUTHENTICATED   = "UserAuthenticated";
    /**
     * Three outcomes of an account sync, one per name.
     */
    public static  final  String  SYNC_ACCT_RESULT_NEW_DEVICE_DETECTED  = "NewDeviceDetected";
    public static  final  String  SYNC_ACCT_RESULT_DEVICE_AUTHENTICATED = "DeviceAuthenticated";
//----------------

    public static final String  IPHONE          = "iPhone";
    /**
     * Device names; the IPHONE value equals the literal the MessageEnvelope demo passes to
     * setDevice.
     */
    public static final String  IPOD_TOUCH      = "iPod Touch";
    public static final String  ANDROID         = "Android";
    public static final String  BLACK_BERRY     = "BlackBerry";
    public static final String  NOKIA           = "Nokia";
//----------------

    public static final String INVALID_EMAIL        = "InvalidEmail";
    /**
     * Validation codes for email, login and password input.
     */
    public static final String EMAIL_ALREADY_USED   = "EmailAlreadyUsed";
    public static final String INVALID_LOGIN        = "InvalidLogin";
    public static final String LOGIN_ALREADY_USED   = "LoginAlreadyUsed";
    public static final String INVALID_PASSWORD     = "InvalidPassword";
//---------------

    public static final String LIST_OK          = "ListOK";
    /**
     * Two list status codes.
     */
    public static final String LIST_NOT_EXIST   = "ListNotExist";
//---------------

    public static final String  OVERRIDE_SERVER_LIST    = "OverrideServerList";
    /**
     * Three choices for reconciling a server copy and a mobile copy of a list.
     */
    public static final String  OVERRIDE_MOBILE_LIST    = "OverrideMobileList";
    public static final String  MERGE_TWO_LISTS         = "MergeTwoLists";
//---------------

    public static final String  FAVORITES_LIST      = "FavoritesList";
    /**
     * Names of the four built-in list kinds.
     */
    public static final String  SHOPPING_CART       = "ShoppingCart";
    public static final String  TODAYS_LIST         = "TodaysList";
    public static final String  HISTORY_LIST        = "HistoryList";
//---------------

    public static final String  NOTES_SHARING_ALLOWED       = "NotesSharingAllowed";
    /**
     * Notes sharing on or off.
     */
    public static final String  NOTES_SHARING_NOT_ALLOWED   = "NotesSharingNotAllowed";
//---------------

    public static final String LIST_CHANGE_SUCCESS                  = "ListChangeSuccess";
    /**
     * List change codes; two are errors whose values carry a ListChangeError_ prefix, while the
     * last three drop the ListChange prefix in both name and value.
     */
    public static final String LIST_CHANGE_ITEM_ALREADY_EXISTS      = "ListChangeError_ItemAlreadyExists";
    public static final String LIST_CHANGE_ITEM_NOT_EXIST           = "ListChangeError_ItemNotExist";
    public static final String LIST_CHANGE_ALL_STORES_REMOVE        = "ListChangeAllStoresRemove";
    public static final String LIST_CHANGE_STORE_ADD                = "ListChangeStoreAdd";
    public static final String LIST_CHANGE_STORE_REMOVE             = "ListChangeStoreRemove";
    public static final String LIST_CHANGE_AISLE_ORDER_CHANGE       = "ListChangeAisleOrderChange";
    public static final String LIST_CHANGE_ITEM_ADD                 = "ListChangeItemAdd";
    public static final String LIST_CHANGE_ITEM_REMOVE              = "ListChangeItemRemove";
    public static final String LIST_CHANGE_ITEM_MOVE                = "ListChangeItemMove";
    public static final String LIST_CHANGE_NAME_CHANGE              = "ListChangeNameChange";
    public static final String LIST_CHANGE_LIST_DELETE              = "ListChangeListDelete";
    public static final String LIST_CHANGE_ITEM_CHANGE              = "ListChangeItemChange";
    public static final String STORE_AISLE_ORDER_CHANGE             = "StoreAisleOrderChange";
    public static final String USER_DEFINED_STORE_CHANGE            = "UserDefinedStoreChange";
    public static final String USER_DEFINED_STORE_REMOVE            = "UserDefinedStoreRemove";
//---------------

    public static final String  PROMO_NORMAL_TYPE               = "normalType";
    /**
     * Promotion kinds; unlike most values here, these start with a lower-case letter, as in
     * normalType.
     */
    public static final String  PROMO_ENTRYURL_TYPE             = "entryUrlType";
    public static final String  PROMO_OUTAPP_ENTRYURL_TYPE      = "outAppEntryUrlType";
    public static final String  PROMO_PICTURES_TYPE             = "picturesType";
//---------------

    public static final String  SHARE_USING_TWITTER         = "ShareUsingTwitter";
    /**
     * Two channels for sharing.
     */
    public static final String  SHARE_USING_MESSAGE_BOARD   = "ShareUsingMessageBoard";
//---------------

    public static final String  WRITABLE_SHARING    = "WritableSharing";
    /**
     * Three sharing modes: writable, read-only and copy.
     */
    public static final String  READ_ONLY_SHARING   = "ReadOnlySharing";
    public static final String  COPY_SHARING        = "CopySharing";
//---------------

    public static final String SORT_BY_AMOUNT_SAVINGS_DESC  = "SortByAmountSavingsDesc";
    /**
     * Sort orders: two by savings, largest first, and one alphabetical.
     */
    public static final String SORT_BY_PERCENT_SAVINGS_DESC = "SortByPercentSavingsDesc";
    public static final String SORT_BY_ABC                  = "SortByABC";
//---------------

    public static final String TWITTER_MSG_RELAY_AUTO_POLL  = "TwitterMsgRelayAutoPoll";
    /**
     * Two relay modes, poll or push.
     */
    public static final String TWITTER_MSG_RELAY_AUTO_PUSH  = "TwitterMsgRelayAutoPush";
}
