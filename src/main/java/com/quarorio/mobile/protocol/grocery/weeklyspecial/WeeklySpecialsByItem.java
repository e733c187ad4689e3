/*
 * Groups promotions under one PurchaseItem. The category and subcategory are read from that item,
 * not stored here. While parsing, a PurchaseItem element sets the item field, and each Promotion
 * element appends a new Promotion to the list. Names are matched regardless of case.
 */
package com.quarorio.mobile.protocol.grocery.weeklyspecial;

import com.quarorio.mobile.protocol.common.Promotion;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.PurchaseItem;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

import java.util.ArrayList;
import java.util.List;

public final class WeeklySpecialsByItem extends AbstractXMLObjectSAX {
	
	private PurchaseItem item = null;
	private List<Promotion> promotions = new ArrayList<Promotion>();
	
	private static String getImageUrl(String imageId){
		return "www.images.example/show?m_id="+imageId+".gif";
	}
	
	public void addPromotions (List<Promotion> promotions){
		this.promotions.addAll(promotions);
	}
	
	public String getCategory() {
		// Delegates to item, so it throws NullPointerException while no item has been set or
		// parsed.
		return item.getCategory();
	}

	public String getSubcategory() {
		return item.getSubcategory();
	}

	public PurchaseItem getItem() {
		return item;
	}

	public void setItem(PurchaseItem item) {
		this.item = item;
	}

	public List<Promotion> getPromotions() {
		return promotions;
	}
	
	public void setPromotions(List<Promotion> promotions) {
		// Replaces the list outright, while addPromotions appends to the current one. Promotions
		// parsed later go into the list passed here.
		this.promotions = promotions;
	}

	@Override
	protected boolean isChildObject(String name) {
		return (name.equalsIgnoreCase(PurchaseItem.class.getSimpleName()) || 
				name.equalsIgnoreCase(Promotion.class.getSimpleName()));
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String name) {
		AbstractXMLObjectSAX result = null;
		if (name.equalsIgnoreCase(PurchaseItem.class.getSimpleName())) {
			// A later PurchaseItem element replaces an earlier one.
			this.item = new PurchaseItem();
			result = this.item;
		} else if (name.equalsIgnoreCase(Promotion.class.getSimpleName())) {
			result = new Promotion();
			// Appended before it is filled; the returned instance is the list entry itself.
			promotions.add((Promotion)result);
		}
		return result;		
	}
}
