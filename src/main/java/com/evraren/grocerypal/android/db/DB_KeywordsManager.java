/*
 * Keeps two separate histories of search keyword strings, one for list searches in
 * tb_list_search_keywords and one for promotion searches in tb_promotion_search_keywords. Each row
 * holds the text and a last-access time in milliseconds. The two halves mirror each other: a
 * loader maps cursor rows to the matching PO, a binder fills insert or update statements, and a
 * create-or-update wrapper passes that binder to updateObjectCreateIfNeeded. The public add and
 * access-time methods first look the keywords up by text, then either stop or set a fresh
 * timestamp before writing. One lazily built instance is shared.
 */
package com.evraren.grocerypal.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evraren.android.db.DB_AbstractManager;
import com.evraren.android.db.ObjectLoadingAdapter;
import com.evraren.android.db.ObjectStmtBindingAdapter;
import com.evraren.android.db.po.PersistentObject;
import com.evraren.grocerypal.android.db.po.ListSearchKeywordsPO;
import com.evraren.grocerypal.android.db.po.PromotionSearchKeywordsPO;

import java.util.ArrayList;

public final class DB_KeywordsManager extends DB_AbstractManager {

    // SQLs
    private static final String LIST_KEYWORDS_INSERT_SQL = "insert into tb_list_search_keywords"
            + " (keywords, access_timestamp) values (?,?)";
    /**
     * id is the third placeholder, bound only for updates.
     */
    private static final String LIST_KEYWORDS_UPDATE_SQL = "update tb_list_search_keywords"
            + " set keywords=?, access_timestamp=? where id=?";

    /**
     * Has the same shape as the list statements but targets the promotion table, and the binding
     * order is identical.
     */
    private static final String PROMOTION_KEYWORDS_INSERT_SQL = "insert into tb_promotion_search_keywords"
            + " (keywords, access_timestamp) values (?,?)";
    private static final String PROMOTION_KEYWORDS_UPDATE_SQL = "update tb_promotion_search_keywords"
            + " set keywords=?, access_timestamp=? where id=?";

    private static DB_KeywordsManager inst = null;

    /**
     * Static synchronized, so concurrent first calls cannot create two instances.
     */
    public static synchronized DB_KeywordsManager getInstance() {
        if (inst == null) {
            inst = new DB_KeywordsManager();
        }
        return inst;
    }

    private DB_KeywordsManager() {
        // Singleton
    }

    // Search keywords
    public ListSearchKeywordsPO findListKeywords(String keywords) {
        // The adapter wraps _loadListKeywords so the shared finder can build ListSearchKeywordsPO
        // objects from rows.
        ObjectLoadingAdapter loadingAdapter = new ObjectLoadingAdapter() {
            @Override
            protected ListSearchKeywordsPO loadObjectFromCursor(Cursor cur) {
                return _loadListKeywords(cur);
            }
        };
        // Returns the first row whose keywords column equals the argument, or null when there is
        // none. The cast is needed because findFirstObjectByField is declared with a more general
        // return type.
        return (ListSearchKeywordsPO) this.findFirstObjectByField("tb_list_search_keywords", "keywords", keywords,
        		loadingAdapter);
    }

    public ArrayList<ListSearchKeywordsPO> findAllListKeywords() {
        ObjectLoadingAdapter loadingAdapter = new ObjectLoadingAdapter() {
            @Override
            protected ListSearchKeywordsPO loadObjectFromCursor(Cursor cur) {
                return _loadListKeywords(cur);
            }
        };
        // Returns every list keyword row ordered by access_timestamp, with the true flag passed to
        // findObjectsByTable choosing the direction.
        return this.findObjectsByTable("tb_list_search_keywords", "access_timestamp", true, loadingAdapter);
    }

