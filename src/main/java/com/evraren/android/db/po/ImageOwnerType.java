/*
 * Image owner kinds, mapped to and from their constant names as strings.
 */
package com.evraren.android.db.po;

public enum ImageOwnerType {
	ImageOwnderTypeUndefined, ImageOwnderTypeSaleItem, ImageOwnerTypeCircularCoverImage, ImageOwnerTypePageAdImage, ImageOwnerTypePageAdItemImage, ImageOwnerTypeStoreLogo;

	/**
	 * Unknown names throw IllegalArgumentException.
	 */
	public static ImageOwnerType createFromValue(String value) {
		return valueOf(value);
	}

	public String getValue() {
		return this.name();
	}
}
