/*
 * Request payload that names a store by a single string, with no nested child objects. test puts
 * it in an envelope with a test user and an iPhone device, sets the command to the simple class
 * name DownloadSubcategoryOrderByStoreRequest, serializes the envelope to XML and parses it back.
 * main logs a marker line and prints the parsed envelope.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.subcategory;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class DownloadSubcategoryOrderByStoreRequest extends AbstractXMLObjectSAX {


	/**
	 * Has package access, not private, so other classes in this package can read or write it
	 * without the accessors; null until set.
	 */
	String storeName             	= null;
	
	//=========================================================================================================
	// Setters and getters.
	//=========================================================================================================
	public String getStoreName() {
		return storeName;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	//=========================================================================================================
	 	
	@Override
	protected boolean isChildObject(String elementName){
		// False for every element name; together with the null from createChildObject, no child
		// object is ever built for this payload.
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
        DownloadSubcategoryOrderByStoreRequest   request = new  DownloadSubcategoryOrderByStoreRequest();

        // Filter by Publix store.
        request.setStoreName("Publix");
    	
        // Set our payload onto the envelope.
        env.setPayload(request);
        
        // Use the class name as the command.
        env.setCommand(request.getClass().getSimpleName());
        
        // This class literal tells the factory to parse the XML as a MessageEnvelope; the result
        // still needs the cast below.
        Class c = MessageEnvelope.class;
        
        // Get serialized data into an object
        String xmlStr = env.getXMLEncodedStr();
        MessageEnvelope newEnv = (MessageEnvelope)XMLObjectFactory.createInstance(c, xmlStr);
    
        return newEnv;
    
	}
}
