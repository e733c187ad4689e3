/*
 * Full-screen page for choosing the aisle of one purchase item passed in the "item" param.
 * Preparation loads the store's aisle order when the item has a store context id, otherwise the
 * default list. The view marks and scrolls to the item's current aisle. A tap writes the chosen
 * aisle onto the item, returns to the previous page and logs an analytics event.
 */
package com.evraren.grocerypal.android.ui.lists;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.evraren.android.analytics.AnalyticsManager;
import com.evraren.android.analytics.FlurryHashMap;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.util.StringUtils;
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.analytics.GroceryPalAnalyticsManager;
import com.evraren.grocerypal.android.db.po.PurchaseItemPO;
import com.evraren.grocerypal.android.ds.list.DS_SubcategoryQueryManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class AislesSelPage extends AbstractNavigatePage implements GroceryPalAnalyticsManager{
	/**
	 * Written by asyncPrepareData and read by asyncPrepareDataView.
	 */
	private Collection<String> aisles = null;
	/**
	 * Set in createView and shared by the preparation, adapter and click handler; createView must
	 * run first or the later steps would have no item.
	 */
	private PurchaseItemPO item = null;
	
	public AislesSelPage(NavigateActivity activity) {
		super(activity);
		this.fullScreen = true;
		prepareDataMsg= "Loading Aisles ...";
	}
	
	@Override
	protected View createView(PageParams params) {
		// The "item" param is required; the item's name becomes the page title.
		item = (PurchaseItemPO) params.get("item");
		View view = createNavigateView(R.layout.lists_itemdetail_aisles, item.getName(), 
				"Back", new View.OnClickListener() {
				public void onClick(View v) {
					showPrevPage(null);
				}
			},
			true, null, new View.OnClickListener() {
				public void onClick(View v) {
					
				}
			}
		);
		setLeftButtonEnabled(view, true);
		return view;
	}
	
	@Override
	protected ServiceStatus asyncPrepareData() {
		super.asyncPrepareData();
		ServiceStatus serviceStatus = new ServiceStatus();
		serviceStatus.setSuccessful(true);
		// An empty store context id means the item belongs to no store, so the default aisle
		// definition is used.
		if(StringUtils.isEmpty(item.getStoreContextId())){
			aisles = DS_SubcategoryQueryManager.getInstance().getDefaultSubcategoryDefinition();
		}else{
			aisles = DS_SubcategoryQueryManager.getInstance().getStoreSubcategoryOrder(item.getStoreContextId());
		}
		return serviceStatus;
	}
	@Override
	protected void asyncPrepareDataView() {
		super.asyncPrepareDataView();
		ArrayList<HashMap<String, Object>> listsMap = new ArrayList<HashMap<String, Object>>();
		for (String aisle : aisles) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("aisleName", aisle);
			listsMap.add(map);
		}
		
		final ListView listView = (ListView) view.findViewById(R.id.aislesList);
		SimpleAdapter listsAdapter = new SimpleAdapter(activity, listsMap, 
				R.layout.lists_itemdetail_aisles_row, 
                new String[] {"aisleName"}, 
                new int[] {R.id.aisleName}
                ){
					// Overrides row rendering so the check icon and font follow each row's aisle
					// on every bind, including recycled views.
					@Override
					public View getView(int position, View convertView, ViewGroup parent) {
						View view = super.getView(position, convertView, parent);
						if(view!=null){
							ImageView checkedIcon  = (ImageView)view.findViewById(R.id.checkedIcon);
							// Visibility is set in both branches because a recycled row may still
							// show the icon from another aisle.
							String aisle = String.valueOf(((HashMap<String,Object>)this.getItem(position)).get("aisleName"));
							if(aisle.equals(item.getSubcategory())){
				            	 checkedIcon.setVisibility(View.VISIBLE);
				             }else{
				            	 checkedIcon.setVisibility(View.GONE);
				             }
							
							TextView aisleView = (TextView)view.findViewById(R.id.aisleName);
							// "All Categories" is drawn bold italic to set it apart; every other
							// aisle is plain bold.
							if("All Categories".equals(aisleView.getText())){
								aisleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
							}else{
								aisleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
							}
						}
						return view;
					}
		};
		listView.setAdapter(listsAdapter);
		// Scrolls to the first row equal to the item's current aisle; without a match the list
		// keeps its default position.
		for(int i=0;i<listsAdapter.getCount();i++){
			String aisle = String.valueOf(((HashMap<String,Object>)listsAdapter.getItem(i)).get("aisleName"));
			if(aisle.equals(item.getSubcategory())){
		    	 listView.setSelection(i);
		    	 break;
		    }
		}
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View view, int arg2,
					long arg3) {
				TextView aisleView = (TextView) view.findViewById(R.id.aisleName);
				// Mutates the shared item in place, so the previous page sees the new aisle
				// through the same object; the params only carry the aisleName resource id.
				item.setSubcategory(aisleView.getText().toString());
				PageParams params = new PageParams("ResourceId", R.id.aisleName);
				showPrevPage(params);
				// Logged after navigation and reads the aisle just set on the item.
				AnalyticsManager.getInstance().logEvent("List.Item.AisleChanged", new FlurryHashMap("ItemName", item.getName(), "AisleName", item.getSubcategory()));
			}
		});
	}
}
