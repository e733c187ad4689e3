/*
 * Carries the reply to a find-by-id request: a single ShoppingList that starts null and is filled
 * either by setList or, during parsing, by createChildObject. The static test method builds a
 * sample list of three subcategory groups holding four purchase items in total, puts it in an
 * envelope and returns the copy produced by encoding to XML and parsing it back. main prints that
 * copy, which makes it easy to check that nested groups and items survive the round trip.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.query;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.grocery.shoppinglist.ShoppingList;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.ItemsBySubcategory;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.PurchaseItem;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

public final class FindShoppingListByIdResponse extends AbstractXMLObjectSAX {

    /**
     * Stays null until a ShoppingList element is met or setList is called, so getList can return
     * null.
     */
    private ShoppingList list = null;

    public FindShoppingListByIdResponse() {
    }

    public ShoppingList getList() {
        return list;
    }

    public void setList(ShoppingList list) {
        this.list = list;
    }

    @Override
    protected boolean isChildObject(String objName) {
        // Only an element named ShoppingList, in any letter case, counts as a child;
        // ItemsBySubcategory and PurchaseItem elements are not matched here.
        return objName.equalsIgnoreCase(ShoppingList.class.getSimpleName());
    }

    @Override
    protected AbstractXMLObjectSAX createChildObject(String objName) {
        if (objName.equalsIgnoreCase(ShoppingList.class.getSimpleName())) {
            // Each match replaces the field, so if two ShoppingList elements arrive, only the last
            // one is kept.
            list = new ShoppingList();
            return list;
        } else {
            return null;
        }
    }

    public static void main(String[] args) throws Exception {
        MessageEnvelope env = test();
        LogManager.logMsg("New envelope ----->");
        env.toStdOut();
    }

    /**
     * Builds the sample without a requestor or device, so the parsed envelope carries only the
     * payload and the command.
     */
    public static MessageEnvelope test() throws Exception {
        MessageEnvelope env = new MessageEnvelope();

        FindShoppingListByIdResponse response = new FindShoppingListByIdResponse();

        // ShoppingList
        ShoppingList list = new ShoppingList();
        list.setName("Safeway shopping");

        // ItemsBySubcategory
        List<ItemsBySubcategory> ibsList = new ArrayList();
        {
            // The first group holds one item with quantity 2 and a note, which tests that both
            // fields are encoded.
            ItemsBySubcategory itemsBySubcategory = new ItemsBySubcategory();

            // PurchaseItem
            List<PurchaseItem> items = new ArrayList();
            PurchaseItem item = new PurchaseItem();
            item.setCategory("Grocery");
            item.setSubcategory("Beer & Wine");
            item.setName("Tsingtao Pure Draft");
            item.setQuantity(2);
            item.setNotes("check date!");
            items.add(item);

            itemsBySubcategory.setItems(items);
            itemsBySubcategory.setCategory("Grocery");
            itemsBySubcategory.setSubcategory("Beer & Wine");
            itemsBySubcategory.setItems(items);
            ibsList.add(itemsBySubcategory);
        }

        {
            // The second group holds one item with quantity 1 and no notes.
            ItemsBySubcategory itemsBySubcategory = new ItemsBySubcategory();

            // PurchaseItem
            List<PurchaseItem> items = new ArrayList();
            PurchaseItem item = new PurchaseItem();
            item.setCategory("Grocery");
            item.setSubcategory("Deli");
            item.setName("Tyson fresh young chicken");
            item.setQuantity(1);
            items.add(item);

            itemsBySubcategory.setItems(items);
            itemsBySubcategory.setCategory("Grocery");
            itemsBySubcategory.setSubcategory("Deli");
            itemsBySubcategory.setItems(items);
            ibsList.add(itemsBySubcategory);
        }

        {
            // The third group holds two items under one subcategory and sets no quantity on
            // either, which tests a list with more than one entry and items left at their default
            // quantity.
            ItemsBySubcategory itemsBySubcategory = new ItemsBySubcategory();

            // PurchaseItem
            List<PurchaseItem> items = new ArrayList();
            PurchaseItem item = new PurchaseItem();
            item.setCategory("Grocery");
            item.setSubcategory("Soups & Canned Goods");
            item.setName("Ahmad Tea Quartet Flavor");
            items.add(item);

            item = new PurchaseItem();
            item.setCategory("Grocery");
            item.setSubcategory("Soups & Canned Goods");
            item.setName("Numi Loose Tea");
            items.add(item);

            itemsBySubcategory.setItems(items);
            itemsBySubcategory.setCategory("Grocery");
            itemsBySubcategory.setSubcategory("Soups & Canned Goods");
            itemsBySubcategory.setItems(items);
            ibsList.add(itemsBySubcategory);
        }

        // The list receives all three groups in insertion order: Beer & Wine, then Deli, then
        // Soups & Canned Goods.
        list.setItems(ibsList);

        response.setList(list);

        env.setPayload(response);
        // The command is this response's simple class name, matching the pattern used by the
        // request classes.
        env.setCommand(response.getClass().getSimpleName());

        Class c = MessageEnvelope.class;
        String xmlStr = env.getXMLEncodedStr();
        // The value returned is the parsed copy; comparing its payload with response shows any
        // field the XML encoding drops.
        MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);
        return newEnv;
    }

}
