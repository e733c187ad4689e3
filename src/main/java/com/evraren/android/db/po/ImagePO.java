/*
 * Holds one image row as plain fields with getters and setters and no behaviour of its own. Each
 * setter stores its argument as is, and callers fill and read the fields.
 */
package com.evraren.android.db.po;

/**
 * ImagePO class.
 * An image kept in tb_image, linked to its owners through tb_image_for_owner.
 */
public final class ImagePO implements PersistentObject {
	/**
	 * Starts at the PersistentObject unknown-id marker and keeps it until a caller sets the row
	 * id.
	 */
	private int id = UNKNOWN_PERSISTENT_OBJECT_ID;

	private String imageUrl = null;
	private float cropX = 0;
	private float cropY = 0;
	private float cropWidth = 0;
	private float cropHeight = 0;
	/**
	 * The array itself is stored and handed back, not copied, so a change made through the
	 * caller's reference or through getImageData is seen by both.
	 */
	private byte[] imageData = null;
	private String mimeType = null;
	private String validTillDate = null;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public float getCropX() {
		return cropX;
	}

	public void setCropX(float cropX) {
		this.cropX = cropX;
	}

	public float getCropY() {
		return cropY;
	}

	public void setCropY(float cropY) {
		this.cropY = cropY;
	}

	public float getCropWidth() {
		return cropWidth;
	}

	public void setCropWidth(float cropWidth) {
		this.cropWidth = cropWidth;
	}

	public float getCropHeight() {
		return cropHeight;
	}

	public void setCropHeight(float cropHeight) {
		this.cropHeight = cropHeight;
	}

	public byte[] getImageData() {
		return imageData;
	}

	public void setImageData(byte[] imageData) {
		this.imageData = imageData;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public String getValidTillDate() {
		return validTillDate;
	}

	public void setValidTillDate(String validTillDate) {
		this.validTillDate = validTillDate;
	}
}
