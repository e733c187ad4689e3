/*
 * Request payload naming a store either by a plain storeId string or by a nested Store object,
 * with a self-test round trip through XML. Only a Store element creates a child object while
 * parsing; storeId is not touched by either hook.
 */
package com.quarorio.mobile.protocol.grocery.weeklyspecial;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.Store;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class FindWeeklySpecialSubcategoriesRequest extends AbstractXMLObjectSAX {
    /**
     * Independent of store: setting one does not change the other, and the test sets only this
     * field.
     */
    private String storeId = null;
    private Store store = null;

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId( String storeId ) {
        this.storeId = storeId;
    }

    protected boolean isChildObject(String localName) {
        return ( localName.equalsIgnoreCase( Store.class.getSimpleName() ) );
    }

    /**
     * Each Store element replaces the store field, so with several only the last is kept; any
     * other name returns null.
     */
    protected AbstractXMLObjectSAX createChildObject(String localName) {
        AbstractXMLObjectSAX ret = null;

        if ( localName.equalsIgnoreCase( Store.class.getSimpleName() ) ) {
            store = new Store();
            ret = store;
        }

        return ret;
    }

    public static void main( final String[] args) throws Exception {
		MessageEnvelope env = FindWeeklySpecialSubcategoriesRequest.test();

		LogManager.logMsg( "New envelope ----->" );

		env.toStdOut();
	}

	public static MessageEnvelope test() throws Exception {
		MessageEnvelope env = new MessageEnvelope();
		User user = new User();
        user.setUserId( "SampleUser_ID" );
		user.setLogin( "SampleUser" );
		user.setPassword( "<password>" );	
		env.setRequestor( user );
		env.setDevice( "iPhone" );

		FindWeeklySpecialSubcategoriesRequest request = new FindWeeklySpecialSubcategoriesRequest();
        // store stays null here, so no nested Store object is built for this request.
        request.setStoreId( "SafewayStoreId_111" );
    
		env.setPayload( request );

        /* Add payload command attribute. */
        env.setCommand( request.getClass().getSimpleName() );

        // The returned envelope is the one parsed from the encoded string.
        Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();

        MessageEnvelope newEnv = (MessageEnvelope)XMLObjectFactory.createInstance( c, xmlStr );

		return newEnv;
	}
}
