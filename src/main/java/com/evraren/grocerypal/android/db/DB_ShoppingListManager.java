/*
 * Stores shopping lists and their purchase items in two SQLite tables through a single shared
 * manager built on the common manager base class. Reads pass each cursor row to a loader that
 * copies column values into a list or item object. Writes bind object fields to insert or update
 * SQL in placeholder order, adding the row id last for updates. Item searches turn a filter object
 * into SQL text plus a matching list of positional parameters. Multi-step writes hold the shared
 * DB lock, open the core service and run inside a transaction, and the helpers they call open
 * their own transactions while the outer one is still active.
 */
package com.evraren.grocerypal.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quarorio.utility.calendar.CalendarUtil;
import com.quarorio.utility.text.StringHelper;
import com.evraren.android.db.DBServiceCore;
import com.evraren.android.db.DB_AbstractManager;
import com.evraren.android.db.DB_ImageManager;
import com.evraren.android.db.DB_StoreListAssocManager;
import com.evraren.android.db.ObjectLoadingAdapter;
import com.evraren.android.db.ObjectStmtBindingAdapter;
import com.evraren.android.db.QueryContext;
import com.evraren.android.db.po.ImageOwnerType;
import com.evraren.android.db.po.ImagePO;
import com.evraren.android.db.po.PersistentObject;
import com.evraren.android.db.po.StorePO;
import com.evraren.grocerypal.android.db.po.PurchaseItemPO;
import com.evraren.grocerypal.android.db.po.ShoppingListPO;
import com.evraren.grocerypal.android.db.po.ShoppingListViewType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Singleton manager for shopping lists (tb_shopping_list) and their purchase items
 * (tb_purchase_item); get it through getInstance, because the constructor is private.
 */
public final class DB_ShoppingListManager extends DB_AbstractManager {

    /**
     * Created lazily by getInstance and then kept for the life of the process.
     */
    private static DB_ShoppingListManager inst = null;

    /**
     * Table names used with the base-class helpers; the raw SQL strings in this class spell the
     * same names out, so a rename has to change both.
     */
    private static final String _TABLE_SHOPPING_LIST = "tb_shopping_list";
    private static final String _TABLE_PURCHASE_ITEM = "tb_purchase_item";

    /**
     * Resolved once in the constructor and used when a whole list's contents are rewritten from
     * outside data.
     */
    private DB_SubcategoryManager subcatMgr = null;
    private DB_KeywordsManager kwsMgr = null;

    /**
     * 15 placeholders; _loadListToStmtForUpdate binds the list fields in exactly this column
     * order, so a column added here needs a matching bind at the same position.
     */
    private static final String LIST_INSERT_SQL =
            "insert into tb_shopping_list (name, server_id, shared, " +
                    "server_share_id, shared_from, last_store_selection, " +
                    "time_last_modified, server_updates_detected, downloaded, " +
                    "user_account_id, latitude, longitude, radius, radius_uom, " +
                    "items_in_main_list_view) " +
                    "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Same 15 columns in the same order as the insert, plus the row id as the 16th placeholder,
     * which the binder adds only for updates.
     */
    private static final String LIST_UPDATE_SQL =
            "update tb_shopping_list set " +
                    "name=?, server_id=?, shared=?, " +
                    "server_share_id=?, shared_from=?, " +
                    "last_store_selection=?, time_last_modified=?, " +
                    "server_updates_detected=?, downloaded=?, " +
                    "user_account_id=?, latitude=?, longitude=?, " +
                    "radius=?, radius_uom=?, items_in_main_list_view=? " +
                    "where id=?";

    /**
     * 29 placeholders, filled by _loadItemToStmtForUpdate in this exact column order.
     */
    private static final String ITEM_INSERT_SQL =
            "insert into tb_purchase_item (name, list_id, list_view_type, " +
                    "upc, category, subcategory, quantity, unit_of_measure, " +
                    "unit_price, total_price, size, notes, thumbnail_image_url, " +
                    "detail_image_url, tags, time_modified, image_op_mode, " +
                    "server_id, store_context_id, created_from_special, " +
                    "created_from_coupon, promotion_start, promotion_end, " +
                    "has_coupon, coupon_discount, coupon_notes, coupon_expiration_date, " +
                    "coupon_type, selected) " +
                    "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";


    /**
     * Same 29 columns as the item insert, with the item id bound as the 30th placeholder for the
     * where clause.
     */
    private static final String ITEM_UPDATE_SQL =
            "update tb_purchase_item set " +
                    "name=?, list_id=?, list_view_type=?, upc=?, category=?, subcategory=?, " +
                    "quantity=?, unit_of_measure=?, unit_price=?, total_price=?, " +
                    "size=?, notes=?, thumbnail_image_url=?, " +
                    "detail_image_url=?, tags=?, time_modified=?, " +
                    "image_op_mode=?, server_id=?, store_context_id=?, created_from_special=?, " +
                    "created_from_coupon=?, promotion_start=?, promotion_end=?, " +
                    "has_coupon=?, coupon_discount=?, coupon_notes=?, " +
                    "coupon_expiration_date=?, coupon_type=?, selected=? " +
                    "where id=?";


    /**
     * Private so that only getInstance creates the object; fetches the sibling subcategory and
     * keyword managers once.
     */
    private DB_ShoppingListManager() {
        super();
        subcatMgr = DB_SubcategoryManager.getInstance();
        kwsMgr = DB_KeywordsManager.getInstance();
    }

    /**
     * Synchronized on the class so that two threads calling at once cannot each build their own
     * instance.
     */
    public synchronized static DB_ShoppingListManager getInstance() {
        if (inst == null) {
            inst = new DB_ShoppingListManager();
        }
        return inst;
    }


    /* ******** BEGIN LIST ******** */

    public ShoppingListPO findListById(final int listId) {
        // Anonymous adapter that lets the base class turn each matching row into a ShoppingListPO
        // with the shared loader.
        final ObjectLoadingAdapter adapter = new ObjectLoadingAdapter() {

            @Override
            protected ShoppingListPO loadObjectFromCursor(Cursor cur) {
                return _loadShoppingListFromCursor(cur);
            }

        };
        // The id is passed as a string because the base-class field lookup takes string values;
        // the caller gets the first matching row cast to ShoppingListPO.
        return (ShoppingListPO) findFirstObjectByField(_TABLE_SHOPPING_LIST, "id", String.valueOf(listId), adapter);
    }

