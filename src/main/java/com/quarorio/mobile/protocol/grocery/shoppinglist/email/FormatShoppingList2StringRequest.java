/*
 * Carries a request to turn a shopping list into text: a list id, a list type, a store name, a
 * store-name context id, a notes-sharing flag and an output format. The format starts as the EMAIL
 * constant, and the SMS constant is the other value the class defines. Like the other payloads, it
 * has only simple fields, and its test method round-trips a filled envelope through XML so that
 * main can print the result.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.email;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.ProtocolConstants;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

/**
 * Request to format a shopping list as text, for e-mail or SMS.
 */
public final class FormatShoppingList2StringRequest extends AbstractXMLObjectSAX implements ProtocolConstants{
	
	/**
	 * The two format values the class defines; the format field holds one of them by default.
	 */
	public static final String MSG_FORMAT_EMAIL			= "EMAIL";
	public static final String MSG_FORMAT_SMS			= "SMS";
	private String 		listId 			= null;
	private String		listType		= null;
	private	String		storeName		= null;
	private	String		storeNameContextId	= null;
	private	String		notesSharingFlag= "NotesSharingNotAllowed";
	/**
	 * Defaults to e-mail, so a request that never calls setFormat asks for the EMAIL format.
	 */
	private	String		format			= MSG_FORMAT_EMAIL;
	public String getListId() {
		return listId;
	}
	public void setListId(String listId) {
		this.listId = listId;
	}
	public String getListType() {
		return listType;
	}
	public void setListType(String listType) {
		this.listType = listType;
	}
	public String getStoreName() {
		return storeName;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	public String getStoreNameContextId() {
		return storeNameContextId;
	}
	public void setStoreNameContextId(String storeNameContextId) {
		this.storeNameContextId = storeNameContextId;
	}
	public String getNotesSharingFlag() {
		return notesSharingFlag;
	}
	public void setNotesSharingFlag(String notesSharingFlag) {
		this.notesSharingFlag = notesSharingFlag;
	}
	public String getFormat() {
		return format;
	}
	/**
	 * Stores any string as given, with no check against MSG_FORMAT_EMAIL or MSG_FORMAT_SMS.
	 */
	public void setFormat(String format) {
		this.format = format;
	}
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
		
		// Only the list id and the flag are set, so listType, storeName and storeNameContextId
		// stay null and the format stays "EMAIL" in the encoded envelope.
		FormatShoppingList2StringRequest 		payload = new FormatShoppingList2StringRequest();
		payload.setListId("Safeway list_idxxx");
		payload.setNotesSharingFlag("NotesSharingNotAllowed");
		
		env.setPayload(payload);
		env.setCommand(payload.getClass().getSimpleName());		
		Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();
		
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);
		return 	newEnv;
	}
}
