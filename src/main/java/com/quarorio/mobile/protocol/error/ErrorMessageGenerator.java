package com.quarorio.mobile.protocol.error;

/**
 * Returns an <code>ErrorMessageResponse</code> with a specified error code and
 * alternative user message.
 */

public final class ErrorMessageGenerator implements ErrorConstants {

  /**
   * Stores the arguments as given. Null values stay null, and no default message from
   * ErrorConstants is filled in.
   */
  public static ErrorMessageResponse generateErrorMsg(int errorCode,
                                                      String reason,
                                                      String internalMsg) {
    ErrorMessageResponse error = new ErrorMessageResponse();
    error.setErrorCode(errorCode);
    error.setReason(reason);
    error.setInternalMsg(internalMsg);

    return error;
  }
}
