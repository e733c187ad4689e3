/*
 * Supplies the app-wide context that the shared framework classes query: app name, release
 * version, store name, a changeable store download URL, and the SQLite schema with its file name.
 * GroceryPalApplication registers one instance with AppContextRegistry at startup. The constructor
 * seeds the download URL from GroceryPalSetting, and GroceryPalActivity's upgrade check may later
 * replace it through setAppStoreDownloadUrl. createTables builds all tables and seeds two system
 * rows inside one transaction, and getDBSchemaVersion reports the same constant that is written
 * into tb_global_settings. The object is also its own lifecycle listener, and onStart is the only
 * callback with a body.
 */
package com.evraren.grocerypal.android;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evraren.android.apps.AbstractAppContext;
import com.evraren.android.ds.DS_LifecycleEventListener;
import com.evraren.android.util.AndroidUtils;
import com.evraren.grocerypal.android.ds.remotesync.DS_ChangeLogSender;

/**
 * Acts both as the registered app context and as the lifecycle listener that
 * getLifecycleEventListener hands out, so lifecycle callbacks land on this same instance.
 */
public class GroceryPalAppContext implements AbstractAppContext,
    DS_LifecycleEventListener {
  /**
   * Android context passed in at construction; getReleaseVersion and getAppContext both read it.
   */
  private Context androidAppContext = null;
  /**
   * Starts as the default store URL and is overwritten when GroceryPalActivity's upgrade check
   * returns a non-empty URL, so readers may see either value depending on timing.
   */
  private String appStoreDownloadUrl = null;

  /**
   * Written into tb_global_settings on table creation and returned by getDBSchemaVersion, so
   * changing it changes both at once.
   */
  private static final int DB_SCHEMA_VERSION = 1; 

  public GroceryPalAppContext(Context ctx) {
    this.androidAppContext = ctx;
    this.appStoreDownloadUrl = GroceryPalSetting
        .getDefaultAppStoreDownloadUrl();
  }

  @Override
  public String getAppName() {
    return "Grocery Pal";
  }

  @Override
  public String getReleaseVersion() {
    // Delegates to AndroidUtils with the stored Android context rather than holding a fixed
    // string.
    return AndroidUtils.getAppVersion(androidAppContext);
  }

  @Override
  public String getAppStoreName() {
    return GroceryPalSetting.CURRENT_APPSTORE;
  }

  @Override
  public String getAppStoreDownloadUrl() {
    return this.appStoreDownloadUrl;
  }

  @Override
  public void setAppStoreDownloadUrl(String appStoreDownloadUrl) {
    // No null or empty check here; the caller in GroceryPalActivity filters out empty URLs before
    // calling.
    this.appStoreDownloadUrl = appStoreDownloadUrl;
  }

  @Override
  public Context getAppContext() {
    return this.androidAppContext;
  }

  /**
   * Builds the whole schema and inserts the initial system rows in one call, so the caller needs
   * no separate seeding step.
   */
  @Override
  public void createTables(SQLiteDatabase db) {
    // Every statement below runs inside this one transaction, so a failure part-way leaves no
    // half-built schema behind.
    db.beginTransaction();

    try {
      // Each table is followed by its indexes on the columns used for lookup, such as name and
      // server_id here.
      String sqlStr = "CREATE TABLE IF NOT EXISTS tb_shopping_list (id INTEGER PRIMARY KEY, name VARCHAR(255), server_id VARCHAR(255), shared BOOLEAN, server_share_id VARCHAR(255), shared_from VARCHAR(255), last_store_selection VARCHAR(255), time_last_modified INTEGER, server_updates_detected BOOLEAN, downloaded BOOLEAN, user_account_id INTEGER, latitude REAL, longitude REAL, radius INTEGER, radius_uom VARCHAR(64), items_in_main_list_view INTEGER);";
      db.execSQL(sqlStr);
      sqlStr = "CREATE INDEX IF NOT EXISTS tb_shopping_list_name_idx ON tb_shopping_list(name);";
      db.execSQL(sqlStr);
      sqlStr = "CREATE INDEX IF NOT EXISTS tb_shopping_list_server_id_idx ON tb_shopping_list(server_id);";
      db.execSQL(sqlStr);

      // Purchase items point back to their list through list_id, which is indexed below for
      // per-list queries.
      sqlStr = "CREATE TABLE IF NOT EXISTS tb_purchase_item (id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR(255), list_id INTEGER, list_view_type VARCHAR(64), upc VARCHAR(255), category VARCHAR(255), subcategory VARCHAR(255), quantity REAL, unit_of_measure VARCHAR(255), unit_price REAL, total_price REAL, size VARCHAR(128), notes TEXT, thumbnail_image_url VARCHAR(1024), detail_image_url VARCHAR(1024), tags VARCHAR(255), time_modified INTEGER, image_op_mode INTEGER, server_id VARCHAR(255), store_context_id VARCHAR(255), created_from_special BOOLEAN, created_from_coupon BOOLEAN, promotion_start VARCHAR(128), promotion_end VARCHAR(128), has_coupon BOOLEAN, coupon_discount REAL, coupon_notes VARCHAR(255), coupon_expiration_date VARCHAR(128), coupon_type VARCHAR(64), selected BOOLEAN);";
      db.execSQL(sqlStr);
      sqlStr = "CREATE INDEX IF NOT EXISTS tb_purchase_item_name_idx ON tb_purchase_item(name);";
      db.execSQL(sqlStr);
      sqlStr = "CREATE INDEX IF NOT EXISTS tb_purchase_item_list_id_idx ON tb_purchase_item(list_id);";
      db.execSQL(sqlStr);
      sqlStr = "CREATE INDEX IF NOT EXISTS tb_purchase_item_store_context_id_idx ON tb_purchase_item(store_context_id);";
      db.execSQL(sqlStr);

      // The unique constraint rejects a second row with the same owner_id, owner_type and image_id
      // triple.
      sqlStr = "CREATE TABLE IF NOT EXISTS tb_image_for_owner (id INTEGER PRIMARY KEY AUTOINCREMENT, owner_id INTEGER, owner_type VARCHAR(64), image_id INTEGER, unique (owner_id, owner_type, image_id));";
      db.execSQL(sqlStr);
      sqlStr = "CREATE INDEX tb_image_for_owner_id_type_idx ON tb_image_for_owner(owner_id, owner_type);";
      db.execSQL(sqlStr);
      sqlStr = "CREATE INDEX tb_image_for_owner_image_id_idx ON tb_image_for_owner(image_id);";
      db.execSQL(sqlStr);

      sqlStr = "CREATE TABLE tb_image (id INTEGER PRIMARY KEY AUTOINCREMENT, image_url VARCHAR(2048), crop_x REAL, crop_y REAL, crop_width REAL, crop_height REAL, image_data BLOB, mime_type VARCHAR(128), valid_till_date VARCHAR(64));";
      db.execSQL(sqlStr);
      sqlStr = "CREATE INDEX tb_image_valid_date_idx ON tb_image(valid_till_date);";
      db.execSQL(sqlStr);

      sqlStr = "CREATE TABLE IF NOT EXISTS tb_store (id INTEGER PRIMARY KEY, server_id VARCHAR(255), name_context_id VARCHAR(255), name VARCHAR(255), address VARCHAR(255), street VARCHAR(255), street_address VARCHAR(255), city VARCHAR(255), state VARCHAR(128), zip_code VARCHAR(128), phone VARCHAR(255), fax VARCHAR(255), email VARCHAR(255), business_hours VARCHAR(255), website VARCHAR(255), logo_url VARCHAR(1024), domain VARCHAR(255), latitude REAL, longitude REAL);";
      db.execSQL(sqlStr);
      sqlStr = "CREATE INDEX IF NOT EXISTS tb_store_server_id_idx ON tb_store(server_id);";
      db.execSQL(sqlStr);

      sqlStr = "CREATE TABLE IF NOT EXISTS tb_store_for_list (id INTEGER PRIMARY KEY, list_id INTEGER, store_id INTEGER, ordinal_no INTEGER);";
      db.execSQL(sqlStr);
      sqlStr = "CREATE INDEX IF NOT EXISTS tb_store_for_list_list_id_idx ON tb_store_for_list(list_id);";
      db.execSQL(sqlStr);
      sqlStr = "CREATE INDEX IF NOT EXISTS tb_store_for_list_store_id_idx ON tb_store_for_list(store_id);";
      db.execSQL(sqlStr);

      sqlStr = "CREATE TABLE IF NOT EXISTS tb_subcategory_order (id INTEGER PRIMARY KEY, list_id INTEGER, store_context_id VARCHAR(255), subcat_sequence TEXT);";
      db.execSQL(sqlStr);

      sqlStr = "CREATE TABLE IF NOT EXISTS tb_list_search_keywords (id INTEGER PRIMARY KEY, keywords VARCHAR(255), access_timestamp INTEGER);";
      db.execSQL(sqlStr);
      
      sqlStr = "CREATE TABLE IF NOT EXISTS tb_promotion_search_keywords (id INTEGER PRIMARY KEY, keywords VARCHAR(255), access_timestamp INTEGER);";
      db.execSQL(sqlStr);

      sqlStr = "CREATE TABLE IF NOT EXISTS tb_user_defined_store (id INTEGER PRIMARY KEY, name VARCHAR(255), name_context_id VARCHAR(255));";
      db.execSQL(sqlStr);

      sqlStr = "CREATE TABLE IF NOT EXISTS tb_coupon_merchant (id INTEGER PRIMARY KEY, server_id VARCHAR(255), provider_merchant_id VARCHAR(255), name VARCHAR(255), name_context_id VARCHAR(255), domain VARCHAR(255), low_res_logo_url VARCHAR(1024), high_res_logo_url VARCHAR(1024));";
      db.execSQL(sqlStr);

      sqlStr = "CREATE TABLE IF NOT EXISTS tb_user_account (id INTEGER PRIMARY KEY, login VARCHAR(255), email VARCHAR(255), password VARCHAR(255), photo_url VARCHAR(1024), motd VARCHAR(255), zip_code VARCHAR(255), radius INTEGER);";
      db.execSQL(sqlStr);

      // Holds one row of app-wide state, seeded further down with the schema version and empty
      // defaults.
      sqlStr = "CREATE TABLE IF NOT EXISTS tb_global_settings (id INTEGER PRIMARY KEY, db_schema_version INTEGER, mobile_device_id VARCHAR(128), launch_count INTEGER, last_server_msg_md5 VARCHAR(32), current_user_account_id INTEGER);";
      db.execSQL(sqlStr);

      sqlStr = "CREATE TABLE IF NOT EXISTS tb_recent_selection (id INTEGER PRIMARY KEY, selection_id INTEGER, selection_type INTEGER, user_account_id INTEGER);";
      db.execSQL(sqlStr);

      // The master log has its own autoincrementing id and an op, while the per-entity change logs
      // below each carry list_id or store data together with an op.
      sqlStr = "CREATE TABLE IF NOT EXISTS tb_master_change_log (id INTEGER PRIMARY KEY AUTOINCREMENT, op VARCHAR(64), child_log_id INTEGER, time_created INTEGER);";
      db.execSQL(sqlStr);

      sqlStr = "CREATE TABLE IF NOT EXISTS tb_shopping_list_change_log (id INTEGER PRIMARY KEY, list_id INTEGER, op VARCHAR(64), list_name VARCHAR(255));";
      db.execSQL(sqlStr);

      sqlStr = "CREATE TABLE IF NOT EXISTS tb_purchase_item_change_log (id INTEGER PRIMARY KEY, list_id INTEGER, op VARCHAR(64), item_id INTEGER, item_server_id VARCHAR(255), item_xml TEXT, change_from_name VARCHAR(255), change_from_category VARCHAR(255), change_from_subcategory VARCHAR(255), move_from_list_view VARCHAR(64), move_to_list_view VARCHAR(64));";
      db.execSQL(sqlStr);

      sqlStr = "CREATE TABLE IF NOT EXISTS tb_store_for_list_change_log (id INTEGER PRIMARY KEY, list_id INTEGER, op VARCHAR(64), store_xml TEXT);";
      db.execSQL(sqlStr);

      sqlStr = "CREATE TABLE IF NOT EXISTS tb_subcat_order_change_log (id INTEGER PRIMARY KEY, list_id INTEGER, op VARCHAR(64), store_context_id VARCHAR(255), sub_categories TEXT);";
      db.execSQL(sqlStr);

      sqlStr = "CREATE TABLE IF NOT EXISTS tb_user_defined_store_change_log (id INTEGER PRIMARY KEY, store_context_id VARCHAR(255), op VARCHAR(64), store_id INTEGER, store_name VARCHAR(255));";
      db.execSQL(sqlStr);

      // Initialize the system tables
      // initialize global settings
      StringBuffer buf = new StringBuffer(
          "INSERT INTO tb_global_settings (db_schema_version, mobile_device_id, launch_count, last_server_msg_md5, current_user_account_id) VALUES (");
      // With DB_SCHEMA_VERSION at 1 the finished statement ends in VALUES (1, '', 0, '', -1), so
      // launch_count starts at zero.
      buf.append(DB_SCHEMA_VERSION).append(", '', 0, '', -1)");

      sqlStr = buf.toString();
      db.execSQL(sqlStr);

      // initialize the current user account
      sqlStr = "INSERT INTO tb_user_account (login, email, password, photo_url, motd, zip_code, radius) VALUES ('', '', '', '', '', '', 10)";
      db.execSQL(sqlStr);

      // Reached only if every statement above succeeded; when any execSQL throws, this line is
      // skipped.
      db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure; without the success mark set above, ending the transaction
      // rolls back every table and row created.
      db.endTransaction();
    }
  }
  

  @Override
  public int getDBSchemaVersion() {
    // Returns the same constant that createTables stores in tb_global_settings.
    return DB_SCHEMA_VERSION;
  }

  @Override
  public String getDatabaseFileName() {
    return "grocerypal.db";
  }

  @Override
  public DS_LifecycleEventListener getLifecycleEventListener() {
    // Returns this object, so the lifecycle methods below are the ones that receive events.
    return this;
  }

  @Override
  public void onStart() {
    // BuildConfig.DEBUG is the constant false, so this branch is taken; the returned instance is
    // discarded, so any effect comes only from obtaining it.
    if (!BuildConfig.DEBUG) {
      // start the change log sender
      DS_ChangeLogSender.getInstance();     
    }
  }

  @Override
  public void onSuspend() {

  }

  @Override
  public void onWakeup() {

  }

  @Override
  public void onStop() {

  }

  @Override
  public void upgradeDBSchemas(SQLiteDatabase db,
                               int currentVersion,
                               int expectedVersion) {
  }
}
