/*
 * Unchecked exception thrown by WebClient.request for an unrecognized HTTP method.
 * StoreWebIOManager's general Exception handler catches it and reports a network failure.
 */
package com.evraren.android.ws.webconnect.http;

/**
 * Exception class when error encountered with http communication.
 *
 */
public final class WebClientException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public WebClientException() {
	}

	public WebClientException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public WebClientException(String detailMessage) {
		super(detailMessage);
	}

	public WebClientException(Throwable throwable) {
		super(throwable);
	}
}
