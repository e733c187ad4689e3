/*
 * Holds a request for weekly specials at one store, optionally narrowed by subcategory, with from
 * and to values that default to 0 and 19. The store can be given as a storeId string or as a Store
 * object. When reading XML, only Store is handled as a child element, and each one replaces the
 * store field. test sets only the subcategory and storeId, leaving store null, then round-trips
 * the envelope through XML and returns the parsed copy.
 */
package com.quarorio.mobile.protocol.grocery.weeklyspecial;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.Store;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

/**
 * The object designated to contain the request data for finding weekly specials by store
 */
public final class FindWeeklySpecialsByStoreRequest extends AbstractXMLObjectSAX
{
    private String        subcategory  = null;
    private String        storeId     = null;
    /**
     * Stays null unless setStore is called or a Store element is parsed; storeId is a separate
     * field and is not derived from it.
     */
    private Store         store     = null;
    /**
     * Defaults of 0 and 19 stay unless setFrom or setTo is called; neither setter checks the
     * values, so any int is kept.
     */
    private int           from      = 0; 
    private int           to        = 19;

    public String getSubcategory()
    {
        return subcategory;
    }

    public void setSubcategory(String i_subcategory)
    {
        subcategory = i_subcategory;
    }

    public Store getStore()
    {
        return store;
    }

    public void setStore(Store i_store)
    {
        store = i_store;
    }

    public String getStoreId()
    {
        return storeId;
    }

    public void setStoreId(String i_storeId)
    {
        storeId = i_storeId;
    }

    public int getFrom()
    {
        return from;
    }

    public void setFrom(int i_from)
    {
        from = i_from;
    }

    public int getTo()
    {
        return to;
    }

    public void setTo(int i_to)
    {
        to = i_to;
    }

    @Override
    protected boolean isChildObject(String i_elementName)
    {
        return i_elementName.equalsIgnoreCase(Store.class.getSimpleName());
    };

    @Override
    protected AbstractXMLObjectSAX createChildObject(String i_elementName)
    {
        AbstractXMLObjectSAX child = null;

        if (i_elementName.equalsIgnoreCase(Store.class.getSimpleName()))
        {
            // Each Store element makes a new Store and overwrites the field, so with two elements
            // only the last is kept.
            store = new Store();
            child = store;
        }

        // null when the element name is not Store in any letter case.
        return child;
    };

    public static void main(String[] args) throws Exception
    {
        MessageEnvelope env = test();

        LogManager.logMsg("New envelope ----->");
        env.toStdOut();
    }

    public static MessageEnvelope test() throws Exception
    {
        MessageEnvelope env = new MessageEnvelope();
        User user = new User();
        // This test user also sets a userId, which the other request tests leave unset.
        user.setUserId("SampleUser_ID");
        user.setLogin("SampleUser");        
        user.setPassword("PASSWORD_PLACEHOLDER");
        env.setRequestor(user);
        env.setDevice("iPhone");

        FindWeeklySpecialsByStoreRequest request = new FindWeeklySpecialsByStoreRequest();
        
        request.setSubcategory("Deli");
        // Only storeId is set, so store stays null and no Store child is encoded.
        request.setStoreId("SafewayStoreId_111");
        
        env.setPayload(request);
        env.setCommand(request.getClass().getSimpleName());

        Class clazz = env.getClass();
        String xmlStr = env.getXMLEncodedStr();
        MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(clazz, xmlStr);

        return newEnv;
    }
}
