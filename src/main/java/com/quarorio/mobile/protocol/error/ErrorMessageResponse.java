package com.quarorio.mobile.protocol.error;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

/**
 * Error message for all possible failure happened in mobile
 * gateway servers. Please refer to the outline for ErrorConstants
 * for a complete set of pre-defined error code and the default
 * error messages generated for each error code.
 */

public final class ErrorMessageResponse extends AbstractXMLObjectSAX {

  /**
   * -1 means no code was set; every defined code is 10000 or above.
   */
  private int errorCode = -1;

  private String reason = null;

  private String internalMsg = null;

  public int getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public String getInternalMsg() {
    return internalMsg;
  }

  public void setInternalMsg(String internalErrorMsg) {
    this.internalMsg = internalErrorMsg;
  }

  public String getReason() {
    return reason;
  }

  public void setReason(String reason) {
    this.reason = reason;
  }

  /**
   * No element is a nested object; all three fields are plain values.
   */
  protected boolean isChildObject(String name) {
    return false;
  }

  protected AbstractXMLObjectSAX createChildObject(String name) {
    return null;
  }

  //////////////////////////////////////////////////////////////////////////////
  // TEST ONLY
  //////////////////////////////////////////////////////////////////////////////

  public static void main(String[] args) throws Exception {
    MessageEnvelope env = ErrorMessageResponse.test();
    LogManager.logMsg("New envelope ----->");
    env.toStdOut();
  }

  /**
   * Round-trips an envelope: it encodes to XML and parses back into a new MessageEnvelope, so the
   * result shows what survives encoding. ProtocolDocGenerator finds this static method by name.
   */
  public static MessageEnvelope test() throws Exception {
    MessageEnvelope env = new MessageEnvelope();
    ErrorMessageResponse response = new ErrorMessageResponse();
    response.setErrorCode(ErrorConstants.NEED_VERSION_UPGRADE);
    response.setReason(ErrorConstants.IPHONE_VERSION_OBSOLETE_MSG);
    env.setPayload(response);

    // The command is the simple class name, here "ErrorMessageResponse".
    env.setCommand(response.getClass().getSimpleName());
    // serialize it
    Class c = MessageEnvelope.class;
    String xmlStr = env.getXMLEncodedStr();
    // deserialize it
    MessageEnvelope newEnv = (MessageEnvelope)
        XMLObjectFactory.createInstance(c, xmlStr);
    return newEnv;
  }

}
