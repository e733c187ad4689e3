/*
 * Request payload asking for specials on one item, identified by category, subcategory and item
 * name, across a list of stores, with from and to values that default to 0 and 9. Store elements
 * parsed from XML and stores passed to setStores both accumulate in the same list. The test sets
 * the three names and two stores, leaves from and to at their defaults, and returns the envelope
 * parsed back from XML.
 */
package com.quarorio.mobile.protocol.grocery.weeklyspecial;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.Store;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

public final class FindWeeklySpecialsByItemRequest extends AbstractXMLObjectSAX {
    private String category = null;
    private String subcategory = null;
    private String item = null;
    private long from = 0;
    private long to = 9;
    private List<Store> stores = new ArrayList<Store>();

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    public long getFrom() {
        return from;
    }

    public void setFrom(long from) {
        this.from = from;
    }

    public long getTo() {
        return to;
    }

    public void setTo(long to) {
        this.to = to;
    }

    public List<Store> getStores() {
        return stores;
    }

    /**
     * Appends to the existing list instead of replacing it: calling it twice with the same two
     * stores leaves four entries. A null argument makes addAll throw NullPointerException.
     */
    public void setStores( List<Store> stores ) {
        this.stores.addAll( stores );    
    }

    protected boolean isChildObject(String localName) {
        return ( localName.equalsIgnoreCase( Store.class.getSimpleName() ) );
    }

    /**
     * Case-insensitive match on the Store name; each match appends a new Store after any already
     * present, and other names return null.
     */
    protected AbstractXMLObjectSAX createChildObject(String localName) {
        AbstractXMLObjectSAX ret = null;

        if ( localName.equalsIgnoreCase( Store.class.getSimpleName() ) ) {
            ret = new Store();
            stores.add( (Store)ret );
        }

        return ret;
    }

public static void main( final String[] args) throws Exception {
		MessageEnvelope env = FindWeeklySpecialsByItemRequest.test();

		LogManager.logMsg( "New envelope ----->" );

		env.toStdOut();
	}

	public static MessageEnvelope test() throws Exception {
		MessageEnvelope env = new MessageEnvelope();
		User user = new User();
		user.setLogin( "SampleUser" );
		user.setPassword( "<password>" );	
		env.setRequestor( user );
		env.setDevice( "iPhone" );

		FindWeeklySpecialsByItemRequest request = new FindWeeklySpecialsByItemRequest();
        request.setCategory( "Grocery" );
        request.setSubcategory( "Beer & Wine" );
        request.setItem( "Tsingtao Beer" );

        // setStores copies these two stores into the request's own list, so the local list and the
        // request's list are separate lists sharing the same Store objects.
        Store store;
        List<Store> stores = new ArrayList<Store>();
        store = new Store();
        store.setStoreId( "oiwueroiwu22323" );
        stores.add( store );
        store = new Store();
        store.setStoreId( "kiuiuiui@#12338" );
        stores.add( store );
        request.setStores( stores );

		env.setPayload( request );

        /* Add payload command attribute. */
        env.setCommand( request.getClass().getSimpleName() );

        Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();

        MessageEnvelope newEnv = (MessageEnvelope)XMLObjectFactory.createInstance( c, xmlStr );

		return newEnv;
	}
}