    /**
     * Lists owned by one user whose given column equals value. The column name is joined straight
     * into the SQL, so only column names from this class should be passed; value is bound as a
     * parameter and the user id is appended as a number.
     */
    private ArrayList<ShoppingListPO> _findUserListsByField(final String field, final String value, final int userAccountId) {
        final StringBuffer buf = new StringBuffer("select * from tb_shopping_list where ");
        buf.append(field).append(" = ? and user_account_id = ").append(userAccountId);

        final String[] params = {value};
        final QueryContext qc = new QueryContext(buf.toString(), params);

        final ObjectLoadingAdapter adapter = new ObjectLoadingAdapter() {

            @Override
            protected ShoppingListPO loadObjectFromCursor(Cursor cur) {
                return _loadShoppingListFromCursor(cur);
            }

        };
        return findObjectsByQueryContext(qc, adapter);

    }

    /**
     * Builds a list from the current cursor row by column name, so column order in the query does
     * not matter.
     */
    private ShoppingListPO _loadShoppingListFromCursor(Cursor cur) {
        ShoppingListPO list = new ShoppingListPO();

        list.setId(sqlGetInt(cur, "id"));
        list.setName(sqlGetString(cur, "name"));
        list.setServerId(sqlGetString(cur, "server_id"));
        list.setShared(sqlGetBoolean(cur, "shared"));
        list.setServerShareId(sqlGetString(cur, "server_share_id"));
        list.setSharedFrom(sqlGetString(cur, "shared_from"));
        list.setLastStoreSelection(sqlGetString(cur, "last_store_selection"));
        list.setTimeLastModified(sqlGetLong(cur, "time_last_modified"));
        list.setServerUpdatesDetected(sqlGetBoolean(cur, "server_updates_detected"));
        list.setDownloaded(sqlGetBoolean(cur, "downloaded"));
        list.setUserAccountId(sqlGetInt(cur, "user_account_id"));
        list.setLatitude(sqlGetFloat(cur, "latitude"));
        list.setLongitude(sqlGetFloat(cur, "longitude"));
        list.setRadius(sqlGetInt(cur, "radius"));
        list.setRadiusUOM(sqlGetString(cur, "radius_uom"));
        list.setItemsInMainListView(sqlGetInt(cur, "items_in_main_list_view"));

        // For downloaded lists the stored main-view item count is replaced by a live count of
        // main-list-view items, so the stored column is only what callers see for lists not yet
        // downloaded; this runs an extra count query for each list loaded.
        if (list.isDownloaded()) {
            DBListItemQueryFilter filter = new DBListItemQueryFilter();
            filter.setListId(list.getId());
            filter.setListViewType(ShoppingListViewType.ShoppingListViewTypeMainList);
            int cnt = getItemCountByFilter(list.getId(), filter);
            list.setItemsInMainListView(cnt);
        }

        return list;
    }

    /**
     * Looks up by the server-assigned id; the create-or-update path relies on a null result
     * meaning no local copy exists.
     */
    public ShoppingListPO findListByServerId(final String listServerId) {
        final ObjectLoadingAdapter adapter = new ObjectLoadingAdapter() {

            @Override
            protected ShoppingListPO loadObjectFromCursor(Cursor cur) {
                return _loadShoppingListFromCursor(cur);
            }

        };
        return (ShoppingListPO) findFirstObjectByField(_TABLE_SHOPPING_LIST, "server_id", listServerId, adapter);
    }

    /**
     * Get the server ID for the list
     */
    public String getListServerId(int listId) {
        String serverId = null;

        synchronized (getDBLock()) {
            DBServiceCore dbsCore = DBServiceCore.getInstance();
            dbsCore.open();

            Cursor cur = dbsCore.rawQuery("select server_id from tb_shopping_list where id=?",
                    new String[]{String.valueOf(listId)});
            // Stays null when no list has this id, and also when the stored value is null.
            if (cur.moveToFirst()) {
                serverId = sqlGetString(cur, "server_id");
            }

            // The cursor is closed before the core service is closed, and both happen while the
            // lock is still held.
            cur.close();
            dbsCore.close();
        }

        return serverId;
    }

    /**
     * Exact name match for one user, so names differing only in case or spacing are not found.
     */
    public ArrayList<ShoppingListPO> findListsByName(final String name, final int userAccountId) {
        return _findUserListsByField("name", name, userAccountId);
    }

    /**
     * Every list owned by the user, ordered by name; unlike the per-field helper, the user id here
     * is bound as a parameter.
     */
    public ArrayList<ShoppingListPO> findAllLists(final int userAccountId) {
        final StringBuffer buf = new StringBuffer("select * from tb_shopping_list where ");
        buf.append("user_account_id = ? order by name");
        final String[] params = {String.valueOf(userAccountId)};
        final QueryContext qc = new QueryContext(buf.toString(), params);

        final ObjectLoadingAdapter adapter = new ObjectLoadingAdapter() {

            @Override
            protected ShoppingListPO loadObjectFromCursor(Cursor cur) {
                return _loadShoppingListFromCursor(cur);
            }

        };
        return findObjectsByQueryContext(qc, adapter);

    }

    /**
     * Number of list rows whose user_account_id equals the given user.
     */
    public int getListCount(int userAccountId) {
        return getObjectCountByField(_TABLE_SHOPPING_LIST, "user_account_id",
                String.valueOf(userAccountId));
    }

    /**
     * Same query shape as _findUserListsByField, but only tests whether any row matches, without
     * loading it.
     */
    private boolean _listExistsWithField(final String field, final String value, final int userAccountId) {
        final StringBuffer buf = new StringBuffer("select id from tb_shopping_list where ");
        buf.append(field).append(" = ? and user_account_id = ").append(userAccountId);

        final String[] params = {value};
        final QueryContext qc = new QueryContext(buf.toString(), params);
        return objectExistsWithQueryContext(qc);
    }

    public boolean listExistsWithName(final String name, final int userAccountId) {
        return _listExistsWithField("name", name, userAccountId);
    }

    public boolean listExistsWithId(final int listId, final int userAccountId) {
        return _listExistsWithField("id", String.valueOf(listId), userAccountId);
    }

    public boolean listExistsWithServerId(final String listServerId, final int userAccountId) {
        return _listExistsWithField("server_id", listServerId, userAccountId);
    }

    public boolean listExistsWithServerShareId(final String serverShareId, final int userAccountId) {
        return _listExistsWithField("server_share_id", serverShareId, userAccountId);
    }

