/*
 * Holds a service announcement (title, message, bullet points, URL) plus a stored hash, and can
 * compute a hash of its own text. calculateMD5 never reads or writes msgMD5, so callers store or
 * compare the two values themselves. No element is parsed as a child object. The static test
 * method sends a response through a MessageEnvelope to XML and back, and main prints the result.
 */
package com.quarorio.mobile.protocol.support;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.encrypt.EncryptHelper;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * XMLObject response for service announcement from host server
 */
public final class GetServiceAnnouncementResponse extends AbstractXMLObjectSAX {

     /* Private Fields */
    private String title = null;

    /**
     * Starts as an empty list rather than null, and the getter returns this same list, so callers
     * can add bullets in place.
     */
    private List<String> bulletpoints = new ArrayList<String>();

    private String message = null;

    private String msgMD5 = null;

    private String url = null;

     /* Constructor */
    public GetServiceAnnouncementResponse() {
        super();
    }

    /* Getters and Setters */
    public String getTitle() {
        return title;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getBulletpoints() {
        return bulletpoints;
    }

    public void setBulletpoints(List<String> bulletpoints) {
        this.bulletpoints = bulletpoints;
    }
    
    public String getMsgMD5() {
        return msgMD5;
    }

    public void setMsgMD5(String md5) {
        this.msgMD5 = md5;
    }

    /**
     * Joins title, then message, then each bullet in list order, with no separator and skipping
     * null parts, and hashes the lowercased result. Example: title "Hi", message null and bullets
     * ["A","b"] give "HiAb", which is hashed as "hiab". Title "HI" with the same bullets gives the
     * same hash, and url never affects it.
     */
    public String calculateMD5() {
        StringBuffer buf = new StringBuffer();
        if (title != null) {
            buf.append(title);
        }
        if (message != null) {
            buf.append(message);
        }
        // A null list passed to setBulletpoints is skipped here rather than iterated.
        if (bulletpoints != null) {
            for (String bullet : bulletpoints) {
                buf.append(bullet);
            }
        }
        // hash is computed over the lowercased text
        return EncryptHelper.md5(buf.toString().toLowerCase());
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /* Configuring SAX parser specific behaviour */
    @Override
    protected boolean isChildObject(String name) {
        return false;
    }

    @Override
    protected AbstractXMLObjectSAX createChildObject(String name) {
        return null;
    }

 
    //////////////////////////////////
    ///// TEST METHODS
    /////////////////////////////////

    public static void main(String[] args) throws Exception {
       MessageEnvelope env = GetServiceAnnouncementResponse.test();
       LogManager.logMsg("New envelope ----->");
       env.toStdOut();
    }
    
    /**
     * Builds an envelope whose payload is a response with only its message set and whose command
     * is this class's simple name. It encodes the envelope to an XML string, then parses that
     * string into a new MessageEnvelope through XMLObjectFactory and returns it.
     */
    public static MessageEnvelope test() throws Exception {

        //Setup envelope
        MessageEnvelope env = new MessageEnvelope();
       
        //Setup response
        GetServiceAnnouncementResponse response = new GetServiceAnnouncementResponse();
        response.setMessage("New version of Shopmate available -- Featuring grocery delivery!!");
        env.setPayload(response);
        env.setCommand(response.getClass().getSimpleName());

        Class envelopeClass = MessageEnvelope.class;

        //This is what we send out from the client
        String xmlStr = env.getXMLEncodedStr();

        //This is what we bring in on the server
        MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(envelopeClass, xmlStr);

        return newEnv;
    }
}
