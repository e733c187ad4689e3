/*
 * Response payload holding subcategory names as a list of strings. The list starts as an empty
 * ArrayList, so a fresh response never returns null unless a caller sets null, and the payload
 * declares no nested child objects. The static test fills the list with six sample names and
 * places the response in an envelope with a test user and device. It then serializes the envelope
 * to XML and parses it back, and main prints the parsed envelope.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.subcategory;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

public final class DownloadSubcategoryDefinitionsResponse extends AbstractXMLObjectSAX {

	/**
	 * The getter hands out this same list, so adding to the returned list changes the payload
	 * directly.
	 */
	private List<String> subcategories = new ArrayList<String>();

	//=========================================================================================================
	// Setters and getters.
	//=========================================================================================================
	public List<String> getSubcategories() {
		return subcategories;
	}
	public void setSubcategories(List<String> subcategories) {
		// Keeps the caller's reference rather than copying it, so later changes to that list show
		// up here; null is stored as given.
		this.subcategories = subcategories;
	}
	//=========================================================================================================
	 	
	@Override
	protected boolean isChildObject(String elementName){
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
        
        
        // Create the response payload.
        DownloadSubcategoryDefinitionsResponse   response = new  DownloadSubcategoryDefinitionsResponse();

        // Six names in insertion order, which the ArrayList keeps, so the parsed copy can be
        // compared entry by entry.
        List<String> subcategories = new ArrayList<String>();
        subcategories.add("Bakery");
        subcategories.add("Deli");
        subcategories.add("Beer & Wine");
        subcategories.add("Frozen Foods");
        subcategories.add("Floral");
        subcategories.add("Packaged meat");
        
        response.setSubcategories(subcategories);
        
        // Set our payload onto the envelope.
        env.setPayload(response);
        
        // Use the class name as the command.
        env.setCommand(response.getClass().getSimpleName());
        
        Class c = MessageEnvelope.class;
        
        // Get serialized data into an object
        String xmlStr = env.getXMLEncodedStr();
        // Returns the envelope parsed from xmlStr, not the one built here, so main shows what came
        // back from the XML.
        MessageEnvelope newEnv = (MessageEnvelope)XMLObjectFactory.createInstance(c, xmlStr);
    
        return newEnv;
    
	}
}
