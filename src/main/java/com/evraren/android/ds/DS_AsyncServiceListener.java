package com.evraren.android.ds;

/**
 * DS_AsyncServiceListener interface.
 */
public interface DS_AsyncServiceListener {
	/**
	 * Notifies UI that async service call is finished.
	 * 
	 * @param success
	 */
	public void onAsyncServiceFinished(boolean success);
}
