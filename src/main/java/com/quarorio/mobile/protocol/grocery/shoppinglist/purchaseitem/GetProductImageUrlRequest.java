/*
 * Asks for product image URLs for one title within a list of store domains. The title setter
 * stores its argument as the title, and the domain list starts empty and is replaced, not copied,
 * by its setter. The test sets the title "Roses" and two domains, then round-trips the envelope
 * through XML for main to print.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

public final class GetProductImageUrlRequest extends AbstractXMLObjectSAX{

	private String title = null;
	/**
	 * Starts as an empty list so a caller can add through the getter; the setter replaces the
	 * reference.
	 */
	private List<String> 	storeDomains 	= new ArrayList<String>();

	public String getTitle() {
		return title;
	}

	/**
	 * The argument named prefix is stored as the title, with no change to it.
	 */
	public void setTitle(String prefix) {
		this.title = prefix;
	}

	public List<String> getStoreDomains() {
		return storeDomains;
	}

	/**
	 * Keeps the caller's list, so later changes to that list still change this request.
	 */
	public void setStoreDomains(List<String> domains) {
		this.storeDomains = domains;
	}

	@Override
	protected boolean isChildObject(String tag) {
		return false;
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String tag) {
		return null;
	}

	public static void main(String[] args) throws Exception {
		MessageEnvelope env = test();
		LogManager.logMsg("New envelope ----->");
		env.toStdOut();
	}

	public static MessageEnvelope test() throws Exception {
		MessageEnvelope env = new MessageEnvelope();

		User requestor = new User();
		requestor.setLogin("testuser");
		requestor.setPassword("PLACEHOLDER_PASSWORD");
		env.setRequestor(requestor);

		env.setDevice("iPhone");

		GetProductImageUrlRequest payload = new GetProductImageUrlRequest();
		payload.setTitle("Roses");
		List<String>		storeDomains = new ArrayList<String>();
		storeDomains.add("safeway.com");
		storeDomains.add("ranch99.com");
		// Two domains are passed, so the encoded request lists "safeway.com" and "ranch99.com" in
		// that order.
		payload.setStoreDomains(storeDomains);

		env.setPayload(payload);
		env.setCommand(payload.getClass().getSimpleName());
		Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();

		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);
		return newEnv;
	}

}
