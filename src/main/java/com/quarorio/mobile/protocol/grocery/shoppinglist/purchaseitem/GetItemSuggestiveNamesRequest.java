/*
 * Asks for item-name suggestions that match a prefix within a category, limited to a list of store
 * domains and bounded by from and to values. The domain list starts empty and is replaced, not
 * copied, by the setter. The test sets a category, a prefix and two domains, then round-trips the
 * envelope through XML for main to print.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

public final class GetItemSuggestiveNamesRequest extends AbstractXMLObjectSAX{
	
	private String category		= null;
	private String prefix		= null;
	/**
	 * Starts as an empty list, not null, so a caller can add domains through getStoreDomains
	 * without calling the setter first.
	 */
	private List<String> 	storeDomains 			= new ArrayList<String>();
	private int	  from				= 0;
	/**
	 * Default bounds are 0 and 9; the test never changes them, so those are the values it encodes.
	 */
	private int	  to				= 9;
	
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getPrefix() {
		return prefix;
	}
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
	
	/**
	 * Returns the live list, so changes made through it change this request.
	 */
	public List<String> getStoreDomains() {
		return storeDomains;
	}
	/**
	 * Keeps the caller's list reference, so later changes to that list still show up in this
	 * request; null is stored as given.
	 */
	public void setStoreDomains(List<String> domains) {
		this.storeDomains = domains;
	}
	public int getFrom() {
		return from;
	}
	public void setFrom(int from) {
		this.from = from;
	}
	public int getTo() {
		return to;
	}
	public void setTo(int to) {
		this.to = to;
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
		
		GetItemSuggestiveNamesRequest 		payload = new GetItemSuggestiveNamesRequest();
		payload.setCategory("Grocery");
		payload.setPrefix("Saf");
		// With two domains, "safeway.com" and "ranch99.com", the encoded request carries both
		// entries.
		List<String>		storeDomains = new ArrayList<String>();
		storeDomains.add("safeway.com");
		storeDomains.add("ranch99.com");
		payload.setStoreDomains(storeDomains);
		
		env.setPayload(payload);
		env.setCommand(payload.getClass().getSimpleName());		
		Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();
		
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);
		return 	newEnv;
	}

}
