/*
 * Holds a request to find weekly specials for a shopping list across a set of stores, made of one
 * ShoppingList and a list of Store entries. When read from XML, createChildObject handles two
 * element names: a ShoppingList element replaces the list field, and a Store element appends a new
 * Store. getListName reads through the stored list, so it needs setShoppingList or a parsed
 * ShoppingList first. test builds a list with three subcategory groups and two stores, round-trips
 * the envelope through XML and returns the parsed copy, which main prints.
 */
package com.quarorio.mobile.protocol.grocery.weeklyspecial;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.Store;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.mobile.protocol.grocery.shoppinglist.ShoppingList;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.ItemsBySubcategory;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.PurchaseItem;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The object designated to contain the request data for finding weekly specials by shopping list
 */
public final class FindWeeklySpecialsByListRequest extends AbstractXMLObjectSAX
{
    private ShoppingList list = null;
    private List<Store>   stores = new ArrayList<Store>();

    public String getListName()
    {
        // Throws NullPointerException while list is still null, as it is on a newly built object.
        return list.getName();
    }

    public ShoppingList getShoppingList()
    {
        return list;
    }

    public void setShoppingList(ShoppingList i_list)
    {
        list = i_list;
    }

    public List<Store> getStores()
    {
        return stores;
    }

    public void setStores(List<Store> i_stores)
    {
        // Keeps the caller's list object, so the caller's later changes show here and parsed Store
        // elements are added into it; passing null makes a later Store element throw
        // NullPointerException in createChildObject.
        stores = i_stores;
    }

    @Override
    protected boolean isChildObject(String i_elementName)
    {
        // Both names match ignoring case; any other element name is not treated as a child.
        return i_elementName.equalsIgnoreCase(ShoppingList.class.getSimpleName())
               || i_elementName.equalsIgnoreCase(Store.class.getSimpleName());
    };

    @Override
    protected AbstractXMLObjectSAX createChildObject(String i_elementName)
    {
        AbstractXMLObjectSAX child = null;

        if (i_elementName.equalsIgnoreCase(ShoppingList.class.getSimpleName()))
        {
            // A second ShoppingList element replaces the first, so only the last one parsed is
            // kept.
            list = new ShoppingList();
            child = list;
        }
        else if (i_elementName.equalsIgnoreCase(Store.class.getSimpleName()))
        {
            // Store elements accumulate: each one appends a new entry after any stores already
            // set.
            child = new Store();
            stores.add((Store) child);
        }

        // Stays null when neither name matches.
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

        FindWeeklySpecialsByListRequest request = new FindWeeklySpecialsByListRequest();
        
        ShoppingList list = new ShoppingList();
        
        list.setName("Safeway shopping");
        // Items are grouped by category and subcategory into three ItemsBySubcategory groups; the
        // last group holds two items, neither with a quantity set.
        List<ItemsBySubcategory> items = new ArrayList<ItemsBySubcategory>();
        
        ItemsBySubcategory catBySub = new ItemsBySubcategory();
        List<PurchaseItem> piList = new ArrayList<PurchaseItem>();
        PurchaseItem item = new PurchaseItem();
        item.setCategory("Grocery");
        item.setSubcategory("Beer & Wine");
        item.setName("Tsingtao Pure Draft");
        item.setQuantity(2f);
        item.setNotes("check date!");
        piList.add(item);
        catBySub.setItems(piList);
        catBySub.setCategory("Grocery");
        catBySub.setSubcategory("Beer & Wine");
        catBySub.setItems(piList);
        items.add(catBySub);
        
        catBySub = new ItemsBySubcategory();
        piList = new ArrayList<PurchaseItem>();
        item = new PurchaseItem();
        item.setCategory("Grocery");
        item.setSubcategory("Deli");
        item.setName("Tyson fresh young chicken");
        item.setQuantity(1f);
        piList.add(item);
        catBySub.setItems(piList);
        catBySub.setCategory("Grocery");
        catBySub.setSubcategory("Deli");
        catBySub.setItems(piList);
        items.add(catBySub);
        
        catBySub = new ItemsBySubcategory();
        piList = new ArrayList<PurchaseItem>();
        item = new PurchaseItem();
        item.setCategory("Grocery");
        item.setSubcategory("Soups & Canned Goods");
        item.setName("Ahmad Tea Quartet Flavor");
        piList.add(item);
        item = new PurchaseItem();
        item.setCategory("Grocery");
        item.setSubcategory("Soups & Canned Goods");
        item.setName("Numi Loose Tea");
        piList.add(item);
        catBySub.setItems(piList);
        catBySub.setCategory("Grocery");
        catBySub.setSubcategory("Soups & Canned Goods");
        catBySub.setItems(piList);
        items.add(catBySub);
        
        list.setItems(items);
        
        request.setShoppingList(list);
        
        // Two stores are listed, so the encoded request carries two Store elements after the
        // shopping list.
        List<Store> stores = new ArrayList<Store>();
        Store store = new Store();
        store.setStoreId("oiwueroiwu22323");
        stores.add(store);
        
        store = new Store();
        store.setStoreId("kiuiuiui@#12338");
        stores.add(store);
        
        request.setStores(stores);
               
        env.setPayload(request);
        // The command is set from the request's simple class name, so it reads
        // "FindWeeklySpecialsByListRequest".
        env.setCommand(request.getClass().getSimpleName());

        Class clazz = env.getClass();
        String xmlStr = env.getXMLEncodedStr();
        MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(clazz, xmlStr);

        return newEnv;
    }
}
