/*
 * Unchecked exception carrying a message for data service failures.
 */
package com.evraren.android.ds;

/**
 * DataServiceException class.
 */
public final class DataServiceException extends RuntimeException {
	public DataServiceException(String msg) {
		super(msg);
	}
}
