/*
 * Signs the current stored account in again with a newly entered password. The email is never
 * typed: createView fills the email view from the current account, and signIn reads the same email
 * again and checks only that the password is non-empty. It then runs an AsyncTask that calls the
 * account change manager's sign-in with a ServiceStatus. On success, onSignedIn reapplies the zip
 * code and restarts GroceryPalActivity, finishing this activity and its parent; on failure, the
 * reason is toasted.
 */
package com.evraren.grocerypal.android.ui.more;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.evraren.android.db.po.UserAccountPO;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ds.account.DS_UserAccountChangeManager;
import com.evraren.android.ds.account.DS_UserAccountQueryManager;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.util.AndroidUtils;
import com.evraren.android.util.StringUtils;
import com.evraren.android.util.Utils;
import com.evraren.grocerypal.android.GroceryPalActivity;
import com.evraren.grocerypal.android.R;

public class SignInWithNewPasswordPage extends AbstractNavigatePage {

	public SignInWithNewPasswordPage(NavigateActivity activity) {
		super(activity);
	}
	
	@Override
	protected View createView(PageParams params) {
		View view = createNavigateView(R.layout.more_signin_withnewpassword, "Account Sign In", "Back", new OnClickListener() {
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

		UserAccountPO userAccount = DS_UserAccountQueryManager.getInstance().getCurrentUserAccount();
		// The email view is filled once, when the view is built, from the account the query
		// manager currently reports.
		String email = userAccount.getEmail();
		AndroidUtils.setTextViewValue(view, R.id.email, email);		

		return view;
	}

	private void signIn() {
		EditText passwordET = (EditText) view.findViewById(R.id.password);
		
		String password = String.valueOf(passwordET.getText());
		
		if (StringUtils.isEmpty(password)) {
			Utils.toastShort(activity, "Password can't be empty.");
		} else {
			// The email is reread from the stored account rather than from the view, so what is
			// sent does not depend on the displayed email field.
			UserAccountPO userAccount = DS_UserAccountQueryManager.getInstance().getCurrentUserAccount();
			String email = userAccount.getEmail();
			// The task holds its own email and password fields, set by the constructor, so the
			// background call uses the values captured at the tap.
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
					// onPostExecute runs on the UI thread, which allows the toast and the activity
					// restart here.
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
		// The zip code of the account current after sign-in is passed to onZipCodeChanged before
		// the restart, so the new activity starts with it applied.
		String zipCode = userAccount.getZipCode();
		DS_UserAccountChangeManager.getInstance().onZipCodeChanged(zipCode);

		Intent intent = new Intent(activity, GroceryPalActivity.class);
		// The restart uses no transition animation and finishes both this activity and its parent,
		// leaving only the new GroceryPalActivity.
		activity.startActivity(intent);
		activity.overridePendingTransition(0, 0);
		activity.finish();
		activity.getParent().finish();
	}
}
