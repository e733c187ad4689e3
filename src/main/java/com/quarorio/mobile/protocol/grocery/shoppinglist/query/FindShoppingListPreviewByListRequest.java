/*
 * Carries a request for the preview of one shopping list, named by listId, and has no nested
 * objects because isChildObject always answers false and createChildObject returns null. The
 * static test method puts a new request in an envelope with a sample requestor and device, encodes
 * the envelope to XML, parses it back and returns the parsed copy; main prints it.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.query;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class FindShoppingListPreviewByListRequest extends AbstractXMLObjectSAX {

    /**
     * Starts null and changes only through setListId.
     */
    private String listId = null;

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
     * Sets no listId on the request, so the round trip carries only the requestor, the device, the
     * command and an otherwise empty payload.
     */
    public static MessageEnvelope test() throws Exception {
        {
            MessageEnvelope env = new MessageEnvelope();
            
            User user = new User();
            user.setLogin("sampleuser");
            user.setPassword("PASSWORD_PLACEHOLDER");
            env.setRequestor(user);
            env.setDevice("iPhone");

            FindShoppingListPreviewByListRequest request = new FindShoppingListPreviewByListRequest();
            env.setPayload(request);
            // The command is the simple class name of this request.
            env.setCommand(request.getClass().getSimpleName());

            Class c = MessageEnvelope.class;
            String xmlStr = env.getXMLEncodedStr();
            // The returned envelope is rebuilt from the XML string, not the original env.
            MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);
            return newEnv;
        }
    }

}
