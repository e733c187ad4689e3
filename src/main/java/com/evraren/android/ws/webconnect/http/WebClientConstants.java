/*
 * The only methods WebClient.request accepts; any other string throws WebClientException.
 */
package com.evraren.android.ws.webconnect.http;

/**
 * Constants for WebClient. 
 *
 */
public interface WebClientConstants {
	public static final String GET_METHOD = "GET";
	public static final String POST_METHOD = "POST";
}
