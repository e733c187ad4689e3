/*
 * Signs the user in with an email and password, then restarts the main activity. The Send button
 * calls signIn, which validates the fields and runs a local AsyncTask whose background step asks
 * the account change manager to sign in and fill a ServiceStatus. On success, onSignedIn reapplies
 * the current account's zip code, starts a fresh GroceryPalActivity without animation, and
 * finishes both this activity and its parent. On failure, the status reason is shown as a toast.
 */
package com.evraren.grocerypal.android.ui.more;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Patterns;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.evraren.android.analytics.AnalyticsManager;
import com.evraren.android.db.po.UserAccountPO;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ds.account.DS_UserAccountChangeManager;
import com.evraren.android.ds.account.DS_UserAccountQueryManager;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.util.StringUtils;
import com.evraren.android.util.Utils;
import com.evraren.grocerypal.android.GroceryPalActivity;
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.analytics.GroceryPalAnalyticsManager;

public class SignInPage extends AbstractNavigatePage implements GroceryPalAnalyticsManager {

	public SignInPage(NavigateActivity activity) {
		super(activity);
	}
	
	@Override
	protected View createView(PageParams params) {
		View view = createNavigateView(R.layout.more_signin, "Sign In", "Back", new OnClickListener() {
			public void onClick(View view) {
				showPrevPage(null);
			}

		}, true, "Send", new OnClickListener() {
			public void onClick(View view) {
				signIn();
			}
			
		});
		setLeftButtonEnabled(view, true);
		setRightButtonEnabled(view, true);

		
		AnalyticsManager.getInstance().logTimedEvent("More.SignInEntered", null);
		return view;
	}

	private void signIn() {
		EditText emailET = (EditText) view.findViewById(R.id.email);
		EditText passwordET = (EditText) view.findViewById(R.id.password);
		
		String email = String.valueOf(emailET.getText());
		String password = String.valueOf(passwordET.getText());
		
		// Checks run in order and stop at the first failure: empty email, empty password, then the
		// platform email pattern. The sign-in task starts only when all three pass.
		if (StringUtils.isEmpty(email)) {
			Utils.toastShort(activity, "Email can't be empty.");
		} else if (StringUtils.isEmpty(password)) {
			Utils.toastShort(activity, "Password can't be empty.");
		} else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			Utils.toastShort(activity, "Please input a valid email address.");
		} else {
			// The task keeps its own copies of the email and password, set through the
			// constructor, so doInBackground uses the values captured when Send was pressed.
			class SignInTask extends AsyncTask<Void, Void, ServiceStatus> {
				
				private String email = null;
				private String password = null;
				
				SignInTask(String email, String password) {
					this.email = email;
					this.password = password;
				}
				protected ServiceStatus doInBackground(Void... params) {
					ServiceStatus serviceStatus = new ServiceStatus();
					DS_UserAccountChangeManager.getInstance().onSignInToAccount(email, password, serviceStatus);
					return serviceStatus;
				}
				protected void onPostExecute(ServiceStatus serviceStatus) {
					super.onPostExecute(serviceStatus);
					// onPostExecute runs on the UI thread, so the toast and the activity restart
					// are safe to do here.
					if (serviceStatus.isSuccessful()) {
						Utils.toastShort(activity, "Signed in to "+email);
						onSignedIn();
					} else {
						Utils.toastShort(activity, serviceStatus.getReason());
					}
				}
			}
			SignInTask task = new SignInTask(email, password);
			task.execute();
		}
	}

	protected void onSignedIn() {
		UserAccountPO userAccount = DS_UserAccountQueryManager.getInstance().getCurrentUserAccount();
		// The zip code comes from the account that the query manager reports after sign-in.
		// Passing it to onZipCodeChanged applies it before the main activity restarts.
		String zipCode = userAccount.getZipCode();
		DS_UserAccountChangeManager.getInstance().onZipCodeChanged(zipCode);

		// restart the main activity so it picks up the signed-in account
		Intent intent = new Intent(activity, GroceryPalActivity.class);
		activity.startActivity(intent);
		// Passing 0, 0 removes the transition animation, so the restart looks like an in-place
		// refresh.
		activity.overridePendingTransition(0, 0);
		activity.finish();
		// Both this activity and its parent are finished, so neither older screen stays behind the
		// new GroceryPalActivity.
		activity.getParent().finish();

		AnalyticsManager.getInstance().logTimedEvent("More.SignInExecuted", null);
	}
}
