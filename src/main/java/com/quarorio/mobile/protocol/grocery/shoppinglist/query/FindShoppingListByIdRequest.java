/*
 * Carries a request to fetch one shopping list by its listId, a single nullable string with no
 * nested objects. The static test method wraps a sample request in a MessageEnvelope, encodes that
 * envelope to XML and parses it back, and main prints the parsed copy.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.query;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class FindShoppingListByIdRequest extends AbstractXMLObjectSAX {

    private String listId = null;

    public FindShoppingListByIdRequest() {
    }

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    @Override
    protected boolean isChildObject(String objName) {
        return false;
    }

    @Override
    protected AbstractXMLObjectSAX createChildObject(String objName) {
        return null;
    }

    public static void main(String[] args) throws Exception {
        MessageEnvelope env = test();
        LogManager.logMsg("New envelope ----->");
        env.toStdOut();
    }

    /**
     * Returns the envelope parsed from the XML string, not env itself, so the result shows only
     * what survives encoding and decoding.
     */
    public static MessageEnvelope test() throws Exception {
        {
            MessageEnvelope env = new MessageEnvelope();
            
            User user = new User();
            user.setLogin("sampleuser");
            user.setPassword("PASSWORD_PLACEHOLDER");
            env.setRequestor(user);
            env.setDevice("iPhone");

            FindShoppingListByIdRequest request = new FindShoppingListByIdRequest();
            request.setListId("lskdfjasldfjas;");
            env.setPayload(request);
            // The command is the payload's simple class name, so renaming this class changes the
            // command string sent.
            env.setCommand(request.getClass().getSimpleName());

            Class c = MessageEnvelope.class;
            String xmlStr = env.getXMLEncodedStr();
            // createInstance is given the envelope class and the encoded string and rebuilds a
            // fresh object tree from it.
            MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);
            return newEnv;
        }

    }

}
