/*
 * Holds integer error codes, each an offset from a common base, with default message texts for
 * many of them; ErrorMessageResponse carries such a code and a reason. Codes cover base+0 through
 * base+26 with no gaps, but they are not declared in numeric order. Some codes have no paired
 * message constant, and some messages have no code of their own, so the two sets cannot be matched
 * one-to-one by name. Classes implementing this interface, such as ErrorMessageGenerator, use the
 * constants unqualified.
 */
package com.quarorio.mobile.protocol.error;

/**
 * Defines error code and associated default error message. The class
 * <code>ErrorMessageGenerator</code> provides an option to specify
 * alternative error messages.
 */

public interface ErrorConstants {

  /**
   * Base is 1 * 10000 = 10000, so every code lies between 10000 and 10026; for example
   * UNKNOWN_COMMAND is 10000 + 1 = 10001.
   */
  final static int ERROR_BASE = 1 * 10000;


  final static int SERVICE_NOT_AVAILABLE = ERROR_BASE + 0;
  final static String SERVICE_NOT_AVAILABLE_MSG = "Sorry, the Brightleaf mobile " +
      "gateway server is undergoing maintenance at this time. " +
      "Please try again later.";

  final static int UNKNOWN_COMMAND = ERROR_BASE + 1;
  final static String UNKNOWN_COMMAND_MSG = "Unknown command, request ignored.";
  final static int USER_AUTHENTICATION_FAILURE = ERROR_BASE + 2;
  final static String USER_AUTHENTICATION_FAILURE_MSG = "User authentication failure!";
  /**
   * No message constant is paired with this code, so any reason text for it must come from
   * elsewhere.
   */
  final static int VERSION_INCOMPATIBLE = ERROR_BASE + 3;
  final static int INVALID_LOGIN = ERROR_BASE + 4;
  final static String INVALID_LOGIN_MSG = "Invalid login name!";
  final static int INVALID_EMAIL = ERROR_BASE + 5;
  final static String INVALID_EMAIL_MSG = "Invalid email address!";
  final static int INVALID_PASSWORD = ERROR_BASE + 6;
  final static String INVALID_PASSWORD_MSG = "Invalid password!";
  final static int PRIVATE_CODE_AUTHENTICATION_FAILURE = ERROR_BASE + 7;
  final static String PRIVATE_CODE_AUTHENTICATION_FAILURE_MSG = "Your copy of the application has failed server authentication. Please download the latest version.";
  /**
   * No message constant of the same prefix exists; the sample in ErrorMessageResponse.test pairs
   * this code, 10008, with IPHONE_VERSION_OBSOLETE_MSG.
   */
  final static int NEED_VERSION_UPGRADE = ERROR_BASE + 8;
  final static int LOGIN_ALREADY_USED = ERROR_BASE + 9;
  final static String LOGIN_ALREADY_USED_MSG = "The login name or email address you specified is already in use. Please choose a different one.";
  /**
   * Message without a code of its own, used with NEED_VERSION_UPGRADE in the sample response.
   */
  final static String IPHONE_VERSION_OBSOLETE_MSG = "Your version of the Brightleaf iPhone application is obsolete. " +
      "Please download the latest version from AppStore. Thanks!";

