/*
 * Manages images attached to owners: tb_image holds the image rows, and tb_image_for_owner links
 * an owner id and owner type to an image id. Lookups join through the link table. Writes take the
 * shared DB lock, open DBServiceCore and run inside a transaction that is marked successful only
 * after every step finishes. After links are deleted, any tb_image row left with no link is
 * removed too, so image rows last only while some owner references them. Copy and transfer reuse
 * the existence and delete helpers, running their own open and transaction steps inside the outer
 * ones.
 */
package com.evraren.android.db;

import android.database.Cursor;

import com.evraren.android.db.po.ImageOwnerType;
import com.evraren.android.db.po.ImagePO;

import java.util.ArrayList;

public final class DB_ImageManager extends DB_ImagePOManager {

	/**
	 * Get all the images that are associated to an owner
	 * 
	 * @param ownerId
	 * @param ownerType
	 */
	public ArrayList<ImagePO> findImagesByOwner(final int ownerId, final ImageOwnerType ownerType) {
		// Maps each result row through the tb_image cursor loader inherited from the parent class.
		ObjectLoadingAdapter adapter = new ObjectLoadingAdapter() {
			protected ImagePO loadObjectFromCursor(Cursor cur) {
				return _loadImageFromCursor(cur);
			}
		};
		
		// The subquery gathers the image ids linked to this owner and type, so an image linked
		// twice to the same owner still comes back as one row.
		String sql = "select * from tb_image where id in (select image_id from tb_image_for_owner where owner_id=? and owner_type=?)";
		String[] params = new String[]{String.valueOf(ownerId), ownerType.getValue()};
		QueryContext qc = new QueryContext(sql, params);
		return this.findObjectsByQueryContext(qc, adapter);
	}

	public ImagePO getFirstImageByOwner(int ownerId, ImageOwnerType ownerType) {
		ArrayList<ImagePO> images = findImagesByOwner(ownerId, ownerType);
			
		// An owner with no linked images yields null; otherwise the first row the query returned
		// is used.
		if (images.size() == 0) {
			return null;
		}
		else {
			return images.get(0);
		}
	}

	public ImagePO findImageById(final int imageId) {
		ObjectLoadingAdapter adapter = new ObjectLoadingAdapter() {
			protected ImagePO loadObjectFromCursor(Cursor cur) {
				return _loadImageFromCursor(cur);
			}
		};
		
		return (ImagePO)this.findFirstObjectByField("tb_image", "id", String.valueOf(imageId), adapter);
	}
	
	/**
	 * @param ownerId
	 * @param ownerType
	 * @param imageId
	 * @return true if images exist for this owner, otherwise false
	 */
	public boolean amyImagesExistByOwner(final int ownerId, final ImageOwnerType ownerType, final int imageId) {
		// Returns true as soon as the link table holds any row for this owner id and owner type.
		String sql = "select id from tb_image_for_owner where owner_id=? and owner_type=?";
		String[] params = new String[]{String.valueOf(ownerId), ownerType.getValue()};
		QueryContext qc = new QueryContext(sql, params);
		return this.objectExistsWithQueryContext(qc);
	}
	
	/**
	 * @param ownerId
	 * @param ownerType
	 * @return true if image exists for this owner, otherwise false
	 */
	public boolean imageExistsByOwner(final int ownerId, final ImageOwnerType ownerType, final int imageId) {
		ObjectLoadingAdapter adapter = new ObjectLoadingAdapter() {
			protected ImagePO loadObjectFromCursor(Cursor cur) {
				return _loadImageFromCursor(cur);
			}
		};
		
		// Matches the exact owner, type and image triple, which copyImageOwnership relies on to
		// avoid inserting a duplicate link.
		String sql = "select id from tb_image_for_owner where owner_id=? and owner_type=? and image_id=?";
		String[] params = new String[]{String.valueOf(ownerId), ownerType.getValue(), String.valueOf(imageId)};
		QueryContext qc = new QueryContext(sql, params);
		return this.objectExistsWithQueryContext(qc);
	}

