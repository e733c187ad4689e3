/*
 * Shows the stores attached to the current shopping list, with each row giving a store's name,
 * address, logo and a count of its weekly-special promotions. asyncPrepareData reloads those
 * stores into mStores, keyed by ID, and into the adapter rows in mStoresMap. asyncPrepareDataView
 * refreshes the adapter, builds the long-press quick action menu, and then opens the add-stores
 * page when no stores are attached or shows the tips dialog otherwise. Each row binding starts a
 * background metadata fetch and a logo load, and both check that the row still shows the same
 * store before they touch it. onResume reloads when the current list changed or setListChanged was
 * called.
 */
package com.evraren.grocerypal.android.ui.specials;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.quarorio.mobile.protocol.common.Store;
import com.evraren.android.analytics.AnalyticsManager;
import com.evraren.android.analytics.FlurryHashMap;
import com.evraren.android.db.po.StorePO;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.ui.PageAnimation;
import com.evraren.android.util.AndroidUtils;
import com.evraren.android.util.AsyncImagesLoader;
import com.evraren.android.util.CustomizeDialog;
import com.evraren.android.util.quickactions.ActionItem;
import com.evraren.android.util.quickactions.QuickAction;
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.analytics.GroceryPalAnalyticsManager;
import com.evraren.grocerypal.android.db.po.ShoppingListPO;
import com.evraren.grocerypal.android.ds.list.DS_ShoppingListQueryManager;
import com.evraren.grocerypal.android.ds.store.DS_StoreChangeManager;
import com.evraren.grocerypal.android.ds.store.DS_StoreQueryManager;
import com.evraren.grocerypal.android.ds.weeklyspecial.DS_WeeklySpecialQueryManager;
import com.evraren.grocerypal.android.util.GroceryPalSimpleStorage;
import com.evraren.grocerypal.android.ws.StoreWeeklySpecialMetaData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StoresPage extends AbstractNavigatePage implements GroceryPalAnalyticsManager {

	/** Stores of the current list, by store ID */
	private LinkedHashMap<Integer, StorePO> mStores;
	
	/** The list of stores mapped to their details  */
	private ArrayList<HashMap<String, Object>> mStoresMap;
	
	/** The stores list adapter */
	private SimpleAdapter mStoresAdapter;

    /** The async images loader */
    private AsyncImagesLoader mImagesLoader = null;
    
    /** Quick actions */
    private QuickAction mQuickAction = null;
	/**
	 * Action IDs given to the quick action items; the action click listener compares the clicked
	 * item's ID against them to choose reselect, delete or the fallback toast.
	 */
	private static int ACTION_RESELECT = 1;
	private static int ACTION_DELETE = 2;
	
	/**
	 * Row index of the last long-pressed item, set before the quick action is shown; delete
	 * removes this index from mStoresMap and reselect passes it on as "position".
	 */
	private int mSelectedPostion = 0;
	
	/** Weekly special metadata cached by store ID; each row's background task fills it */
	private Map<Integer, StoreWeeklySpecialMetaData> mStoreMetadatas 
	   = Collections.synchronizedMap(new LinkedHashMap<Integer, StoreWeeklySpecialMetaData>());
	
	/** The last loaded list ID, null indicates UN-INITIALIZED */
	private Integer mLastListId = null;
	
	/** Flag used to indicate that anything changed this list outside of this page. */
	private static boolean mListChangedOutside = false;
	
	//
	// --- Start of CONSTRUCTORS ----
	//
    
	public StoresPage(NavigateActivity activity) {
        super(activity);
        
        pageAnimation.setRightIn(PageAnimation.INVALID_ANIMATION_RESID);
        pageAnimation.setLeftOut(PageAnimation.INVALID_ANIMATION_RESID);
                
        mImagesLoader 	= new AsyncImagesLoader(10);
    }

	//
	// --- Start of OVERRIDING methods ----
	//
	
	@Override
	protected View createView(PageParams params) {
		// The anonymous listeners below need the page itself, since inside them this refers to the
		// listener.
		final StoresPage page = this;
		View pageView  = createNavigateView(R.layout.sales_stores, "Specials", null, null, false, null, null);

	    ImageView searchView = (ImageView) pageView.findViewById(R.id.Search);
	    searchView.setOnClickListener(new View.OnClickListener() {
	         @Override
	         public void onClick(View v) {
	        	 // Search specials
	        	 new SearchSpecialsPage(activity).init(page, null).showPage();
	         }
	    });

	    ImageView addView = (ImageView) pageView.findViewById(R.id.AddStores);
	    addView.setOnClickListener(new View.OnClickListener() {
	         @Override
	         public void onClick(View v) {
	        	// Add stores page
	        	new AddNewStoresPage(activity).init(page, null).showPage();
	         }
	    });

	      ImageView infoView = (ImageView) pageView.findViewById(R.id.HelpInfo);
	      infoView.setOnClickListener(new View.OnClickListener() {
	           @Override
	           public void onClick(View v) {
	        	 showInfoDialog(false);
	           }
	      });
	    
	    setRightButtonEnabled(pageView, true);

        // Initialize complex map and objects to be used 
        mStoresMap = new ArrayList<HashMap<String, Object>>();
		// The adapter is built over this mStoresMap instance, so later reloads must clear and
		// refill the same list rather than assign a new one.
		mStores = new LinkedHashMap<Integer, StorePO>();
		
		ListView storesListView = (ListView) pageView.findViewById(R.id.stores);

		// Initialize the simple adapter and bind the element to a list view
		mStoresAdapter = new SimpleAdapter(
				activity, mStoresMap, R.layout.sales_stores_row, 
				new String[] {"id", "storeName", "streetAddress", "cityStateZip", "logoUrl"}, 
				new int[] {R.id.id, R.id.storeName, R.id.streetAddress, R.id.cityStateZip, R.id.logoUrl}){
			
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
				    // super.getView binds the five row keys to their views; the id and logoUrl
				    // views are then read back as the row's data.
				    final View view = super.getView(position, convertView, parent);

				    // Save these views as tags to be used later.
				    ViewHolder holder = (ViewHolder)view.getTag();
				    // The holder is cached in the view's tag, so a recycled row view skips the
				    // findViewById lookups.
				    if (holder == null) {
				        holder = new ViewHolder();
				        holder.logoImageView 		= (ImageView) view.findViewById(R.id.storeLogo);
				        holder.storeMetadataView 	= (LinearLayout) view.findViewById(R.id.storeMetadata);
				        holder.storeIdView 			= (TextView) view.findViewById(R.id.id);
				        
				        view.setTag( holder );
				    }
				    final ImageView  logoImageView  	= holder.logoImageView;
				    final LinearLayout storeMetadataView = holder.storeMetadataView;
				    final TextView storeIdView 			= holder.storeIdView;
				    
				    // The store ID comes from the bound id text rather than from position, because
				    // that text is what the async callbacks compare against later.
				    final int storeId 					    = Integer.parseInt(String.valueOf(storeIdView.getText())); 
				    final String logoUrl					= ((TextView)view.findViewById(R.id.logoUrl)).getText().toString();

				    // A clickable row view would handle touches itself; keeping it non-clickable
				    // lets the ListView's item click and long-click listeners receive them.
				    view.setClickable(false);
				    // The count stays hidden until the task confirms a positive value, so a
				    // recycled row never briefly shows the previous store's count.
				    storeMetadataView.setVisibility(View.GONE);
				    
				    // Update promotion metadata (i.e. Promotions count, a.k.a "Specials") based on 
				    // store id.
					new AsyncTask<Void, Void, StoreWeeklySpecialMetaData>() {

						@Override
						protected StoreWeeklySpecialMetaData doInBackground(Void... params) {
							// The status is passed to the query manager but not checked here; a
							// null result simply leaves the count hidden.
							ServiceStatus status = new ServiceStatus();
							
							StorePO store = (StorePO)mStores.get(storeId);
							StoreWeeklySpecialMetaData storeMetadata = null;
							try {
								// The synchronized cache is checked first. Only non-null results
								// are stored, so a failed or empty fetch is tried again the next
								// time the row is bound.
								storeMetadata = mStoreMetadatas.get(storeId);
								if (storeMetadata == null) {
									
									storeMetadata = DS_WeeklySpecialQueryManager.getInstance().
															getWeeklySpecialMetadataByStore(store, status);
									
									if (storeMetadata != null)
										mStoreMetadatas.put(storeId, storeMetadata);
								}
							} catch (Exception x) {
								// The exception is only logged, and whatever metadata was already
								// obtained is returned (null if the fetch threw).
								x.printStackTrace();
							}
							
							return storeMetadata;
						}
						
						
						@Override
						protected void onPostExecute(final StoreWeeklySpecialMetaData storeMetadata) {
							// Since ListView renders view asyncronously (for performance), we will validate
							// the storeId again here to make sure we update the correct view by storeId
							TextView storeIdView = (TextView) view.findViewById(R.id.id);
							// The row may have been rebound while the task ran. For example, if a
							// row is bound for store 7 and then reused for store 12, newStoreId is
							// 12, not 7, and the count is hidden rather than shown for the wrong
							// store.
							final int newStoreId 	= Integer.parseInt(String.valueOf(storeIdView.getText()));

							if (storeMetadata != null 
									&&  storeMetadata.getPromotions() > 0
									&& newStoreId == storeId) {
								
								// A store with 3 promotions shows "(3)"; a store with zero
								// promotions falls to the else branch and is hidden.
								AndroidUtils.setTextViewValue(storeMetadataView, R.id.promosCount, "("+storeMetadata.getPromotions()+")");
								storeMetadataView.setVisibility(TextView.VISIBLE);
							} else {
								storeMetadataView.setVisibility(View.GONE);
							}
						}
					}.execute();
					
				    mImagesLoader.loadImage(logoUrl, new AsyncImagesLoader.LoadImageListener() {

						@Override
						public void onReadFromCache(String url, byte[] buffer) {
							
							// On a cache miss the old bitmap is cleared, so a recycled row does
							// not keep showing another store's logo.
							if (buffer == null) {
								logoImageView.setImageBitmap(null);
							}
						}

						@Override
						public boolean onStartDownloadImage(String url) {
							// Returns true only when the URL requested is the logo URL captured
							// for this binding.
							return url.equals(logoUrl);
						}

						@Override
						public void onImageDownloaded(String url, byte[] buffer) {

							// The row's current logo URL is read again, and the downloaded bitmap
							// is set only if the row still shows that same URL.
							String value = ((TextView)view.findViewById(R.id.logoUrl)).getText().toString();
							if (buffer != null && value.equals(url)) {
								logoImageView.setImageBitmap(AsyncImagesLoader.createBitmap(buffer));
							}
						}
				    });

				    // return the view for this item
				    return view;
				}
				
				class ViewHolder {
	                ImageView logoImageView;
	                LinearLayout storeMetadataView;
	                TextView storeIdView;
	            }
		};
		storesListView.setAdapter(mStoresAdapter);

		// Open the categories of the clicked store.
		storesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {

				// The store is found by the ID in the row text. Its metadata is null if the row's
				// task has not finished or found nothing, and it is passed to the categories page
				// as "metadata" anyway.
				TextView storeIdView 	= (TextView) view.findViewById(R.id.id);
				final int storeId 	= Integer.parseInt(String.valueOf(storeIdView.getText()));
				StorePO store = mStores.get(storeId);
				StoreWeeklySpecialMetaData storeMetadata = mStoreMetadatas.get(storeId);
				
				// A row whose ID is not in mStores opens nothing.
				if (store != null) {
					PageParams params = new PageParams("store", store, "metadata", storeMetadata);
					CategoriesPage categoriesPage = new CategoriesPage(activity);
					categoriesPage.init(page, params).showPage();
				}
			};
		});       

		// Register quick actions to this list ONLY.
        storesListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// The position is saved for the quick action handler, and returning true consumes
				// the long press.
				mSelectedPostion = position;
				mQuickAction.show(view);
				return true;
			}});
        
        return pageView;
	}
	
	/**
	 * Per-instance flag, so automatic tips appear at most once for each page instance.
	 */
	private boolean autoShowed = false;
	private void showInfoDialog(boolean isAutoTips) {
		
		// The help icon passes false and skips both checks; only automatic tips respect the
		// once-only flag and the stored "don't show again" choice.
		if (isAutoTips) {
			if (autoShowed)
				return;
			
			if (GroceryPalSimpleStorage.getDontShowTipsOfUsingStoreList())
				return;
		}

		final CustomizeDialog helpInfoDialog = CustomizeDialog.newInstance(
				activity.getResources().getString(R.string.helpinfo_storelist_title), 
				activity.getResources().getString(R.string.helpinfo_storelist_message));
		helpInfoDialog.setButton1(
				activity.getResources().getString(R.string.alert_dialog_ok), null, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Close the help dialog
				helpInfoDialog.dismiss();
			}
		});
		
		// Auto tips get a "don't show again" button.
		if (isAutoTips) {
			helpInfoDialog.setButton2(
					activity.getResources().getString(R.string.helpinfo_dontshowagain), 13f, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					
					GroceryPalSimpleStorage.setDontShowTipsOfUsingStoreList();
					helpInfoDialog.dismiss();
				}
			});
			
			// Set only for automatic tips, so opening the help manually never blocks a later
			// automatic showing.
			autoShowed = true;
		}
		
		try {
			// Any exception from showing is swallowed, and the page carries on without the dialog.
			helpInfoDialog.show(activity.getSupportFragmentManager(), "helpInfoDialog");
		}
		catch (Exception ex) {
			// Ignore errors showing the dialog
		}
	}
	
	@Override
	protected void asyncPrepareDataView() {
		super.asyncPrepareDataView();
		// Redraws the rows that asyncPrepareData filled into mStoresMap.
		mStoresAdapter.notifyDataSetChanged();
		
		// Prepare the quick action buttons
		mQuickAction = new QuickAction(activity);
		ActionItem discardButton = new ActionItem(ACTION_DELETE, "Delete", activity.getResources().getDrawable(R.drawable.action_discard));
		mQuickAction.addActionItem(discardButton);

		//setup the action item click listener
		mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			@Override
			public void onItemClick(QuickAction quickAction, View view, int pos, int actionId) {
				ActionItem actionItem = quickAction.getActionItem(pos);
				// The store ID is read from the id text view of the passed view, in the same way
				// as the row binding.
				TextView storeIdView 	= (TextView) view.findViewById(R.id.id);
				
				ShoppingListPO theList = DS_ShoppingListQueryManager.getInstance().getCurrentList();
				final int listId = theList.getId();
				final Integer storeId 	= Integer.parseInt(String.valueOf(storeIdView.getText()));
				StorePO currStorePO = mStores.get(storeId);
				final String storeName = currStorePO.getName();
				
				//check for item selected
				if (actionId == ACTION_RESELECT) {    
					if (currStorePO != null) {
						 // Send the store info
						Store currStore = StorePO.storePO2Proto(currStorePO);
						PageParams pageParams = new PageParams();
						pageParams.add("position", mSelectedPostion);
						pageParams.add("currStore", currStore);
						// The logo bytes are taken from the image loader and turned into a bitmap
						// for the next page.
						pageParams.add("bitmap", AsyncImagesLoader.createBitmap(mImagesLoader.getImageBytes(currStorePO.getLogoUrl())));
						new ChooseDomainStorePage(activity).init(thisPage, pageParams).showPage();
					}

				} else if (actionId == ACTION_DELETE) {
					// Deletion waits for confirmation. OK removes the store from the list, drops
					// its cached metadata, removes the row at mSelectedPostion and redraws the
					// list.
					Dialog dialog = new AlertDialog.Builder(activity)
					.setTitle(R.string.list_removeitems_confirm)
					.setIcon(R.drawable.states_warning)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// Delete the store
							DS_StoreChangeManager.getInstance().
									onStoreRemovedFromList(storeId, listId);
							// The cached metadata is dropped, so a store added back later fetches
							// its counts again.
							mStoreMetadatas.remove(storeId);
							mStoresMap.remove(mSelectedPostion);
							mStoresAdapter.notifyDataSetChanged();
							
				        	AnalyticsManager.getInstance().logEvent("WS.StoreSearch.MultiStoreRemoved", 
				        			new FlurryHashMap("StoreName", storeName));
						}
					})
					.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							/* User clicked Cancel */
							dialog.cancel();
						}
					})
					.create();
					dialog.show();
				} else {
					// Any action ID other than reselect or delete only shows a toast with the
					// item's title.
					Toast.makeText(activity, actionItem.getTitle() + " selected", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		DS_StoreQueryManager storeQuery = DS_StoreQueryManager.getInstance();
		// This is a separate query of the current list. With no stores attached the user goes
		// straight to the add-stores page; otherwise the automatic tips may show.
		List<StorePO> storeList = storeQuery.findStoresAddedToCurrentList();
		if (storeList.isEmpty()) {
			new AddNewStoresPage(activity).init(thisPage, null).showPage();
		}
		else {
			showInfoDialog(true);
		}
	}
	
	@Override
	public ServiceStatus asyncPrepareData() {
		ServiceStatus status = new ServiceStatus();
		status.setSuccessful(true);

		// The flag is cleared before reloading, so only changes signalled after this point cause
		// another reload in onResume.
		mListChangedOutside = false;
		
		// Load the stores of the current list into the map and the adapter rows
		ShoppingListPO theList = DS_ShoppingListQueryManager.getInstance().getCurrentList();
		// Both collections are cleared in place. When there is no current list they stay empty and
		// the page shows no rows.
		mStores.clear();
		mStoresMap.clear();

		if (theList != null) {
			List<StorePO> storeList = DS_StoreQueryManager.getInstance().
					findStoresAddedToList(theList.getId());
			
			// Rows follow the order of the query result. Each store is put into mStores by ID and
			// also gets its own adapter row.
			for (StorePO store : storeList) {

				mStores.put(store.getId(), store);
				// Create a map to hold the data and put the items into the adapter
				HashMap<String, Object> adapterRow = new HashMap<String, Object>();
				updateStoreInfo(adapterRow, store);

				mStoresMap.add(adapterRow);
			}
		}
		
		return status;
	}

	/**
	 * Fill the information for the store into the adapter row.
	 *  
	 * @param adapterRow  The row hash map.
	 * @param store The <code>StorePO</code> to get information from
	 */
	private void updateStoreInfo(HashMap<String, Object> adapterRow, StorePO store) {

		// A null row or null store leaves the row unchanged.
		if (adapterRow != null && store != null) {
			
			// Fill-in the store information
			adapterRow.put("id", store.getId());
			adapterRow.put("storeName", store.getName());
			adapterRow.put("streetAddress", store.getStreetAddress());
			// Builds the text as city, a comma, state, a space, then zip code; a null part appears
			// as "null" through string concatenation.
			adapterRow.put("cityStateZip", store.getCity() + ", " 
					+ store.getState() + " " + store.getZipCode());
			adapterRow.put("logoUrl", store.getLogoUrl());
		}
	} 
	
	@Override
	protected void updateView(PageParams params) {
		super.updateView(params);

		if (params != null) {
			// Retrieve the selected position and store from the params
			Integer position = (Integer) params.get("position");
			Store selStore = (Store)params.get("store");
			// Both "position" and "store" must be present. The lookup throws if the position is
			// outside mStoresMap.
			if (selStore != null && position != null && selStore != null) {
				Integer storeId = (Integer) mStoresMap.get(position).get("id");
			}
		}
	}
	
	@Override
	public void onDestroy() {
		
		// The collections are emptied and the image loader released before the base class teardown
		// runs.
		if (mStores != null) {
			mStores.clear();
		}
		if (mStoresMap != null) {
			mStoresMap.clear();
		}
	    
		if (mImagesLoader != null) {
			// Release the image loader
			mImagesLoader.onDestroy();
		}
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// Refresh the page in case the current list has changed
		ShoppingListPO currList = DS_ShoppingListQueryManager.getInstance().getCurrentList();
		// currListId is null when there is no current list.
		Integer currListId = (currList != null) ? Integer.valueOf(currList.getId()) : null;
		// Reloads on the first resume (mLastListId is still null), when the list ID differs (for
		// example 4 before and 5 now), or when the list was flagged as changed. With no current
		// list, mLastListId stays null, so every resume reloads.
		if (mLastListId == null || !mLastListId.equals(currListId) || isListChanged()) {
			updatePage(true, false);
		}
		
		// Recorded after the check, so the next resume compares against the list shown now.
		mLastListId = currListId;
	}

	/**
	 * Static, so other code can flag the change without a page instance; the flag is shared by
	 * every StoresPage.
	 */
	public static void setListChanged() {
		mListChangedOutside = true;
	}	

	public static boolean isListChanged() {
		return mListChangedOutside;
	}
}
