/*
 * Request payload that wraps a whole shopping list as its one nested child object. During parsing,
 * the element name ShoppingList, matched without regard to case, is reported as a child, and
 * createChildObject builds a fresh list, stores it in the field and returns it. The test method
 * builds a two-group sample list, attaches it to a request inside an envelope, encodes that as XML
 * and returns the parsed copy; main logs a marker and calls toStdOut on it.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.change;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.mobile.protocol.grocery.shoppinglist.ShoppingList;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.ItemsBySubcategory;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.PurchaseItem;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

public final class ChangeShoppingListRequest extends AbstractXMLObjectSAX {
    private ShoppingList        list = null;

    public ChangeShoppingListRequest() {
        super();
    }

    public ShoppingList getList() {
        return this.list;
    }

    public void setList(ShoppingList list) {
        this.list = list;
    }

    /**
     * Case-insensitive: shoppinglist and SHOPPINGLIST both match, and a null name throws
     * NullPointerException.
     */
    protected boolean isChildObject(String objName) {
        return (objName.equalsIgnoreCase(ShoppingList.class.getSimpleName())) ? true : false;
    }

    /**
     * The same object is stored in list and returned, so whatever is filled into the returned
     * child is what getList later yields. A second matching element replaces the earlier list; any
     * other name returns null and leaves the field alone.
     */
    protected AbstractXMLObjectSAX createChildObject(String objName) {
        AbstractXMLObjectSAX childObj = null;
        if (objName.equalsIgnoreCase(ShoppingList.class.getSimpleName())) {
            childObj = this.list = new ShoppingList();
        }
        return childObj;
    }

    public static void main(String[] args) throws Exception {
        MessageEnvelope env = test();
        LogManager.logMsg("New envelope ----->");
        env.toStdOut();
    }
    /**
     * The sample list has two subcategory groups with one item each: quantity 2.0 in the first and
     * 1.0 in the second. Each item carries the same category and subcategory strings as its group,
     * and only the first item has a note.
     */
    public static MessageEnvelope test() throws Exception {
        MessageEnvelope env = new MessageEnvelope();
        User requestor = new User();
        requestor.setLogin("demouser");
        String enc64Pass = "PASSWORD_PLACEHOLDER";
        requestor.setPassword(enc64Pass);
        env.setRequestor(requestor);
        env.setDevice("iPhone");

        // Fill in change shopping list request.
        ChangeShoppingListRequest request = new ChangeShoppingListRequest();
        ShoppingList list = new ShoppingList();
        list.setName("Safeway");
        List<ItemsBySubcategory> catList = new ArrayList<ItemsBySubcategory>();
        {
            ItemsBySubcategory itemList = new ItemsBySubcategory();
            List<PurchaseItem> items = new ArrayList<PurchaseItem>();
            PurchaseItem item = new PurchaseItem();
            item.setCategory("Grocery");
            item.setSubcategory("Beer & Wine");
            item.setName("Tsingtao Pure Draft");
            item.setQuantity(2.0f);
            item.setNotes("check date!");
            items.add(item);
            itemList.setItems(items);
            itemList.setCategory("Grocery");
            itemList.setSubcategory("Beer & Wine");
            itemList.setItems(items);
            catList.add(itemList);
        }

        {
            ItemsBySubcategory itemList = new ItemsBySubcategory();
            List<PurchaseItem> items = new ArrayList<PurchaseItem>();
            PurchaseItem item = new PurchaseItem();
            item.setCategory("Grocery");
            item.setSubcategory("Deli");
            item.setName("Tyson fresh young chicken");
            item.setQuantity(1.0f);
            items.add(item);
            itemList.setItems(items);
            itemList.setCategory("Grocery");
            itemList.setSubcategory("Deli");
            itemList.setItems(items);
            catList.add(itemList);
        }
        list.setItems(catList);

        // The request holds a reference to the list, so the groups set above are what get encoded.
        request.setList(list);



        env.setPayload(request);
        // The command becomes ChangeShoppingListRequest, taken from the payload's class name.
        env.setCommand(request.getClass().getSimpleName());

        // Write xml and parse it to generate a test envelope.
        Class c = MessageEnvelope.class;
        String xmlStr = env.getXMLEncodedStr();
        MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);
        return newEnv;
    }
}
