/*
 * Analytics request payload reporting checkout items for a list, holding a list id, PurchaseItem
 * entries, store ids and Store objects. Decoding fills items and stores through the child hooks,
 * each matching tag adding one entry, while listId and storeIds are untouched by those hooks. The
 * test helper builds an envelope with a requestor, device and four sample items, then encodes it
 * to XML and decodes it back through XMLObjectFactory.
 */
package com.quarorio.mobile.protocol.analytics.old;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.Store;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.PurchaseItem;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

public final class SendCheckoutItemEventRequest extends AbstractXMLObjectSAX {
    private String listId = null;
    /**
     * The three lists start empty, not null, so the child hooks can append without further setup.
     */
    private List<PurchaseItem> items = new ArrayList<PurchaseItem>();
    private List<String> storeIds = new ArrayList<String>();
    private List<Store> stores = new ArrayList<Store>();

    
    
    public List<PurchaseItem> getItems() {
        return items;
    }


    /**
     * Replaces the list outright; later PurchaseItem tags are appended to the list passed here.
     */
    public void setItems(List<PurchaseItem> items) {
        this.items = items;
    }


    public List<Store> getStores() {
        return stores;
    }


    public void setStores(List<Store> stores) {
        this.stores = stores;
    }


    public List<String> getStoreIds() {
        return storeIds;
    }


    public void setStoreIds(List<String> storeIds) {
        this.storeIds = storeIds;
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
         // Both comparisons ignore case, so PurchaseItem or Store tags in any letter case are
         // accepted.
         if (tagName.equalsIgnoreCase(PurchaseItem.class.getSimpleName()) ||
                 tagName.equalsIgnoreCase(Store.class.getSimpleName()))
        	 return true;
        else
            return false;
    }

    protected AbstractXMLObjectSAX createChildObject(String tagName) {
        AbstractXMLObjectSAX child = null;

        // PurchaseItem and Store tags accumulate rather than overwrite: two Store calls leave two
        // entries in stores, in call order; any other tag returns null.
        if (tagName.equalsIgnoreCase(PurchaseItem.class.getSimpleName())) {
            child = new PurchaseItem();
            items.add((PurchaseItem)child);
        }
        else if (tagName.equalsIgnoreCase(Store.class.getSimpleName())) {
        	Store store = new Store();
        	
        	stores.add(store);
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
        SendCheckoutItemEventRequest request = new SendCheckoutItemEventRequest();
        
        
        // Four items in all: the first two carry quantity and unit price, the first also a note,
        // while the last two set only category, subcategory and name.
        List<PurchaseItem> items = new ArrayList<PurchaseItem>();
        PurchaseItem item = new PurchaseItem();
        item.setCategory("Grocery");
        item.setSubcategory("Beer & Wine");
        item.setName("Tsingtao Pure Draft");
        item.setQuantity(2.0f);
        item.setUnitPrice(5.99f);
        item.setNotes("check date!");
        items.add(item);
        
        PurchaseItem item2 = new PurchaseItem();
        item2.setCategory("Grocery");
        item2.setSubcategory("Deli");
        item2.setName("Tyson fresh young chicken");
        item2.setQuantity(1.0f);
        item2.setUnitPrice(11.99f);
        items.add(item2);
        
        PurchaseItem item3 = new PurchaseItem();
        item3.setCategory("Grocery");
        item3.setSubcategory("Soups & Canned Goods");
        item3.setName("Ahmad Tea Quartet Flavor");
        items.add(item3);
        
        PurchaseItem item4 = new PurchaseItem();
        item4.setCategory("Grocery");
        item4.setSubcategory("Soups & Canned Goods");
        item4.setName("Numi Loose Tea");
        items.add(item4);
        
        // The store lists and listId keep their defaults, so the request holds no stores or list
        // id when encoded.
        request.setItems(items);
        
        
        
        env.setPayload(request);
        env.setCommand(request.getClass().getSimpleName());
        
        
        // Nothing is printed before encoding, so main shows only the decoded envelope.
        Class c = MessageEnvelope.class;
        String xmlStr = env.getXMLEncodedStr();
        env = (MessageEnvelope)XMLObjectFactory.createInstance(c, xmlStr);
        return env;

    }
}
