/*
 * Shows a fixed about screen whose back button returns to the previous page. It fills the version
 * label from the release version of the app context held by the global registry.
 */
package com.evraren.grocerypal.android.ui.more;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.evraren.android.apps.AppContextRegistry;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.grocerypal.android.R;

public class AboutPage extends AbstractNavigatePage {
    public AboutPage(NavigateActivity activity) {
        super(activity);
    }

    protected View createView(PageParams params) {
        View view = createNavigateView(R.layout.more_about, "About Grocery Pal", "More", new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrevPage(null);
            }
        }, true, null, null);
        setLeftButtonEnabled(view, true);
        
        TextView verView = (TextView)view.findViewById(R.id.appVersion);
        // The label reads "Version " followed by that release string, so a release value of "2.1"
        // shows "Version 2.1".
        verView.setText("Version "+AppContextRegistry.getInstance().getRegisteredContext().getReleaseVersion());
        return view;
    }
}
