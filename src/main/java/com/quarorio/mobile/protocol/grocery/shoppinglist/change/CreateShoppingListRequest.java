/*
 * Request payload carrying only the name for a new shopping list, as one string field with no
 * nested child objects. A static helper builds a large sample list of eight subcategory groups
 * holding thirty-five items in all. The test method calls that helper, copies only the list's name
 * into a request, wraps the request in an envelope with a requestor and device, encodes it as XML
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

public final class CreateShoppingListRequest extends AbstractXMLObjectSAX {
	/**
	 * Starts null; on the test path it is set from the sample list's name.
	 */
	private String listName = null;
	public CreateShoppingListRequest() {
		super();
	}

	public String getListName() {
		return this.listName;
	}
	
	public void setListName(String listName) {
		this.listName = listName;
	}
	
	/**
	 * Always false: the request has no nested elements to build.
	 */
	protected boolean isChildObject(String objName) {
		return false;
	}

	/**
	 * Returns null for any name, consistent with isChildObject never accepting one.
	 */
	protected AbstractXMLObjectSAX createChildObject(String objName) {
		return null;
	}
    
    /**
     * Each group is built in its own braced block, so the locals subcategory, itemList, items and
     * item can be declared again in every block. Within a block one subcategory variable feeds
     * both the group and each of its items, keeping the two strings in step. Items here set
     * subcategory, name, quantity and sometimes a note, but never a category. The result holds
     * eight groups and thirty-five items.
     */
    public static ShoppingList createTestList() {
        ShoppingList list = new ShoppingList();
        list.setName("Safeway shopping");
        List<ItemsBySubcategory> catList = new ArrayList<ItemsBySubcategory>();
        {
	        // Bakery group: one item, quantity 1.0, with a note.
	        String subcategory = "Bakery";
            ItemsBySubcategory itemList = new ItemsBySubcategory();
        	itemList.setSubcategory(subcategory);
        	List<PurchaseItem> items = new ArrayList<PurchaseItem>();
        	PurchaseItem item = new PurchaseItem();
        	item.setSubcategory(subcategory);
        	item.setName("Graduation Cakes");
        	item.setQuantity(1.0f);
        	item.setNotes("Delicious!");
        	items.add(item);
        	itemList.setItems(items);
        	catList.add(itemList);
        }

        {
	        // Two items; the second gets quantity 4.0, the only value above 1.0 in this list, and
	        // has no note.
	        String subcategory = "Beer, Wine & Spirits";
            ItemsBySubcategory itemList = new ItemsBySubcategory();
            itemList.setSubcategory(subcategory);
            List<PurchaseItem> items = new ArrayList<PurchaseItem>();
            PurchaseItem item = new PurchaseItem();
            item.setSubcategory(subcategory);
            item.setName("Tsingtao Pure Draft");
            item.setQuantity(1.0f);
            item.setNotes("Best beer from China and in the world!");
            items.add(item);
            // A new PurchaseItem is created before each reuse of the item variable; setting fields
            // on the old object instead would change the entry already added and put the same
            // object in the list twice.
            item = new PurchaseItem();
            item.setSubcategory(subcategory);
            item.setName("30-Pack Bud, Coors, Miller or Tecate");
            item.setQuantity(4.0f);
            items.add(item);
            itemList.setItems(items);
            catList.add(itemList);
        }

        {
	        // Nine items, each at quantity 1.0; only the first carries a note.
	        String subcategory = "Beverages";
            ItemsBySubcategory itemList = new ItemsBySubcategory();
            itemList.setSubcategory(subcategory);
            List<PurchaseItem> items = new ArrayList<PurchaseItem>();
            PurchaseItem item = new PurchaseItem();
            item.setSubcategory(subcategory);
            item.setName("2-Liter Safeway Soda");
            item.setQuantity(1.0f);
            item.setNotes("Not the refrigerated ones. It's cheaper.");
            items.add(item);
            item = new PurchaseItem();
            item.setSubcategory(subcategory);
            item.setName("Cystal Geyser Water");
            item.setQuantity(1.0f);
            items.add(item);
            item = new PurchaseItem();
            item.setSubcategory(subcategory);
            item.setName("Lucerne Milk");
            item.setQuantity(1.0f);
            items.add(item);
            item = new PurchaseItem();
            item.setSubcategory(subcategory);
            item.setName("Arrowhead Aquapod");
            item.setQuantity(1.0f);
            items.add(item);
            item = new PurchaseItem();
            item.setSubcategory(subcategory);
            item.setName("Kook-Aid Drink Mix");
            item.setQuantity(1.0f);
            items.add(item);
            item = new PurchaseItem();
            item.setSubcategory(subcategory);
            item.setName("Safeway Coffee");
            item.setQuantity(1.0f);
            items.add(item);
            item = new PurchaseItem();
            item.setSubcategory(subcategory);
            item.setName("12-Pack 7-UP Cool Packs");
            item.setQuantity(1.0f);
            items.add(item);
            item = new PurchaseItem();
            item.setSubcategory(subcategory);
            item.setName("Ocean Spray Cranberry Cocktail Drink");
            item.setQuantity(1.0f);
            items.add(item);
            item = new PurchaseItem();
            item.setSubcategory(subcategory);
            item.setName("Lipton Iced Tea");
            item.setQuantity(1.0f);
            items.add(item);
            itemList.setItems(items);
            catList.add(itemList);
        }

        {
	        // Six items at quantity 1.0, none with a note.
	        String subcategory = "Breakfast & Cereal";
            ItemsBySubcategory itemList = new ItemsBySubcategory();
            itemList.setSubcategory(subcategory);
            List<PurchaseItem> items = new ArrayList<PurchaseItem>();
            PurchaseItem item = new PurchaseItem();
            item.setSubcategory(subcategory);
            item.setName("Lucerne Yogurt");
            item.setQuantity(1.0f);
            items.add(item);
            item = new PurchaseItem();
            item.setSubcategory(subcategory);
            item.setName("Safeway Bratwurst or Italian Sausage");
            item.setQuantity(1.0f);
            items.add(item);
            item = new PurchaseItem();
            item.setSubcategory(subcategory);
            item.setName("Ball Park Meat Franks");
            item.setQuantity(1.0f);
            items.add(item);
            item = new PurchaseItem();
            item.setSubcategory(subcategory);
            item.setName("Thomas\' Bagels");
            item.setQuantity(1.0f);
            items.add(item);
            item = new PurchaseItem();
            item.setSubcategory(subcategory);
            item.setName("Hillshire Fram Smoked Sausage");
            item.setQuantity(1.0f);
            items.add(item);
            item = new PurchaseItem();
            item.setSubcategory(subcategory);
            item.setName("Safeway Frozen Waffles");
            item.setQuantity(1.0f);
            items.add(item);
            itemList.setItems(items);
            catList.add(itemList);
        }

        {
	        // Three items at quantity 1.0, none with a note.
	        String subcategory = "Flowers and Plants";
            ItemsBySubcategory itemList = new ItemsBySubcategory();
            itemList.setSubcategory(subcategory);
            List<PurchaseItem> items = new ArrayList<PurchaseItem>();
            PurchaseItem item = new PurchaseItem();
            item.setSubcategory(subcategory);
            item.setName("Glads");
            item.setQuantity(1.0f);
            items.add(item);
            item = new PurchaseItem();
            item.setSubcategory(subcategory);
            item.setName("FTD rewards Bouquet");
            item.setQuantity(1.0f);
            items.add(item);
            item = new PurchaseItem();
            item.setSubcategory(subcategory);
            item.setName("Smiley Bouquet");
            item.setQuantity(1.0f);
            items.add(item);
            // Here the group is added to catList before its items are set; catList holds a
            // reference to the same group object, so the setItems call on the next line still
            // shows in the returned list.
            catList.add(itemList);
            itemList.setItems(items);
        }

        {
	        // Six items at quantity 1.0; only the fourth has a note.
	        String subcategory = "Frozen Foods";
            ItemsBySubcategory itemList = new ItemsBySubcategory();
            itemList.setSubcategory(subcategory);
            List<PurchaseItem> items = new ArrayList<PurchaseItem>();
            PurchaseItem item = new PurchaseItem();
            item.setSubcategory(subcategory);
            item.setName("Ben & Jerry's Icecream");
            item.setQuantity(1.0f);
            items.add(item);
            item = new PurchaseItem();
            item.setSubcategory(subcategory);
            item.setName("Eggo Frozen Breakfast");
            item.setQuantity(1.0f);
            items.add(item);
            item = new PurchaseItem();
            item.setSubcategory(subcategory);
            item.setName("C&W Frozen Vegetables");
            item.setQuantity(1.0f);
            items.add(item);
            item = new PurchaseItem();
            item.setSubcategory(subcategory);
            item.setName("Eating Right(TM) Ice Cream Cups");
            item.setQuantity(1.0f);
            item.setNotes("Check the date!!");
            items.add(item);
            item = new PurchaseItem();
            item.setSubcategory(subcategory);
            item.setName("Birds Eye Steamfish Vegetables");
            item.setQuantity(1.0f);
            items.add(item);
            item = new PurchaseItem();
            item.setSubcategory(subcategory);
            item.setName("Lucerne Novelties");
            item.setQuantity(1.0f);
            items.add(item);
            itemList.setItems(items);
            catList.add(itemList);
        }

        {
	        // Three items at quantity 1.0, no notes.
	        String subcategory = "Meat & Poultry";
            ItemsBySubcategory itemList = new ItemsBySubcategory();
            itemList.setSubcategory(subcategory);
            List<PurchaseItem> items = new ArrayList<PurchaseItem>();
            PurchaseItem item = new PurchaseItem();
            item.setSubcategory(subcategory);
            item.setName("Boneless Top Sirloin Steak");
            item.setQuantity(1.0f);
            items.add(item);
            item = new PurchaseItem();
            item.setSubcategory(subcategory);
            item.setName("Boneless New York Strip Steak");
            item.setQuantity(1.0f);
            items.add(item);
            item = new PurchaseItem();
            item.setSubcategory(subcategory);
            item.setName("Boneless Chuck Pot Roast");
            item.setQuantity(1.0f);
            items.add(item);
            itemList.setItems(items);
            catList.add(itemList);
        }

        {
	        // Five items at quantity 1.0, no notes; this last block brings the total to
	        // thirty-five items in eight groups.
	        String subcategory = "Packaged Meat";
            ItemsBySubcategory itemList = new ItemsBySubcategory();
            itemList.setSubcategory(subcategory);
            List<PurchaseItem> items = new ArrayList<PurchaseItem>();
            PurchaseItem item = new PurchaseItem();
            item.setSubcategory(subcategory);
            item.setName("Jimmy Dean Fully Cooked Selections");
            item.setQuantity(1.0f);
            items.add(item);
            item = new PurchaseItem();
            item.setSubcategory(subcategory);
            item.setName("Oscar Mayer Bacon");
            item.setQuantity(1.0f);
            items.add(item);
            item = new PurchaseItem();
            item.setSubcategory(subcategory);
            item.setName("Eating Right(TM) Turkey Bacon");
            item.setQuantity(1.0f);
            items.add(item);
            item = new PurchaseItem();
            item.setSubcategory(subcategory);
            item.setName("Oacar Mayer Deli Shaved Lunchmeat");
            item.setQuantity(1.0f);
            items.add(item);
            item = new PurchaseItem();
            item.setSubcategory(subcategory);
            item.setName("Foster Farms Lean Ground Turkdy");
            item.setQuantity(1.0f);
            items.add(item);
            itemList.setItems(items);
            catList.add(itemList);
        }
        // Groups keep the order of the add calls, since an ArrayList preserves insertion order;
        // here that order is alphabetical by subcategory.
        list.setItems(catList);
        return list;
    }

    /**
     * Runs the round trip in test and hands the parsed envelope to toStdOut after a log marker.
     */
    public static void main(String[] args) throws Exception {
        MessageEnvelope env = test();
        LogManager.logMsg("New envelope ----->");
        env.toStdOut();
    }
    /**
     * The requestor login and device are fixed sample strings; the command becomes
     * CreateShoppingListRequest.
     */
    public static MessageEnvelope test() throws Exception {
        MessageEnvelope env = new MessageEnvelope();
        User requestor = new User();
        requestor.setLogin("sampleuser");
        // The password string is set unchanged; nothing in this method encodes it.
        String enc64Pass = "PASSWORD_PLACEHOLDER";
        requestor.setPassword(enc64Pass);
        env.setRequestor(requestor);
        env.setDevice("iPhone");

        // Fill in create shopping list request.
        CreateShoppingListRequest request = new CreateShoppingListRequest();
        // Only the name leaves the sample list, because the request has no field for items; the
        // thirty-five items are not referenced by the request.
        ShoppingList list = createTestList();
        request.setListName(list.getName());

        env.setPayload(request);
        // The command is read from the payload's class, so renaming this class changes the command
        // string.
        env.setCommand(request.getClass().getSimpleName());

        // Write xml and parse it to generate a test envelope.
        Class c = MessageEnvelope.class;
        // Encoding and then parsing means the returned envelope is a new object built from the XML
        // text, not the one filled above.
        String xmlStr = env.getXMLEncodedStr();
        MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);
        return newEnv;
    }
}