    /**
     * Does the same lookup as findListKeywords, but reads the promotion table through
     * _loadPromotionKeywords.
     */
    public PromotionSearchKeywordsPO findPromotionKeywords(String keywords) {
        ObjectLoadingAdapter loadingAdapter = new ObjectLoadingAdapter() {
            @Override
            protected PromotionSearchKeywordsPO loadObjectFromCursor(Cursor cur) {
                return _loadPromotionKeywords(cur);
            }
        };
        return (PromotionSearchKeywordsPO) this.findFirstObjectByField("tb_promotion_search_keywords", "keywords", keywords,
        		loadingAdapter);
    }

    public ArrayList<PromotionSearchKeywordsPO> findAllPromotionKeywords() {
        ObjectLoadingAdapter loadingAdapter = new ObjectLoadingAdapter() {
            @Override
            protected PromotionSearchKeywordsPO loadObjectFromCursor(Cursor cur) {
                return _loadPromotionKeywords(cur);
            }
        };
        return this.findObjectsByTable("tb_promotion_search_keywords", "access_timestamp", true, loadingAdapter);
    }
    
    /**
     * Returns null rather than the stored row when the text already exists. Otherwise it builds a
     * new PO with no id set here, stamps it with the current time in milliseconds, and hands it to
     * the create-or-update path.
     */
    public ListSearchKeywordsPO addListKeywords(String keywords) {
        if (this.findListKeywords(keywords) != null) {
            return null; // already exists
        }
        
        ListSearchKeywordsPO kwPO = new ListSearchKeywordsPO();
        kwPO.setKeywords(keywords);
        kwPO.setAccessTimestamp(System.currentTimeMillis());
        return this._updateListKeywordsCreateIfNeeded(kwPO);
    }

    /**
     * Applies the same duplicate check and timestamp as addListKeywords, against the promotion
     * table.
     */
    public PromotionSearchKeywordsPO addPromotionKeywords(String keywords) {
        if (this.findPromotionKeywords(keywords) != null) {
            return null; // already exists
        }

        PromotionSearchKeywordsPO kwPO = new PromotionSearchKeywordsPO();
        kwPO.setKeywords(keywords);
        kwPO.setAccessTimestamp(System.currentTimeMillis());
        return this._updatePromotionKeywordsCreateIfNeeded(kwPO);
    }

    /**
     * Refreshes only rows that already exist, so unknown text returns null and is not inserted.
     * The loaded PO keeps the id read from the table, which the update binder puts in the where
     * id=? slot.
     */
    public ListSearchKeywordsPO updateAccessTimeForListKeywords(String keywords) {
        ListSearchKeywordsPO kwPO = this.findListKeywords(keywords);
        if (kwPO == null) {
            return null;
        }

        kwPO.setAccessTimestamp(System.currentTimeMillis());
        return this._updateListKeywordsCreateIfNeeded(kwPO);
    }

    /**
     * Mirrors updateAccessTimeForListKeywords for the promotion table, including the null return
     * for unknown text.
     */
    public PromotionSearchKeywordsPO updateAccessTimeForPromotionKeywords(String keywords) {
        PromotionSearchKeywordsPO kwPO = this.findPromotionKeywords(keywords);
        if (kwPO == null) {
            return null;
        }

        kwPO.setAccessTimestamp(System.currentTimeMillis());
        return this._updatePromotionKeywordsCreateIfNeeded(kwPO);
    }

    public void deleteListKeywords(String keywords) {
        // Targets rows by the keywords column rather than by id. String.class tells
        // deleteObjectsWithField the type of the value.
        this.deleteObjectsWithField("tb_list_search_keywords", "keywords", String.class, keywords);
    }

    public void deletePromotionKeywords(String keywords) {
        this.deleteObjectsWithField("tb_promotion_search_keywords", "keywords", String.class, keywords);
    }

    private ListSearchKeywordsPO _loadListKeywords(Cursor cur) {
        ListSearchKeywordsPO kw = new ListSearchKeywordsPO();
        kw.setId(this.sqlGetInt(cur, "id"));
        kw.setKeywords(this.sqlGetString(cur, "keywords"));
        // Read as a long because the stored value is a millisecond count from
        // System.currentTimeMillis.
        kw.setAccessTimestamp(this.sqlGetLong(cur, "access_timestamp"));
        return kw;
    }

