/*
 * Response payload holding subcategory names as plain strings, with a self-test that round-trips
 * an envelope through XML. Both child-object hooks refuse every element name, so parsing creates
 * no nested objects here.
 */
package com.quarorio.mobile.protocol.grocery.weeklyspecial;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

public final class FindWeeklySpecialSubcategoriesResponse extends AbstractXMLObjectSAX {
    /**
     * Starts empty, not null, so callers can read it without a null check when nothing was set.
     */
    private List<String> subcategories = new ArrayList<String>();

    public List<String> getSubcategories() {
        return subcategories;
    }

    /**
     * Replaces the list reference rather than copying entries.
     */
    public void setSubcategories(List<String> subcategories) {
        this.subcategories = subcategories;
    }

    protected boolean isChildObject(String localName) {
        return false;
    }
    protected AbstractXMLObjectSAX createChildObject(String localName) {
        return null;
    }

	public static void main( final String[] args) throws Exception {
		MessageEnvelope env = FindWeeklySpecialSubcategoriesResponse.test();

		LogManager.logMsg( "New envelope ----->" );

		env.toStdOut();
	}

	/**
	 * Builds an envelope with a requestor and device, attaches six subcategory names in a fixed
	 * order, and returns the envelope rebuilt from its XML encoding.
	 */
	public static MessageEnvelope test() throws Exception {
		MessageEnvelope env = new MessageEnvelope();
		User user = new User();
        user.setUserId( "SampleUser_ID" );
		user.setLogin( "SampleUser" );
		user.setPassword( "<password>" );	
		env.setRequestor( user );
		env.setDevice( "iPhone" );

		FindWeeklySpecialSubcategoriesResponse response = new FindWeeklySpecialSubcategoriesResponse();
        
        List<String> subCategories = new ArrayList<String>();
        subCategories.add( "Bakery" );
        subCategories.add( "Deli" );
        subCategories.add( "Beer & Wine" );
        subCategories.add( "Frozen Foods" );
        subCategories.add( "Floral" );
        subCategories.add( "Packaged meat" );

        response.setSubcategories( subCategories );
        
		env.setPayload( response );

        /* Add payload command attribute. */
        env.setCommand( response.getClass().getSimpleName() );

        // Encoding happens after payload and command are set, so both are part of the string.
        Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();

        MessageEnvelope newEnv = (MessageEnvelope)XMLObjectFactory.createInstance( c, xmlStr );

		return newEnv;
	}
}