    /**
     * Returns true unless the list is both downloaded and has no pending server updates. For
     * example, downloaded=true with updates=true gives true, while downloaded=true with
     * updates=false gives false.
     */
    public boolean listNeedsDownload(int listId) {
        synchronized (getDBLock()) {
            DBServiceCore dbsCore = DBServiceCore.getInstance();
            dbsCore.open();

            Cursor cur = dbsCore.rawQuery("select downloaded, server_updates_detected from tb_shopping_list where id=?", new String[]{String.valueOf(listId)});
            boolean flag = false;
            // When no row has this id the flag stays false, so an unknown list is reported as not
            // needing a download.
            if (cur.moveToFirst()) {
                boolean downloaded = sqlGetBoolean(cur, "downloaded");
                boolean updatesDetected = sqlGetBoolean(cur, "server_updates_detected");

                if ((downloaded == true) && (updatesDetected == false)) {
                    // List is downloaded and doesn't need any updates
                    flag = false;
                } else {
                    // Need to download
                    flag = true;
                }
            }

            cur.close();
            dbsCore.close();

            return flag;
        }
    }


    /**
     * A list made locally is marked downloaded, so its main-view item count is computed live
     * whenever it is loaded. createNewList throws if the new object does not report id -1.
     */
    public ShoppingListPO createEmptyNewList(String name, int radius, int userAccountId) {
        synchronized (getDBLock()) {
            ShoppingListPO list = new ShoppingListPO();
            list.setName(name);
            list.setUserAccountId(userAccountId);
            list.setRadius(radius);
            list.setDownloaded(true);
            return createNewList(list);
        }
    }

    /**
     * Only for objects not yet stored: a list whose id is not -1 is rejected with a
     * RuntimeException before anything is written.
     */
    public ShoppingListPO createNewList(ShoppingListPO list) {
        synchronized (getDBLock()) {
            if (list.getId() != -1) {
                throw new RuntimeException("New list object being created must have an undefined object ID!");
            }
            return _updateListCreateIfNeeded(list);
        }
    }

    /**
     * Shared write path for create and update. If the list has a server id that is already stored,
     * the stored row's id replaces the object's id, so a list seen again from the server updates
     * its existing row instead of adding a second one; this match wins over any id the caller set.
     */
    private ShoppingListPO _updateListCreateIfNeeded(ShoppingListPO list) {
        if (StringHelper.isNotEmpty(list.getServerId())) {
            ShoppingListPO dbCopy = findListByServerId(list.getServerId());
            if (dbCopy != null) {
                list.setId(dbCopy.getId());
            }
        }

        // The base class calls this adapter with the prepared statement and tells it whether the
        // insert or the update SQL was chosen.
        final ObjectStmtBindingAdapter adapter = new ObjectStmtBindingAdapter() {

            @Override
            protected void loadObjectToStmtForUpdate(PersistentObject list, SQLiteStatement stmt,
                                                     boolean insert) {
                _loadListToStmtForUpdate((ShoppingListPO) list, stmt, insert);
            }

        };
        // Both SQL strings are handed over and the base class picks one; the binder must match
        // whichever is used.
        return updateObjectCreateIfNeeded(list, LIST_INSERT_SQL, LIST_UPDATE_SQL, adapter);
    }

    /**
     * SQLite statement parameters start at 1; index moves forward once per bind, so the bind order
     * must follow the column order in LIST_INSERT_SQL and LIST_UPDATE_SQL.
     */
    private void _loadListToStmtForUpdate(ShoppingListPO list, SQLiteStatement stmt, boolean insert) {
        int index = 1;

        sqlBindString(stmt, index++, list.getName());
        sqlBindString(stmt, index++, list.getServerId());
        sqlBindBoolean(stmt, index++, list.isShared());
        sqlBindString(stmt, index++, list.getServerShareId());
        sqlBindString(stmt, index++, list.getSharedFrom());
        sqlBindString(stmt, index++, list.getLastStoreSelection());
        sqlBindLong(stmt, index++, list.getTimeLastModified());
        sqlBindBoolean(stmt, index++, list.isServerUpdatesDetected());
        sqlBindBoolean(stmt, index++, list.isDownloaded());
        sqlBindInt(stmt, index++, list.getUserAccountId());
        sqlBindFloat(stmt, index++, list.getLatitude());
        sqlBindFloat(stmt, index++, list.getLongitude());
        sqlBindInt(stmt, index++, list.getRadius());
        sqlBindString(stmt, index++, list.getRadiusUOM());
        sqlBindInt(stmt, index++, list.getItemsInMainListView());

        // Only the update SQL has a where id=? placeholder, so the id is bound as the 16th
        // parameter for updates and left out for inserts.
        if (!insert) {
            sqlBindInt(stmt, index++, list.getId());
        }
    }

    /**
     * Changes only the name column of the row with this id, leaving every other column as stored.
     */
    public void changeListName(int listId, final String name) {
        final Class<String> valueClass = String.class;
        updateObjectWithField(listId, _TABLE_SHOPPING_LIST, "name", valueClass, name);
    }

    /**
     * Note that loading a downloaded list recomputes this count, so the value written here is only
     * what gets returned for lists not yet downloaded.
     */
    public void updateItemsInMainListView(int listId, int itemsCount) {
        final Class<Integer> valueClass = Integer.class;
        updateObjectWithField(listId, _TABLE_SHOPPING_LIST, "items_in_main_list_view", valueClass, itemsCount);
    }

    /**
     * Marks whether the server has changes for this list; listNeedsDownload reads this flag back.
     */
    public void setServerUpdatesDetectedForList(int listId, boolean flag) {
        final Class<Boolean> valueClass = Boolean.class;
        updateObjectWithField(listId, _TABLE_SHOPPING_LIST, "server_updates_detected", valueClass, flag);
    }

    /**
     * Counterpart of createNewList: a list with id -1 is rejected, since it has no row to update
     * yet.
     */
    public ShoppingListPO updateList(ShoppingListPO list) {
        synchronized (getDBLock()) {
            if (list.getId() == -1) {
                throw new RuntimeException("Can't update object with an undefined object ID");
            }
            return _updateListCreateIfNeeded(list);
        }
    }

    /**
     * Items, store links and subcategory order go before the list row, all in one transaction, so
     * an exception partway through leaves the list and its contents in place.
     */
    public void deleteList(int listId) {
        synchronized (getDBLock()) {
            DBServiceCore dbsCore = DBServiceCore.getInstance();
            dbsCore.open();
            dbsCore.beginTransaction();
            try {
                _deleteListContent(listId);
                deleteObject(listId, _TABLE_SHOPPING_LIST);

                dbsCore.setTransactionSuccessful();
            } finally {
                dbsCore.endTransaction();
                dbsCore.close();
            }
        }
    }