    /**
     * Index order must match both list SQL strings: keywords at 1 and access_timestamp at 2. For
     * an update, currIndex then reaches 3, the where id=? placeholder. For example, updating the
     * row with id 5 binds the text, the time, then 5.
     */
    private void _loadListKeywordsToStmtForUpdate(ListSearchKeywordsPO kw, SQLiteStatement stmt, boolean isInsertStmt) {
        int currIndex = 1;
        this.sqlBindString(stmt, currIndex++, kw.getKeywords()); // keywords
        this.sqlBindLong(stmt, currIndex++, kw.getAccessTimestamp()); // access_timestamp

        // Where clause
        if (!isInsertStmt) {
            this.sqlBindInt(stmt, currIndex++, kw.getId()); // id
        }
    }

    /**
     * The cast back to ListSearchKeywordsPO inside the adapter expects updateObjectCreateIfNeeded
     * to pass it a ListSearchKeywordsPO, such as the kw received here.
     */
    private ListSearchKeywordsPO _updateListKeywordsCreateIfNeeded(ListSearchKeywordsPO kw) {
        ObjectStmtBindingAdapter stmtBindingAdapter = new ObjectStmtBindingAdapter() {
            @Override
            protected void loadObjectToStmtForUpdate(PersistentObject kw, SQLiteStatement stmt, boolean isInsertStmt) {
                _loadListKeywordsToStmtForUpdate((ListSearchKeywordsPO) kw, stmt, isInsertStmt);
            }
        };

        return this.updateObjectCreateIfNeeded(kw, LIST_KEYWORDS_INSERT_SQL, LIST_KEYWORDS_UPDATE_SQL,
                stmtBindingAdapter);
    }

    private PromotionSearchKeywordsPO _loadPromotionKeywords(Cursor cur) {
        PromotionSearchKeywordsPO kw = new PromotionSearchKeywordsPO();
        kw.setId(this.sqlGetInt(cur, "id"));
        kw.setKeywords(this.sqlGetString(cur, "keywords"));
        kw.setAccessTimestamp(this.sqlGetLong(cur, "access_timestamp"));
        return kw;
    }

    /**
     * Uses the same index layout as the list binder (1, 2, then 3 for an update), matched to the
     * promotion SQL strings.
     */
    private void _loadPromotionKeywordsToStmtForUpdate(PromotionSearchKeywordsPO kw, SQLiteStatement stmt, boolean isInsertStmt) {
        int currIndex = 1;
        this.sqlBindString(stmt, currIndex++, kw.getKeywords()); // keywords
        this.sqlBindLong(stmt, currIndex++, kw.getAccessTimestamp()); // access_timestamp

        // Where clause
        if (!isInsertStmt) {
            this.sqlBindInt(stmt, currIndex++, kw.getId()); // id
        }
    }

    private PromotionSearchKeywordsPO _updatePromotionKeywordsCreateIfNeeded(PromotionSearchKeywordsPO kw) {
        ObjectStmtBindingAdapter stmtBindingAdapter = new ObjectStmtBindingAdapter() {
            @Override
            protected void loadObjectToStmtForUpdate(PersistentObject kw, SQLiteStatement stmt, boolean isInsertStmt) {
                _loadPromotionKeywordsToStmtForUpdate((PromotionSearchKeywordsPO) kw, stmt, isInsertStmt);
            }
        };

        // Pairs the promotion binder with the promotion SQL strings; mixing in the list SQL would
        // write promotion keywords into the list table.
        return this.updateObjectCreateIfNeeded(kw, PROMOTION_KEYWORDS_INSERT_SQL,
                PROMOTION_KEYWORDS_UPDATE_SQL, stmtBindingAdapter);
    }

}
