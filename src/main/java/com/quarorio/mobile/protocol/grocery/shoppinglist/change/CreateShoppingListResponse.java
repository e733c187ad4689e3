package com.quarorio.mobile.protocol.grocery.shoppinglist.change;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class CreateShoppingListResponse extends AbstractXMLObjectSAX {
    /**
     * Both fields start null and stay null unless a setter is called.
     */
    private String              listId = null;
    /**
     * The time is held as an unparsed string; this class applies no format or check to it.
     */
    private String              timeLastModified = null;

    public CreateShoppingListResponse() {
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
     * Neither field is set and no requestor or device is added, so the round trip covers only the
     * empty payload and the command CreateShoppingListResponse.
     */
    public static MessageEnvelope test() throws Exception {
        MessageEnvelope env = new MessageEnvelope();
        CreateShoppingListResponse response = new CreateShoppingListResponse();
        env.setPayload(response);
        env.setCommand(response.getClass().getSimpleName());

        // Write xml and parse it to generate a test envelope.
        Class c = MessageEnvelope.class;
        String xmlStr = env.getXMLEncodedStr();
        MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);
        return newEnv;
    }
}