	private ArrayList<Integer> _getOrphanImages() {
		final Class<Integer> integerClass = Integer.class;
		// Images no longer referenced by any owner
		String sql = "select id from tb_image where id not in (select image_id from tb_image_for_owner)";
		// The query has no placeholders, so the context gets null instead of a parameter array.
		QueryContext qc = new QueryContext(sql, null);
		ArrayList<Object> ids = this.getFieldValuesByQueryContext("tb_image", "id", integerClass, qc);
		ArrayList<Integer> imageIds = new ArrayList<Integer>();
		// Turns the Object list from getFieldValuesByQueryContext into Integer ids, relying on
		// integerClass having asked for Integer values.
		for (Object idObj : ids) {
			Integer imageId = (Integer)idObj;
			imageIds.add(imageId);
		}
		
		return imageIds;
	}
	
	private ArrayList<Integer> _getImageIdsByOwner(final int ownerId, final ImageOwnerType ownerType) {
		final Class<Integer> integerClass = Integer.class;
		String sql = "select image_id from tb_image_for_owner where owner_id=? and owner_type=?";
		QueryContext qc = new QueryContext(sql, new String[]{String.valueOf(ownerId), ownerType.getValue()});
		ArrayList<Object> ids = this.getFieldValuesByQueryContext("tb_image_for_owner", "image_id", integerClass, qc);
		ArrayList<Integer> imageIds = new ArrayList<Integer>();
		for (Object idObj : ids) {
			Integer imageId = (Integer)idObj;
			imageIds.add(imageId);
		}
		
		return imageIds;
	}
	
	/**
	 * Saves the image and inserts its owner link in one transaction, so a failed link insert does
	 * not leave a committed image row behind.
	 */
	public void addImage(int ownerId, ImageOwnerType ownerType, ImagePO image) {
		synchronized (this.getDBLock()) {
			DBServiceCore dbsCore =  DBServiceCore.getInstance();
			dbsCore.open();
			dbsCore.beginTransaction();
			try {
				// Resets the caller's id to -1 before saving; the link row then takes its image id
				// from the object the save returns, not from any id the caller set.
				image.setId(-1);
				ImagePO newImage = _updateImageCreateIfNeeded(image);
				String sql = "insert into tb_image_for_owner (owner_id, owner_type, image_id) values (?, ?, ?)";
				Object[] bindParms = new Object[] {ownerId, ownerType.getValue(), String.valueOf(newImage.getId())};
				QueryContext qc = new QueryContext(sql, bindParms);
				
				this.executeUpdateWithQueryContext(qc);
				dbsCore.setTransactionSuccessful();
			}
			catch (Exception ex) {
				// The failure is printed and rethrown unchecked, and the finally block ends the
				// transaction without it having been marked successful.
				ex.printStackTrace();
				throw new RuntimeException(ex);
			}
			finally {
				dbsCore.endTransaction();
				dbsCore.close();
			}
		}
	}
	
	/**
	 * Associates each image of one owner to different owner. No deletion will occur here.
	 * 
	 * @param fromOwnerId
	 * @param toOwnerId
	 */
	public void copyImageOwnership(final int fromOwnerId, 
			final ImageOwnerType ownerType, final int toOwnerId) {
		// Reading the source owner's ids first lets an owner with no images return without opening
		// the database.
		ArrayList<Integer> imageIds = _getImageIdsByOwner(fromOwnerId, ownerType);
		if (imageIds.isEmpty()) 
			return;
		
		synchronized (this.getDBLock()) {
			DBServiceCore dbsCore = DBServiceCore.getInstance();
			dbsCore.open();
			dbsCore.beginTransaction();
			try {
				for (Integer imageId : imageIds) {
					// Skips images the target owner already has, so copying the same owner twice
					// adds no second link.
					if (!this.imageExistsByOwner(toOwnerId, ownerType, imageId)) {
						String sql = "insert into tb_image_for_owner (owner_id, owner_type, image_id) values (?,?,?)";
						Object[] bindParms = new Object[] {String.valueOf(toOwnerId),
								ownerType.getValue(), String.valueOf(imageId)};
						QueryContext qc = new QueryContext(sql, bindParms);
						this.executeUpdateWithQueryContext(qc);
					}
				}
				dbsCore.setTransactionSuccessful();
			}
			finally {
				dbsCore.endTransaction();
				dbsCore.close();
			}
		}
	}
	
