package com.quarorio.mobile.protocol.grocery.shoppinglist.sharing;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.ProtocolConstants;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

/**
 * Request payload that shares the list listId with a user given by login email, under a sharing
 * option and notes-sharing flag.
 */
public final class InitiateShoppingListSharingRequest extends AbstractXMLObjectSAX implements ProtocolConstants {
	/**
	 * Option and flag default to "ReadOnlySharing" and "NotesSharingAllowed", so a request that
	 * never sets them still carries values. listId and shareWithUserLoginEmail start null with no
	 * default.
	 */
	private String listId = null, shareWithUserLoginEmail = null, listSharingOption = "ReadOnlySharing", notesSharingFlag = "NotesSharingAllowed";

	/**
	 * Expose list identifier to caller.
	 * <br>
	 */
	public String getListId() {
		return listId;
	}

	/**
	 * Let caller set list identifier.
	 * <br>
	 */
	public void setListId(String listId) {
		this.listId = listId;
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
		// Overwrites the default option. Values used in these files are "ReadOnlySharing",
		// "WritableSharing" and "CopySharing".
		this.listSharingOption = listSharingOption;
	}

	/**
	 * Expose collaborator's user log-in name in the form of an
	 * email address to caller.
	 * <br>
	 */
	public String getShareWithUserLoginEmail() {
		return shareWithUserLoginEmail;
	}

	/**
	 * Let caller set collaborator's user log-in name in the form of an
	 * email address.
	 * <br>
	 */
	public void setShareWithUserLoginEmail(String shareWithUserLoginEmail) {
		this.shareWithUserLoginEmail = shareWithUserLoginEmail;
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
		// Overwrites the default flag. Values used in these files are "NotesSharingAllowed" and
		// "NotesSharingNotAllowed".
		this.notesSharingFlag = notesSharingFlag;
	}


	// ==================================================================================
	// ===================COMPLIES WITH AbstractXMLObjectSAX INTERFACE===================
	// ==================================================================================

	@Override
	protected boolean isChildObject(String elementName) {
		// All fields are plain element text, so no element name maps to a nested object.
		return (false);
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String elementName) {
		return (null);
	}

	// ======================================================================================
	// ===================TO TEST AND DEMONSTRATE SERIALIZE/DE-SERIALIZATION=================
	// ======================================================================================

	public static void main(String[] args) throws Exception {
		MessageEnvelope env = test();
		LogManager.logMsg("New envelope ----->");
		env.toStdOut();
	}

	/**
	 * Sets both option and flag away from their defaults, so the parsed copy shows whether set
	 * values survive the round trip.
	 */
	public static MessageEnvelope test() throws Exception {
		// serialize outgoing command
		MessageEnvelope env = new MessageEnvelope();

		User user = new User();
		user.setLogin("AlexP");
		user.setPassword("PASSWORD_PLACEHOLDER");
		env.setRequestor(user);

		env.setDevice("iPhone");

		InitiateShoppingListSharingRequest request = new InitiateShoppingListSharingRequest();
		request.setListId("Safeway list_idxxx");
		request.setListSharingOption("WritableSharing");
		request.setShareWithUserLoginEmail("chris_sam@mail.example");
		request.setNotesSharingFlag("NotesSharingNotAllowed");
		env.setPayload(request);
		env.setCommand(request.getClass().getSimpleName());

		// de-serialize incoming command
		Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);

		return(newEnv);
	}
}
