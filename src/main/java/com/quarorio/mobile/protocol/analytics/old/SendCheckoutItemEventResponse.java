/*
 * Empty response to the checkout-item analytics request: it holds no fields and its child hooks
 * accept no tag. The test helper wraps an instance in a bare MessageEnvelope, with no requestor or
 * device, and returns the copy decoded from its XML encoding.
 */
package com.quarorio.mobile.protocol.analytics.old;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class SendCheckoutItemEventResponse extends AbstractXMLObjectSAX {
    


    /*
     * AbstractXMLObjectSAX abstract methods
     */
    
    protected boolean isChildObject(String tagName) {        
        return false;
    }

    /**
     * Always null, matching isChildObject, which never accepts a tag.
     */
    protected AbstractXMLObjectSAX createChildObject(String tagName) {
        return null;
    }
    
    
    
    
    /*
     * TEST methods
     */

    public static void main(String[] args) throws Exception {
        MessageEnvelope env = null;
        
        env = test();
       
        LogManager.logMsg("New envelope ----->");
        env.toStdOut();
    }

    public static MessageEnvelope test() throws Exception {
        MessageEnvelope env = null;

        
        env = new MessageEnvelope();
        
                
	
        //this is where our one and only payload object must be set
        SendCheckoutItemEventResponse response = new SendCheckoutItemEventResponse();

        env.setPayload(response);
        env.setCommand(response.getClass().getSimpleName());

      
        // The envelope is not printed before encoding, so main prints only the decoded copy.
        Class c = MessageEnvelope.class;
        String xmlStr = env.getXMLEncodedStr();
        env = (MessageEnvelope)XMLObjectFactory.createInstance(c, xmlStr);
        return env;

    }
}
