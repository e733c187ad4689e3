/*
 * Records, for the current user account, which shopping list or store list was selected last. Each
 * public callback passes a selection type and id to one shared helper. The helper looks up the
 * stored record for that type and user, creates one if none exists or else overwrites its id, and
 * hands it to the database manager to save. The instance is a lazily created singleton.
 */
package com.evraren.android.ds.recent;

import com.evraren.android.db.DB_RecentSelectionManager;
import com.evraren.android.db.po.RecentSelectionPO;
import com.evraren.android.db.po.RecentSelectionType;
import com.evraren.android.db.po.UserAccountPO;
import com.evraren.android.ds.account.DS_UserAccountQueryManager;

public final class DS_RecentSelectionChangeManager {
	private static DS_RecentSelectionChangeManager inst = null;
	
	private void _updateSelection(RecentSelectionType selectionType, int selectionId) {
		
		UserAccountPO user = DS_UserAccountQueryManager.getInstance().getCurrentUserAccount();
		RecentSelectionPO po = DB_RecentSelectionManager.getInstance().findSelection(selectionType, user.getId());
		
		// A new record needs all three keys set. An existing record already matches on type and
		// user because of the lookup, so only its id changes.
		if (po == null) {
			po = new RecentSelectionPO();
			po.setSelectionId(selectionId);
			po.setSelectionType(selectionType);
			po.setUserAccountId(user.getId());
		}
		else {
			po.setSelectionId(selectionId);
		}
		
		DB_RecentSelectionManager.getInstance().updateSelection(po);
	}

	public void onShoppingListSelected(int shoppingListId) {
		this._updateSelection(RecentSelectionType.RecentSeletionTypeShoppingList, shoppingListId);
	}
	
	public void onStoreListSelected(int storeListId) {
		this._updateSelection(RecentSelectionType.RecentSeletionTypeStoreList, storeListId);
	}
	
	private DS_RecentSelectionChangeManager () {}
	
	public static synchronized DS_RecentSelectionChangeManager getInstance() {
		if (inst == null)
			inst = new DS_RecentSelectionChangeManager();
		
		return inst;
	}
}
