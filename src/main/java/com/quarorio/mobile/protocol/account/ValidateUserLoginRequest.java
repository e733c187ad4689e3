/*
 * Carries one User as the payload of a login-validation request and builds that User when a
 * matching child tag is met during SAX-based decoding. The test helper wraps an instance in a
 * MessageEnvelope with a requestor and device. It encodes the envelope to an XML string and
 * decodes that string back through XMLObjectFactory, so running main exercises a full encode and
 * decode round trip.
 */
package com.quarorio.mobile.protocol.account;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class ValidateUserLoginRequest extends AbstractXMLObjectSAX {
    /**
     * Stays null until setUser is called or createChildObject sees a User tag; nothing in this
     * class checks it before use.
     */
    private User user = null;
    
    
    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
    
    
    
    
    /*
     * AbstractXMLObjectSAX abstract methods
     */
    
    protected boolean isChildObject(String tagName) {        
         // The match ignores case, so "user", "USER" and "User" all count; every other tag name
         // returns false.
         if (tagName.equalsIgnoreCase(User.class.getSimpleName()))
            return true;
        else
            return false;
    }

    protected AbstractXMLObjectSAX createChildObject(String tagName) {
        AbstractXMLObjectSAX child = null;

        // Each matching tag replaces the stored User with a fresh one, so if two User tags arrive
        // the last one wins; any other tag returns null and leaves the field unchanged.
        if (tagName.equalsIgnoreCase(User.class.getSimpleName())) {
            user = new User();
            child = user;
        }
     
        return child;
    }
    
    
    
    /*
     * TEST methods
     */

    public static void main(String[] args) throws Exception {
        MessageEnvelope env = null;
        
        env = test();
       
        LogManager.logMsg("New envelope ----->");
        env.toStdOut();
    }

    public static MessageEnvelope test() throws Exception {
        MessageEnvelope env = null;
        User shopper = new User();
        shopper.setLogin("TestShopper");
        shopper.setPassword("PASSWORD_PLACEHOLDER");
        
        env = new MessageEnvelope();
        env.setRequestor(shopper);
        env.setDevice("iPhone");
                
        

        //this is where our one and only payload object must be set
        User newShopper = new User();
        newShopper.setLogin("TestShopper");
        newShopper.setPassword("PASSWORD_PLACEHOLDER");
        newShopper.setEmail("test.shopper@mail.example");
        newShopper.setCity("Cupertino");
        newShopper.setState("CA");
        newShopper.setZipCode("95014");
        
        ValidateUserLoginRequest request = new ValidateUserLoginRequest();
        request.setUser(newShopper);
        
        env.setPayload(request);
        env.setCommand(request.getClass().getSimpleName());

       
        
       
        env.toStdOut();
        
        Class c = MessageEnvelope.class;
        String xmlStr = env.getXMLEncodedStr();
        env = (MessageEnvelope)XMLObjectFactory.createInstance(c, xmlStr);
        return env;

    }

}
