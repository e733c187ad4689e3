package com.quarorio.mobile.protocol.grocery.weeklyspecial;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * Shares one weekly special, by its promotionId, through the channel named by shareUsing
 * (ShareUsingTwitter or ShareUsingMessageBoard), with the user's message. No child elements.
 */
public final class ShareWeeklySpecialRequest extends AbstractXMLObjectSAX {

	private String promotionId = null;
	private String shareUsing = null;
	private String message = null;

	public String getPromotionId() {
		return promotionId;
	}

	public void setPromotionId(String promotionId) {
		this.promotionId = promotionId;
	}

	public String getShareUsing() {
		return shareUsing;
	}

	public void setShareUsing(String shareUsing) {
		this.shareUsing = shareUsing;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	protected boolean isChildObject(String name) {
		return false;
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String name) {
		return null;
	}

}
