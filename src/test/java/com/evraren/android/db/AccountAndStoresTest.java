package com.evraren.android.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evraren.android.db.po.StorePO;
import com.evraren.android.db.po.UserAccountPO;
import com.evraren.android.ds.account.DS_UserAccountChangeManager;
import com.evraren.android.ds.account.DS_UserAccountQueryManager;
import com.quarorio.mobile.protocol.common.LowResImage;
import com.quarorio.mobile.protocol.common.Store;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * On the database the application opens at its start: a new user's zip code and account, and the
 * stores found on the server that the user adds to a list, are kept and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountAndStoresTest {

	@Test
	public void accountAndListStoresAreKept() {
		UserAccountPO seeded = DS_UserAccountQueryManager.getInstance().getCurrentUserAccount();
		assertTrue(seeded.isAnonymousAccount());

		DS_UserAccountChangeManager.getInstance().onZipCodeChanged("95014");
		UserAccountPO acct = DB_UserAccountManager.getInstance().getCurrentUserAccount();
		assertEquals("95014", acct.getZipCode());
		assertEquals(10, acct.getRadius());
		acct.setEmail("amy@example.com");
		acct.setLogin("amy");
		DB_UserAccountManager.getInstance().updateUserAccount(acct);
		UserAccountPO back = DB_UserAccountManager.getInstance().getCurrentUserAccount();
		assertEquals(acct.getId(), back.getId());
		assertEquals("amy", back.getLogin());
		assertFalse(back.isAnonymousAccount());
		assertEquals("95014", DS_UserAccountQueryManager.getInstance().getUserContext().getZipCode());

		ArrayList<StorePO> found = StorePO.storeListProto2PO(Arrays.asList(store("S-1", "Corner Market", 37.3f), store("S-2", "Big Grocer", 37.4f)));
		DB_StoreListAssocManager.getInstance().addMultipleStoresToList(found, 1);

		ArrayList<StorePO> stores = DB_StoreListAssocManager.getInstance().findStoresByListId(1);
		assertEquals(2, stores.size());
		StorePO first = stores.get(0);
		assertEquals("S-1", first.getServerId());
		assertEquals("Corner Market", first.getName());
		assertEquals("http://127.0.0.1/logo/S-1.png", first.getLogoUrl());
		assertEquals(37.3f, first.getLatitude(), 0.0001f);
		assertEquals("S-1", StorePO.storePO2Proto(first).getStoreId());
		assertTrue(DB_StoreListAssocManager.getInstance().storeExistsForList("S-2", 1));
	}

	private static Store store(String id, String name, float latitude) {
		Store s = new Store();
		s.setStoreId(id);
		s.setName(name);
		s.setNameContextId("ctx-" + id);
		s.setLatitude(latitude);
		s.setLongitude(-122.0f);
		LowResImage logo = new LowResImage();
		logo.setUrl("http://127.0.0.1/logo/" + id + ".png");
		s.setLogo(logo);
		return s;
	}
}
