/*
 * Shows a registration form and creates an account from it. The Save button runs registerAccount,
 * which checks the fields on the UI thread. It then hands the email, the password and the current
 * account's zip code to an AsyncTask, whose background step calls the account change manager with
 * a ServiceStatus. onPostExecute either shows the status reason or calls onAccountRegistered,
 * which refreshes the previous page and returns to it. Entering the page and finishing
 * registration each log the same timed analytics event.
 */
package com.evraren.grocerypal.android.ui.more;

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
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.analytics.GroceryPalAnalyticsManager;

public class RegisterAccountPage extends AbstractNavigatePage implements GroceryPalAnalyticsManager {

	public RegisterAccountPage(NavigateActivity activity) {
		super(activity);
	}
	
	@Override
	protected View createView(PageParams params) {
		// Back returns to the previous page with no parameters, and Save starts registration; both
		// buttons are enabled right after the view is built.
		View view = createNavigateView(R.layout.more_registeraccount, "Registration", "Back", new OnClickListener() {
			public void onClick(View view) {
				showPrevPage(null);
			}

		}, true, "Save", new OnClickListener() {
			public void onClick(View view) {
				registerAccount();
			}
			
		});
		setLeftButtonEnabled(view, true);
		setRightButtonEnabled(view, true);

		
		AnalyticsManager.getInstance().logTimedEvent("More.RegisterEntered", null);
		return view;
	}

	private void registerAccount() {
		EditText emailET = (EditText) view.findViewById(R.id.email);
		EditText passwordET = (EditText) view.findViewById(R.id.password);
		EditText confirmPasswordET = (EditText) view.findViewById(R.id.confirmPassword);
		
		String email = String.valueOf(emailET.getText());
		String password = String.valueOf(passwordET.getText());
		String verifiedPassword = String.valueOf(confirmPasswordET.getText());
		
		// Validation stops at the first failing check, in this order: empty email, empty password,
		// the platform email pattern, then password confirmation. For example, a malformed email
		// with an empty password shows only the empty-password toast, and no request is sent
		// unless every check passes.
		if (StringUtils.isEmpty(email)) {
			Utils.toastShort(activity, "Email can't be empty.");
		} else if (StringUtils.isEmpty(password)) {
			Utils.toastShort(activity, "Password can't be empty.");
		} else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			Utils.toastShort(activity, "Please input a valid email address.");
		} else if (!verifiedPassword.equals(password)) {
			Utils.toastShort(activity, "Passwords don't match.");
		} else {
			// The zip code is read from the current stored account on the UI thread before the
			// task starts, so the new account is registered with it.
			UserAccountPO userAccount = DS_UserAccountQueryManager.getInstance().getCurrentUserAccount();
			String zipCode = userAccount.getZipCode();

			// Values go in through execute's varargs in the order email, password, zip code, and
			// doInBackground reads them back by position, so both sides must change together.
			new AsyncTask<Object, Void, ServiceStatus>() {
				protected ServiceStatus doInBackground(Object... params) {
					String email = (String)params[0];
					String password = (String)params[1];
					String zipCode = (String)params[2];
					ServiceStatus serviceStatus = new ServiceStatus();
					// the email address doubles as the login name
					DS_UserAccountChangeManager.getInstance().onRegisterAccount(email, email, password, zipCode, null, serviceStatus);
					return serviceStatus;
				}
				protected void onPostExecute(ServiceStatus serviceStatus) {
					super.onPostExecute(serviceStatus);
					// onPostExecute runs on the UI thread, so toasts and page navigation happen
					// here and not in doInBackground.
					if (serviceStatus.isSuccessful()) {
						onAccountRegistered();
					} else {
						Utils.toastShort(activity, serviceStatus.getReason());
					}
				}
			}.execute(email, password, zipCode);
			
		}
	}

	protected void onAccountRegistered() {
		// The toast shows the email of whatever account the query manager returns as current at
		// this point, not the text read from the form.
		UserAccountPO userAccount = DS_UserAccountQueryManager.getInstance().getCurrentUserAccount();
		String email = userAccount.getEmail();

		Utils.toastShort(activity, "Account created: "+email+".");
		// The previous page is told to update before it is shown again, so it reflects the new
		// account when it reappears.
		prevPage.updatePage(true, true);
		showPrevPage(null);
		
		AnalyticsManager.getInstance().logTimedEvent("More.RegisterEntered", null);
	}
}
