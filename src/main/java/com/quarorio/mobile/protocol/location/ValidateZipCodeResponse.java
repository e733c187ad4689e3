/*
 * Carries the reply to a ZIP code check as one string that holds city, state and code together, as
 * in "Cupertino, CA 95014" from the test. There are no nested objects, so both child hooks decline
 * every name. The static test sets that string, wraps the response in an envelope without a
 * requester and returns the envelope parsed back from its own XML, which main logs.
 */
package com.quarorio.mobile.protocol.location;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class ValidateZipCodeResponse extends AbstractXMLObjectSAX {

    private String cityStateZipCode = null;

    public String getCityStateZipCode() {
        return cityStateZipCode;
    }

    /**
     * Stores the argument as the whole combined value; nothing here splits it into parts.
     */
    public void setCityStateZipCode(String city) {
        this.cityStateZipCode = city;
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
        MessageEnvelope env = test();
        LogManager.logMsg ("New envelope ----->");
        env.toStdOut ();
    }

    public static MessageEnvelope test () throws Exception {
        MessageEnvelope env = new MessageEnvelope ();
        env.setDevice ("iPhone");

        ValidateZipCodeResponse response = new ValidateZipCodeResponse ();
        String cityStateZipCode = "Cupertino, CA 95014";
        response.setCityStateZipCode (cityStateZipCode);
        env.setPayload (response);
        env.setCommand (response.getClass ().getSimpleName ());

        MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance (MessageEnvelope.class, env.getXMLEncodedStr ());
        return newEnv;
    }
}
