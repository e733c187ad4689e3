/*
 * Holds a response payload carrying one status string and no child objects. test sets the status
 * to "success", wraps the payload in an envelope, encodes it to XML and parses it back, and main
 * prints the parsed envelope.
 */
package com.quarorio.mobile.protocol.grocery.weeklyspecial;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class ShareWeeklySpecialResponse extends AbstractXMLObjectSAX {
	
	/**
	 * Stays null until setStatus is called or a value is parsed.
	 */
	private String status = null;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	protected boolean isChildObject(String name) {
		return false;
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String name) {
		return null;
	}

	public static void main(String[] args) throws Exception {
		 MessageEnvelope env = test();
		 LogManager.logMsg("New envelope ----->");
		 env.toStdOut();
	}


	public static MessageEnvelope test() throws Exception {
		
		MessageEnvelope env = new MessageEnvelope();
		ShareWeeklySpecialResponse response = new ShareWeeklySpecialResponse();
		response.setStatus("success");
		env.setPayload(response);
		env.setCommand(response.getClass().getSimpleName());

		Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();

		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);
		// Returns the parsed copy, so any change seen against the original comes from encoding or
		// decoding.
		return newEnv;
	}

}
