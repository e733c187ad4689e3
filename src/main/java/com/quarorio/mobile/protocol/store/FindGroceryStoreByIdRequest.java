/*
 * Request body naming one store by id, plus a main/test pair. The pair wraps the request in a
 * MessageEnvelope with a sample requestor and device, encodes the envelope to an XML string and
 * parses that string back into a new envelope. main then prints the parsed copy, so the output
 * shows what survives the round trip.
 */
package com.quarorio.mobile.protocol.store;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class FindGroceryStoreByIdRequest extends AbstractXMLObjectSAX {

	private String storeId = null;
	
	public FindGroceryStoreByIdRequest() {
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	protected boolean isChildObject(String element_p) {
		return false;
	}

	protected AbstractXMLObjectSAX createChildObject(String element_p) {
		return null;
	}

	public static void main(String[] args) throws Exception {
		
		MessageEnvelope env = test();
        LogManager.logMsg("New envelope ----->");
        env.toStdOut();
        
	}

	/**
	 * Returns the parsed copy, not env, so a field missing from the printout points at encoding or
	 * parsing rather than at how the envelope was built.
	 */
	public static MessageEnvelope test() throws Exception {
		
        MessageEnvelope env = new MessageEnvelope();
                
       	User user = new User();
        user.setLogin("demoUser");
        user.setPassword("PASSWORD_PLACEHOLDER");
    
        env.setRequestor(user);
        env.setDevice("iPhone");
		
		FindGroceryStoreByIdRequest request = new FindGroceryStoreByIdRequest();	
		request.setStoreId("test store id");
		
		
        env.setPayload(request);
        // The command string is the payload's simple class name, here FindGroceryStoreByIdRequest.
        env.setCommand(request.getClass().getSimpleName());
        
        Class c = MessageEnvelope.class;
        String xmlStr = env.getXMLEncodedStr();
        
        MessageEnvelope newEnv = (MessageEnvelope)XMLObjectFactory.createInstance(c, xmlStr);
        
        return newEnv;

	
	}

    
}
