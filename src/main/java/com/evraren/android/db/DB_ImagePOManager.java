/*
 * Converts between ImagePO objects and tb_image rows: it reads every column from a cursor and
 * binds fields into insert or update statements. Both SQL strings list the eight data columns in
 * the same order the binder uses, and the update adds the id as a ninth parameter. Changing a
 * column therefore means editing both strings and both mapping methods together.
 */
package com.evraren.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evraren.android.db.po.ImagePO;
import com.evraren.android.db.po.PersistentObject;

public class DB_ImagePOManager extends DB_AbstractManager {
	private final static String IMAGE_INSERT_SQL = 
		"insert into tb_image (image_url, crop_x, crop_y, crop_width, crop_height, image_data, mime_type, valid_till_date) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
	private final static String IMAGE_UPDATE_SQL = 
		"update tb_image set image_url=?, crop_x=?, crop_y=?, crop_width=?, crop_height=?, image_data=?, mime_type=?, valid_till_date=? where id=?";
	
	public ImagePO findImageById(final int imageId) {
		ObjectLoadingAdapter adapter = new ObjectLoadingAdapter() {
			@Override
			protected ImagePO loadObjectFromCursor(Cursor cur) {
				return _loadImageFromCursor(cur);
			}			
		};
		
		return (ImagePO)this.findFirstObjectByField("tb_image", "id", String.valueOf(imageId), adapter);
	}
	
	/**
	 * Synchronized on the manager, so saves through one instance run one at a time. Both SQL
	 * strings go to updateObjectCreateIfNeeded, whose adapter callback fills whichever statement
	 * it runs.
	 */
	protected synchronized ImagePO _updateImageCreateIfNeeded(ImagePO image) {
		ObjectStmtBindingAdapter adapter = new ObjectStmtBindingAdapter() {
			@Override
			protected void loadObjectToStmtForUpdate(PersistentObject image,
					SQLiteStatement stmt, boolean insert) {
				_loadImageToStmtForUpdate((ImagePO)image, stmt, insert);
			}
		};
		
		return (ImagePO)this.updateObjectCreateIfNeeded((PersistentObject)image, 
				IMAGE_INSERT_SQL, IMAGE_UPDATE_SQL, adapter);
	}
	
	protected ImagePO _loadImageFromCursor(Cursor cur) {
		// Every column is read by name, so a query used with this loader must select all nine
		// columns, as the select * queries do.
		ImagePO image = new ImagePO();
		image.setId(sqlGetInt(cur, "id"));
		image.setImageUrl(sqlGetString(cur, "image_url"));
		image.setCropX(sqlGetFloat(cur, "crop_x"));
		image.setCropY(sqlGetFloat(cur, "crop_y"));
		image.setCropWidth(sqlGetFloat(cur, "crop_width"));
		image.setCropHeight(sqlGetFloat(cur, "crop_height"));
		image.setImageData(sqlGetBlob(cur, "image_data"));
		image.setMimeType(sqlGetString(cur, "mime_type"));
		image.setValidTillDate(sqlGetString(cur, "valid_till_date"));
		return image;	
	}
	
	private void _loadImageToStmtForUpdate(ImagePO image, SQLiteStatement stmt, boolean insert) {
		// Parameter indexes are 1-based and follow the SQL constants, with image_url at 1 through
		// valid_till_date at 8.
		int idx = 1;
		sqlBindString(stmt, idx++, image.getImageUrl());
		sqlBindFloat(stmt, idx++, image.getCropX());
		sqlBindFloat(stmt, idx++, image.getCropY());
		sqlBindFloat(stmt, idx++, image.getCropWidth());
		sqlBindFloat(stmt, idx++, image.getCropHeight());
		sqlBindBlob(stmt, idx++, image.getImageData());
		sqlBindString(stmt, idx++, image.getMimeType());
		sqlBindString(stmt, idx++, image.getValidTillDate());
		
		// Only the update statement has a where id=? placeholder, so the id is bound at index 9
		// for updates and left out for inserts.
		if (insert == false) {
			sqlBindInt(stmt, idx++, image.getId());
		}
	}
	
	/**
	 * Protected so that only subclasses such as DB_ImageManager create it.
	 */
	protected DB_ImagePOManager() {};
}
