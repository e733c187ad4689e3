package com.evraren.grocerypal.android.ds.list;

/**
 * Outcome of downloading a list: 0 the list was downloaded and saved, 1 the service or network
 * failed, 2 the call went through but the server had no list.
 */
public final class ListDownloadStatus {

	private int status;

	public ListDownloadStatus() {
		super();

		status = 0;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
