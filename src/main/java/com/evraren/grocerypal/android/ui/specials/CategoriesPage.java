/*
 * Shows one store's weekly-special categories as a list and opens that store's specials for the
 * tapped category. createView reads the store and optional metadata from the page params and
 * builds a navigation bar with Back and Search buttons. asyncPrepareData fetches the metadata only
 * when none was passed in. asyncPrepareDataView then turns the metadata into list rows and starts
 * a timed analytics event, which onShowPreviousPage ends under the same name. Every method
 * dereferences the store, so the "store" param must be present.
 */
package com.evraren.grocerypal.android.ui.specials;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.evraren.android.analytics.AnalyticsManager;
import com.evraren.android.analytics.FlurryHashMap;
import com.evraren.android.db.po.StorePO;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.analytics.GroceryPalAnalyticsManager;
import com.evraren.grocerypal.android.ds.weeklyspecial.DS_WeeklySpecialQueryManager;
import com.evraren.grocerypal.android.ws.StoreWeeklySpecialMetaData;

import java.util.ArrayList;
import java.util.HashMap;

public class CategoriesPage extends AbstractNavigatePage implements GroceryPalAnalyticsManager {
	/**
	 * Read from the "store" param in createView; a missing param fails there with a
	 * NullPointerException at mStore.getName().
	 */
	private StorePO mStore				= null;
	/**
	 * May arrive as null from the params, in which case asyncPrepareData loads it by store before
	 * the list is built.
	 */
	private StoreWeeklySpecialMetaData mStoreMetadata	= null;
	
	public CategoriesPage(NavigateActivity navigateActivity) {
		super(navigateActivity);
	}

	@Override
	protected View createView(PageParams pageParams) {
		mStore 			= (StorePO)pageParams.get("store");
		mStoreMetadata  = (StoreWeeklySpecialMetaData)pageParams.get("metadata");
		
		final View view = createNavigateView(
				R.layout.sales_categories, 
				mStore.getName(), 
				"Back", new View.OnClickListener() { 
					public void onClick(View v) {
						showPrevPage(null);
					}
				},
				true, 
				"Search",
				new View.OnClickListener() { 
					public void onClick(View v) {
						// Only the store is forwarded to the search page; the category metadata
						// stays on this page.
						new SearchSpecialsPage(activity).init(thisPage, new PageParams("store", mStore)).showPage();
					}
				}
			);
		setLeftButtonEnabled(view, true);
		setRightButtonEnabled(view, true);
		
		return view;
	}

	@Override
	protected void asyncPrepareDataView() {
		super.asyncPrepareDataView();
		
		// LOG: Time store sale view
		AnalyticsManager.getInstance().logTimedEvent("WS.StoreSales.ViewEntered",
				new FlurryHashMap("StoreName", mStore.getName(), "StoreAddress", mStore.getAddress()));
		
		// Zero or negative promotions are logged as "no sales", but the subcategory rows below are
		// still listed.
		if (mStoreMetadata.getPromotions() <= 0){
			// LOG: Store sale view
			AnalyticsManager.getInstance().logEvent("WS.SalesNotAvailable",
					new FlurryHashMap("StoreName", mStore.getName(), "StoreAddress",mStore.getAddress()));
		}
		
		// Setup aisles
		final ArrayList<HashMap<String, Object>> categoriesMap = new ArrayList<HashMap<String, Object>>();
		// This first map is used only for the optional "All Categories" row; the loop allocates a
		// fresh map per subcategory so no two rows share one.
		HashMap<String, Object> hash = new HashMap<String, Object>();
		
		// add "all categories" if needed
		if (mStoreMetadata.getPromotions() > 0 && mStoreMetadata.getPromotionsType().equals("normalType")){
			hash.put("category", "All Categories");
			categoriesMap.add(hash);
		}
		
		// add each subcategory if any
		for(final String category : mStoreMetadata.getSubcategories()) {
			hash = new HashMap<String, Object>();
			hash.put("category", category);
			categoriesMap.add(hash);
		}

		final ListView categoriesView = (ListView) view.findViewById(R.id.aislesList);
		SimpleAdapter storesAdapter = new SimpleAdapter(
					activity, 
					categoriesMap, 
					R.layout.sales_category_row,
					new String[] {"category"}, 
					new int[] { R.id.aisleName}) {

				@Override
				public View getView(int position, View convertView, ViewGroup parent) 
				{
					View view = super.getView(position, convertView, parent);
					// "All Categories" in bold italics, the rest in bold
					TextView aisleView = ((TextView)view.findViewById(R.id.aisleName));
					
					// Rows are recycled through convertView, so the typeface is set in both
					// branches, or a reused row would keep the wrong style. The test matches on
					// displayed text, so a subcategory literally named "All Categories" is also
					// styled bold italic.
					if ("All Categories".equals(aisleView.getText())){
						aisleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
					}else{
						aisleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
					}
	
					return(view);
				}

			};
			
		categoriesView.setAdapter(storesAdapter);
		
		final CategoriesPage page = this;
		categoriesView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) 
			{
				// The position indexes categoriesMap directly because the adapter shows that same
				// list in order; tapping "All Categories" passes that text as the category.
				String category = (String)categoriesMap.get(position).get("category");
				
				new SpecialsListPage(activity).init(page, new PageParams("store", mStore, "category", category)).showPage();
				
				// LOG: Sales subcategory selection
				AnalyticsManager.getInstance().logEvent("WS.Subcategory.Selected",
						new FlurryHashMap("StoreName", mStore.getName(), "Subcategory",category));
			}
		});
	}

	@Override
	public ServiceStatus asyncPrepareData() {
		ServiceStatus status;
		
		// if the store metadata is already set, use that
		if (mStoreMetadata != null){
			// Metadata came in with the page params, so only the base preparation runs and nothing
			// is fetched.
			status = super.asyncPrepareData();
		}
		else{
			status = new ServiceStatus();
			// The fresh status is filled in by the query manager and returned to report whether
			// the fetch succeeded.
			mStoreMetadata = DS_WeeklySpecialQueryManager.getInstance().getWeeklySpecialMetadataByStore(mStore, status);
		}
		return status;
	}	
	
	@Override
	protected void onShowPreviousPage() {
		// Closes the timed event started in asyncPrepareDataView, keyed by the same event name.
		super.onShowPreviousPage();
		
		// LOG: End time the store sale view
		AnalyticsManager.getInstance().endTimedEvent("WS.StoreSales.ViewEntered",
				new FlurryHashMap("StoreName", mStore.getName(), "StoreAddress",mStore.getAddress()));
	}	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}	
	
}
