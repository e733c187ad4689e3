/*
 * Lets the user pick one store from a list, showing each store's address and a shared logo, and
 * hands the choice back to the previous page. createView reads the current store, logo bitmap,
 * position and store list from the page params. asyncPrepareData reports success without loading
 * anything when no list was given. asyncPrepareDataView builds one row per store, marks the
 * current store with a check icon and scrolls to it. A tap returns "position" and the picked
 * "store" through showPrevPage.
 */
package com.evraren.grocerypal.android.ui.specials;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.evraren.android.db.po.StorePO;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.ui.GroceryPalConstants;

import java.util.ArrayList;
import java.util.HashMap;

public class ChooseDomainStorePage extends AbstractNavigatePage implements GroceryPalConstants {
	private StorePO mCurrStore					= null;
	/**
	 * A single bitmap drawn as the logo on every row, whichever store the row shows.
	 */
	private Bitmap mBitmap						= null;
	private ArrayList<StorePO> mStores			= null;
	/**
	 * Not used here except to be handed back unchanged, together with the chosen store.
	 */
	private Integer mPosition 					= null;
	
	public ChooseDomainStorePage(NavigateActivity navigateActivity) {
		super(navigateActivity);
		
		fullScreen = true;
		prepareDataMsg = "Retrieving Stores...";
	}

	@SuppressWarnings("unchecked")
	@Override
	protected View createView(PageParams pageParams) {
		mCurrStore 		= (StorePO)pageParams.get("currStore");
		mBitmap			= (Bitmap)pageParams.get("bitmap");
		mPosition   	= (Integer)pageParams.get("position");
		mStores			= (ArrayList<StorePO>)pageParams.get("storesByName");
		
		final View view = createNavigateView(
				R.layout.sales_choosedomainstore, 
				mCurrStore.getName(), 
				"Back", new View.OnClickListener() { 
					public void onClick(View v) {
						showPrevPage(null);
					}
				},
				true, 
				null, 
				null
			);
		setLeftButtonEnabled(view, true);

		return view;
	}

	@Override
	protected ServiceStatus asyncPrepareData() {
		ServiceStatus status;
		
		// With no store list there is nothing to load, so success is reported directly and
		// asyncPrepareDataView builds no list.
		if (mStores == null){
			status = new ServiceStatus();
			status.setSuccessful(true);
		}
		else{
			status = super.asyncPrepareData();
		}		
		
		return status;
	}
	
	@Override
	protected void asyncPrepareDataView() {
		super.asyncPrepareDataView();
		
		if (mStores != null){
			final ArrayList<HashMap<String, Object>> storesMap = new ArrayList<HashMap<String, Object>>();
			for (StorePO store : mStores){
				HashMap<String, Object> hash = new HashMap<String, Object>();
				// The server id is bound to the R.id.id view so getView and the click listener can
				// read it back to tell which store a row shows.
				hash.put("id", store.getServerId());
				hash.put("storeName", store.getName());
				hash.put("streetAddress", store.getStreetAddress());
				// Joined as "city, state zip" into one line of the row.
				hash.put("cityStateZip", store.getCity()+", "+store.getState()+" "+store.getZipCode());
				hash.put("logoUrl", store.getLogoUrl());
				
				storesMap.add(hash);
			}
	
			final ListView storesView = (ListView) view.findViewById(R.id.stores);
			final SimpleAdapter storesAdapter = new SimpleAdapter(
						activity, 
						storesMap, 
						R.layout.sales_choosedomainstore_row,
						new String[] {"id", "storeName", "streetAddress", "cityStateZip", "logoUrl"}, 
						new int[] {R.id.id, R.id.storeName, R.id.streetAddress, R.id.cityStateZip, R.id.logoUrl}) {

					@Override
					public View getView(int position, View convertView, ViewGroup parent) {
						View view = super.getView(position, convertView, parent);
						ImageView logoImageView = ((ImageView)view.findViewById(R.id.storeLogo));
						logoImageView.setImageBitmap(mBitmap);
						
						ImageView checkedIcon = ((ImageView)view.findViewById(R.id.checkedIcon));
						TextView idView = (TextView) view.findViewById(R.id.id);
						final String storeId = String.valueOf(idView.getText());
						
						// Rows are recycled, so the check icon is set to VISIBLE or GONE on every
						// call; only the row whose id equals the current store's server id shows
						// it.
						if (mCurrStore.getServerId().equals(storeId)){
							checkedIcon.setVisibility(View.VISIBLE);
						}
						else{
							checkedIcon.setVisibility(View.GONE);
						}
						
						return(view);
					}

				};
				
            storesView.setAdapter(storesAdapter);
            
            storesView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                    
                    // The store is identified by the id text on the tapped row rather than by list
                    // position.
                    TextView idView = (TextView) view.findViewById(R.id.id);
                    
                    final String storeId = String.valueOf(idView.getText());
                    
                    final PageParams pageParams = new PageParams();
                    
                    // find the store the user selected
                    for (StorePO store : mStores){
                    	// If no store matches, pageParams stays empty and the previous page
                    	// receives it without "position" or "store".
                    	if (storeId.equals(store.getServerId())){
                    		pageParams.add("position", mPosition);
                    		pageParams.add("store", store);
                    		
                    		break;
                    	}
                    }
                    
                    // Returns to the previous page on every tap, whether or not a store was
                    // matched.
                    showPrevPage(pageParams);
                }
            });
            
            // select current store
            for (int i = 0; i < storesAdapter.getCount(); i++){
            	@SuppressWarnings("unchecked")
				HashMap<String, Object> hashObj = (HashMap<String, Object>)storesAdapter.getItem(i);
            	final String storeId = (String)hashObj.get("id");
            	
            	if (storeId.equals(mCurrStore.getServerId())){
            		storesView.setSelection(i);
            		break;
            	}
            }
		}
	}
}
