/*
 * Groups promotions under a subcategory name. While parsing, each Promotion element, matched
 * regardless of case, becomes a new Promotion that is appended to the list and returned to be
 * filled.
 */
package com.quarorio.mobile.protocol.grocery.weeklyspecial;

import com.quarorio.mobile.protocol.common.Promotion;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

import java.util.ArrayList;
import java.util.List;

public final class WeeklySpecialsBySubcategory extends AbstractXMLObjectSAX {

	private String subcategory = null;
	/**
	 * Starts empty, and the getter returns the live list.
	 */
	private List<Promotion> promotions = new ArrayList<Promotion>();
	
	public String getSubcategory() {
		return subcategory;
	}

	public void setSubcategory(String subcategory) {
		this.subcategory = subcategory;
	}

	public void setPromotions (List<Promotion> promotions){
		// Appends to the current list instead of replacing it, so two calls keep both batches. A
		// null argument throws NullPointerException.
		this.promotions.addAll(promotions);
	}	
	
	public List<Promotion> getPromotions() {
		return promotions;
	}

	@Override
	protected boolean isChildObject(String name) {
		return (name.equalsIgnoreCase(Promotion.class.getSimpleName()));
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String name) {
		AbstractXMLObjectSAX result = null;
		if (name.equalsIgnoreCase(Promotion.class.getSimpleName())) {
			result = new Promotion();
			// Added before it is filled, in parse order.
			promotions.add((Promotion)result);
		}
		return result;		
	}

}