    /**
     * Removes every item, store association and list subcategory order tied to the list, but keeps
     * the list row itself; callers use it either before deleting the list or before writing fresh
     * contents.
     */
    private void _deleteListContent(int listId) {
        DBServiceCore dbsCore = DBServiceCore.getInstance();
        dbsCore.open();
        dbsCore.beginTransaction();
        try {
            deleteObjectsWithField(_TABLE_PURCHASE_ITEM, "list_id", Integer.class, listId);
            DB_StoreListAssocManager.getInstance().removeAllStoresFromList(listId);
            DB_SubcategoryManager.getInstance().deleteListSubcategoryOrder(listId);
            dbsCore.setTransactionSuccessful();
        } finally {
            dbsCore.endTransaction();
            dbsCore.close();
        }
    }

    /**
     * Replaces a list's whole contents from outside data in one transaction: old content is
     * cleared, the list row is written, then items, store links, subcategory orders and search
     * keywords are added. Every collection and map argument is iterated, so none may be null,
     * though empty ones are fine.
     */
    public void updateListWithContents(ShoppingListPO list,
                                       ArrayList<PurchaseItemPO> items,
                                       ArrayList<StorePO> storesForList,
                                       ArrayList<String> listSubcats,
                                       HashMap<String, ArrayList<String>> storeSubcatsMap,
                                       ArrayList<String> listSearches,
                                       ArrayList<String> crossStorePromoSearches,
                                       HashMap<String, ArrayList<String>> promoSearchesByStore) {
        synchronized (getDBLock()) {
            DBServiceCore dbsCore = DBServiceCore.getInstance();
            dbsCore.open();
            dbsCore.beginTransaction();
            int listId = list.getId();
            try {
                // Clearing comes first so that the items and store links added below replace the
                // old ones instead of adding to them.
                _deleteListContent(listId);
                _updateListCreateIfNeeded(list);
                _addMultipleItems(items, listId);

                DB_StoreListAssocManager.getInstance().addMultipleStoresToList(storesForList, listId);


                // The list's own subcategory order is written here; the per-store orders below are
                // keyed by store context id, not by list.
                subcatMgr.updateListSubcatOrderCreateIfNotExist(listId, listSubcats);

                Iterator<String> empIt = storeSubcatsMap.keySet().iterator();
                while (empIt.hasNext()) {
                    String storeContextId = empIt.next();
                    ArrayList<String> storeSubcats = storeSubcatsMap.get(storeContextId);
                    subcatMgr.updateStoreSubcatOrderCreateIfNotExist(storeContextId, storeSubcats);
                }

                // Keywords are only added. Clearing the list's content earlier does not remove
                // keywords, so those stored from earlier runs remain.
                for (String keywords : listSearches) {
                    kwsMgr.addListKeywords(keywords);
                }
                for (String keywords : crossStorePromoSearches) {
                    kwsMgr.addPromotionKeywords(keywords);
                }
                // The iterator variable is reused for the second map; every keyword string from
                // every store goes into the same promotion keyword store as the cross-store ones,
                // without recording its store.
                empIt = promoSearchesByStore.keySet().iterator();
                while (empIt.hasNext()) {
                    String storeContextId = empIt.next();
                    ArrayList<String> storeKeywordsArray = promoSearchesByStore.get(storeContextId);
                    for (String keywords : storeKeywordsArray) {
                        kwsMgr.addPromotionKeywords(keywords);
                    }
                }
                dbsCore.setTransactionSuccessful();
            } finally {
                dbsCore.endTransaction();
                dbsCore.close();
            }
        }
    }

    /**
     * Stores the store context id most recently chosen for this list as plain text; nothing here
     * checks that the store exists.
     */
    public void updateLastStoreSelection(int listId, final String storeContextId) {
        final Class<String> valueClass = String.class;
        updateObjectWithField(listId, _TABLE_SHOPPING_LIST, "last_store_selection", valueClass, storeContextId);
    }
    /* ******** END LIST ******** */


    /* ******** BEGIN PURCHASE ITEM ******** */

    /**
     * Get all items in a list by filter, sorted by name
     */
    public ArrayList<PurchaseItemPO> findItemsByFilter(int listId, final DBListItemQueryFilter filter) {
        synchronized (getDBLock()) {
            final ArrayList<PurchaseItemPO> objList = new ArrayList<PurchaseItemPO>();
            filter.setListId(listId);
            final QueryContext qc = _buildItemQuery(filter);

            final ObjectLoadingAdapter adapter = new ObjectLoadingAdapter() {

                @Override
                protected PurchaseItemPO loadObjectFromCursor(Cursor cur) {
                    return _loadItemFromCursor(cur);
                }

            };
            return findObjectsByQueryContext(qc, adapter);
        }
    }


    /**
     * Item fields copied by column name. list_view_type is stored as text and turned back into the
     * enum with createFromValue, the reverse of getValue in the binder.
     */
    private PurchaseItemPO _loadItemFromCursor(Cursor cur) {
        PurchaseItemPO item = new PurchaseItemPO();
        item.setId(sqlGetInt(cur, "id"));
        item.setName(sqlGetString(cur, "name"));
        item.setListId(sqlGetInt(cur, "list_id"));
        item.setListViewType(ShoppingListViewType.createFromValue(sqlGetString(cur, "list_view_type")));
        item.setUpc(sqlGetString(cur, "upc"));
        item.setCategory(sqlGetString(cur, "category"));
        item.setSubcategory(sqlGetString(cur, "subcategory"));
        item.setQuantity(sqlGetFloat(cur, "quantity"));
        item.setUnitOfMeasure(sqlGetString(cur, "unit_of_measure"));
        item.setUnitPrice(sqlGetFloat(cur, "unit_price"));
        item.setTotalPrice(sqlGetFloat(cur, "total_price"));
        item.setSize(sqlGetString(cur, "size"));
        item.setNotes(sqlGetString(cur, "notes"));
        item.setThumbnailImageUrl(sqlGetString(cur, "thumbnail_image_url"));
        item.setDetailImageUrl(sqlGetString(cur, "detail_image_url"));
        item.setTags(sqlGetString(cur, "tags"));
        item.setTimeModified(sqlGetLong(cur, "time_modified"));
        item.setImageOpMode(sqlGetInt(cur, "image_op_mode"));
        item.setServerId(sqlGetString(cur, "server_id"));
        item.setStoreContextId(sqlGetString(cur, "store_context_id"));
        item.setCreatedFromSpecial(sqlGetBoolean(cur, "created_from_special"));
        item.setCreatedFromCoupon(sqlGetBoolean(cur, "created_from_coupon"));
        item.setPromotionStart(sqlGetString(cur, "promotion_start"));
        item.setPromotionEnd(sqlGetString(cur, "promotion_end"));
        item.setHasCoupon(sqlGetBoolean(cur, "has_coupon"));
        item.setCouponDiscount(sqlGetFloat(cur, "coupon_discount"));
        item.setCouponNotes(sqlGetString(cur, "coupon_notes"));
        item.setCouponExpirationDate(sqlGetString(cur, "coupon_expiration_date"));
        item.setCouponType(sqlGetString(cur, "coupon_type"));
        item.setSelected(sqlGetBoolean(cur, "selected"));

        return item;
    }

