/*
 * Mutable result of a service call: success flag, network error flag, user-facing reason and debug
 * message. Callers pass one instance into a call, read it afterwards, and clear it before reusing
 * it for another call. loadError marks a failure, and checkStatus reports failures to standard
 * error.
 */
package com.evraren.android.ds;

/**
 * ServiceStatus object. 
 */
public final class ServiceStatus {
	public static final String SERVER_CONNECTION_ERROR_MSG = "Sorry, "
			+ "this request couldn't be processed since your device isn't connected to the"
			+ " Internet.  Plesae check your network connection and try again.";

	/**
	 * Starts false, so a status nobody set reads as failed.
	 */
	private boolean successful = false;
	private boolean isNetworkError = false;
	private String reason = null;
	private String debugMsg = null;

	/**
	 * Leaves isNetworkError unchanged.
	 */
	public static void loadError(ServiceStatus status, String error, String debugMsg) {
		status.setDebugMsg(debugMsg);
		status.setReason(error);
		status.setSuccessful(false);
	}

	public ServiceStatus() {
		super();
	}
	
	public void clear() {
		this.successful = false;
		this.isNetworkError = false;
		this.reason = null;
		this.debugMsg = null;
	}

	public boolean isSuccessful() {
		return successful;
	}

	public void setSuccessful(boolean successful) {
		this.successful = successful;
	}

	public boolean isNetworkError() {
		return isNetworkError;
	}

	public void setNetworkError(boolean isNetworkError) {
		this.isNetworkError = isNetworkError;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getDebugMsg() {
		return debugMsg;
	}

	public void setDebugMsg(String debugMsg) {
		this.debugMsg = debugMsg;
	}
	
	/**
	 * Checks whether the service call has succeeded.
	 * 
	 * @param status
	 * @return
	 * true if the service call succeeded, otherwise false.
	 */
	public static boolean checkStatus(ServiceStatus status) {
		boolean result = false;
		
		if (status.isSuccessful()) {
			result = true;
		} else {
			// Prints the reason and debug message; a field that was never set prints as null.
			System.err.println("Error: " + status.getReason() + " Debug: " + status.getDebugMsg());
		}
		
		return result;
	}
}
