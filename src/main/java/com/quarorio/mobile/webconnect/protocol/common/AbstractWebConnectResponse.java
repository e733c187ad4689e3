/*
 * Base for each response type here: carries a return status, error code and message, a callback
 * code, a list of store web requests and at most one local web request. It builds those nested
 * objects while the XML is read, and the subclasses shown defer to it for all shared parsing.
 */
package com.quarorio.mobile.webconnect.protocol.common;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.AbstractXMLObjectSAXV2;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWebConnectResponse extends AbstractXMLObjectSAXV2{
	/**
	 * Status values compared against returnStatus; that field is a plain String and its setter
	 * accepts any value, so nothing here rejects others.
	 */
	public static final String RETURN_STATUS_FINISH = "Finish";
	public static final String RETURN_STATUS_FAILURE = "Failure";
	public static final String RETURN_STATUS_EXCEPTION = "Exception";
	public static final String RETURN_STATUS_CONTINUE = "Continue";
	public static final String RETURN_STATUS_GROUP_REQUEST = "GroupRequest";
	public static final String RETURN_STATUS_POPUP_WINDOW = "PopupWindow";
	public static final String RETURN_STATUS_POPUP_NATIVEWINDOW = "PopupNativeWindow";
	public static final String RETURN_STATUS_LOGIN_EXPIRED = "LoginExpired";
	
	private String returnStatus = null;  // one of the RETURN_STATUS_* values
	private String errorCode = null;
	private String errorMsg = null;
	private String callbackCode = null;
	/**
	 * Starts empty, so a response with no follow-up requests yields an empty list rather than
	 * null.
	 */
	private List<StoreWebRequest> storeWebRequests = new ArrayList<StoreWebRequest>();
	private LocalWebRequest localWebRequest = null;
	
	public String getReturnStatus() {
		return returnStatus;
	}
	public void setReturnStatus(String returnStatus) {
		this.returnStatus = returnStatus;
	}
	public String getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	public String getErrorMsg() {
		return errorMsg;
	}
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	public String getCallbackCode() {
		return callbackCode;
	}
	public void setCallbackCode(String subject) {
		this.callbackCode = subject;
	}
	
	public List<StoreWebRequest> getStoreWebRequests() {
		return storeWebRequests;
	}
	public void setStoreWebRequests(List<StoreWebRequest> storeWebRequests) {
		this.storeWebRequests = storeWebRequests;
	}
	
	public LocalWebRequest getLocalWebRequest() {
		return localWebRequest;
	}
	public void setLocalWebRequest(LocalWebRequest localWebRequest) {
		this.localWebRequest = localWebRequest;
	}
	@Override
	protected boolean isChildObject(String name) {
		return (name.equalsIgnoreCase(StoreWebRequest.class.getSimpleName())
				|| name.equalsIgnoreCase(LocalWebRequest.class.getSimpleName()));
	}
	@Override
	protected AbstractXMLObjectSAX createChildObject(String childClass,
			String childName) {
		if(childClass.equals(StoreWebRequest.class.getSimpleName())) {
			// Each storeWebRequests element appends one request in parse order, whereas a repeated
			// localWebRequest element replaces the earlier one.
			if(childName.equals("storeWebRequests")) {
				StoreWebRequest theStoreWebRequest= new StoreWebRequest();
				storeWebRequests.add(theStoreWebRequest);
				return theStoreWebRequest;
			}
		}
		if(childClass.equals(LocalWebRequest.class.getSimpleName())) {
			if(childName.equals("localWebRequest")) {
				localWebRequest = new LocalWebRequest();
				return localWebRequest;
			}
		}
		
		// Any other pair gets null; localWebRequest stays null when no such element was parsed.
		return null;
	}
	
}
