/*
 * Response payload with no fields that declares no nested child objects. The test method places
 * one in an envelope with command ChangeShoppingListResponse, encodes it as XML, parses it back
 * and returns the parsed copy; main logs a marker and calls toStdOut on it.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.change;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class ChangeShoppingListResponse extends AbstractXMLObjectSAX {
	public ChangeShoppingListResponse() {
        super();
    }

    /**
     * Every element name is rejected, matching the absence of any field to fill.
     */
    protected boolean isChildObject(String objName) {
        return false;
    }

    protected AbstractXMLObjectSAX createChildObject(String objName) {
        return null;
    }

    public static void main(String[] args) throws Exception {
        MessageEnvelope env = test();
        LogManager.logMsg("New envelope ----->");
        env.toStdOut();
    }
    public static MessageEnvelope test() throws Exception {
    	MessageEnvelope env = new MessageEnvelope();
        ChangeShoppingListResponse response = new ChangeShoppingListResponse();
        env.setPayload(response);
        env.setCommand(response.getClass().getSimpleName());

        // Write xml and parse it to generate a test envelope.
        Class c = MessageEnvelope.class;
        String xmlStr = env.getXMLEncodedStr();
        MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);
        return newEnv;
    }
}
