/*
 * Empty response to the weekly-special analytics request: no fields, and both child hooks refuse
 * every tag. The test helper places an instance in a bare MessageEnvelope with no requestor or
 * device, encodes it to XML and returns the copy decoded through XMLObjectFactory.
 */
package com.quarorio.mobile.protocol.analytics.old;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class SendWeeklySpecialAddToListEventResponse extends AbstractXMLObjectSAX {
    


    /*
     * AbstractXMLObjectSAX abstract methods
     */
    
    protected boolean isChildObject(String tagName) {        
        // Always false, since this response owns no nested objects; createChildObject
        // correspondingly returns null.
        return false;
    }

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
        SendWeeklySpecialAddToListEventResponse response = new SendWeeklySpecialAddToListEventResponse();

        env.setPayload(response);
        env.setCommand(response.getClass().getSimpleName());

      
        // Nothing is printed before encoding, so main shows only the decoded envelope.
        Class c = MessageEnvelope.class;
        String xmlStr = env.getXMLEncodedStr();
        env = (MessageEnvelope)XMLObjectFactory.createInstance(c, xmlStr);
        return env;

    }
}
