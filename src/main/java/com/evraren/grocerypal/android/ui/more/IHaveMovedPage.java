/*
 * Handles a move to a new area. As in the plain zip code editor, it pre-fills the current zip and
 * enables Save only for a changed five-digit number. When the checkbox is ticked, Save also
 * removes the current shopping list's stores for the new zip and flags the stores page for reload.
 * A timed analytics event starts when the view is built and ends on navigating back, and another
 * timed event is logged after a save.
 */
package com.evraren.grocerypal.android.ui.more;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evraren.android.analytics.AnalyticsManager;
import com.evraren.android.ds.account.DS_UserAccountChangeManager;
import com.evraren.android.ds.account.DS_UserAccountQueryManager;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.ui.PageAnimation;
import com.evraren.android.util.LocationHelper;
import com.evraren.android.util.StringUtils;
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.util.GroceryPalSimpleStorage;
import com.evraren.grocerypal.android.analytics.GroceryPalAnalyticsManager;
import com.evraren.grocerypal.android.ds.list.DS_ShoppingListQueryManager;
import com.evraren.grocerypal.android.ds.store.DS_StoreChangeManager;
import com.evraren.grocerypal.android.ui.specials.StoresPage;

public class IHaveMovedPage extends AbstractNavigatePage implements GroceryPalAnalyticsManager {
   private EditText mZipCodeEditor = null;
   private CheckBox mRemoveOldStores = null;
   
   public IHaveMovedPage(NavigateActivity activity) {
       super(activity);
       pageAnimation = getPageAnimation();
       // These hooks run from the constructor, so overrides must not rely on the subclass's own
       // fields being initialized yet.
       fullScreen = isFullScreen();
   }

   protected View createView(PageParams params) {
        View view = createNavigateView(R.layout.more_ihave_moved, "I Have Moved!", getBackButtonTitle(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrevPage(null);
            }
        }, isBackButton(), "Save", new OnClickListener() {
            @Override
            public void onClick(View v) {
                final String newZipCode = String.valueOf(mZipCodeEditor.getText());
                // The current list id is read before the zip change is applied, and the stores
                // removed below belong to that list.
                int listId = DS_ShoppingListQueryManager.getInstance().getCurrentList().getId();
                DS_UserAccountChangeManager.getInstance().onZipCodeChanged(newZipCode);
                // a later store search goes by the new zip code, not by a point kept from the old area
                GroceryPalSimpleStorage.setLatitude(LocationHelper.UNDEFINED_GEOCODE_VALUE);
                GroceryPalSimpleStorage.setLongitude(LocationHelper.UNDEFINED_GEOCODE_VALUE);
                if (mRemoveOldStores.isChecked()) {
                    // Runs only when the checkbox is ticked; otherwise existing stores are kept
                    // and the stores page is not flagged by this save.
                    DS_StoreChangeManager.getInstance().onAllStoresRemovedWhenZipCodeChanged(listId, newZipCode);
                    StoresPage.setListChanged(); // need to reload stores next time
                }
                afterZipCodeSaved();
            }
        });
        setLeftButtonEnabled(view, true);
        
        final String oldZipCode = DS_UserAccountQueryManager.getInstance().getCurrentUserAccount().getZipCode();
        mZipCodeEditor = (EditText)view.findViewById(R.id.zipCode);
        mRemoveOldStores = (CheckBox)view.findViewById(R.id.removeOldStores);
        mZipCodeEditor.setText(oldZipCode);
        mZipCodeEditor.addTextChangedListener(new TextWatcher() {
            public void	afterTextChanged(Editable s) {
            }
            public void	beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void	onTextChanged(CharSequence s, int start, int before, int count) {
                // Save is only enabled for a changed, five-digit numeric zip code
                String newZipCode = String.valueOf(mZipCodeEditor.getText());
                // With old zip "60601", "6060" (four digits), "6060x" (not numeric) and "60601"
                // itself all keep Save disabled, while "60614" enables it.
                if ((StringUtils.isNotEmpty(newZipCode) && !newZipCode.equals(oldZipCode) && newZipCode.length()==5 && StringUtils.isNumeric(newZipCode))) {
                    setRightButtonEnabled(view, true);
                } else {
                    setRightButtonEnabled(view, false);
                }
            }
        });
        // Starts the timed view event that onShowPreviousPage ends, so the pair spans from
        // building this view to leaving it through back navigation.
        AnalyticsManager.getInstance().logTimedEvent("More.IHaveMoved.ViewEntered", null);
        return view;
    }
   
   protected void onShowPreviousPage() {
       super.onShowPreviousPage();
       AnalyticsManager.getInstance().endTimedEvent("More.IHaveMoved.ViewEntered", null);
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
    * Returns to the previous page first, then starts the zip-changed timed event.
    */
   protected void afterZipCodeSaved() {
       showPrevPage(null);
       AnalyticsManager.getInstance().logTimedEvent("More.IHaveMoved.ZipCodeChanged", null);
   }
   
   protected boolean isFullScreen() {
       return false;
   }
}
