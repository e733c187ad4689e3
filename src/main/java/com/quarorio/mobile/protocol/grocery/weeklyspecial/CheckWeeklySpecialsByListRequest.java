/*
 * Request payload pairing one ShoppingList with a list of Store objects, mapped to XML through the
 * two child-object hooks. While parsing, a ShoppingList element replaces the list field and each
 * Store element appends a new Store to stores, so both fields are filled as a side effect of
 * createChildObject. The static test builds a three-group shopping list and two stores, encodes
 * the envelope to XML and returns the envelope parsed back from it.
 */
package com.quarorio.mobile.protocol.grocery.weeklyspecial;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.Store;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.mobile.protocol.grocery.shoppinglist.ShoppingList;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.ItemsBySubcategory;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.PurchaseItem;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

public final class CheckWeeklySpecialsByListRequest extends AbstractXMLObjectSAX {
    /**
     * Stays null until setShoppingList is called or a ShoppingList element is parsed.
     */
    private ShoppingList list = null;
    private List<Store> stores = new ArrayList<Store>();

    /**
     * Delegates to the list's name, so a ShoppingList must be set or parsed first; on a fresh
     * instance this dereferences null.
     */
    public String getListName() {
        return list.getName();
    }

    public ShoppingList getShoppingList() {
        return list;
    }

    public void setShoppingList( ShoppingList list ) {
        this.list = list;
    }

    public List<Store> getStores() {
        return stores;
    }

    /**
     * Replaces the reference, so Store elements parsed afterwards are appended to the caller's
     * list.
     */
    public void setStores(List<Store> stores) {
        this.stores = stores;
    }

    /**
     * Name matching ignores case, so an element named shoppinglist or STORE is accepted as well.
     */
    protected boolean isChildObject(String localName) {
        return ( localName.equalsIgnoreCase( ShoppingList.class.getSimpleName() ) ||
                 localName.equalsIgnoreCase( Store.class.getSimpleName() ) );
    }

    /**
     * Returns null for any name isChildObject rejects. A second ShoppingList element overwrites
     * the first, while stores only grows: parsing two Store elements into a fresh instance leaves
     * stores with two entries.
     */
    protected AbstractXMLObjectSAX createChildObject(String localName) {
        AbstractXMLObjectSAX ret = null;

        if ( localName.equalsIgnoreCase( ShoppingList.class.getSimpleName() ) ) {
            list = new ShoppingList();
            ret = list;
        } else if ( localName.equalsIgnoreCase( Store.class.getSimpleName() ) ) {
            ret = new Store();
            stores.add( (Store)ret );
        }

        return ret;
    }

    public static void main( final String[] args) throws Exception {
		MessageEnvelope env = CheckWeeklySpecialsByListRequest.test();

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

		CheckWeeklySpecialsByListRequest request = new CheckWeeklySpecialsByListRequest();
        ShoppingList list = new ShoppingList();
        list.setName( "Safeway shopping" );

        // Three subcategory groups follow, holding one, one and two items; each group is added to
        // ibsList after its items are set.
        ItemsBySubcategory ibs;
        PurchaseItem i;
        List<ItemsBySubcategory> ibsList = new ArrayList<ItemsBySubcategory>();
        List<PurchaseItem> items;

        ibs = new ItemsBySubcategory();
        items = new ArrayList<PurchaseItem>();
        i = new PurchaseItem();
        i.setCategory( "Grocery" );
        i.setSubcategory( "Beer & Wine"  );
        i.setName( "Tsingtao Pure Draft" );
        i.setQuantity( 2.0f );
        i.setNotes( "check date!" );
        items.add( i );
        ibs.setItems( items );
        ibs.setCategory( "Grocery" );
        ibs.setSubcategory( "Beer & Wine" );
        ibs.setItems( items );
        ibsList.add( ibs );

        ibs = new ItemsBySubcategory();
        items = new ArrayList<PurchaseItem>();
        i = new PurchaseItem();
        i.setCategory( "Grocery" );
        i.setSubcategory( "Deli"  );
        i.setName( "Tyson fresh young chicken" );
        i.setQuantity( 1.0f );
        items.add( i );
        ibs.setItems( items );
        ibs.setCategory( "Grocery" );
        ibs.setSubcategory( "Deli" );
        ibs.setItems( items );
        ibsList.add( ibs );

        ibs = new ItemsBySubcategory();
        items = new ArrayList<PurchaseItem>();
        i = new PurchaseItem();
        i.setCategory( "Grocery" );
        i.setSubcategory( "Soups & Canned Goods"  );
        i.setName( "Ahmad Tea Quartet Flavor"  );
        items.add( i );
        i = new PurchaseItem();
        i.setCategory( "Grocery" );
        i.setSubcategory( "Soups & Canned Goods"  );
        i.setName( "Numi Loose Tea"  );
        items.add( i );
        ibs.setItems( items );
        ibs.setCategory( "Grocery" );
        ibs.setSubcategory( "Soups & Canned Goods" );
        ibs.setItems( items );
        ibsList.add( ibs );

        list.setItems( ibsList );

		request.setShoppingList( list );

        // Two stores with only IDs set; setStores hands this list over as the request's own.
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

        // Encoding and then parsing checks that the nested list, groups, items and stores survive
        // the XML round trip; the parsed envelope is returned.
        Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();

        MessageEnvelope newEnv = (MessageEnvelope)XMLObjectFactory.createInstance( c, xmlStr );

		return newEnv;
	}
}
