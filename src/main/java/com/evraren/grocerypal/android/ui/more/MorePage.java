/*
 * Builds the root "More" menu of the tab, giving each row found in the layout a click handler. A
 * handler either pushes a sub-page with this page as parent, runs an outside action through the
 * app's utility class, or shows a confirm dialog. Null checks skip rows missing from the layout,
 * and the upgrade row is hidden unless a new release has been flagged. The terms of service and
 * privacy policy rows open an in-app web page and log analytics events, and a private helper
 * builds an HTML share message from the registered app context.
 */
package com.evraren.grocerypal.android.ui.more;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evraren.android.analytics.AnalyticsManager;
import com.evraren.android.apps.AppContextRegistry;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.ui.PageAnimation;
import com.evraren.grocerypal.android.GroceryPalSetting;
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.analytics.GroceryPalAnalyticsManager;
import com.evraren.grocerypal.android.util.GroceryPalUtils;

public class MorePage extends AbstractNavigatePage implements GroceryPalAnalyticsManager {
    /**
     * Package-visible, non-final addresses passed as the "url" parameter to the web view page by
     * the two legal rows.
     */
    static String URL_TERMS_OF_SERVICE = "http://www.vendor.example/about.do?action=termsofservice";
    static String URL_PRIVACY_POLICY = "http://www.vendor.example/about.do?action=privacypolicy";
    
    public MorePage(NavigateActivity activity) {
        super(activity);
        // Root page of the tab: no slide animation
        pageAnimation.setRightIn(PageAnimation.INVALID_ANIMATION_RESID);
        // Only these two directions are cleared; the other animation settings keep whatever the
        // base class gave them.
        pageAnimation.setLeftOut(PageAnimation.INVALID_ANIMATION_RESID);
    }

