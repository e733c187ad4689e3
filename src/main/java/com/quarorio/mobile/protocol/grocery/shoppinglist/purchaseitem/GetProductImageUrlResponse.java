/*
 * Returns the image URLs for a product: its title, a thumbnail image URL and a detail image URL,
 * all plain strings. Both XML hooks refuse every tag. The test sets the two URLs, leaves the title
 * null, and round-trips the envelope through XML so main can print the parsed copy.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class GetProductImageUrlResponse extends AbstractXMLObjectSAX {

	private String title = null;
	/**
	 * Stored as given; nothing here checks that the string is a valid URL.
	 */
	private String thumbnailImageUrl = null;
	private String detailImageUrl = null;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getThumbnailImageUrl() {
		return thumbnailImageUrl;
	}

	public void setThumbnailImageUrl(String thumbnailImageUrl) {
		this.thumbnailImageUrl = thumbnailImageUrl;
	}

	public String getDetailImageUrl() {
		return detailImageUrl;
	}

	public void setDetailImageUrl(String detailImageUrl) {
		this.detailImageUrl = detailImageUrl;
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

		// The title is never set, so it stays null after the round trip, while both URLs should
		// come back unchanged.
		GetProductImageUrlResponse payload = new GetProductImageUrlResponse();
		payload.setThumbnailImageUrl("http://images.example/imageId=sdfasdf");
		payload.setDetailImageUrl("http://images.example/imageId=sdfsdfsdfsasdf");

		env.setPayload(payload);
		env.setCommand(payload.getClass().getSimpleName());
		Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();

		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);
		// Returns the parsed envelope rather than env, so main prints what survived encoding.
		return newEnv;
	}

}
