/*
 * Defines a payload-free request: the class has no fields, isChildObject always answers false and
 * createChildObject always returns null, so the user it concerns comes only from the envelope's
 * requestor. The static test method wraps a new request in an envelope with a sample requestor and
 * device, encodes it to XML, parses it back and returns the parsed copy; main prints that copy for
 * inspection.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.query;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

/**
 * Requests a preview of each list the user has access to, together with the
 * user's store list and category/subcategory change timestamps.
 */
public final class GetListMetaProfilesByUserRequest extends AbstractXMLObjectSAX {

    public GetListMetaProfilesByUserRequest() {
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

    public static MessageEnvelope test() throws Exception {
        {
            MessageEnvelope env = new MessageEnvelope();
            
            User user = new User();
            user.setLogin("sampleuser");
            user.setPassword("PASSWORD_PLACEHOLDER");
            env.setRequestor(user);
            env.setDevice("iPhone");

            GetListMetaProfilesByUserRequest request = new GetListMetaProfilesByUserRequest();
            env.setPayload(request);
            // The command is the simple class name, GetListMetaProfilesByUserRequest.
            env.setCommand(request.getClass().getSimpleName());

            Class c = MessageEnvelope.class;
            String xmlStr = env.getXMLEncodedStr();
            MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);
            // The envelope returned is the one rebuilt from the encoded string, not env.
            return newEnv;
        }
    }

}
