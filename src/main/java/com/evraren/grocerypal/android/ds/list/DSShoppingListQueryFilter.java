/*
 * Carries optional criteria for a shopping-list query and holds no logic. Each field keeps its
 * default until its setter is called: -1 for the list id, null for strings,
 * ShoppingListViewTypeUndefined for the view type, and false for each flag.
 */
package com.evraren.grocerypal.android.ds.list;

import com.evraren.grocerypal.android.db.po.ShoppingListViewType;

public final class DSShoppingListQueryFilter {

	private int listId = -1;
	private String name = null;
	private String storeContextId = null;
	/**
	 * Defaults to the Undefined view type rather than null, so getListViewType returns null only
	 * if setListViewType was given null.
	 */
	private ShoppingListViewType listViewType = ShoppingListViewType.ShoppingListViewTypeUndefined;
	private String subcategory = null;
	private String keywords = null;
	private boolean createdFromSpecials = false;
	private boolean createdFromCoupons = false;
	/**
	 * excludeItemsWithCoupons and itemsWithCouponsOnly are independent fields, and nothing here
	 * stops both from being true at once.
	 */
	private boolean excludeItemsWithCoupons = false;
	private boolean itemsWithCouponsOnly = false;
	/**
	 * nameLike is a separate field from name, so one filter may carry both.
	 */
	private String nameLike = null;
	/**
	 * Grouping fields are held as one string rather than a list.
	 */
	private String groupByFields = null;
	
	public int getListId() {
		return listId;
	}
	
	public void setListId(int listId) {
		this.listId = listId;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getStoreContextId() {
		return storeContextId;
	}
	
	public void setStoreContextId(String storeContextId) {
		this.storeContextId = storeContextId;
	}

	public ShoppingListViewType getListViewType() {
		return listViewType;
	}

	public void setListViewType(ShoppingListViewType listViewType) {
		this.listViewType = listViewType;
	}

	public String getSubcategory() {
		return subcategory;
	}

	public void setSubcategory(String subcategory) {
		this.subcategory = subcategory;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public boolean isCreatedFromSpecials() {
		return createdFromSpecials;
	}

	public void setCreatedFromSpecials(boolean createdFromSpecials) {
		this.createdFromSpecials = createdFromSpecials;
	}

	public boolean isCreatedFromCoupons() {
		return createdFromCoupons;
	}

	public void setCreatedFromCoupons(boolean createdFromCoupons) {
		this.createdFromCoupons = createdFromCoupons;
	}

	public boolean isExcludeItemsWithCoupons() {
		return excludeItemsWithCoupons;
	}

	public void setExcludeItemsWithCoupons(boolean excludeItemsWithCoupons) {
		this.excludeItemsWithCoupons = excludeItemsWithCoupons;
	}

	public boolean isItemsWithCouponsOnly() {
		return itemsWithCouponsOnly;
	}

	public void setItemsWithCouponsOnly(boolean itemsWithCouponsOnly) {
		this.itemsWithCouponsOnly = itemsWithCouponsOnly;
	}

	public String getNameLike() {
		return nameLike;
	}

	public void setNameLike(String nameLike) {
		this.nameLike = nameLike;
	}

	public String getGroupByFields() {
		return groupByFields;
	}

	public void setGroupByFields(String groupByFields) {
		this.groupByFields = groupByFields;
	}
}
