/*
 * Holds a keyword search request made of one keyword and the stores to search. When read from XML,
 * it adds a new Store to stores for each Store child element. The stores list is created with the
 * object and shared by setStores, getStores and createChildObject, so all three read or add to the
 * same list. test builds a filled envelope, encodes it to XML and parses it back, and main prints
 * the parsed copy.
 */
package com.quarorio.mobile.protocol.grocery.weeklyspecial;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.Store;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The object designated to contain the request data for finding weekly specials by keyword
 */
public final class FindWeeklySpecialsByKeywordRequest extends AbstractXMLObjectSAX
{
    private String        keyword   = null;
    private List<Store>   stores    = new ArrayList<Store>();

    public String getKeyword()
    {
        return keyword;
    }

    public void setKeyword(String i_keyword)
    {
        keyword = i_keyword;
    }

    public List<Store> getStores()
    {
        return stores;
    }

    /**
     * Appends the given stores to the existing list instead of replacing it, so two calls with two
     * stores each leave four entries; a null argument throws NullPointerException from addAll.
     */
    public void setStores(List<Store> i_stores)
    {
        stores.addAll(i_stores);
    }

    @Override
    protected boolean isChildObject(String i_elementName)
    {
        // The match ignores case, so both "Store" and "store" count as child elements; any other
        // name is not a child.
        return i_elementName.equalsIgnoreCase(Store.class.getSimpleName());
    };

    @Override
    protected AbstractXMLObjectSAX createChildObject(String i_elementName)
    {
        Store child = null;
        // The Store returned is the same instance just appended, so fields filled in later show up
        // in stores; any other name returns null and adds nothing.
        if (i_elementName.equalsIgnoreCase(Store.class.getSimpleName()))
        {
            child = new Store();
            stores.add((Store) child);
        }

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
        user.setLogin("SampleUser");
        user.setPassword("PASSWORD_PLACEHOLDER");
        env.setRequestor(user);
        env.setDevice("iPhone");

        FindWeeklySpecialsByKeywordRequest request = new FindWeeklySpecialsByKeywordRequest();
        
        request.setKeyword("Tsingtao Beer");
        
        List<Store> stores = new ArrayList<Store>();
        Store store = new Store();
        store.setStoreId("oiwueroiwu22323");
        stores.add(store);
        
        store = new Store();
        store.setStoreId("kiuiuiui@#12338");
        stores.add(store);
        
        request.setStores(stores);
        
        env.setPayload(request);
        env.setCommand(request.getClass().getSimpleName());

        Class clazz = env.getClass();
        String xmlStr = env.getXMLEncodedStr();
        // The returned envelope comes from parsing the XML string, not from the objects built
        // above, so it shows what survives one encode and decode.
        MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(clazz, xmlStr);

        return newEnv;
    }
}
