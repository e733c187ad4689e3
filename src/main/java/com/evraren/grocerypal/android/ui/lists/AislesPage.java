/*
 * Full-screen page that lists the default aisle names. Loading happens in the async preparation
 * step, then the view step builds one row per aisle, and tapping a row returns to the previous
 * page with that aisle's text under the "aisle" key. The left button returns with no params.
 */
package com.evraren.grocerypal.android.ui.lists;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.ds.list.DS_SubcategoryQueryManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class AislesPage extends AbstractNavigatePage {
	/**
	 * Filled by asyncPrepareData and read by asyncPrepareDataView, so the view step relies on
	 * preparation having run first.
	 */
	private Collection<String> aisles = null;
	
	public AislesPage(NavigateActivity activity) {
		super(activity);
		// Shown while the aisles load in the background.
		this.fullScreen = true;
		prepareDataMsg= "Loading Aisles ...";
	}
	
	@Override
	protected View createView(PageParams params) {
		String title = params.getString("aisle");
		title = "Aisle";
		View view = createNavigateView(R.layout.lists_itemdetail_aisles, title, 
				"Item Detail", new View.OnClickListener() {
				public void onClick(View v) {
					showPrevPage(null);
				}
			},
			true, null, new View.OnClickListener() {
				public void onClick(View v) {
				}
			}
		);
		return view;
	}
	
	@Override
	protected ServiceStatus asyncPrepareData() {
		// The base result is discarded; this page always reports success.
		super.asyncPrepareData();
		ServiceStatus serviceStatus = new ServiceStatus();
		serviceStatus.setSuccessful(true);
		aisles = DS_SubcategoryQueryManager.getInstance().getDefaultSubcategoryDefinition();
		
		return serviceStatus;
	}
	@Override
	protected void asyncPrepareDataView() {
		super.asyncPrepareDataView();
		// SimpleAdapter takes a list of maps, so each aisle becomes a one-entry map keyed "aisle",
		// which is then bound to the R.id.aisle text view.
		ArrayList<HashMap<String, Object>> listsMap = new ArrayList<HashMap<String, Object>>();
		for (String aisle : this.aisles) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("aisle", aisle);
			listsMap.add(map);
		}
		
		ListView listView = (ListView) view.findViewById(R.id.aislesList);
		SimpleAdapter listsAdapter = new SimpleAdapter(activity, listsMap, 
				R.layout.lists_itemdetail_aisles_row, 
                new String[] {"aisle"}, 
                new int[] {R.id.aisle});
		listView.setAdapter(listsAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View view, int arg2,
					long arg3) {
				TextView aisleView = (TextView) view.findViewById(R.id.aisle);
				// Reads the aisle from the tapped row's text view rather than from the list, so
				// the displayed text is what is passed back.
				PageParams params = new PageParams("aisle", aisleView.getText());
				showPrevPage(params);
			}
		});
	}
}
