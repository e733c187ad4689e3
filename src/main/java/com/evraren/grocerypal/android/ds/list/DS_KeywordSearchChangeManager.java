package com.evraren.grocerypal.android.ds.list;

import com.evraren.android.db.DBTransactionContext;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.grocerypal.android.db.DB_KeywordsManager;
import com.evraren.grocerypal.android.db.po.ListSearchKeywordsPO;
import com.evraren.grocerypal.android.db.po.PromotionSearchKeywordsPO;
import com.evraren.grocerypal.android.db.po.ShoppingListPO;
import com.evraren.grocerypal.android.ws.WS_KeywordsManager;

import java.util.ArrayList;

/**
 * Keyword change manager. When keywords are added or deleted, we will update the server
 * right after the local changes.
 */
public final class DS_KeywordSearchChangeManager {

	private static DS_KeywordSearchChangeManager inst = null;
	
	private DB_KeywordsManager dbMgr = null;
	
	/**
	 * The local write finishes before the thread starts, so the snapshot sent to the server
	 * already includes this change.
	 */
	public void onListKeywordsAdded(String keywords, int listId) {
		this.dbMgr.addListKeywords(keywords);
		// will add to server side
		_asyncSendListKeywordsToServer(listId);		
	}
	
	public void onPromotionKeywordsAdded(String keywords, String storeContextId) {
		this.dbMgr.addPromotionKeywords(keywords);
		// will add to server side
		_asyncSendPromotionKeywordsToServer(storeContextId);		
	}
	
	public void onMultiplePromotionKeywordsAdded(ArrayList<String> keywordsList, String storeContextId) {
		// All keywords go in one transaction while holding the DBTransactionContext sync lock.
		// Only one server send is started for the whole batch.
		DBTransactionContext dbTX = DBTransactionContext.createDefaultContext();
		
		synchronized (DBTransactionContext.getSyncLock()) {
			dbTX.openDB();
			dbTX.beginTransaction();
		
			try {
				for(String keywords : keywordsList) {
					this.dbMgr.addPromotionKeywords(keywords);
				}
				
				// will add to server side
				_asyncSendPromotionKeywordsToServer(storeContextId);	
				
				// If any add throws, the commit is skipped; the finally block still ends the
				// transaction and closes the database.
				dbTX.commitTransaction();
			}
			finally {
				dbTX.endTransaction();
				dbTX.close();
			}
		}
	}
	
	/**
	 * Access-time updates stay local and start no server send.
	 */
	public void onListKeywordsAccessed(String keywords) {
		this.dbMgr.updateAccessTimeForListKeywords(keywords);
	}
	
	public void onPromotionKeywordsAccessed(String keywords) {
		this.dbMgr.updateAccessTimeForPromotionKeywords(keywords);
	}
	
	public void onListKeywordsDeleted(String keywords, int listId) {
		this.dbMgr.deleteListKeywords(keywords);
		// will update server side
		_asyncSendListKeywordsToServer(listId);
	}
	
	public void onPromotionKeywordsDeleted(String keywords, String storeContextId) {
		this.dbMgr.deletePromotionKeywords(keywords);
		// will update server side
		_asyncSendPromotionKeywordsToServer(storeContextId);
	}
	
	/**
	 * Starts a new thread per call and returns at once. The thread sends every stored list
	 * keyword, not only those for listId; listId is used only to look up the list's server id.
	 */
	private void _asyncSendListKeywordsToServer(final int listId) {
		Thread executor = new Thread(new Runnable() {
			@Override
			public void run() {
				// lookup the server id for the list
				final ShoppingListPO list = DS_ShoppingListQueryManager.getInstance().findListById(listId);
				
				// search keywords for the list
				final ArrayList<ListSearchKeywordsPO> keywordsArray = DS_KeywordSearchQueryManager.getInstance().getListKeywords();
				
				// formulate the string of array to be sent to server
				ArrayList<String> kwStrList = new ArrayList<String>();
				for(ListSearchKeywordsPO kwPO : keywordsArray) {
					kwStrList.add(kwPO.getKeywords());
				}
				
				// The status is not read afterwards, so a failed send leaves local data as it is
				// and is not retried here.
				ServiceStatus status = new ServiceStatus();
				
				WS_KeywordsManager.getInstance().updateListSearchKeywords(list.getServerId(), kwStrList, status);
				
			}
		});
		
		executor.start();
	}
	
	
	private void _asyncSendPromotionKeywordsToServer(final String storeContextId) {
		Thread executor = new Thread(new Runnable() {
			@Override
			public void run() {				
				// search keywords for the promotion
				final ArrayList<PromotionSearchKeywordsPO> keywordsArray = DS_KeywordSearchQueryManager.getInstance().getPromotionKeywords();
				
				// formulate the string of array to be sent to server
				ArrayList<String> kwStrList = new ArrayList<String>();
				for(PromotionSearchKeywordsPO kwPO : keywordsArray) {
					kwStrList.add(kwPO.getKeywords());
				}
				
				ServiceStatus status = new ServiceStatus();
				
				WS_KeywordsManager.getInstance().updatePromotionSearchKeywords(storeContextId, kwStrList, status);
			}
		});
		
		executor.start();
	}
	
	private DS_KeywordSearchChangeManager() {
		this.dbMgr = DB_KeywordsManager.getInstance();
	}
	
	/**
	 * synchronized so concurrent first calls build a single instance, which holds the
	 * DB_KeywordsManager singleton.
	 */
	public static synchronized DS_KeywordSearchChangeManager getInstance() {
		if(null == inst) {
			inst = new DS_KeywordSearchChangeManager();
		}
		
		return inst;
	}
}
