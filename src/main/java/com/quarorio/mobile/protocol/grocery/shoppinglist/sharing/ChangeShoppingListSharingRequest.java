/*
 * Holds a change to an existing share as a request payload of three strings: a share identifier, a
 * list-sharing option and a notes-sharing flag. It travels inside a MessageEnvelope and is turned
 * to and from XML through the AbstractXMLObjectSAX base. Both overrides report that it has no
 * nested objects, so its content is its plain fields alone. The static test method builds an
 * envelope holding one such request, encodes it to an XML string, and parses that string back into
 * a new envelope with XMLObjectFactory.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.sharing;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.ProtocolConstants;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class ChangeShoppingListSharingRequest extends AbstractXMLObjectSAX implements ProtocolConstants {
	/**
	 * All three fields start as null, so a request built without the setters carries no
	 * identifier, option or flag; nothing here checks the values.
	 */
	private String shareId = null, listSharingOption = null, notesSharingFlag = null;

	/**
	 * Expose list sharing identifier to caller.
	 * <br>
	 */
	public String getShareId() {
		return shareId;
	}

	/**
	 * Let caller set list sharing identifier.
	 * <br>
	 */
	public void setShareId(String shareId) {
		this.shareId = shareId;
	}

	/**
	 * Expose list-sharing option to caller.
	 * <br>
	 */
	public String getListSharingOption() {
		return listSharingOption;
	}

	/**
	 * Let caller set list-sharing option.
	 * <br>
	 */
	public void setListSharingOption(String listSharingOption) {
		this.listSharingOption = listSharingOption;
	}

	/**
	 * Expose notes-sharing flag to caller.
	 * <br>
	 */
	public String getNotesSharingFlag() {
		return notesSharingFlag;
	}

	/**
	 * Let caller set notes-sharing flag.
	 * <br>
	 */
	public void setNotesSharingFlag(String notesSharingFlag) {
		this.notesSharingFlag = notesSharingFlag;
	}


	// ==================================================================================
	// ===================COMPLIES WITH AbstractXMLObjectSAX INTERFACE===================
	// ==================================================================================

	@Override
	protected boolean isChildObject(String elementName) {
		// Always false, so no element name inside this payload is treated as a nested object.
		return (false);
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String elementName) {
		// Null for every name, which matches isChildObject never reporting a child.
		return (null);
	}

	// ======================================================================================
	// ===================TO TEST AND DEMONSTRATE SERIALIZE/DE-SERIALIZATION=================
	// ======================================================================================

	public static void main(String[] args) throws Exception {
		MessageEnvelope env = test();
		LogManager.logMsg("New envelope ----->");
		// Prints the envelope that was rebuilt from XML, not the one first built, so the output
		// shows what survived the round trip.
		env.toStdOut();
	}

	public static MessageEnvelope test() throws Exception {
		// serialize outgoing command
		MessageEnvelope env = new MessageEnvelope();

		User user = new User();
		user.setLogin("AlexP");
		user.setPassword("PASSWORD_PLACEHOLDER");
		env.setRequestor(user);

		env.setDevice("iPhone");

		ChangeShoppingListSharingRequest request = new ChangeShoppingListSharingRequest();
		request.setShareId("Safeway list_sharing_id");
		request.setListSharingOption("ReadOnlySharing");
		request.setNotesSharingFlag("NotesSharingAllowed");
		env.setPayload(request);
		// The command is the simple class name, here "ChangeShoppingListSharingRequest".
		env.setCommand(request.getClass().getSimpleName());

		// de-serialize incoming command
		Class c = MessageEnvelope.class;
		// Encoding comes after the payload and command are set, so the XML string carries them;
		// createInstance then builds a fresh envelope from that string.
		String xmlStr = env.getXMLEncodedStr();
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);

		return(newEnv);
	}
}
