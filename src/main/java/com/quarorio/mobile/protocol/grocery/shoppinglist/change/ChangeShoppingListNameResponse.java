/*
 * Response payload holding a list id and a last-modified time, both kept as strings, with no
 * nested child objects. Its test method puts a response with both fields unset into an envelope,
 * encodes it as XML, parses it back and returns the parsed copy; main logs a marker and calls
 * toStdOut on it.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.change;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class ChangeShoppingListNameResponse extends AbstractXMLObjectSAX {
    private String              listId = null;
    /**
     * The time stays an unparsed string; this class applies no format or check to it.
     */
    private String              timeLastModified = null;

    public ChangeShoppingListNameResponse() {
        super();
    }

    public String getListId() {
        return this.listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public String getTimeLastModified() {
        return this.timeLastModified;
    }

    public void setTimeLastModified(String timeLastModified) {
        this.timeLastModified = timeLastModified;
    }

    /**
     * Every element name is rejected, since both fields are plain strings.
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
     * No requestor or device is set and both fields stay null, so the round trip covers only the
     * empty payload and the command ChangeShoppingListNameResponse.
     */
    public static MessageEnvelope test() throws Exception {
    	MessageEnvelope env = new MessageEnvelope();
        ChangeShoppingListNameResponse response = new ChangeShoppingListNameResponse();
        env.setPayload(response);
        env.setCommand(response.getClass().getSimpleName());

        // Write xml and parse it to generate a test envelope.
        Class c = MessageEnvelope.class;
        String xmlStr = env.getXMLEncodedStr();
        MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);
        return newEnv;
    }
}
