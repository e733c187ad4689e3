/*
 * Request payload pairing a store name with a list of subcategory names as strings, with no nested
 * child objects. The list starts as an empty ArrayList, and the accessors pass its reference
 * without copying. test sets only the store name, Publix, so the subcategory list stays at its
 * empty initial value. It wraps the request in an envelope with a test user, sets the command to
 * the simple class name, serializes the envelope and parses it back, and main prints the result.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.subcategory;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

public final class UpdateSubcategoryOrderByStoreRequest extends AbstractXMLObjectSAX {


    private String storeName    = null;
    /**
     * Empty, not null, until setSubcategories replaces it; a null passed there is stored as given.
     */
    private List<String> subcategories = new ArrayList<String>();

    //=========================================================================================================
    // Setters and getters.
    //=========================================================================================================
    public String getStoreName() {
            return storeName;
    }
    public void setStoreName(String storeName) {
            this.storeName = storeName;
    }
    public List<String> getSubcategories() {
        // Returns the field itself, so callers can add entries in place.
        return subcategories;
    }
    public void setSubcategories(List<String> subcategories) {
        this.subcategories = subcategories;
    }
    //=========================================================================================================

    @Override
    protected boolean isChildObject(String elementName){
            // False for any element name; createChildObject returns null to match.
            return false;
    }

    @Override
    protected AbstractXMLObjectSAX createChildObject(String childName){
            return null;
    }
	
	//=========================================================================================================
	// Unit tests.
	//=========================================================================================================
	public static void main(String[] args) throws Exception{
		
		MessageEnvelope env = test();
		LogManager.logMsg("New envelope ----->");
		env.toStdOut();
	}
	
	public static MessageEnvelope test() throws Exception{
		
		MessageEnvelope env = new MessageEnvelope();
        User            user = new User();
        
        user.setUserId("TestUser_ID");
        user.setLogin("TestUser");
        user.setPassword("PASSWORD_PLACEHOLDER");
        env.setRequestor(user);
        env.setDevice("iPhone");
        // Let's pretend that we successfully logged-in as this user.
        
        
        // Create the request payload.
        UpdateSubcategoryOrderByStoreRequest   request = new  UpdateSubcategoryOrderByStoreRequest();

        // Update the order for the Publix store.
        request.setStoreName("Publix");
    	
        // Set our payload onto the envelope.
        env.setPayload(request);
        
        // Use the class name as the command.
        env.setCommand(request.getClass().getSimpleName());
        
        Class c = MessageEnvelope.class;
        
        // Get serialized data into an object
        String xmlStr = env.getXMLEncodedStr();
        // Returns the envelope parsed from xmlStr rather than the one built here; the cast throws
        // ClassCastException on any other type.
        MessageEnvelope newEnv = (MessageEnvelope)XMLObjectFactory.createInstance(c, xmlStr);
    
        return newEnv;
    
	}
}
