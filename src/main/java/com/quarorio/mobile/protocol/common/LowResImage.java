package com.quarorio.mobile.protocol.common;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.utility.base64.Base64Encoding;

/**
 * A small image: either a url, or the image bytes carried inline as base64 text
 * (base64EncodedData, for example a user photo going up to the server).
 */
public final class LowResImage extends AbstractXMLObjectSAX {

	private String url = null;
	private String base64EncodedData = null;

	public LowResImage() {
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getBase64EncodedData() {
		return base64EncodedData;
	}

	public void setBase64EncodedData(String base64EncodedData) {
		this.base64EncodedData = base64EncodedData;
	}

	/**
	 * The decoded bytes of base64EncodedData, or null when no data is carried.
	 */
	public byte[] getData() {
		if (base64EncodedData == null) {
			return null;
		}
		return new Base64Encoding().decode(base64EncodedData.getBytes());
	}

	@Override
	protected boolean isChildObject(String elementName) {
		return false;
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String childClass) {
		return null;
	}

}
