/*
 * Response payload listing purchase items that have specials, filled during parsing by appending
 * one PurchaseItem per matching element. The test builds two items, encodes an envelope with no
 * requestor or device set, and returns the envelope parsed back from the XML.
 */
package com.quarorio.mobile.protocol.grocery.weeklyspecial;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.PurchaseItem;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

public final class CheckWeeklySpecialsByListResponse extends AbstractXMLObjectSAX {
    /**
     * Starts empty rather than null, so parsing can append without a prior setter call.
     */
    private List<PurchaseItem> itemsWithSpecials = new ArrayList<PurchaseItem>();

    public List<PurchaseItem> getItemsWithSpecials() {
        return itemsWithSpecials;
    }

    /**
     * Replaces the reference; items parsed afterwards land in the caller's list.
     */
    public void setItemsWithSpecials( List<PurchaseItem> itemsWithSpecials) {
        this.itemsWithSpecials = itemsWithSpecials;
    }

    protected boolean isChildObject(String localName) {
        return ( localName.equalsIgnoreCase( PurchaseItem.class.getSimpleName() ) );
    }

    /**
     * Case-insensitive match; each PurchaseItem element adds a new item, so three elements yield
     * three entries in order. Other names return null and change nothing.
     */
    protected AbstractXMLObjectSAX createChildObject(String localName) {
        AbstractXMLObjectSAX ret = null;

        if ( localName.equalsIgnoreCase( PurchaseItem.class.getSimpleName() ) ) {
            ret = new PurchaseItem();
            itemsWithSpecials.add( (PurchaseItem)ret );
        }

        return ret;
    }

    public static void main( final String[] args) throws Exception {
		MessageEnvelope env = CheckWeeklySpecialsByListResponse.test();

		LogManager.logMsg( "New envelope ----->" );

		env.toStdOut();
	}

	/**
	 * Unlike the request tests, no User or device is attached to this envelope.
	 */
	public static MessageEnvelope test() throws Exception {
		MessageEnvelope env = new MessageEnvelope();

		CheckWeeklySpecialsByListResponse response = new CheckWeeklySpecialsByListResponse();
        
        List<PurchaseItem> itemsWithSpecials = new ArrayList<PurchaseItem>();
        PurchaseItem item = new PurchaseItem();
        item.setCategory( "Grocery" );
        item.setSubcategory( "Beer & Wine" );
        item.setName( "Tsingtao Beer" );
        itemsWithSpecials.add( item );

        item = new PurchaseItem();
        item.setCategory( "Grocery" );
        item.setSubcategory( "Deli" );
        item.setName( "Tyson Fresh Young Chicken" );
        itemsWithSpecials.add( item );

        response.setItemsWithSpecials( itemsWithSpecials );
        
		env.setPayload( response );

        /* Add payload command attribute. */
        env.setCommand( response.getClass().getSimpleName() );

        // The command name is set before this point, so it is part of the encoded string.
        Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();

        MessageEnvelope newEnv = (MessageEnvelope)XMLObjectFactory.createInstance( c, xmlStr );

		return newEnv;
	}
}
