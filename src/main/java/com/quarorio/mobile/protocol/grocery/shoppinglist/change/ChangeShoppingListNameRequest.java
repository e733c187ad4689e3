/*
 * Request payload carrying a list id and a new list name as two plain string fields, with no
 * nested child objects during parsing. Its test method wraps a sample request in a message
 * envelope with a requestor and device, encodes the envelope as an XML string and parses that
 * string back. main logs a marker and calls toStdOut on the result.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.change;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.ProtocolConstants;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class ChangeShoppingListNameRequest extends AbstractXMLObjectSAX implements ProtocolConstants {
    /**
     * Both fields start null; nothing in this class checks them before the envelope is encoded.
     */
    private String              listId = null;
    private String              listName = null;

    public ChangeShoppingListNameRequest() {
        super();
    }

    public String getListId() {
        return this.listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public String getListName() {
        return this.listName;
    }

    public void setListName(String name) {
        this.listName = name;
    }

    /**
     * Answers false for every element name, so this payload declares no nested objects.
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
    /**
     * Returns the envelope rebuilt from XML, not the one it filled, so callers see what survived
     * the write-and-parse round trip.
     */
    public static MessageEnvelope test() throws Exception {
    	MessageEnvelope env = new MessageEnvelope();
        User requestor = new User();
        requestor.setLogin("demouser");
        String enc64Pass = "PASSWORD_PLACEHOLDER";
        requestor.setPassword(enc64Pass);
        env.setRequestor(requestor);
        env.setDevice("iPhone");

        // Fill in change shopping list name request.
        ChangeShoppingListNameRequest request = new ChangeShoppingListNameRequest();
        request.setListId("test_list_id");
        request.setListName("New list name");
        env.setPayload(request);
        // The command is the payload's simple class name, here ChangeShoppingListNameRequest.
        env.setCommand(request.getClass().getSimpleName());

        // Write xml and parse it to generate a test envelope.
        Class c = MessageEnvelope.class;
        String xmlStr = env.getXMLEncodedStr();
        MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);
        return newEnv;
    }
}
