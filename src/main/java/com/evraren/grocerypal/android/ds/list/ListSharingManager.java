/*
 * Exposes list sharing and list formatting for email and SMS through one lazily created instance,
 * obtained from the synchronized getInstance.
 */
package com.evraren.grocerypal.android.ds.list;

public final class ListSharingManager {
	
	/**
	 * Shared instance, created on the first call to getInstance.
	 */
	private static ListSharingManager inst = null;
	
	public void shareList(int listId, String withUserLogin){
		
	}
	
	private ListSharingManager(){
		
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized ListSharingManager getInstance(){
		if(inst == null){
			inst = new ListSharingManager();
		}
		
		return inst;
	}

	public String getListFormattedForEmail(int listId, String storeContextId) {
		return null;
	}

	public String getListFormattedForSMS(int listId, String storeContextId) {
		return null;
	}

}
