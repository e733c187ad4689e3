/*
 * Carries a ZIP code to validate as the payload of a MessageEnvelope. It has no nested objects, so
 * both child hooks decline every element name. The static test wraps a request holding a
 * five-digit code in an envelope with a requester and names the command after this class. It
 * returns the envelope parsed back from its own XML encoding, which main logs.
 */
package com.quarorio.mobile.protocol.location;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class ValidateZipCodeRequest extends AbstractXMLObjectSAX {

     private String zipCode = null;

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getZipCode() {
        return zipCode;
    }

    @Override
    protected boolean isChildObject(String name) {
        return false;
    }

    @Override
    protected AbstractXMLObjectSAX createChildObject(String name) {
        return null;
    }

    public static void main(String[] args) throws Exception {
        MessageEnvelope env = test ();
        LogManager.logMsg ("New envelope ----->");
        env.toStdOut ();
    }

    public static MessageEnvelope test () throws Exception {
        MessageEnvelope env = new MessageEnvelope ();
        User user = new User ();
        user.setLogin ("demo_user");
        user.setPassword ("PASSWORD_PLACEHOLDER");
        env.setRequestor (user);
        env.setDevice ("iPhone");

        ValidateZipCodeRequest request = new ValidateZipCodeRequest ();
        request.setZipCode ("95014");

        env.setPayload (request);
        env.setCommand (request.getClass ().getSimpleName ());

        // The returned envelope is the parsed copy, not env, so printing it shows what survived
        // the XML round trip.
        MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance (MessageEnvelope.class, env.getXMLEncodedStr ());
        return newEnv;
    }
}
