/*
 * Response payload for stopping a list sharing; it has no fields and declares no nested child
 * objects, so its presence in an envelope is the whole message. test wraps it in an envelope with
 * no requestor or device, sets the command to the simple class name
 * StopShoppingListSharingResponse, serializes the envelope to XML and parses the text back; main
 * prints the parsed envelope.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.sharing;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

//=========================================================================================================
/**
 *  Payload portion of StopShoppingListSharingResponse message envelope.
 */
//=========================================================================================================
public final class StopShoppingListSharingResponse extends AbstractXMLObjectSAX {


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
     * Unlike the request test, no User is attached, so this round trip covers an envelope whose
     * requestor and device were never set.
     */
    public static MessageEnvelope test() throws Exception{
        
        // Create the envelope.
        MessageEnvelope env = new MessageEnvelope();
        
        // Create the payload.
        StopShoppingListSharingResponse response = new StopShoppingListSharingResponse();

        // Set our payload onto the envelope.
        env.setPayload(response);
        
        // Use the class name as the command.
        env.setCommand(response.getClass().getSimpleName());
        
        Class c = MessageEnvelope.class;
        
        // Get serialized data into an object
        String xmlStr = env.getXMLEncodedStr();
        // Returns the envelope parsed from xmlStr, which is what main prints; the cast throws
        // ClassCastException on any other type.
        MessageEnvelope newEnv = (MessageEnvelope)XMLObjectFactory.createInstance(c, xmlStr);
    
        return newEnv;
    
    }
}
//=========================================================================================================
