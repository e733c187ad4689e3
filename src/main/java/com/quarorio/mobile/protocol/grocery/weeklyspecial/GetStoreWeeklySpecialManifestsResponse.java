/*
 * Holds a response payload made of a list of StoreWeeklySpecialManifest entries. When parsing
 * meets a StoreWeeklySpecialManifest element, regardless of case, createChildObject builds an
 * empty manifest, appends it to the list and returns it to be filled. test sends an envelope with
 * an empty list through XML encoding and parsing, and main prints the result.
 */
package com.quarorio.mobile.protocol.grocery.weeklyspecial;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

public final class GetStoreWeeklySpecialManifestsResponse extends AbstractXMLObjectSAX {
	
	/**
	 * Never null by default, so parsing can append at once. The getter returns the live list, not
	 * a copy.
	 */
	private List<StoreWeeklySpecialManifest> manifests = new ArrayList<StoreWeeklySpecialManifest>();

	public List<StoreWeeklySpecialManifest> getStoreWeeklySpecialManifests() {
		return manifests;
	}

	public void setStoreWeeklySpecialManifests(List<StoreWeeklySpecialManifest> manifests) {
		this.manifests = manifests;
	}

	@Override
	protected boolean isChildObject(String name) {
		return name.equalsIgnoreCase(StoreWeeklySpecialManifest.class.getSimpleName());
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String name) {
		AbstractXMLObjectSAX result = null;
		if (name.equalsIgnoreCase(StoreWeeklySpecialManifest.class.getSimpleName())) {
			result = new StoreWeeklySpecialManifest();
			// Appended before its fields are set; the returned instance is the same object that
			// sits in the list.
			this.manifests.add((StoreWeeklySpecialManifest)result);
		}
		return result;
	}
	
	public static void main(String[] args) throws Exception {
		 MessageEnvelope env = test();
		 LogManager.logMsg("New envelope ----->");
		 env.toStdOut();
	}


	public static MessageEnvelope test() throws Exception {
		
		MessageEnvelope env = new MessageEnvelope();
		// No manifests are added, so the round trip carries an empty list.
		GetStoreWeeklySpecialManifestsResponse response = new GetStoreWeeklySpecialManifestsResponse();
		env.setPayload(response);
		env.setCommand(response.getClass().getSimpleName());

		Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();

		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);
		return newEnv;
	}
}