    protected View createView(PageParams params) {
        // A null back title and listener with false leave this root without a back button,
        // matching the null parent it is created with; the right button is also absent.
        View view = createNavigateView(R.layout.more, "More", null, null, false, null, null);
        LinearLayout accountSettingLayout = (LinearLayout)view.findViewById(R.id.accountSetting);
        if (accountSettingLayout!=null) {
            accountSettingLayout.setOnClickListener(new OnClickListener() {
               @Override
               public void onClick(View v) {
                   new AccountSettingPage(activity).init(thisPage, null).showPage();                  
               }
            });
        }
        
        LinearLayout upgradeNowLayout = (LinearLayout)view.findViewById(R.id.newUpgrade);
        if (upgradeNowLayout!=null) {
            // The flag is checked once while building the view; when false, the row is hidden
            // instead of left without a handler.
            if (GroceryPalUtils.hasNewRelease) {
                upgradeNowLayout.setOnClickListener(new OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       GroceryPalUtils.rateNow(activity);                       
                   }
                });
            } else {
                // GONE also removes the row from the layout, so it leaves no blank gap in the
                // menu.
                upgradeNowLayout.setVisibility(View.GONE);
            }
        }
        
        LinearLayout iLikeWeeklyLayout = (LinearLayout)view.findViewById(R.id.ilikegrocerypal);
        if (iLikeWeeklyLayout!=null) {
            iLikeWeeklyLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // OK starts the same rating flow as the upgrade row, while Cancel only
                    // dismisses the dialog.
                    new AlertDialog.Builder(activity).setTitle(R.string.more_rateweekly_title).setMessage(R.string.more_rateweekly_message)
                    .setPositiveButton(R.string.alert_dialog_ok, 
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    GroceryPalUtils.rateNow(activity);
                                }
                        }).setNegativeButton(R.string.alert_dialog_cancel, 
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            }).create().show();
                    
                }
            });
        }
        LinearLayout checkoutWeeklyLayout = (LinearLayout)view.findViewById(R.id.checkoutweekly);
        if (checkoutWeeklyLayout!=null) {
            checkoutWeeklyLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // startActivity throws ActivityNotFoundException when no installed app can
                    // handle the view intent; catching Exception turns this, or any other failure
                    // here, into a long toast showing the exception message.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(GroceryPalSetting.getWeeklyDownloadUrl()));
                        activity.startActivity(intent);
                    } catch (Exception ex) {
                        Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
        
        LinearLayout tellAFriendLayout = (LinearLayout)view.findViewById(R.id.tellafriend);
        if (tellAFriendLayout!=null) {
            tellAFriendLayout.setOnClickListener(new OnClickListener() {
               @Override
               public void onClick(View v) {
                   // Telling friends and sending feedback are left entirely to the utility class,
                   // with the activity as context.
                   GroceryPalUtils.tellFriends(activity);                       
               }
            });
        }
        
        LinearLayout feedbackLayout = (LinearLayout)view.findViewById(R.id.feedback);
        if (feedbackLayout!=null) {
            feedbackLayout.setOnClickListener(new OnClickListener() {
               @Override
               public void onClick(View v) {
                   GroceryPalUtils.feedback(activity);                       
               }
            });
        }
        
        LinearLayout aboutLayout = (LinearLayout)view.findViewById(R.id.about);
        if (aboutLayout!=null) {
            aboutLayout.setOnClickListener(new OnClickListener() {
               @Override
               public void onClick(View v) {
                   new AboutPage(activity).init(thisPage, null).showPage();                  
               }
            });
        }
        
        LinearLayout termsOfServiceLayout = (LinearLayout)view.findViewById(R.id.termsofservice);
        if (termsOfServiceLayout!=null) {
            termsOfServiceLayout.setOnClickListener(new OnClickListener() {
               @Override
               public void onClick(View v) {
                   // The params pair the key "title" with the localized row label and the key
                   // "url" with the terms address; the analytics event is logged after the page is
                   // shown.
                   new WebViewPage(activity).init(thisPage, new PageParams("title",activity.getResources().getText(R.string.more_termsofservice),"url",URL_TERMS_OF_SERVICE)).showPage();
                   AnalyticsManager.getInstance().logTimedEvent("More.TermsOfServiceVisited", null);
               }
            });
        }
        
        LinearLayout privacyPolicyLayout = (LinearLayout)view.findViewById(R.id.privacypolicy);
        if (privacyPolicyLayout!=null) {
            privacyPolicyLayout.setOnClickListener(new OnClickListener() {
               @Override
               public void onClick(View v) {
                   // Mirrors the terms row, using the privacy label, address and event name.
                   new WebViewPage(activity).init(thisPage, new PageParams("title",activity.getResources().getText(R.string.more_privacypolicy),"url",URL_PRIVACY_POLICY)).showPage();                  
                   AnalyticsManager.getInstance().logTimedEvent("More.PrivacyPolicyVisited", null);
               }
            });
        }
        
        return view;
    }
    
    /**
     * Returns an HTML message made of an app icon, then a table linking to the registered app
     * store download URL with the app name and the plain URL, then a promotional line linking
     * there again. The download URL and app name go into the markup as they are.
     */
    private String getTellaFriendEmail2() {
        String appDownloadUrl = AppContextRegistry.getInstance().getRegisteredContext().getAppStoreDownloadUrl();
        String appName = AppContextRegistry.getInstance().getRegisteredContext().getAppName();
        StringBuffer sb = new StringBuffer();
        sb.append("<html><body><img src=\"http://www.vendor.example/images/WeeklyAppIcon_114.png\" width=\"48\" height=\"48\"></img>");
        sb.append("<table><tr>");
        sb.append("<td><a href=\""+appDownloadUrl+"\"></a></td>");
        sb.append("<td><a style=\"text-decoration:none\" href=\""+appDownloadUrl+"\"><font style=\"font-size:18px\">"+appName+"</font></a>"
                +"<br/>"+appDownloadUrl+"</td>");
        sb.append("</tr><tr><td><br/><br/>");
        sb.append("This app finds you great sales in nearby stores! Please check it out <a href=\""+appDownloadUrl+"\">here!</a></td></tr></table></body></html>");
        
        return sb.toString();
    }
}
