/*
 * Request payload that identifies one shopping list by id, a single string with no nested child
 * objects. test builds an envelope with a test user and an iPhone device, attaches the request
 * with a sample list id and sets the command to the simple class name
 * DownloadSubcategoryOrderRequest. It serializes the envelope to XML and parses it back; main logs
 * a marker and prints the parsed envelope.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.subcategory;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class DownloadSubcategoryOrderRequest extends AbstractXMLObjectSAX {


	/**
	 * Has package access, so classes in the same package can bypass the accessors; null until set,
	 * and setListId stores null as given.
	 */
	String listId                           = null;
	
	//=========================================================================================================
	// Setters and getters.
	//=========================================================================================================
	public String getListId() {
		return listId;
	}
	public void setListId(String listId) {
		this.listId = listId;
	}
	//=========================================================================================================
	 	
	@Override
	protected boolean isChildObject(String elementName){
		// False for any element name, so parsing treats no element as a nested object.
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
	
	/**
	 * Returns the envelope parsed from the XML rather than the one built here, so a field lost in
	 * serialization shows up as missing in main's output.
	 */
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
        DownloadSubcategoryOrderRequest   request = new  DownloadSubcategoryOrderRequest();

        // Sample list id.
        request.setListId("sdfsdf");
    	
        // Set our payload onto the envelope.
        env.setPayload(request);
        
        // Use the class name as the command.
        env.setCommand(request.getClass().getSimpleName());
        
        Class c = MessageEnvelope.class;
        
        // Get serialized data into an object
        String xmlStr = env.getXMLEncodedStr();
        MessageEnvelope newEnv = (MessageEnvelope)XMLObjectFactory.createInstance(c, xmlStr);
    
        return newEnv;
    
	}
}
