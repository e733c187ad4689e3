package com.quarorio.mobile.couponconnect.print.protocol.discovery;

import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectRequest;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * Asks for the printable coupons for a zip code, optionally in one category, as the slice from..to.
 * from and to stay 0 unless a range is set, and a range whose from is not below its to means all.
 */
public final class FindPrintCouponsRequest extends AbstractWebConnectRequest {

	private String zipCode = null;
	private String category = null;
	private int from = 0;
	private int to = 0;

	public FindPrintCouponsRequest() {
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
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
	protected boolean isChildObject(String elementName) {
		return super.isChildObject(elementName);
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String childClass, String childName) {
		return super.createChildObject(childClass, childName);
	}

}
