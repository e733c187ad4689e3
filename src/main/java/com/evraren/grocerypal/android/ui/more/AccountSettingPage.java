/*
 * Builds the account settings screen in two stages. createView wires the zip code, register and
 * sign-in rows. asyncPrepareDataView then runs with the view field already set: it asks the
 * account query manager whether the user still has to register and switches the header and row
 * groups to match. Every row opens a new sub-page that is initialized with this page as its
 * parent.
 */
package com.evraren.grocerypal.android.ui.more;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evraren.android.db.po.UserAccountPO;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ds.account.DS_UserAccountQueryManager;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.util.StringUtils;
import com.evraren.grocerypal.android.R;

public class AccountSettingPage extends AbstractNavigatePage {
    public AccountSettingPage(NavigateActivity activity) {
        super(activity);
    }

    protected View createView(PageParams params) {
        View view = createNavigateView(R.layout.more_accountsetting, "Account Settings", "More", new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrevPage(null);
            }
        }, true, null, null);
        setLeftButtonEnabled(view, true);
        LinearLayout changeZipCodeLayout = (LinearLayout)view.findViewById(R.id.changeZipCode);
        // The zip code row may be absent from the layout, and this check skips wiring it in that
        // case.
        if (changeZipCodeLayout!=null) {
            changeZipCodeLayout.setOnClickListener(new OnClickListener() {
               @Override
               public void onClick(View v) {
                   new EnterZipCodePage(activity).init(thisPage, null).showPage();                  
               }
            });
        }
        
        LinearLayout registerAccountLayout = (LinearLayout)view.findViewById(R.id.registerAccount);
        LinearLayout signInAccountLayout = (LinearLayout)view.findViewById(R.id.signInAccount);
        registerAccountLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new RegisterAccountPage(activity).init(thisPage, null).showPage();
                
            }
        });
        signInAccountLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new SignInPage(activity).init(thisPage, null).showPage();
                
            }
        });
        
        return view;
    }
    
    /**
     * Only delegates to the base class; the account data used below is read directly from the
     * query manager in asyncPrepareDataView.
     */
    protected ServiceStatus asyncPrepareData() {
       return super.asyncPrepareData();
    }
        
    protected void asyncPrepareDataView() {
        View registerOrSignInView = view.findViewById(R.id.RegisterOrSignIn);
        View signinToAnotherView = view.findViewById(R.id.SigninToAnother);
        View welcomeView = view.findViewById(R.id.Welcome);
        
        // Unregistered users see the register-or-sign-in group and a "Zip Code" header. Registered
        // users get a welcome header, the group hidden and the sign-in-to-another group shown.
        if (DS_UserAccountQueryManager.getInstance().needsAccountRegistration()) {
            registerOrSignInView.setVisibility(View.VISIBLE);
            ((TextView)welcomeView).setText("Zip Code");
        } else {
            UserAccountPO account = DS_UserAccountQueryManager.getInstance().getCurrentUserAccount();
            String email = account.getEmail();
            // Falls back to the login when no email is stored, so an empty email with login
            // "shopper1" gives "Welcome, shopper1".
            if (StringUtils.isEmpty(email)) {
                email = account.getLogin();
            }
            String welcomeMessage = "Welcome, "+email; 
            ((TextView)welcomeView).setText(welcomeMessage);
            
            registerOrSignInView.setVisibility(View.GONE);
            signinToAnotherView.setVisibility(View.VISIBLE);
        }
        
        // These three listeners are bound on both branches each time this method runs, replacing
        // any listener set earlier on the same views.
        View signInToDiffAccView = view.findViewById(R.id.signinToDifferentAccount);
        View resetPasswordView = view.findViewById(R.id.resetPassword);
        View iHaveMovedView = view.findViewById(R.id.iHaveMoved);
        signInToDiffAccView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new SignInToAnotherPage(activity).init(thisPage, null).showPage();                
            }
        });
        
        resetPasswordView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new ResetPasswordPage(activity).init(thisPage, null).showPage();  
            }
        });
        
        iHaveMovedView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new IHaveMovedPage(activity).init(thisPage, null).showPage();  
            }
        });
        
    }
}
