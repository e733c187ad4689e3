package com.quarorio.mobile.protocol.analytics.weeklyspecial;

import com.quarorio.mobile.protocol.common.Store;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * Payload reporting that the detail of a weekly special was viewed. A single Store is its only
 * child element; the promotion fields are plain values.
 */
public final class ReportWeeklySpecialDetailViewedRequest extends AbstractXMLObjectSAX {

	private String promotionId = null;
	private String promotionTitle = null;
	private Store store = null;

	public ReportWeeklySpecialDetailViewedRequest() { }

	public String getPromotionId() {
		return promotionId;
	}

	public void setPromotionId(String promotionId) {
		this.promotionId = promotionId;
	}

	public String getPromotionTitle() {
		return promotionTitle;
	}

	public void setPromotionTitle(String promotionTitle) {
		this.promotionTitle = promotionTitle;
	}

	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}

	@Override
	protected boolean isChildObject(String curElement) {
		return curElement.equalsIgnoreCase(Store.class.getSimpleName());
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String childElement) {
		AbstractXMLObjectSAX createdObj = null;
		if (childElement.equalsIgnoreCase(Store.class.getSimpleName())) {
			this.store = new Store();
			createdObj = this.store;
		}
		return createdObj;
	}

}
