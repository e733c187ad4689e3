/*
 * Startup page that runs server authentication on a background thread, records one more app use,
 * and keeps the splash visible for at least 1.5 seconds. Afterwards it branches on the returned
 * status. When initial account setup is still needed and the server was unreachable, it shows a
 * non-cancelable dialog that closes the activity. A new device goes to the setup page. Every other
 * status starts the main app directly.
 */
package com.evraren.grocerypal.android.ui.entry;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.evraren.android.db.po.UserAccountPO;
import com.evraren.android.ds.account.DS_UserAccountChangeManager;
import com.evraren.android.ds.account.DS_UserAccountQueryManager;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.ui.PageAnimation;
import com.evraren.android.util.StringUtils;
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.util.GroceryPalSimpleStorage;

public class SplashScreenPage extends AbstractNavigatePage {
	public SplashScreenPage(NavigateActivity activity) {
		super(activity);
		// Clearing the right-in and left-out animations lets the splash appear without sliding in
		// or out.
		pageAnimation.setRightIn(PageAnimation.INVALID_ANIMATION_RESID);
		pageAnimation.setLeftOut(PageAnimation.INVALID_ANIMATION_RESID);
	}

	@Override
	protected View createView(PageParams params) {
		View view = createNavigateView(R.layout.entry_splashscreen, null, null, null, false, null, null);

		// Authentication involves server contact, so it runs in doInBackground; routing and
		// dialogs wait for onPostExecute on the UI thread.
		new AsyncTask<Void, Void, Integer>() {
			@Override
			protected Integer doInBackground(Void... params) {
				try {
					long start = System.currentTimeMillis();
					int serverSyncStatus = DS_UserAccountChangeManager.getInstance().onAppStartedServerAuthenticate();
					GroceryPalSimpleStorage.increaseAppUsedTimes();
					// keep the splash screen visible for at least 1.5 seconds
					long mills = 1500 - (System.currentTimeMillis() - start);
					// The clamp is required because Thread.sleep throws on a negative argument.
					if (mills <= 0)
						mills = 0;
					Thread.sleep(mills);
					return serverSyncStatus;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Reached only after an interrupt, so onPostExecute then receives null rather than
				// a status.
				return null;
			}

			// The dialog branch needs both conditions; an unreachable server alone still falls
			// through to the routing below.
			@Override
			protected void onPostExecute(Integer serverSyncStatus) {
				// status 3: server unreachable
				if (DS_UserAccountQueryManager.getInstance().needsInitialAccountSetup()
					&& serverSyncStatus == 3) {
					String title = "Cannot Access Server";
					String errorMsg = "Setting up Grocery Pal requires connecting to the server. Please check your Internet connection and try again.";
					Dialog thisDialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(errorMsg).setCancelable(false)
						.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								activity.finish();
							}
						}).create();
					thisDialog.show();
				} else {
					boolean isNewDevice = false;
					// status 2: new device
					if(serverSyncStatus == 2){
						isNewDevice = true;
					}
					
					// Any status other than 2 is treated as a known device and skips setup.
					if (!isNewDevice) {
						((GroceryPalEntryActivity) activity).startGroceryPalActivity(false);
					} else {
						new GroceryPalSetupPage(activity).init(null, null).showPage();
					}
				}
			}
			
			// Prompts for a zip code in a non-cancelable dialog. OK accepts exactly five
			// characters and stores them on the current account; anything else shows a toast and
			// reopens the dialog. Cancel closes the activity.
			private void showEnterZipDialog(){
				final View inputZipCodeView = View.inflate(activity, R.layout.dialog_enterzipcode, null);
				Dialog thisDialog = new AlertDialog.Builder(activity)
		        .setTitle(R.string.newdevice_welcome)
		        .setView(inputZipCodeView)
		        .setCancelable(false)
		        .setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int whichButton) {
		            	EditText zipCodeView = (EditText) inputZipCodeView.findViewById(R.id.zipCode);
		            	String zipCode = String.valueOf(zipCodeView.getText());
		            	if(StringUtils.isEmpty(zipCode) || zipCode.length() != 5 ){
		            		Toast.makeText(activity, R.string.newdevice_invalidzipmessage, Toast.LENGTH_SHORT).show();
		            		// A fresh dialog is built on each retry, because the current one is
		            		// dismissed once the button is handled.
		            		showEnterZipDialog();
		            	}else{
		            		UserAccountPO userAccount = DS_UserAccountQueryManager.getInstance().getCurrentUserAccount();
		            		userAccount.setZipCode(zipCode);
		            		DS_UserAccountChangeManager.getInstance().updateUserAccount(userAccount);
		            	}
		            }
		        })
		        .setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int whichButton) {
		            	activity.finish();
		            }
		        })
		        .create();
				thisDialog.show();
			}
		}.execute();

		return view;
	}
	
	/**
	 * Runs its own authentication call, so it blocks on the server and must not run on the UI
	 * thread. It returns true for status 2, or when there is no current account or its zip code is
	 * empty.
	 */
	private boolean needEnterZipCode(Activity activity){
		int status = DS_UserAccountChangeManager.getInstance().onAppStartedServerAuthenticate();
		UserAccountPO userAccount = DS_UserAccountQueryManager.getInstance().getCurrentUserAccount();
		boolean needEnterZipCode = false;
		if(status==2){
			needEnterZipCode = true;
		}else if(userAccount==null || StringUtils.isEmpty(userAccount.getZipCode())){
			needEnterZipCode = true;
		}
        return needEnterZipCode;
	}
}
