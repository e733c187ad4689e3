/*
 * Carries a list ID and a list of subcategory strings as an XML-mapped payload. A self-test wraps
 * an empty instance in a MessageEnvelope, encodes it to an XML string and parses it back. Both
 * child-object hooks refuse every element name, so this class never creates nested objects while
 * being parsed.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.subcategory;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

public final class UpdateSubcategoryOrderRequest extends AbstractXMLObjectSAX {
    private String listId = null;
    private List<String> subcategories = new ArrayList<String>();

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public List<String> getSubcategories() {
        return subcategories;
    }

    public void setSubcategories(List<String> subcategories) {
        this.subcategories = subcategories;
    }

    /**
     * Returns false for every name, so no element is treated as a nested object;
     * createChildObject's null return below matches that.
     */
    protected boolean isChildObject(String localName) {
        return false;
    }
    protected AbstractXMLObjectSAX createChildObject(String localName) {
        return null;
    }

    public static void main( final String[] args) throws Exception {
		MessageEnvelope env = UpdateSubcategoryOrderRequest.test();

		LogManager.logMsg( "New envelope ----->" );

		env.toStdOut();
	}

	/**
	 * Round trip: the request carries no list ID and an empty subcategory list, and the envelope
	 * returned is the one rebuilt from XML, not env.
	 */
	public static MessageEnvelope test() throws Exception {
		MessageEnvelope env = new MessageEnvelope();
		User user = new User();
        user.setUserId( "SampleUser_ID" );
		user.setLogin( "SampleUser" );
		user.setPassword( "<password>" );	
		env.setRequestor( user );
		env.setDevice( "iPhone" );

		UpdateSubcategoryOrderRequest request = new UpdateSubcategoryOrderRequest();
        
		env.setPayload( request );

        /* Add payload command attribute. */
        env.setCommand( request.getClass().getSimpleName() );
        
        Class c = MessageEnvelope.class;
		// Payload and command are both set before this encoding step, so the string carries both.
		String xmlStr = env.getXMLEncodedStr();

        MessageEnvelope newEnv = (MessageEnvelope)XMLObjectFactory.createInstance( c, xmlStr );

		return newEnv;
	}
}
