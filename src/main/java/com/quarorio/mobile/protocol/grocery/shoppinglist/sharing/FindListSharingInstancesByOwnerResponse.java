/*
 * Returns a list of ShoppingListSharing entries as a response payload, converted to and from XML
 * through the AbstractXMLObjectSAX base. During parsing, each element whose name matches
 * ShoppingListSharing's simple name, in any case, makes createChildObject append a fresh entry to
 * the held list. Entries therefore build up in the order those calls come. The static test method
 * builds two entries, wraps them in an envelope, encodes the envelope to XML and parses it back
 * into a new envelope.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.sharing;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

public final class FindListSharingInstancesByOwnerResponse extends AbstractXMLObjectSAX {
	/**
	 * Starts as an empty list rather than null, so createChildObject can append without creating a
	 * list first.
	 */
	private List<ShoppingListSharing> sharingInstances = new ArrayList<ShoppingListSharing>();

	/**
	 * Expose shopping-list-sharing instances to caller.
	 * <br>
	 */
	public List<ShoppingListSharing> getSharingInstances() {
		// Returns the held list itself, so any change the caller makes to it shows in this
		// response.
		return sharingInstances;
	}

	/**
	 * Let caller set shopping-list-sharing instances.
	 * <br>
	 */
	public void setSharingInstances(List<ShoppingListSharing> sharingInstances) {
		// Replaces the held list. Since createChildObject appends to whatever list is held, the
		// list set here must be non-null and accept additions.
		this.sharingInstances = sharingInstances;
	}


	// ==================================================================================
	// ===================COMPLIES WITH AbstractXMLObjectSAX INTERFACE===================
	// ==================================================================================

	@Override
	protected boolean isChildObject(String elementName) {
		return (elementName.equalsIgnoreCase(ShoppingListSharing.class.getSimpleName()));
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String elementName) {
		AbstractXMLObjectSAX child = null;

		if (elementName.equalsIgnoreCase(ShoppingListSharing.class.getSimpleName())) {
			ShoppingListSharing sharing = new ShoppingListSharing();
			// The entry is appended before it is returned, so each matched element adds one entry,
			// repeats included: two matching elements give two entries.
			sharingInstances.add(sharing);
			child = sharing;
		}
		return(child);
	}

	// ======================================================================================
	// ===================TO TEST AND DEMONSTRATE SERIALIZE/DE-SERIALIZATION=================
	// ======================================================================================

	public static void main(String[] args) throws Exception {
		MessageEnvelope env = test();
		LogManager.logMsg("New envelope ----->");
		env.toStdOut();
	}

	public static MessageEnvelope test() throws Exception {
		// serialize outgoing command
		MessageEnvelope env = new MessageEnvelope();
		FindListSharingInstancesByOwnerResponse response = new FindListSharingInstancesByOwnerResponse();

		List<ShoppingListSharing> sharingInstances = new ArrayList<ShoppingListSharing>();

		ShoppingListSharing instance = new ShoppingListSharing();
		instance.setShareId("safeway list id");
		instance.setShareWithUserLogin("Sam's user ID");
		instance.setListSharingOption("WritableSharing");
		sharingInstances.add(instance);

		ShoppingListSharing instance1 = new ShoppingListSharing();
		instance1.setShareId("Publix list id");
		instance1.setShareWithUserLogin("Alex's user ID");
		instance1.setListSharingOption("CopySharing");
		sharingInstances.add(instance1);

		// The built list replaces the empty default, so the response holds exactly these two
		// entries.
		response.setSharingInstances(sharingInstances);
		env.setPayload(response);
		env.setCommand(response.getClass().getSimpleName());

		// de-serialize incoming command
		Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);

		return(newEnv);
	}
}
