package com.evraren.grocerypal.android.ds.list;

/**
 * An item title the server suggests for typed input, with the aisle it belongs to.
 */
public final class ProductTitleSuggestion {

	private String title;
	private String category;
	private String subcategory;

	public ProductTitleSuggestion(String title, String category, String subcategory) {
		super();

		this.title = title;
		this.category = category;
		this.subcategory = subcategory;
	}

	public String getTitle() {
		return title;
	}

	public String getSubcategory() {
		return subcategory;
	}
}
