/*
 * Carries a city-and-state suggestion query, made of a text prefix and a from/to window, as the
 * payload of a MessageEnvelope that its base class turns to and from XML. It holds no nested
 * objects, so both child hooks decline every element name. The static test builds an envelope with
 * a requester, sets this request as the payload and names the command after this class. It then
 * encodes the envelope to XML and parses that text into a new envelope, which main logs.
 */
package com.quarorio.mobile.protocol.location;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class GetSuggestiveCityStatesRequest extends AbstractXMLObjectSAX {


    private String prefix = null;
    private int from = 0;
    /**
     * The defaults are 0 and 9, and no setter checks their order or sign.
     */
    private int to = 9;


    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getTo() {
        return to;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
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

        GetSuggestiveCityStatesRequest request = new GetSuggestiveCityStatesRequest ();
        request.setPrefix ("San Franc");

        env.setPayload (request);
        env.setCommand (request.getClass().getSimpleName());

        MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance (MessageEnvelope.class, env.getXMLEncodedStr ());
        return newEnv;
    }


}
