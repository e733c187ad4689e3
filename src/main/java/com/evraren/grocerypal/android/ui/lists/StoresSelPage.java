/*
 * Lets the user pick the store for a purchase item from a list. asyncPrepareData gathers the
 * stores first. asyncPrepareDataView then maps each store to a row, marks and scrolls to the row
 * matching the item's store context id, and loads store logos through a shared async loader. A tap
 * writes the chosen context id into the item, returns with "ResourceId" set to R.id.store so the
 * editor refreshes only its store controls, and logs an analytics event.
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
import com.evraren.android.db.po.AbstractStore;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.util.AsyncImagesLoader;
import com.evraren.android.util.StringUtils;
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.analytics.GroceryPalAnalyticsManager;
import com.evraren.grocerypal.android.db.po.PurchaseItemPO;
import com.evraren.grocerypal.android.db.po.ShoppingListPO;
import com.evraren.grocerypal.android.ds.list.DS_ShoppingListQueryManager;
import com.evraren.grocerypal.android.ds.store.DS_StoreQueryManager;

import java.util.ArrayList;
import java.util.HashMap;

public class StoresSelPage extends AbstractNavigatePage implements GroceryPalAnalyticsManager {

	private ArrayList<AbstractStore> mStores = null;
	
	/**
	 * Taken from the "item" param. Tapping a row changes this object's store context id before
	 * returning.
	 */
	private PurchaseItemPO		item = null;
	
	private AsyncImagesLoader	mImagesLoader = null;
	
	public StoresSelPage(NavigateActivity activity) {
		super(activity);
		this.fullScreen = true;

		prepareDataMsg = "Loading Stores ...";
		
		mImagesLoader = new AsyncImagesLoader(5);
	}

	@Override
	protected View createView(PageParams params) {
		
		this.item = (PurchaseItemPO)params.get("item");
		
		// Create Navigator view.
		View view = this.createNavigateView(
				R.layout.lists_itemdetail_stores,
				"Store", "Back", 
				new View.OnClickListener() {
					public void onClick(View v) {
						// Return to previous page.
						showPrevPage(null);
					}
				},
				true,
				null,
				new View.OnClickListener() {
					public void onClick(View v) {
					}
				});
		
		setLeftButtonEnabled(view, true);
		
		return view;
	}
	

	/**
	 * Always reports success. With no current list, mStores stays null and the view shows an empty
	 * list.
	 */
	protected ServiceStatus asyncPrepareData() {
		super.asyncPrepareData();
		
		ServiceStatus ss = new ServiceStatus();
		ss.setSuccessful(true);
		
		ShoppingListPO currList = DS_ShoppingListQueryManager.getInstance().getCurrentList();

		if (currList != null) {
			this.mStores = new ArrayList<AbstractStore>();
			
			this.mStores.addAll(DS_StoreQueryManager.getInstance().getAllStoresSelectorByUniqueContextIds());
			
		}

		return ss;
	}

	protected void asyncPrepareDataView() {
		super.asyncPrepareDataView();
		
		// Each row map carries the name, context id and logo URL. The context id and URL are bound
		// to row text views, so getView and the click handler can read them back from the row
		// itself.
		ArrayList<HashMap<String, Object>> storesMap = new ArrayList<HashMap<String, Object>>();

		if (this.mStores != null) {
			for (AbstractStore s : this.mStores) {
				HashMap<String, Object> listMap = new HashMap<String, Object>();

				listMap.put("storeName", s.getName());
				listMap.put("storeNameContextId", s.getNameContextId());
				listMap.put("logoUrl", s.getLogoUrl());

				storesMap.add(listMap);
			}
		}

		ListView listView = (ListView) view.findViewById(R.id.storesList);

		String[] fromArray = new String[] { "id", "storeName", "storeNameContextId", "logoUrl" };
		int[] toArray = new int[] { R.id.id, R.id.storeName, R.id.storeNameContextId, R.id.logoUrl };

		final SimpleAdapter listsAdapter = new SimpleAdapter(activity,
				storesMap, R.layout.lists_itemdetail_stores_row, fromArray,toArray) {
			@Override
			public View getView(int position, View convertView,
					ViewGroup parent) {
				final View view = super.getView(position, convertView, parent);
				if (view != null) {
					ImageView checkedIcon = (ImageView) view.findViewById(R.id.checkedIcon);
					final ImageView logoImageView = (ImageView) view.findViewById(R.id.storeLogo);
					TextView logoUrlTextView = (TextView) view.findViewById(R.id.logoUrl);
					
					// Read from the row after super.getView has bound it, so it belongs to this
					// position even when the row view is reused.
					final String logoUrl = logoUrlTextView.getText().toString();
					
					HashMap<String, Object> data = (HashMap<String, Object>) getItem(position);

					// Trimmed before comparison. A missing id becomes the text "null" through
					// String.valueOf.
					String contextId = StringUtils.trimToEmpty(String.valueOf(data.get("storeNameContextId")));

					if (contextId.equals(StoresSelPage.this.item
							.getStoreContextId())) {
						checkedIcon.setVisibility(View.VISIBLE);
					} else {
						checkedIcon.setVisibility(View.GONE);
					}
					
					TextView textStoreName = (TextView) view.findViewById(R.id.storeName);
					// Both branches set a typeface because rows are reused: the "Any Store" row is
					// bold italic and every other row is plain bold.
					if("Any Store".equals(textStoreName.getText())){
						textStoreName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
					} else {
						textStoreName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));						
					}

					StoresSelPage.this.mImagesLoader.loadImage(logoUrl, new AsyncImagesLoader.LoadImageListener() {
						public boolean onStartDownloadImage(String urlRet) {
							// Skip the download if the row has been recycled for another store.
							TextView logoUrlTextView = (TextView) view.findViewById(R.id.logoUrl);
							final String logoUrlNew = logoUrlTextView.getText().toString();
							
							return urlRet.equals(logoUrlNew);
						}
						
						// When the cache has no data, the old logo is cleared so a reused row does
						// not keep another store's image.
						public void onReadFromCache(String url, byte[] data) {
							if (data == null)
								logoImageView.setImageBitmap(null);
						}
						
						// The logo is set only if the row still shows the URL that was downloaded;
						// otherwise the data is dropped.
						public void onImageDownloaded(String url, byte[] data) {
							TextView logoUrlTextView = (TextView) view.findViewById(R.id.logoUrl);
							final String logoUrlNew = logoUrlTextView.getText().toString();
							
							if (data!=null && logoUrlNew.equals(url))
								logoImageView.setImageBitmap(AsyncImagesLoader.createBitmap(data));
						}
					});
				}

				return view;
			}
		};
		listView.setAdapter(listsAdapter);
		
		// Scrolls to the first row whose context id equals the item's, compared here without
		// trimming. If no row matches, the list stays at the top.
		for (int i=0; i<listsAdapter.getCount(); i++) {
			@SuppressWarnings("rawtypes")
			HashMap data = (HashMap) listsAdapter.getItem(i);
			
			String contextId = String.valueOf(data.get("storeNameContextId"));

			if (contextId.equals(this.item.getStoreContextId())) {
				listView.setSelection(i);
				break;
			}
		}

		// Add item click listener to the list.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// The context id comes from the row's bound text view. It is stored on the item before
			// showPrevPage, so the editor sees the new store when it refreshes from "ResourceId".
			// The analytics event is logged after the page has returned and uses the row's
			// displayed store name.
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {
				// Get the selected store name context id and set it on the item.
				TextView textStoreNameContextId = (TextView) v.findViewById(R.id.storeNameContextId);

				final String storeNameContextId = textStoreNameContextId.getText().toString();

				StoresSelPage.this.item.setStoreContextId(storeNameContextId);
				
				// Back to the edit item page.
				PageParams params = new PageParams("ResourceId", (Integer)R.id.store);
				
				showPrevPage(params);
				
				//Flurry analytics
				TextView textStoreName = (TextView) v.findViewById(R.id.storeName);
				String storeName = textStoreName.getText().toString();
				
				AnalyticsManager.getInstance().logEvent(
						"List.Item.StoreChanged",  
						new FlurryHashMap("ItemName", StoresSelPage.this.item.getName(), "StoreName", storeName));
				
			}

		});
	}

}
