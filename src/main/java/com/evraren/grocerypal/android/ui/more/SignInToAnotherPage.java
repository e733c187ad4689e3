/*
 * Switches the app to a different account. The page first shows the current account's login. Sign
 * In then runs signIn, which checks only that both fields are non-empty and signs in on a
 * background AsyncTask through the account change manager. On success, onSignedIn resets the
 * selected shopping list and restarts GroceryPalActivity, finishing this activity and its parent.
 * On failure, the ServiceStatus reason is toasted.
 */
package com.evraren.grocerypal.android.ui.more;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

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
import com.evraren.grocerypal.android.ds.list.DS_ShoppingListChangeManager;

public class SignInToAnotherPage extends AbstractNavigatePage implements GroceryPalAnalyticsManager {

	public SignInToAnotherPage(NavigateActivity activity) {
		super(activity);
	}
	
	@Override
	protected View createView(PageParams params) {
		View view = createNavigateView(R.layout.more_signin_another, "Sign In to Account", "Back", new OnClickListener() {
			public void onClick(View view) {
				showPrevPage(null);
			}

		}, true, "Sign In", new OnClickListener() {
			public void onClick(View view) {
				signIn();
			}
			
		});
		setLeftButtonEnabled(view, true);
		setRightButtonEnabled(view, true);

		// With no current account the label shows an empty string; otherwise it shows the
		// account's login rather than its email.
		UserAccountPO userAccount = DS_UserAccountQueryManager.getInstance().getCurrentUserAccount();
		String planName = userAccount != null ? userAccount.getLogin() : "";
		TextView planNameTV = (TextView)view.findViewById(R.id.currLoginName);
		planNameTV.setText(planName);
		
		AnalyticsManager.getInstance().logTimedEvent("More.SignInToAnotherAccountEntered", null);
		return view;
	}

	private void signIn() {
		EditText emailET = (EditText) view.findViewById(R.id.email);
		EditText passwordET = (EditText) view.findViewById(R.id.password);
		
		String email = String.valueOf(emailET.getText());
		String password = String.valueOf(passwordET.getText());
		
		// Only emptiness is checked here; there is no email-format test, so any non-empty text in
		// the email field is sent to the sign-in call.
		if (StringUtils.isEmpty(email)) {
			Utils.toastShort(activity, "Email can't be empty.");
		} else if (StringUtils.isEmpty(password)) {
			Utils.toastShort(activity, "Password can't be empty.");
		} else {
			// The email and password are captured as task fields through the constructor, so later
			// edits to the form do not change what the running task sends.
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
					// This runs on the UI thread; a failed sign-in leaves the page open with its
					// fields intact so the user can retry.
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
		// clear the list selection left over from the previous account
		DS_ShoppingListChangeManager.getInstance().onListSelected(-1);
		
		// A new GroceryPalActivity is started with no animation, and then this activity and its
		// parent are finished, so the app comes back up under the new account.
		Intent intent = new Intent(activity, GroceryPalActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(0, 0);
		activity.finish();
		activity.getParent().finish();

		// The analytics event is logged after the activities have been told to finish, and only on
		// a successful sign-in.
		AnalyticsManager.getInstance().logTimedEvent("More.SignInToAnotherAccountSignedIn", null);
	}
}
