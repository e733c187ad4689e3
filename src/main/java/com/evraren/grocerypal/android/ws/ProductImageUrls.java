/*
 * Holds a product title and two image URLs for it, a small thumbnail and a larger detail image.
 * Each field starts null and is filled one at a time through its setter.
 */
package com.evraren.grocerypal.android.ws;

/**
 * Contains the image URLs the server holds for a product title.
 */
public final class ProductImageUrls {

	private String title;
	private String thumbnailImageUrl;
	private String detailImageUrl;

	public ProductImageUrls() {
		super();

		title = null;
		thumbnailImageUrl = null;
		detailImageUrl = null;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setThumbnailImageUrl(String thumbnailImageUrl) {
		this.thumbnailImageUrl = thumbnailImageUrl;
	}

	public void setDetailImageUrl(String detailImageUrl) {
		this.detailImageUrl = detailImageUrl;
	}
}
