/*
 * Request payload that names one list sharing to stop by its share id; it carries only that string
 * and declares no nested child objects. The static test wraps it in a full message envelope,
 * serializes the envelope to an XML string and parses it back into a new envelope. main prints
 * that parsed copy, so the pair shows whether the payload survives an XML round trip.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.sharing;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

//=========================================================================================================
/**
 * Payload portion of StopShoppingListSharingRequest message envelope.
 */
//=========================================================================================================
public final class StopShoppingListSharingRequest extends AbstractXMLObjectSAX {


	/**
	 * Null until set; setShareId stores null or any other string as given, with no check.
	 */
	private String shareId                             = null;

	//=========================================================================================================
	// Setters and getters.
	//=========================================================================================================
	public String getShareId() {
		return shareId;
	}
	public void setShareId(String shareId) {
		this.shareId = shareId;
	}
	//=========================================================================================================
	 	
	@Override
	protected boolean isChildObject(String elementName){
		// False for any element name, and createChildObject gives null, so parsing builds no child
		// objects for this payload.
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
	 * Sets the requestor and device, then the payload, then the command from the payload's simple
	 * class name, here StopShoppingListSharingRequest, and returns the envelope parsed back from
	 * its own XML rather than the one built here.
	 */
	public static MessageEnvelope test() throws Exception{
		
		MessageEnvelope env = new MessageEnvelope();
        User            user = new User();
        
        // Create user with login creds
        user.setLogin("TestUser");
        user.setPassword("PASSWORD_PLACEHOLDER");
        env.setRequestor(user);
        env.setDevice("iPhone");
        
        // Create the request payload.
        StopShoppingListSharingRequest   request = new  StopShoppingListSharingRequest();

        // Id of the sharing to stop.
		request.setShareId("Safeway list_share_id");
        
        // Set our payload onto the envelope.
        env.setPayload(request);
        
        // Use the class name as the command.
        env.setCommand(request.getClass().getSimpleName());
        
        Class c = MessageEnvelope.class;
        
        // Get serialized data into an object
        String xmlStr = env.getXMLEncodedStr();
        // The cast throws ClassCastException if the factory returns any type other than
        // MessageEnvelope.
        MessageEnvelope newEnv = (MessageEnvelope)XMLObjectFactory.createInstance(c, xmlStr);
    
        return newEnv;
    
	}
}
//=========================================================================================================
