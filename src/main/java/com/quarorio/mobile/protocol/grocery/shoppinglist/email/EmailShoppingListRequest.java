/*
 * Carries a request to e-mail a shopping list: a list id, a target address, an optional subject
 * and a notes-sharing flag. The test method builds a MessageEnvelope with a requestor, a device
 * and this payload. It sets the envelope command to the payload's simple class name, encodes the
 * envelope to XML and parses that XML back into a new envelope. main prints that copy, which
 * checks that each field survives the round trip.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.email;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.ProtocolConstants;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

/**
 * Request to e-mail a shopping list to the given address.
 */
public final class EmailShoppingListRequest extends AbstractXMLObjectSAX implements ProtocolConstants{
	
	private String 		listId 			= null;
	private	String		email			= null;
 	private	String		subject			= null;
	/**
	 * Starts as "NotesSharingNotAllowed", so a request that never calls the setter still sends a
	 * flag rather than null.
	 */
	private	String		notesSharingFlag		= "NotesSharingNotAllowed";

	public String getListId() {
		return listId;
	}
	public void setListId(String listId) {
		this.listId = listId;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getNotesSharingFlag() {
		return notesSharingFlag;
	}
	public void setNotesSharingFlag(String notesSharingFlag) {
		this.notesSharingFlag = notesSharingFlag;
	}
	/**
	 * No tag counts as a child here, unlike GetItemSuggestiveNamesResponse, whose hooks accept a
	 * ShoppingListItemSuggestion tag.
	 */
	@Override
	protected boolean isChildObject(String tag) {
		return false;
	}
	@Override
	protected AbstractXMLObjectSAX createChildObject(String tag) {
		return null;
	}
	public static void main(String[] args) throws Exception{
		MessageEnvelope env = test();
		LogManager.logMsg("New envelope ----->");
		env.toStdOut();
	}
	
	
	public static MessageEnvelope test() throws Exception{
		MessageEnvelope 				env= new MessageEnvelope();
		
		User requestor = new User();
		requestor.setLogin("testuser");
		requestor.setPassword("PLACEHOLDER_PASSWORD");
		env.setRequestor(requestor);
		
		env.setDevice("iPhone");
		
		EmailShoppingListRequest 		payload = new EmailShoppingListRequest();
		payload.setListId("Safeway list_idxxx");
		payload.setEmail("shopper@mail.example");
		// Sets the same value the field starts with, so removing this line leaves the output
		// unchanged.
		payload.setNotesSharingFlag("NotesSharingNotAllowed");
		
		env.setPayload(payload);
		// The command becomes "EmailShoppingListRequest", so renaming the class also changes the
		// command string in the envelope.
		env.setCommand(payload.getClass().getSimpleName());		
		Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();
		
		// round-trip the envelope through its XML form
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);
		// Returns the parsed copy rather than env, so a field lost in encoding shows up as missing
		// in main's output.
		return 	newEnv;
	}

}