    /**
     * Items of one list whose promotion end date is set and earlier than the current time, worked
     * out by the filter's expiry clause.
     */
    public ArrayList<PurchaseItemPO> findExpiredItems(int listId) {
        synchronized (getDBLock()) {
            final ArrayList<PurchaseItemPO> objList = new ArrayList<PurchaseItemPO>();
            DBListItemQueryFilter filter = new DBListItemQueryFilter();
            filter.setListId(listId);
            filter.setCheckExpired(true);
            final QueryContext qc = _buildItemQuery(filter);

            final ObjectLoadingAdapter adapter = new ObjectLoadingAdapter() {

                @Override
                protected PurchaseItemPO loadObjectFromCursor(Cursor cur) {
                    return _loadItemFromCursor(cur);
                }

            };
            return findObjectsByQueryContext(qc, adapter);
        }
    }

    /**
     * Wraps the shared filter builder with a count(id) prefix; the filter's list id is overwritten
     * with listId, so callers may pass a filter without one.
     */
    public int getItemCountByFilter(final int listId, DBListItemQueryFilter filter) {
        synchronized (getDBLock()) {
            filter.setListId(listId);
            String selectPrefix = "select count(id) from " + _TABLE_PURCHASE_ITEM;
            QueryContext qc = _buildItemQueryContextWithSelectPrefix(selectPrefix, filter);
            return getObjectCountByQueryContext(qc);
        }
    }

    /**
     * Sums item prices for the rows the filter selects; if the query returns no row, the total
     * stays 0.
     */
    public float getTotalDollarAmount(int listId, DBListItemQueryFilter filter) {
        synchronized (getDBLock()) {
            float total = 0f;

            DBServiceCore dbsCore = DBServiceCore.getInstance();
            dbsCore.open();

            // The select prefix depends on the filter's coupon settings; see
            // _buildItemDollarAmountQueryContext for how discounts are applied.
            QueryContext qc = _buildItemDollarAmountQueryContext(filter);

            Cursor cur = dbsCore.rawQuery(qc.getQueryStr(), qc.getQueryParams());
            if (cur.moveToFirst()) {
                total = cur.getFloat(0);
            }

            cur.close();
            dbsCore.close();

            return total;
        }
    }

    /**
     * Loads by primary key through the base-class field lookup, which returns the first matching
     * row.
     */
    public PurchaseItemPO findItemById(int itemId) {
        synchronized (getDBLock()) {
            DBListItemQueryFilter filter = new DBListItemQueryFilter();
            filter.setItemId(itemId);

            final ObjectLoadingAdapter adapter = new ObjectLoadingAdapter() {

                @Override
                protected PurchaseItemPO loadObjectFromCursor(Cursor cur) {
                    return _loadItemFromCursor(cur);
                }

            };
            return (PurchaseItemPO) findFirstObjectByField(_TABLE_PURCHASE_ITEM, "id", String.valueOf(itemId), adapter);
        }
    }


    /**
     * True when the given list and view already hold an item with exactly this name and
     * subcategory; the columns are compared with =, not with like.
     */
    public boolean itemExists(int listId, ShoppingListViewType viewType, String name, String subcategoryIn) {
        synchronized (getDBLock()) {
            DBListItemQueryFilter filter = new DBListItemQueryFilter();
            filter.setListId(listId);
            filter.setListViewType(viewType);
            filter.setName(name);
            filter.setSubcategory(subcategoryIn);

            QueryContext qc = _buildItemQueryContextWithSelectPrefix("select id from " + _TABLE_PURCHASE_ITEM, filter);
            return objectExistsWithQueryContext(qc);
        }
    }

    /**
     * Same match as itemExists, but returns the first matching item (by name order) or null when
     * there is none; moveSingleItem uses it to find the row to overwrite.
     */
    public PurchaseItemPO checkDuplicateItem(int listId, ShoppingListViewType viewType, String name, String subcategory) {
        synchronized (getDBLock()) {
            DBListItemQueryFilter filter = new DBListItemQueryFilter();
            filter.setListId(listId);
            filter.setListViewType(viewType);
            filter.setName(name);
            filter.setSubcategory(subcategory);

            ArrayList<PurchaseItemPO> items = findItemsByFilter(listId, filter);
            return (items.isEmpty()) ? null : items.get(0);

        }
    }


    /**
     * Distinct store context ids used by items of one list; null and empty ids are dropped because
     * an empty id means the item is not tied to a store.
     */
    public ArrayList<String> getUniqueStoreContextIdsByListId(int listId) {
        synchronized (getDBLock()) {
            ArrayList<String> contextIds = new ArrayList<String>();
            final ArrayList<Object> values = getUniqueValuesByField(_TABLE_PURCHASE_ITEM,
                    "store_context_id", String.class, "list_id", String.valueOf(listId));
            for (Object value : values) {
                String contextId = (String) value;
                if (!StringHelper.isEmpty(contextId)) {
                    contextIds.add(contextId);
                }
            }
            return contextIds;
        }
    }


    /**
     * Sets the target list and a current timestamp on the caller's object, then hands it to the
     * shared item write path. It takes no lock itself, so batch callers hold the lock around it.
     */
    public PurchaseItemPO addItem(PurchaseItemPO item, int listId) {
        item.setListId(listId);
        item.setTimeModified(System.currentTimeMillis());
        return _updateItemCreateIfNeeded(item);
    }

    /**
     * Adds each item to listId inside one transaction, so an exception from any item ends the
     * transaction without marking it successful.
     */
    private void _addMultipleItems(ArrayList<PurchaseItemPO> items, int listId) {
        synchronized (getDBLock()) {
            DBServiceCore dbsCore = DBServiceCore.getInstance();
            dbsCore.open();
            dbsCore.beginTransaction();

            try {
                for (PurchaseItemPO item : items) {
                    addItem(item, listId);
                }
                dbsCore.setTransactionSuccessful();
            } finally {
                dbsCore.endTransaction();
                dbsCore.close();
            }
        }
    }

