/*
 * Reads back the id that the change manager last stored for a selection type and the current user
 * account. It uses the same lookup by type and user id, and the instance is a lazily created
 * singleton.
 */
package com.evraren.android.ds.recent;

import com.evraren.android.db.DB_RecentSelectionManager;
import com.evraren.android.db.po.RecentSelectionPO;
import com.evraren.android.db.po.RecentSelectionType;
import com.evraren.android.db.po.UserAccountPO;
import com.evraren.android.ds.account.DS_UserAccountQueryManager;

public final class DS_RecentSelectionQueryManager {
	private static DS_RecentSelectionQueryManager inst = null;

	public int findSelectionId(RecentSelectionType selectionType) {
		UserAccountPO user = DS_UserAccountQueryManager.getInstance().getCurrentUserAccount();
		RecentSelectionPO po = DB_RecentSelectionManager.getInstance().findSelection(selectionType, user.getId());
		
		// -1 means no selection has been recorded for this type and user yet, so callers must not
		// use it as a real id.
		return po != null ? po.getSelectionId() : -1;
	}
	
	private DS_RecentSelectionQueryManager () {}
	
	public static synchronized DS_RecentSelectionQueryManager getInstance() {
		if (inst == null)
			inst = new DS_RecentSelectionQueryManager();
		
		return inst;
	}
}
