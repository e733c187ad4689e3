/*
 * Carries an incremental shopping-list update that holds a single change log, which may be any of
 * four change-log types. During XML parsing, the two child hooks map an element whose name equals
 * one of those types' simple class names, ignoring case, to a new instance stored in changeLog, so
 * a later match replaces an earlier one. The static test builds a purchase-item add change, wraps
 * it in an envelope, encodes it and parses it back.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.change;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.ProtocolConstants;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.PurchaseItem;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class DiffUpdateShoppingListRequest extends AbstractXMLObjectSAX implements ProtocolConstants {

	/**
	 * Typed as the base class so it can hold any of the four change-log kinds; callers need its
	 * runtime class to reach the type-specific fields.
	 */
	private AbstractXMLObjectSAX changeLog = null;

	public DiffUpdateShoppingListRequest() {
	}

	public AbstractXMLObjectSAX getChangeLog() {
		return changeLog;
	}

	public void setChangeLog(AbstractXMLObjectSAX changeLog) {
		this.changeLog = changeLog;
	}

	/**
	 * Returns true only for the four change-log simple class names, compared case-insensitively;
	 * for example, "purchaseitemchangelog" matches PurchaseItemChangeLog.
	 */
	protected boolean isChildObject(String elementName) {
		boolean childCreated = false;
		if (elementName.equalsIgnoreCase(PurchaseItemChangeLog.class.getSimpleName())
				|| elementName.equalsIgnoreCase(ShoppingListStoreChangeLog.class.getSimpleName())
				|| elementName.equalsIgnoreCase(ShoppingListAisleOrderChangeLog.class.getSimpleName())
				|| elementName.equalsIgnoreCase(StoreSubcategoryOrderChangeLog.class.getSimpleName()))
			childCreated = true;
		return childCreated;
	}
	/**
	 * Tests the same four names as isChildObject, so each accepted element gets a fresh object,
	 * which is stored in changeLog and then returned.
	 */
	protected AbstractXMLObjectSAX createChildObject(String elementName) {
		if (elementName.equalsIgnoreCase(PurchaseItemChangeLog.class.getSimpleName())) {
			changeLog = new PurchaseItemChangeLog();
		} else if (elementName.equalsIgnoreCase(ShoppingListStoreChangeLog.class.getSimpleName())) {
			changeLog = new ShoppingListStoreChangeLog();
		} else if (elementName.equalsIgnoreCase(ShoppingListAisleOrderChangeLog.class.getSimpleName())) {
			changeLog = new ShoppingListAisleOrderChangeLog();
		} else if (elementName.equalsIgnoreCase(StoreSubcategoryOrderChangeLog.class.getSimpleName())) {
			changeLog = new StoreSubcategoryOrderChangeLog();
		}
		return changeLog;
	}

	public static void main(String[] args) throws Exception {
		MessageEnvelope env = test();
		LogManager.logMsg("New envelope ----->");
		env.toStdOut();
	}

	// Builds a sample envelope and parses it back from its XML encoding.
	public static MessageEnvelope test() throws Exception {
		MessageEnvelope env = new MessageEnvelope();
		User user = new User();
		user.setLogin("test_user");
		user.setPassword("PASSWORD_PLACEHOLDER");
		env.setRequestor(user);
		env.setDevice("iPhone");
		DiffUpdateShoppingListRequest request = new DiffUpdateShoppingListRequest();
		
		// A purchase-item change with op "ListChangeItemAdd" and a nested PurchaseItem; only this
		// one of the four kinds is exercised by the test.
		PurchaseItemChangeLog itemChangeLog = new PurchaseItemChangeLog();
		itemChangeLog.setListId("ListId1");
		itemChangeLog.setOp("ListChangeItemAdd");
		PurchaseItem item = new PurchaseItem();
		item.setBelongsToList("TodaysList");
		item.setName("Horizon Organic Milk");
		item.setQuantity(2f);
		item.setCategory("Grocery");
		item.setSubcategory("Dairy");
		item.setNotes("Hi there");
		itemChangeLog.setItem(item);
		
		AbstractXMLObjectSAX changeLog = itemChangeLog;
		
		request.setChangeLog(changeLog);
		env.setPayload(request);
		
		env.setCommand(request.getClass().getSimpleName());
		
		Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);
		return newEnv;
	}
}