	public ImagePO updateImageWithContents(int imageId, ImagePO newImage) {
		// If no row has this id, the method returns null and writes nothing.
		ImagePO po = this.findImageById(imageId);
		if (po == null) {
			return null;
		}
		// Puts the existing id on the caller's object so the save targets that row instead of
		// adding a new one.
		newImage.setId(imageId);
		return _updateImageCreateIfNeeded(newImage);
	}
	
	public void transferImageOwnership(final int fromOwnerId, 
			final ImageOwnerType ownerType, final int toOwnerId) {
		ArrayList<Integer> imageIds = _getImageIdsByOwner(fromOwnerId, ownerType);
		if (imageIds.isEmpty()) 
			return;
		
		synchronized (this.getDBLock()) {
			DBServiceCore dbsCore = DBServiceCore.getInstance();
			dbsCore.open();
			dbsCore.beginTransaction();
			try {
				// Example: owner 3 links images 7 and 8 and owner 4 already links 8; the copy adds
				// only 7 for owner 4, then all of owner 3's links go, and both images stay because
				// owner 4 still references them.
				copyImageOwnership(fromOwnerId, ownerType, toOwnerId);
				deleteAllImagesByOwner(fromOwnerId, ownerType);
				dbsCore.setTransactionSuccessful();
			}
			finally {
				dbsCore.endTransaction();
				dbsCore.close();
			}
		}
	}
	
	public void deleteImageByOwner(int ownerId, ImageOwnerType ownerType, final int imageId) {
		synchronized (this.getDBLock()) {
			DBServiceCore dbsCore = DBServiceCore.getInstance();
			dbsCore.open();
			dbsCore.beginTransaction();
			try {
				String sql = "delete from tb_image_for_owner where owner_id=? and owner_type=? and image_id=?";
				// An imageId of -1 widens the delete to every link of this owner and type, which
				// is how deleteAllImagesByOwner calls it.
				if (imageId == -1) {
					sql = "delete from tb_image_for_owner where owner_id=? and owner_type=?";
				}
				
				Object[] bindParms = new Object[] {String.valueOf(ownerId),
						ownerType.getValue()};
				if (imageId != -1) {
					bindParms = new Object[] {String.valueOf(ownerId),
							ownerType.getValue(), String.valueOf(imageId)};
				}
				
				QueryContext qc = new QueryContext(sql, bindParms);
				this.executeUpdateWithQueryContext(qc);
				// Sweeps every unreferenced image in the table, not just this owner's; for
				// example, after owner 5's only link to image 10 is removed, image 10 is deleted
				// unless another owner still links it.
				ArrayList<Integer> imageIdObjs = this._getOrphanImages();
				for (Integer imageIdObj : imageIdObjs) {
					this.deleteObject(imageIdObj, "tb_image");
				}
				dbsCore.setTransactionSuccessful();
			}
			finally {
				dbsCore.endTransaction();
				dbsCore.close();
			}	
		}
	}
	
	public void deleteAllImagesByOwner(int ownerId, ImageOwnerType ownerType) {
		this.deleteImageByOwner(ownerId, ownerType, -1);
	}
	
	public void deleteImagesByMultipleOwners(ArrayList<Integer> ownerIds, final ImageOwnerType ownerType) {
		synchronized (this.getDBLock()) {
			DBServiceCore dbsCore = DBServiceCore.getInstance();
			dbsCore.open();
			dbsCore.beginTransaction();
			try {
				for (Integer ownerId : ownerIds) {					
					// Each per-owner delete runs its own orphan sweep inside this outer
					// transaction.
					this.deleteImageByOwner(ownerId, ownerType, -1);
				}
				dbsCore.setTransactionSuccessful();
			}
			finally {
				dbsCore.endTransaction();
				dbsCore.close();
			}
		}
	}


	/*
	 * 
	 * Singleton stuffs
	 */

	public static synchronized DB_ImageManager getInstance() {
		// Static synchronization means concurrent first calls create only one instance.
		if (inst == null) {
			inst = new DB_ImageManager();
		}
		return inst;
	}

	private static DB_ImageManager inst = null;

	/**
	 * Private, so getInstance is the only way to obtain the manager.
	 */
	private DB_ImageManager() {}
}