    /**
     * Adds the item and then links each image to the new item's id, all in one transaction; a null
     * images list just adds the item.
     */
    public PurchaseItemPO addItemWithImages(PurchaseItemPO item, int listId, ArrayList<ImagePO> images) {
        synchronized (getDBLock()) {
            DBServiceCore dbsCore = DBServiceCore.getInstance();
            dbsCore.open();
            dbsCore.beginTransaction();

            PurchaseItemPO returnItem = null;
            try {
                returnItem = addItem(item, listId);

                if (images != null) {
                    for (ImagePO image : images) {
                        // The owner id comes from the stored item, so the images are linked to the
                        // row that was just written.
                        DB_ImageManager.getInstance().addImage(returnItem.getId(), ImageOwnerType.ImageOwnderTypeSaleItem, image);
                    }
                }

                dbsCore.setTransactionSuccessful();
            } finally {
                dbsCore.endTransaction();
                dbsCore.close();
            }

            return returnItem;
        }
    }

    /**
     * Refreshes time_modified before writing, so every update path through here stamps the item
     * with the current time.
     */
    public PurchaseItemPO updateItem(PurchaseItemPO item) {
        synchronized (getDBLock()) {
            if (item.getId() == -1) {
                throw new RuntimeException("Can't update object with an undefined object ID");
            }
            item.setTimeModified(System.currentTimeMillis());
            return _updateItemCreateIfNeeded(item);
        }
    }

    /**
     * All items are written in one transaction; an item with id -1 makes updateItem throw, which
     * ends the transaction without the success flag.
     */
    public void updateMultipleItems(ArrayList<PurchaseItemPO> items) {
        synchronized (getDBLock()) {
            DBServiceCore dbsCore = DBServiceCore.getInstance();
            dbsCore.open();
            dbsCore.beginTransaction();

            try {
                for (PurchaseItemPO item : items) {
                    updateItem(item);
                }
                dbsCore.setTransactionSuccessful();
            } finally {
                dbsCore.endTransaction();
                dbsCore.close();
            }
        }
    }

    /**
     * Changes only the selected column of one item row.
     */
    public void setItemSelected(int itemId, boolean selected) {
        final Class<Boolean> valueClass = Boolean.class;
        updateObjectWithField(itemId, _TABLE_PURCHASE_ITEM, "selected", valueClass, selected);
    }


    /**
     * Move one item to another list at the specified view. Items with same name and subcategory will be merged
     */
    public PurchaseItemPO moveSingleItem(PurchaseItemPO item, int toListId, ShoppingListViewType toViewType) {
        synchronized (getDBLock()) {
            PurchaseItemPO targetItem = checkDuplicateItem(toListId, toViewType, item.getName(), item.getSubcategory());
            DBServiceCore dbsCore = DBServiceCore.getInstance();
            dbsCore.open();
            dbsCore.beginTransaction();

            try {
                // Deleting and re-adding happen inside one transaction, so a failure while writing
                // the target row does not leave the item deleted from its source list.
                deleteItem(item.getId());
                PurchaseItemPO newItem = new PurchaseItemPO(item, toListId);
                newItem.setId(-1);
                newItem.setListId(toListId);
                newItem.setListViewType(toViewType);
                if (targetItem == null) {
                    targetItem = addItem(newItem, toListId);
                } else {
                    // Overwrite the existing duplicate in the target list
                    newItem.setId(targetItem.getId());
                    targetItem = updateItem(newItem);
                }
                dbsCore.setTransactionSuccessful();
            } finally {
                dbsCore.endTransaction();
                dbsCore.close();
            }
            return targetItem;
        }
    }

    /**
     * Moves each item with moveSingleItem inside an outer transaction and maps each original item
     * id to the item stored in the target list; if two items share an id, the later result
     * replaces the earlier one in the map.
     */
    public HashMap<Integer, PurchaseItemPO> moveMultipleItems(ArrayList<PurchaseItemPO> items, int toListId, ShoppingListViewType toViewType) {
        HashMap<Integer, PurchaseItemPO> returnItemMap = new HashMap<Integer, PurchaseItemPO>();
        synchronized (getDBLock()) {
            DBServiceCore dbsCore = DBServiceCore.getInstance();
            dbsCore.open();
            dbsCore.beginTransaction();

            try {
                for (PurchaseItemPO item : items) {
                    PurchaseItemPO returnItem = moveSingleItem(item, toListId, toViewType);
                    // The key is read from the source object after the move; moveSingleItem works
                    // on a copy and does not change the source object's id.
                    returnItemMap.put(item.getId(), returnItem);
                }
                dbsCore.setTransactionSuccessful();
            } finally {
                dbsCore.endTransaction();
                dbsCore.close();
            }
        }

        return returnItemMap;
    }

    /**
     * Records the id the server assigned to an item, changing only that column.
     */
    public void updateItemServerId(int itemId, String itemServerId) {
        final Class<String> valueClass = String.class;
        updateObjectWithField(itemId, _TABLE_PURCHASE_ITEM, "server_id", valueClass, itemServerId);
    }

    public void deleteItem(int itemId) {
        deleteObject(itemId, _TABLE_PURCHASE_ITEM);
    }

    /**
     * An empty list does nothing, one item uses the plain delete, and several items are removed by
     * a single statement with one placeholder per id.
     */
    public void deleteMultipleItems(ArrayList<PurchaseItemPO> items) {
        synchronized (getDBLock()) {
            if (items.isEmpty()) {
                return;
            } else if (items.size() == 1) {
                PurchaseItemPO item = items.get(0);
                deleteItem(item.getId());
            } else {
                DBServiceCore dbsCore = DBServiceCore.getInstance();
                dbsCore.open();
                dbsCore.beginTransaction();

                try {
                    StringBuffer buf = new StringBuffer("delete from tb_purchase_item where");
                    // Builds one id=? per item, joined with or; for example, three items give
                    // "delete from tb_purchase_item where id=? or id=? or id=?".
                    for (int i = 0; i < items.size(); i++) {
                        if (i < items.size() - 1) {
                            buf.append(" id=? or");
                        } else {
                            buf.append(" id=?");
                        }
                    }
                    SQLiteStatement stmt = dbsCore.compileStatement(buf.toString());
                    int index = 1;
                    // Ids are bound in list order starting at 1, matching the placeholders built
                    // above one for one.
                    for (PurchaseItemPO item : items) {
                        sqlBindInt(stmt, index++, item.getId());
                    }
                    stmt.execute();
                    stmt.close();
                    dbsCore.close();
                    dbsCore.setTransactionSuccessful();
                } finally {
                    dbsCore.endTransaction();
                    dbsCore.close();
                }
            }
        }
    }

