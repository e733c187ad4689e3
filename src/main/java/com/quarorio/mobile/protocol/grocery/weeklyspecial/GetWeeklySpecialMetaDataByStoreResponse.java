/*
 * Holds a flat response payload: a promotions type, a promotions count, a list of subcategory
 * names and an entry URL. Both child hooks report that no element becomes a nested object, so this
 * object never builds or keeps any child object.
 */
package com.quarorio.mobile.protocol.grocery.weeklyspecial;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

import java.util.ArrayList;
import java.util.List;

public final class GetWeeklySpecialMetaDataByStoreResponse extends AbstractXMLObjectSAX {

	private String promotionsType = null;
	/**
	 * Defaults to 0 until a setter assigns a value.
	 */
	private int promotions = 0;
	/**
	 * Starts empty, not null. The getter returns the live list.
	 */
	private List<String> subcategories = new ArrayList<String>();
	private String entryURL = null;

	public String getPromotionsType() {
		return promotionsType;
	}

	public void setPromotionsType(String promotionsType) {
		this.promotionsType = promotionsType;
	}

	public int getPromotions() {
		return promotions;
	}

	public void setPromotions(int promotions) {
		this.promotions = promotions;
	}

	public List<String> getSubcategories() {
		return subcategories;
	}

	public void setSubcategories(List<String> subcategories) {
		this.subcategories = subcategories;
	}

	public String getEntryURL() {
		return entryURL;
	}

	public void setEntryURL(String entryURL) {
		this.entryURL = entryURL;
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
