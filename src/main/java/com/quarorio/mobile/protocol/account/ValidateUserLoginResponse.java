/*
 * Response counterpart of the login-validation request: it can hold one User, filled in through
 * the same case-insensitive child-tag hooks. Its test helper wraps an empty instance in a
 * MessageEnvelope with no requestor or device, prints it, then encodes and decodes it through
 * XMLObjectFactory.
 */
package com.quarorio.mobile.protocol.account;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class ValidateUserLoginResponse extends AbstractXMLObjectSAX {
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
         if (tagName.equalsIgnoreCase(User.class.getSimpleName()))
            return true;
        else
            return false;
    }

    protected AbstractXMLObjectSAX createChildObject(String tagName) {
        AbstractXMLObjectSAX child = null;

        // A matching tag overwrites any User set earlier through setUser; other tags yield null.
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

        env = new MessageEnvelope();

        ValidateUserLoginResponse response = new ValidateUserLoginResponse();
        env.setPayload(response);
        env.setCommand(response.getClass().getSimpleName());

       
        
       
        // Prints the envelope before encoding, so main, which prints the decoded copy again, shows
        // both sides of the round trip.
        env.toStdOut();
        
        Class c = MessageEnvelope.class;
        String xmlStr = env.getXMLEncodedStr();
        // The returned envelope is the decoded copy, not the one built above.
        env = (MessageEnvelope)XMLObjectFactory.createInstance(c, xmlStr);
        return env;

    }
}
