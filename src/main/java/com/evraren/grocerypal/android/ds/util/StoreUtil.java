/*
 * Converts locally stored StorePO records into protocol Store objects, one at a time or a whole
 * list. Each field is copied one-to-one, except that the Store ID is taken from the record's
 * server ID.
 */
package com.evraren.grocerypal.android.ds.util;

import com.quarorio.mobile.protocol.common.Store;
import com.evraren.android.db.po.StorePO;

import java.util.ArrayList;

public final class StoreUtil
{
	/**
	 * Returns null for a null record, so callers must allow for a null Store.
	 */
	public static Store storePO2Proto( StorePO source )
	{
		Store targ = null;

		if( source != null )
		{
			targ = new Store();
			targ.setStoreId( source.getServerId() );
			targ.setNameContextId( source.getNameContextId() );
			targ.setName( source.getName() );
			targ.setAddress( source.getAddress() );
			targ.setStreet( source.getStreet() );
			targ.setStreetAddress( source.getStreetAddress() );
			targ.setCity( source.getCity() );
			targ.setState( source.getState() );
			targ.setZipCode( source.getZipCode() );
			targ.setPhone( source.getPhone() );
			targ.setFax( source.getFax() );
			targ.setEmail( source.getEmail() );
			targ.setBusinessHours( source.getBusinessHours() );
			targ.setWebsite( source.getWebsite() );
			targ.setDomain( source.getDomain() );
			targ.setLatitude( source.getLatitude() );
			targ.setLongitude( source.getLongitude() );
		}
		return targ;
	}

	public static ArrayList<Store> storesPO2Proto( ArrayList<StorePO> source )
	{
		ArrayList<Store> targ = new ArrayList<Store>();

		// Elements are converted in order, and a null element yields a null entry; a null list
		// throws NullPointerException when iterated.
		for( StorePO po : source )
			targ.add( StoreUtil.storePO2Proto( po ) );

		return targ;
	}

}