    /**
     * Detaches every item from a store by setting its store context id to the empty string, then
     * returns those items reloaded. An empty or null store id returns an empty list and writes
     * nothing.
     */
    public ArrayList<PurchaseItemPO> clearItemStoreContextId(String storeContextId) {
        if (StringHelper.isEmpty(storeContextId)) {
            return new ArrayList<PurchaseItemPO>();
        } else {
            synchronized (getDBLock()) {
                // The matching ids are collected before the update, because once cleared the items
                // can no longer be found by this store context id.
                final ArrayList<Object> itemIds = getUniqueValuesByField(_TABLE_PURCHASE_ITEM,
                        "id", Integer.class, "store_context_id", storeContextId);
                if (itemIds.isEmpty()) {
                    return new ArrayList<PurchaseItemPO>();
                } else {
                    DBServiceCore dbsCore = DBServiceCore.getInstance();
                    dbsCore.open();
                    SQLiteStatement stmt = dbsCore.compileStatement("update tb_purchase_item set store_context_id=? where store_context_id=?");
                    // The empty string binds as text, so the filter builder's store_context_id=""
                    // clause matches these items under any store from now on.
                    sqlBindString(stmt, 1, "");
                    sqlBindString(stmt, 2, storeContextId);
                    stmt.execute();
                    stmt.close();
                    dbsCore.close();

                    final ObjectLoadingAdapter adapter = new ObjectLoadingAdapter() {

                        @Override
                        protected PurchaseItemPO loadObjectFromCursor(Cursor cur) {
                            return _loadItemFromCursor(cur);
                        }

                    };
                    ArrayList<String> itemIdStrs = new ArrayList<String>();
                    for (Object itemId : itemIds) {
                        int idInt = (Integer) itemId;
                        itemIdStrs.add(String.valueOf(idInt));
                    }
                    // Reloads the updated rows by their collected ids, so the returned objects
                    // show the cleared store context id.
                    return findObjectsByFieldValueArray(_TABLE_PURCHASE_ITEM, "id", itemIdStrs, null, null, false, adapter);
                }
            }

        }

    }


    /**
     * Item counterpart of the list write path; the base class chooses between insert and update
     * SQL and calls back into the item binder.
     */
    private PurchaseItemPO _updateItemCreateIfNeeded(PurchaseItemPO item) {
        final ObjectStmtBindingAdapter adapter = new ObjectStmtBindingAdapter() {

            @Override
            protected void loadObjectToStmtForUpdate(PersistentObject item, SQLiteStatement stmt,
                                                     boolean insert) {
                _loadItemToStmtForUpdate((PurchaseItemPO) item, stmt, insert);
            }

        };
        return updateObjectCreateIfNeeded(item, ITEM_INSERT_SQL, ITEM_UPDATE_SQL, adapter);
    }

    /**
     * Full-row select with the filter's conditions, ordered by name.
     */
    private QueryContext _buildItemQuery(DBListItemQueryFilter filter) {
        String selectPrefix = "select * from " + _TABLE_PURCHASE_ITEM;
        return _buildItemQueryContextWithSelectPrefix(selectPrefix, filter);
    }

    /**
     * Picks the sum expression for the coupon mode. Example with quantity 2 and unit price 3.50
     * (7.00 before discount): dollar-off 1.00 gives max(0, 7.00-1.00)=6.00, dollar-off 10.00
     * clamps to 0, percentage-off 25 gives 7.00*0.75=5.25, and BOGO sums the full 7.00.
     */
    private QueryContext _buildItemDollarAmountQueryContext(DBListItemQueryFilter filter) {
        String selectPrefix = null;
        // Get $ amount
        if (filter.isItemsWithCouponsOnly()) {
            String couponType = filter.getCouponType();
            if (couponType.equals("CouponDollarOff")) {
                selectPrefix = "select sum(max(0.0, (quantity*unit_price)-coupon_discount)) from tb_purchase_item";
            } else if (couponType.equals("CouponPercentageOff")) {
                selectPrefix = "select sum(quantity*unit_price * max(0.0, (1.0-coupon_discount/100.0))) from tb_purchase_item";
            } else if (couponType.equals("CouponBOGO")) {
                selectPrefix = "select sum(quantity*unit_price) from tb_purchase_item";
            }
        } else {
            // No coupon filtering
            selectPrefix = "select sum(quantity*unit_price) from tb_purchase_item";
        }
        return _buildItemQueryContextWithSelectPrefix(selectPrefix, filter);

    }

