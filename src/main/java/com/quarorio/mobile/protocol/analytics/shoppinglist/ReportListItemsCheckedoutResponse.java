/*
 * An empty response payload with no fields, whose child-object hooks reject every element and
 * create nothing. test wraps a fresh instance in a MessageEnvelope whose command is the class's
 * simple name, serializes it to XML, parses that back with XMLObjectFactory and returns the parsed
 * envelope for main to print. Unlike the request tests, it sets no requestor or device on the
 * envelope.
 */
package com.quarorio.mobile.protocol.analytics.shoppinglist;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class ReportListItemsCheckedoutResponse extends AbstractXMLObjectSAX {
	
	
	public ReportListItemsCheckedoutResponse() {
	}

	public static void main(String args []) throws Exception {
		MessageEnvelope env = ReportListItemsCheckedoutResponse.test();
		LogManager.logMsg("New envelope ----->");
		env.toStdOut();
	}
	
	public static MessageEnvelope test() throws Exception {
		// Create basic envelope stuff
		MessageEnvelope env = new MessageEnvelope();
		
		ReportListItemsCheckedoutResponse response = new ReportListItemsCheckedoutResponse();
		
		// Add the payload
		env.setPayload(response);
		
		// Add the command
		env.setCommand(response.getClass().getSimpleName());
		
		// Serialize to XML
		Class<MessageEnvelope> c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();
		
		// Parse the message & build the object graph
		MessageEnvelope newEnv = (MessageEnvelope)XMLObjectFactory.createInstance(c, xmlStr);
		return newEnv;
	}

	@Override
	protected boolean isChildObject(String curElement) {
		return false;
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String childElement) {
		return null;
	}

}
