/*
 * Carries a request for the previews of all lists belonging to the requesting user. It holds no
 * fields of its own, so the user comes only from the envelope's requestor. The static test method
 * builds such an envelope, encodes it to XML and returns the copy parsed back from that string;
 * main prints it.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.query;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class FindShoppingListPreviewsByUserRequest extends AbstractXMLObjectSAX {

    public FindShoppingListPreviewsByUserRequest() {
    }

    @Override
    protected boolean isChildObject(String objName) {
        // No element inside this request becomes a nested object, so createChildObject is never
        // expected to return anything but null.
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
     * The request payload is empty, so the requestor and device set on the envelope are the only
     * data this round trip checks.
     */
    public static MessageEnvelope test() throws Exception {
        {
            MessageEnvelope env = new MessageEnvelope();
            
            User user = new User();
            user.setLogin("sampleuser");
            user.setPassword("PASSWORD_PLACEHOLDER");
            env.setRequestor(user);
            env.setDevice("iPhone");

            FindShoppingListPreviewsByUserRequest request = new FindShoppingListPreviewsByUserRequest();
            env.setPayload(request);
            env.setCommand(request.getClass().getSimpleName());

            Class c = MessageEnvelope.class;
            String xmlStr = env.getXMLEncodedStr();
            // The envelope returned is the one rebuilt from XML, not env.
            MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);
            return newEnv;
        }
    }

    
}