  final static int OWNERSHIP_VIOLATION = ERROR_BASE + 10;
  final static String OWNERSHIP_VIOLATION_MSG = "Ownership violation!" +
      " Requested operation prohibited.";
  final static int USER_ID_INTEGRITY_VIOLOATION = ERROR_BASE + 11;
  final static String USER_ID_INTEGRITY_VIOLOATION_MSG = "Sorry, you can't retrieve any information about another user for this operation.";
  final static int INVALID_SHOPPING_LIST_ID = ERROR_BASE + 12;
  final static String INVALID_SHOPPING_LIST_ID_MSG = "Sorry, either the list ID is invalid or the list has been deleted.";
  final static int INVALID_ZIP_CODE = ERROR_BASE + 13;
  final static String INVALID_ZIP_CODE_MSG = "Invalid zip code! Please try again.";
  /**
   * Another message with no matching code; it shares the zip code theme of INVALID_ZIP_CODE but is
   * a separate text.
   */
  final static String ZIP_CODE_NOT_COVERED_MSG = "This zip code is not covered by our service area. " +
      "When our service becomes available for your area, we will notify you through email. Thanks!";
  final static int LIST_SHARING_ALREADY_DELETED = ERROR_BASE + 14;
  final static String LIST_SHARING_ALREADY_DELETED_MSG = "Sorry, the list sharing has been deleted. List can't be accessed.";
  final static int INVALID_LOGIN_OR_EMAIL = ERROR_BASE + 15;
  final static String INVALID_LOGIN_OR_EMAIL_MSG = "Invalid login or email!";
  final static int CANNOT_SHARE_LIST_OWNED_BY_SOMEONE_ELSE = ERROR_BASE + 16;
  final static String CANNOT_SHARE_LIST_OWNED_BY_SOMEONE_ELSE_MSG = "Sorry, you can't share a list owned by someone else.";
  final static int ALREADY_SHARING_THE_LIST_WITH_USER = ERROR_BASE + 17;
  final static String ALREADY_SHARING_THE_LIST_WITH_USER_MSG = "Sorry, you are already sharing the list with the same user.";
  final static int CANNOT_SHARE_LIST_TO_YOURSELF = ERROR_BASE + 18;
  final static String CANNOT_SHARE_LIST_TO_YOURSELF_MSG = "Sorry, you can't share a list with yourself.";
  /**
   * Separate from LOGIN_ALREADY_USED (10009), whose message covers both a login name and an email
   * address.
   */
  final static int EMAIL_ALREADY_USED = ERROR_BASE + 19;
  final static String EMAIL_ALREADY_USED_MSG = "The email address you specified is already in use. Please choose a different one.";
  /**
   * Code 10020 has no paired message constant.
   */
  final static int INVALID_STORE_QUERY_PARAMS = ERROR_BASE + 20;
  final static int CANT_DELETE_LIST_OWNED_BY_OTHERS = ERROR_BASE + 21;
  final static String CANT_DELETE_LIST_OWNED_BY_OTHERS_MSG = "Sorry, you are not allowed to delete a list owned by someone else.";
  final static int CANT_CHANGE_NAME_OF_LIST_OWNED_BY_OTHERS = ERROR_BASE + 22;
  final static String CANT_CHANGE_NAME_OF_LIST_OWNED_BY_OTHERS_MSG = "Sorry, you are not allowed to change the name of a list owned by someone else.";
  final static int CANT_EMAIL_LIST_CHECK_ADDRESS = ERROR_BASE + 23;
  final static String CANT_EMAIL_LIST_CHECK_ADDRESS_MSG = "Sorry, your list could not be sent. Please check the email address.";
  final static int CANT_UPDATE_USER_DEFINFED_STORE = ERROR_BASE + 24;
  final static String CANT_UPDATE_USER_DEFINFED_STORE_MSG = "Sorry, the user-defined store can't be changed. Please make sure you use a valid name.";
  /**
   * Value is base+26 although it is declared before MUST_UPGRADE, which takes base+25; a new code
   * must check every existing offset, not just the last one declared, to avoid reusing a value.
   */
  final static int INVALID_SHOPPING_LIST_NAME = ERROR_BASE + 26;
  final static String INVALID_SHOPPING_LIST_NAME_MSG = "Invalid shopping list name.";

  /**
   * Resolves to 10025, filling the gap left between base+24 and base+26.
   */
  final static int MUST_UPGRADE = ERROR_BASE + 25;
  final static String MUST_UPGRADE_MSG = "Your version of Grocery Pal is no longer supported. Please download and install the latest version, and your data will be automatically restored to your device";
}
