/*
 * Reads saved list and promotion search keywords from local storage through the DB_KeywordsManager
 * singleton. Downloads keyword lists from the server through WS_KeywordsManager. A lookup for a
 * list first maps its local id to the list's server id.
 */
package com.evraren.grocerypal.android.ds.list;

import com.evraren.android.ds.ServiceStatus;
import com.evraren.grocerypal.android.db.DB_KeywordsManager;
import com.evraren.grocerypal.android.db.po.ListSearchKeywordsPO;
import com.evraren.grocerypal.android.db.po.PromotionSearchKeywordsPO;
import com.evraren.grocerypal.android.db.po.ShoppingListPO;
import com.evraren.grocerypal.android.ws.WS_KeywordsManager;

import java.util.ArrayList;

public final class DS_KeywordSearchQueryManager {

	private static DS_KeywordSearchQueryManager inst = null;
	private DB_KeywordsManager dbMgr = null;
	
	public ArrayList<ListSearchKeywordsPO> getListKeywords() {
		return this.dbMgr.findAllListKeywords();
	}
	
	public ArrayList<PromotionSearchKeywordsPO> getPromotionKeywords() {
		return this.dbMgr.findAllPromotionKeywords();
	}
	
	/**
	 * Looks up the list by its local id and passes its server id to the web service. The result of
	 * findListById is used directly, so listId should name a list that the lookup can find.
	 */
	public ArrayList<String> downloadListSearches(int listId, ServiceStatus status) {
		// lookup the server id for the list
		final ShoppingListPO list = DS_ShoppingListQueryManager.getInstance().findListById(listId);
		
		return WS_KeywordsManager.getInstance().findKeywordsForList(list.getServerId(), status);
	}
	
	public ArrayList<String> downloadStorePromotionSearches(String storeContextId, ServiceStatus status) {
		return WS_KeywordsManager.getInstance().findKeywordsForWeeklySpecials(storeContextId, status);
	}
	
	/**
	 * Fetches the DB_KeywordsManager singleton once and keeps it for every read.
	 */
	private DS_KeywordSearchQueryManager() {
		this.dbMgr = DB_KeywordsManager.getInstance();
	}
	
	public static synchronized DS_KeywordSearchQueryManager getInstance() {
		if(null == inst) {
			inst = new DS_KeywordSearchQueryManager();
		}
		
		return inst;
	}
}
