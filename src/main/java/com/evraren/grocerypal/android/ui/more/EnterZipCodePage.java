/*
 * Lets the user edit the stored zip code. The field starts with the current account's zip, and a
 * text watcher enables Save only for an acceptable new value. Save passes the value to the account
 * change manager, resets the stored coordinates, then runs afterZipCodeSaved. The back button,
 * animation, title and full-screen flag come from overridable hooks so a subclass can change them.
 */
package com.evraren.grocerypal.android.ui.more;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ds.account.DS_UserAccountChangeManager;
import com.evraren.android.ds.account.DS_UserAccountQueryManager;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.ui.PageAnimation;
import com.evraren.android.util.LocationHelper;
import com.evraren.android.util.StringUtils;
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.util.GroceryPalSimpleStorage;

public class EnterZipCodePage extends AbstractNavigatePage {
   private EditText mZipCodeEditor = null;
   
   public EnterZipCodePage(NavigateActivity activity) {
       // getPageAnimation and isFullScreen are called from the constructor, so an override runs
       // before the subclass's own field initializers and must not depend on them.
       super(activity);
       pageAnimation = getPageAnimation();
       fullScreen = isFullScreen();
   }

   protected View createView(PageParams params) {
        View view = createNavigateView(R.layout.more_enter_zipcode, "Zip Code", getBackButtonTitle(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrevPage(null);
            }
        }, isBackButton(), "Save", new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at click time without checking it again; Save relies on the
                // watcher having left the button enabled only for valid input.
                final String newZipCode = String.valueOf(mZipCodeEditor.getText());
                ServiceStatus ret = new ServiceStatus();
                DS_UserAccountChangeManager.getInstance().onZipCodeChanged(newZipCode);
                // a later store search goes by the new zip code, not by a point kept from the old area
                GroceryPalSimpleStorage.setLatitude(LocationHelper.UNDEFINED_GEOCODE_VALUE);
                GroceryPalSimpleStorage.setLongitude(LocationHelper.UNDEFINED_GEOCODE_VALUE);
                afterZipCodeSaved();
            }
        });
        setLeftButtonEnabled(view, true);
        
        final String oldZipCode = DS_UserAccountQueryManager.getInstance().getCurrentUserAccount().getZipCode();
        mZipCodeEditor = (EditText)view.findViewById(R.id.zipCode);
        mZipCodeEditor.setText(oldZipCode);
        mZipCodeEditor.addTextChangedListener(new TextWatcher() {
            public void	afterTextChanged(Editable s) {
            }
            public void	beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void	onTextChanged(CharSequence s, int start, int before, int count) {
                // Save is only enabled for a changed, five-digit numeric zip code
                String newZipCode = String.valueOf(mZipCodeEditor.getText());
                // Traced with old zip "10001": "1000" is too short, "10001" equals the old value
                // and "1000a" is not numeric, so each disables Save, while "10002" enables it.
                if ((StringUtils.isNotEmpty(newZipCode) && !newZipCode.equals(oldZipCode) && newZipCode.length()==5 && StringUtils.isNumeric(newZipCode))) {
                    setRightButtonEnabled(view, true);
                } else {
                    setRightButtonEnabled(view, false);
                }
            }
        });
        return view;
    }
   
   protected PageAnimation getPageAnimation() {
       return new PageAnimation(PageAnimation.TYPE_LEFTRIGHT);
   }
   
   protected boolean isBackButton() {
       return true;
   }
   
   protected String getBackButtonTitle() {
       return "Back";
   }
   
   /**
    * By default a save goes back to the previous page; a subclass can override this to continue
    * elsewhere.
    */
   protected void afterZipCodeSaved() {
       showPrevPage(null);
   }
   
   protected boolean isFullScreen() {
       return false;
   }
}
