/*
 * Analytics request payload reporting that a weekly special was added to a list, holding a list
 * id, one Promotion and one Store. Decoding fills the Promotion and Store through the child hooks,
 * while listId is only set through its setter. The test helper wraps an instance with every field
 * left null in an envelope carrying a requestor and device, then returns the copy decoded from its
 * XML encoding.
 */
package com.quarorio.mobile.protocol.analytics.old;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.Promotion;
import com.quarorio.mobile.protocol.common.Store;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class SendWeeklySpecialAddToListEventRequest extends AbstractXMLObjectSAX {
    private String listId = null;
    private Promotion weeklySpecial = null;
    private Store store = null;

    
    public Promotion getWeeklySpecial() {
        return weeklySpecial;
    }


    /**
     * The accessors say weeklySpecial, but the decoded tag is matched against the Promotion class
     * name.
     */
    public void setWeeklySpecial(Promotion wsItem) {
        this.weeklySpecial = wsItem;
    }


    public Store getStore() {
        return store;
    }


    public void setStore(Store store) {
        this.store = store;
    }


    public String getListId() {
        return listId;
    }


    public void setListId(String listId) {
        this.listId = listId;
    }




    /*
     * AbstractXMLObjectSAX abstract methods
     */
    
    protected boolean isChildObject(String tagName) {        
         // Matching ignores case for both the Promotion and Store class names.
         if (tagName.equalsIgnoreCase(Promotion.class.getSimpleName()) ||
        		 tagName.equalsIgnoreCase(Store.class.getSimpleName()))
        	 return true;
        else
            return false;
    }

    protected AbstractXMLObjectSAX createChildObject(String tagName) {
        AbstractXMLObjectSAX child = null;

        // Each matching tag replaces the corresponding field with a fresh object, so a second
        // Promotion or Store tag wins over the first; other tags return null.
        if (tagName.equalsIgnoreCase(Promotion.class.getSimpleName())) {
            weeklySpecial = new Promotion();
            child = weeklySpecial;
        }
        else if (tagName.equalsIgnoreCase(Store.class.getSimpleName())) {
            store = new Store();
            child = store;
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
        SendWeeklySpecialAddToListEventRequest request = new SendWeeklySpecialAddToListEventRequest();

        // No weekly special, store or list id is set, so the round trip covers only an empty
        // payload.
        env.setPayload(request);
        env.setCommand(request.getClass().getSimpleName());
        
        Class c = MessageEnvelope.class;
        String xmlStr = env.getXMLEncodedStr();
        env = (MessageEnvelope)XMLObjectFactory.createInstance(c, xmlStr);
        return env;

    }
}
