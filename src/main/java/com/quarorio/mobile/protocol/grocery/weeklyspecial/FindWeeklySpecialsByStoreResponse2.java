/*
 * Holds a page of promotions plus a flag telling whether more exist, and is read from and written
 * to XML. Parsing appends one new Promotion to the list for each matching element, in the order
 * the elements appear.
 */
package com.quarorio.mobile.protocol.grocery.weeklyspecial;

import com.quarorio.mobile.protocol.common.Promotion;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

import java.util.ArrayList;
import java.util.List;

public final class FindWeeklySpecialsByStoreResponse2 extends AbstractXMLObjectSAX {

	private List<Promotion> promotions = new ArrayList<Promotion>();

	private boolean moreAvailable = false;
	
	public boolean isMoreAvailable() {
		return moreAvailable;
	}

	public void setMoreAvailable(boolean moreAvailable) {
		this.moreAvailable = moreAvailable;
	}

	public List<Promotion> getPromotions() {
		return promotions;
	}

	public void setPromotions(List<Promotion> promotions) {
		this.promotions = promotions;
	}

	protected boolean isChildObject(String name) {
		return name.equalsIgnoreCase(Promotion.class.getSimpleName());
	}
	
	/**
	 * The list appended to is whatever setPromotions last assigned, so a caller's list is changed
	 * in place.
	 */
	protected AbstractXMLObjectSAX createChildObject(String name) {
		AbstractXMLObjectSAX obj = null;
		if (name.equalsIgnoreCase(Promotion.class.getSimpleName())) {
			obj = new Promotion();
			promotions.add((Promotion)obj);
		}
		return obj;
	}

}
