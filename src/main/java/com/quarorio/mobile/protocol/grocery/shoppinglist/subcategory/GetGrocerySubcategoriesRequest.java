package com.quarorio.mobile.protocol.grocery.shoppinglist.subcategory;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

/**
 * Request for the list of grocery subcategories; carries no fields.
 */
public final class GetGrocerySubcategoriesRequest extends AbstractXMLObjectSAX {

	 	
	/**
	 * The payload has no fields and no nested objects. The command name alone identifies this
	 * request, so renaming the class changes that command.
	 */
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
	
	/**
	 * Round-trips an envelope carrying only the empty request through XML and returns the parsed
	 * envelope.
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
        GetGrocerySubcategoriesRequest   request = new  GetGrocerySubcategoriesRequest();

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
