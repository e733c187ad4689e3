/*
 * Builds a tab bar in which each tab launches a NavigateActivity subclass. Subclasses register
 * tabs with addTab and then call the two-argument onCreate, which turns each TabEntry into a
 * TabSpec, styles its indicator and selects the primary tab. Tabs are added in list order, so
 * tabEntries index i matches tab widget child i, and onTabChanged depends on that when it recolors
 * the titles.
 */
package com.evraren.android.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.evraren.android.R;

import java.util.ArrayList;

public abstract class AbstractTabActivity extends TabActivity implements OnTabChangeListener {
	private TabHost tabHost; // Tab host widget by TabActivity
    private ArrayList<TabEntry> tabEntries = new ArrayList<TabEntry>();
   
	/**
	 * This overloads onCreate(Bundle) rather than overriding it, so a subclass must call it
	 * itself, after all addTab calls and with a layout holding the TabHost.
	 */
	public void onCreate(Bundle savedInstanceState, int layoutResId) {
		super.onCreate(savedInstanceState);
		
		// Must come before setContentView, because Android rejects window features requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layoutResId) ;
		
		tabHost = getTabHost(); 
		tabHost.setOnTabChangedListener(this);
		int currentTabIndex = 0 ;
		for (int i = 0; i < tabEntries.size(); i++) {
			TabEntry tabEntry = tabEntries.get(i);
			
			Intent intent = new Intent().setClass(this, tabEntry.activityClazz);
			int icon = tabEntry.iconDrawableId;
			
			// The title is also the tab tag, so entries sharing a title would all be shown as
			// active in onTabChanged.
			TabSpec spec = tabHost.newTabSpec(tabEntry.title).setIndicator(tabEntry.title, getResources().getDrawable(icon)).setContent(intent);
			tabHost.addTab(spec);
			
			View tab = tabHost.getTabWidget().getChildAt(i);
			tab.setBackgroundResource(tabEntry.backgroundDrawableId);
			// Halves only the bottom padding, so 10 px becomes 5 by integer division.
			tab.setPadding(tab.getPaddingLeft(), tab.getPaddingTop(), tab.getPaddingRight(), tab.getPaddingBottom()/2);
			// Converts 55 sp to pixels with the scaled density: at scaledDensity 2.0 this gives
			// 110 px, and the cast truncates any fraction.
			tab.getLayoutParams().height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 55, getResources().getDisplayMetrics());
			
			// If several entries are primary, each is colored active, but the last one becomes the
			// current tab.
			if (tabEntry.primary) {
				changeTabWidget(i, true);
				currentTabIndex = i ;
			} else {
				changeTabWidget(i, false);
			}
		}
		// activate the current tab
		tabHost.setCurrentTab(currentTabIndex);
	}
	
	public void onTabChanged(String tabId) { 
		Log.i("", tabId);
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			TabEntry tabEntry = tabEntries.get(i);
			if (tabEntry.title.equals(tabId)) {
				changeTabWidget(i, true);
			} else {
				changeTabWidget(i, false);
			}
		}
	}
	
	private void changeTabWidget(int i, boolean isActive) { 
		TabEntry tabEntry = tabEntries.get(i);
		int textColor = tabEntry.textColor;
		if (isActive) {
			textColor = tabEntry.focusedTextColor;
		} 
    	View tabView = tabHost.getTabWidget().getChildAt(i); 
    	TextView textview = (TextView) tabView.findViewById(android.R.id.title);
    	textview.setTextColor(textColor);
    	textview.setTextSize(12);
    	textview.getPaint().setFakeBoldText(true);
    } 
   
	/**
	 * Every tab gets the shared tab_bg background, gray text, and white text while active.
	 */
	public void addTab(boolean primary, String title, int iconDrawableId, Class<? extends NavigateActivity> activityClazz) {
		tabEntries.add(new TabEntry(primary, title, iconDrawableId, R.drawable.tab_bg, Color.GRAY, Color.WHITE, activityClazz));
	}
	
    static class TabEntry {
        boolean primary = false ; 	// whether tab is initially the primary
        String title = null;
        int iconDrawableId = -1 ;
        int backgroundDrawableId = -1 ; 
        int textColor = -1 ;
        int focusedTextColor = -1 ;
        Class<? extends NavigateActivity> activityClazz = null; 
        
        public TabEntry(boolean primary, String title,
                int iconDrawableId, int bgDrawableId, int textColor,
                int focusedTextColor, Class<? extends NavigateActivity> activityClazz) {
            this.primary = primary ;
            this.title = title ;
            this.iconDrawableId = iconDrawableId ;
            this.backgroundDrawableId = bgDrawableId ;
            this.textColor = textColor ;
            this.focusedTextColor = focusedTextColor ;
            this.activityClazz = activityClazz ;
        } 
    }
}
