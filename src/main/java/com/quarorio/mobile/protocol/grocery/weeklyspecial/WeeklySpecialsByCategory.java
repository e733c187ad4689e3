/*
 * Groups promotions under a category and a subcategory. addPromotions appends a batch of
 * promotions. While parsing, each Promotion element, matched regardless of case, becomes a new
 * Promotion that is appended to the same list and returned to be filled.
 */
package com.quarorio.mobile.protocol.grocery.weeklyspecial;

import com.quarorio.mobile.protocol.common.Promotion;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

import java.util.ArrayList;
import java.util.List;

public final class WeeklySpecialsByCategory extends AbstractXMLObjectSAX {
	
	private String category = null;
	private String subcategory = null;
	/**
	 * There is no setter, so the list can change only by appending, through addPromotions or
	 * parsing. getPromotions returns the live list.
	 */
	private List<Promotion> promotions = new ArrayList<Promotion>();
	
	private static String getImageUrl(String imageId){
		return "www.images.example/show?m_id="+imageId+".gif";
	}
	
	public void addPromotions (List<Promotion> promotions){
		// Duplicates are kept. Passing null throws NullPointerException from addAll.
		this.promotions.addAll(promotions);
	}
	
	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getSubcategory() {
		return subcategory;
	}

	public void setSubcategory(String subcategory) {
		this.subcategory = subcategory;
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
			// Appended in parse order. The same instance is returned, so fields filled in later
			// appear in the list entry.
			promotions.add((Promotion)result);
		}
		return result;		
	}
}
