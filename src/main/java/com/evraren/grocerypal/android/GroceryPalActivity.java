package com.evraren.grocerypal.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;

import com.evraren.android.apps.AppContextRegistry;
import com.evraren.android.ds.support.AppVersionUpgradeCheck;
import com.evraren.android.ds.support.DS_AppUpgradeCheckManager;
import com.evraren.android.ui.AbstractTabActivity;
import com.evraren.android.util.StringUtils;
import com.evraren.grocerypal.android.ds.list.DS_ShoppingListChangeManager;
import com.evraren.grocerypal.android.ui.coupons.CouponsActivity;
import com.evraren.grocerypal.android.ui.lists.ListsActivity;
import com.evraren.grocerypal.android.ui.more.MoreActivity;
import com.evraren.grocerypal.android.ui.specials.SpecialsActivity;
import com.evraren.grocerypal.android.util.GroceryPalUtils;

/**
 * Tab host for the app. All four tabs are added before the base class's onCreate receives the
 * layout.
 */
public class GroceryPalActivity extends AbstractTabActivity {

  /**
   * This is an instance field, so a recreated activity starts with false again and repeats the
   * version check.
   */
  private boolean mVersionChecked = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    boolean enabled = true;
    boolean isNewDevice = false;

    // Either the intent or its extras can be null. Both checks are needed before "newDevice" is
    // read.
    if ((getIntent() != null) && (getIntent().getExtras() != null)) {
      Object isNewDeviceObj = getIntent().getExtras().get("newDevice");
      // If the key is missing, isNewDevice stays false. A value that is not a Boolean throws
      // ClassCastException.
      if (isNewDeviceObj != null)
        isNewDevice = (Boolean) isNewDeviceObj;
    }

    // create an empty list
    if (isNewDevice && (savedInstanceState == null)) {
      String listName = "My First Shopping List";
      // The id returned by the create call is the one selected, so the new list becomes the
      // current list.
      int listId = DS_ShoppingListChangeManager.getInstance().onCreateEmptyNewList(listName);
      DS_ShoppingListChangeManager.getInstance().onListSelected(listId);
    }

    // The check runs in the background and onCreate does not wait for it. The More icon below uses
    // hasNewRelease as it stands at this moment.
    if (!mVersionChecked) {
      versionCheck(this);
      mVersionChecked = true;
    }

    // Exactly one of the first two tabs gets true: Lists on a known device, Specials on a new one.
    // Since enabled is always true, the expression on Specials equals isNewDevice.
    addTab(!isNewDevice, "Lists", R.drawable.lists, ListsActivity.class);
    addTab(!isNewDevice ? false : enabled, "Specials", R.drawable.specials, SpecialsActivity.class);

    // Coupons and More always get false.
    addTab(false, "Coupons", R.drawable.coupons, CouponsActivity.class);

    if (GroceryPalUtils.hasNewRelease) {
      addTab(false, "More", R.drawable.more_with_newrelease, MoreActivity.class);
    } else {
      addTab(false, "More", R.drawable.more, MoreActivity.class);
    }

    super.onCreate(savedInstanceState, R.layout.tabtest);

  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {

    return super.onKeyDown(keyCode, event);
  }

  /**
   * Asks the service for an upgrade in the background, then stores the download URL and shows the
   * upgrade dialog on the UI thread.
   */
  private void versionCheck(final Activity activity) {
    new AsyncTask<Void, Void, AppVersionUpgradeCheck>() {
      @Override
      protected AppVersionUpgradeCheck doInBackground(Void... params) {
        AppVersionUpgradeCheck upgradeCheck = null;
        // Any exception is printed and swallowed. If the service call itself throws, null is
        // returned and no dialog appears.
        try {
          // call service to check if upgrade is available
          upgradeCheck = DS_AppUpgradeCheckManager.getInstance().checkVersionUpgrade();

          // if upgrade is available, set state so that user can be
          // notified about it
          if ((upgradeCheck != null) && upgradeCheck.isUpgradeAvailable()) {
            // hasNewRelease is a static variable in GroceryPalUtils
            // it is used to set/get info on availability of latest
            // app version
            // This variable is set here
            // It is used for highlighting More icon if new version is
            // available
            GroceryPalUtils.hasNewRelease = true;
          }
        } catch (Exception ex) {
          ex.printStackTrace();
        }
        return upgradeCheck;
      }

      @Override
      protected void onPostExecute(AppVersionUpgradeCheck upgradeCheck) {
        // With a null result, the stored download URL is kept.
        if (upgradeCheck != null) {
          String appStoreDownloadUrl = upgradeCheck.getAppStoreDownloadUrl();
          // An empty URL leaves the current one, which starts as the Google Play default.
          if (StringUtils.isNotEmpty(appStoreDownloadUrl)) {
            AppContextRegistry.getInstance().getRegisteredContext().setAppStoreDownloadUrl(appStoreDownloadUrl);
          }

          if (upgradeCheck.isUpgradeAvailable()) {
            // show an alert dialogue to notify the user about upgrade
            // availability
            // On OK update app i.e. direct user to app store to download the latest
            // version
            // If this is a forced upgrade then put only one button
            // else have two buttons - one leading to upgrade option and other
            // button to dismiss the dialog
            if (upgradeCheck.isForceUpgrade()) {
              // setCancelable(false) means Back cannot close this dialog, so the only way out is
              // the upgrade button.
              new AlertDialog.Builder(activity)
                  .setTitle(R.string.vercheck_title)
                  .setMessage(R.string.vercheck_forceupgrade_message)
                  .setCancelable(false)
                  .setPositiveButton(R.string.alert_dialog_okandupgrade,
                                     new DialogInterface.OnClickListener() {
                                       public void onClick(DialogInterface dialog, int which) {
                                         // The return value is ignored, and the process exits
                                         // right after either way.
                                         upgradeFromAppStore();

                                         // make sure that application terminates after user
                                         // clicks the upgrade button
                                         System.exit(0);
                                       }
                                     }).create().show();
            } else { // normal upgrade check
              new AlertDialog.Builder(activity)
                  .setTitle(R.string.vercheck_title)
                  .setMessage(R.string.vercheck_confirm_message)
                  .setCancelable(false)
                  .setPositiveButton(R.string.alert_dialog_upgrade,
                                     new DialogInterface.OnClickListener() {
                                       public void onClick(DialogInterface dialog, int which) {
                                         upgradeFromAppStore();

                                         // make sure that application terminates after user
                                         // clicks the upgrade button
                                         System.exit(0);
                                       }
                                     })
                  .setNegativeButton(R.string.alert_dialog_cancel,
                                     new DialogInterface.OnClickListener() {
                                       public void onClick(DialogInterface dialog, int id) {
                                         dialog.cancel();
                                       }
                                     })
                  .create()
                  .show();
            }
          }
        }
      }
    }.execute();
  }

  /**
   * Opens the app store entry through GroceryPalUtils.rateNow.
   */
  private boolean upgradeFromAppStore() {
    // This method is expected to trigger appropriate means to upgrade the app.
    // Let us use Rate now method to trigger the app store download location
    return GroceryPalUtils.rateNow(this);
  }
}