    /**
     * Turns the filter into SQL text plus parameters. Each condition adds its placeholders and its
     * values in the same order, so the two lists line up by position, and the query ends with
     * order by name.
     */
    private QueryContext _buildItemQueryContextWithSelectPrefix(String selectPrefix, DBListItemQueryFilter filter) {
        QueryContext qc = new QueryContext();

        final StringBuffer sb = new StringBuffer(selectPrefix);
        final List<String> paramList = new ArrayList<String>();
        if (filter.hasWhereClause()) {
            // where 1=1 is always true and lets every later condition start with "and" no matter
            // which ones are set.
            sb.append(" where 1=1 ");
            if (filter.isItemIdSet()) {
                sb.append(" and id=?");
                paramList.add(String.valueOf(filter.getItemId()));
            }
            if (filter.isListIdSet()) {
                sb.append(" and list_id=?");
                paramList.add(String.valueOf(filter.getListId()));
            }
            if (filter.isNameSet()) {
                sb.append(" and name=?");
                paramList.add(filter.getName());
            }
            if (filter.isSubcategorySet()) {
                sb.append(" and subcategory=?");
                paramList.add(filter.getSubcategory());
            }
            if (filter.isStoreContextIdSet()) {
                // A row with an empty store context id counts as belonging to every store, so
                // unassigned items appear under any store filter.
                sb.append(" and (store_context_id=? or store_context_id=\"\") ");
                paramList.add(filter.getStoreContextId());
            }
            if (filter.isListViewTypeSet()) {
                sb.append(" and list_view_type=?");
                paramList.add(filter.getListViewType().getValue());
            }
            // The whole keyword string, wrapped in %, is matched against name, subcategory, notes
            // and coupon_notes, giving four identical parameters. Each piece from the split then
            // adds one more "or tags like ?" clause with its own parameter, all inside one set of
            // parentheses.
            if (filter.isKeywordsSet()) {
                sb.append(" and (name like ? "
                        + "or subcategory like ? "
                        + "or notes like ? "
                        + "or coupon_notes like ?");
                StringBuffer buf = new StringBuffer();
                buf.append("%").append(filter.getKeywords()).append("%");
                String paramStr = buf.toString();
                paramList.add(paramStr);
                paramList.add(paramStr);
                paramList.add(paramStr);
                paramList.add(paramStr);
                String[] kwTokens = filter.getKeywords().split(" ,;");
                for (String kwToken : kwTokens) {
                    sb.append(" or tags like ?");
                    StringBuffer buf1 = new StringBuffer();
                    buf1.append("%").append(kwToken).append("%");
                    paramList.add(buf1.toString());
                }
                sb.append(")");
            }
            // Boolean columns are stored as integers, so the flag goes through boolean2Integer and
            // is bound as its string form.
            if (filter.isCreatedFromSpecials()) {
                sb.append(" and created_from_special=?");
                paramList.add(String.valueOf(boolean2Integer(true)));
            }
            if (filter.isCreatedFromCoupons()) {
                sb.append(" and created_from_coupon=?");
                paramList.add(String.valueOf(boolean2Integer(true)));
            }
            // Both coupon flags test has_coupon; if both were set, the query would ask for 0 and 1
            // together and match nothing.
            if (filter.isExcludeItemsWithCoupons()) {
                sb.append(" and has_coupon=?");
                paramList.add(String.valueOf(boolean2Integer(false)));
            }
            if (filter.isItemsWithCouponsOnly()) {
                sb.append(" and has_coupon=?");
                paramList.add(String.valueOf(boolean2Integer(true)));
            }
            if (filter.isCouponTypeSet()) {
                sb.append(" and coupon_type=?");
                paramList.add(filter.getCouponType());
            }
            // Empty end dates are excluded first, so items with no promotion end are never counted
            // as expired.
            if (filter.isCheckExpired()) {
                // Promotion end dates are compared as ISO time strings
                sb.append(" and promotion_end!=\"\" " +
                        "and promotion_end<?");

                String isoTime = CalendarUtil.getSimpleISOTimeFromCalendar(Calendar.getInstance());
                paramList.add(isoTime);
            }
            if (filter.isNameLikeSet()) {
                sb.append(" and name like ?");
                StringBuffer buf = new StringBuffer();
                buf.append("%").append(filter.getNameLike()).append("%");
                paramList.add(buf.toString());
            }
        }
        // Group-by fields are appended as raw SQL without parameters, so they must be column
        // names.
        if (filter.isGroupByFieldsSet()) {
            sb.append(" group by ").append(filter.getGroupByFields());
        }
        // Always appended, so a prefix passed in must not have its own order by clause.
        sb.append(" order by name");

        qc.setQueryStr(sb.toString());
        String[] params = paramList.toArray(new String[0]);
        qc.setQueryParams(params);

        return qc;
    }

    /**
     * Suggests item names containing keyword from every list, with the view type applied only when
     * one is given; shortest names come first, and repeated names are not removed.
     */
    public List<String> findItemNames(String keyword, final ShoppingListViewType listViewType) {
        synchronized (getDBLock()) {
            DBServiceCore dbsCore = DBServiceCore.getInstance();
            dbsCore.open();

            final StringBuffer sb = new StringBuffer("select name from tb_purchase_item where");
            final List<String> paramList = new ArrayList<String>();
            if (listViewType != null
                    && !listViewType.equals(ShoppingListViewType.ShoppingListViewTypeUndefined)) {
                // The optional condition ends with "and", so the required name test that follows
                // always completes a valid where clause.
                sb.append(" list_view_type=? and");
                paramList.add(listViewType.getValue());
            }
            sb.append(" name like ? order by length(name)");
            String sql = sb.toString();
            StringBuffer buf = new StringBuffer();
            // The keyword is wrapped in %, so "app" matches any name containing "app" anywhere.
            buf.append("%").append(keyword).append("%");
            paramList.add(buf.toString());


            String[] params = paramList.toArray(new String[0]);
            Cursor cur = dbsCore.rawQuery(sql, params);

            List<String> titles = new ArrayList<String>();
            if (cur.moveToFirst()) {
                int len = cur.getCount();
                // Steps through exactly getCount rows after the first move, reading the single
                // selected column each time.
                for (int i = 0; i < len; i++) {
                    titles.add(cur.getString(0));
                    cur.moveToNext();
                }
            }
            cur.close();
            dbsCore.close();
            return titles;
        }
    }


    public ListStats getListsStats(final int listId, final DBListItemQueryFilter filter) {
        final ListStats stats = new ListStats();
        return stats;
    }

    /**
     * Binds all 29 item columns in the order of ITEM_INSERT_SQL. The list view type must be set,
     * since getValue is called on it to store the text form.
     */
    private void _loadItemToStmtForUpdate(PurchaseItemPO item, SQLiteStatement stmt, boolean insert) {
        int index = 1;

        sqlBindString(stmt, index++, item.getName());
        sqlBindInt(stmt, index++, item.getListId());
        sqlBindString(stmt, index++, item.getListViewType().getValue());
        sqlBindString(stmt, index++, item.getUpc());
        sqlBindString(stmt, index++, item.getCategory());
        sqlBindString(stmt, index++, item.getSubcategory());
        sqlBindFloat(stmt, index++, item.getQuantity());
        sqlBindString(stmt, index++, item.getUnitOfMeasure());
        sqlBindFloat(stmt, index++, item.getUnitPrice());
        sqlBindFloat(stmt, index++, item.getTotalPrice());
        sqlBindString(stmt, index++, item.getSize());
        sqlBindString(stmt, index++, item.getNotes());
        sqlBindString(stmt, index++, item.getThumbnailImageUrl());
        sqlBindString(stmt, index++, item.getDetailImageUrl());
        sqlBindString(stmt, index++, item.getTags());
        sqlBindLong(stmt, index++, item.getTimeModified());
        sqlBindInt(stmt, index++, item.getImageOpMode());
        sqlBindString(stmt, index++, item.getServerId());
        sqlBindString(stmt, index++, item.getStoreContextId());
        sqlBindBoolean(stmt, index++, item.isCreatedFromSpecial());
        sqlBindBoolean(stmt, index++, item.isCreatedFromCoupon());
        sqlBindString(stmt, index++, item.getPromotionStart());
        sqlBindString(stmt, index++, item.getPromotionEnd());
        sqlBindBoolean(stmt, index++, item.isHasCoupon());
        sqlBindFloat(stmt, index++, item.getCouponDiscount());
        sqlBindString(stmt, index++, item.getCouponNotes());
        sqlBindString(stmt, index++, item.getCouponExpirationDate());
        sqlBindString(stmt, index++, item.getCouponType());
        sqlBindBoolean(stmt, index++, item.isSelected());

        // The update SQL's final where id=? becomes the 30th parameter; inserts leave it unbound.
        if (!insert) {
            sqlBindInt(stmt, index++, item.getId());
        }
    }

    /* ******** END PURCHASE ITEM ******** */

}
