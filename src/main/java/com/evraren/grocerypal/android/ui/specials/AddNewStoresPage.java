/*
 * Lets the user search for grocery stores near a location and choose which store names to add to
 * the current shopping list. Results appear on a Google map when Play services are available, and
 * always in a checkable list. Every search trigger (typed location, GPS button, redo-on-map)
 * builds a fresh StoreSearchContext and calls updatePage. asyncPrepareData then runs a geocode or
 * a text search and groups the results by store name into mStores, and asyncPrepareDataView turns
 * mStores into list rows and map markers. A context whose latitude plus longitude sums to zero
 * marks a text search, and Save hands the checked stores to the store change manager before
 * returning to the previous page.
 */
package com.evraren.grocerypal.android.ui.specials;

import static java.lang.Math.PI;
import static java.lang.Math.atan2;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.evraren.android.analytics.AnalyticsManager;
import com.evraren.android.analytics.FlurryHashMap;
import com.evraren.android.db.po.StorePO;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ds.account.DS_UserAccountQueryManager;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.ui.PageAnimation;
import com.evraren.android.util.AndroidUtils;
import com.evraren.android.util.AsyncImagesLoader;
import com.evraren.android.util.CustomizeDialog;
import com.evraren.android.util.LocationHelper;
import com.evraren.android.util.StringUtils;
import com.evraren.android.ws.RemoteStoreSearchResult;
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.analytics.GroceryPalAnalyticsManager;
import com.evraren.grocerypal.android.db.po.ShoppingListPO;
import com.evraren.grocerypal.android.ds.list.DS_ShoppingListQueryManager;
import com.evraren.grocerypal.android.ds.store.DS_StoreChangeManager;
import com.evraren.grocerypal.android.ds.store.DS_StoreQueryManager;
import com.evraren.grocerypal.android.ui.GroceryPalConstants;
import com.evraren.grocerypal.android.util.GroceryPalSimpleStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map.Entry;

public class AddNewStoresPage extends AbstractNavigatePage implements
		GroceryPalAnalyticsManager, GroceryPalConstants {

	/**
	 * Frameless dialog that shows the loading layout; showProgressBar uses it instead of the base
	 * progress bar when maps are supported, and createView's second background task waits for it
	 * to become visible.
	 */
	public static class LoadingDialogFragment extends DialogFragment {

		static LoadingDialogFragment newInstance() {
			LoadingDialogFragment f = new LoadingDialogFragment();
			return f;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setStyle(STYLE_NO_FRAME, android.R.style.Theme_Panel);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.sales_loading_dialog, container,
					false);
			return v;
		}
	}

	/**
	 * One entry per store name: the store currently shown for that name, how many locations the
	 * search returned under it, and whether the user ticked it for saving. updateView can later
	 * replace currStore with another location of the same name.
	 */
	class StoresByName {
		StorePO currStore = null;
		Integer storesCount = 0;
		Boolean checked = false;

		public StoresByName(StorePO currStore, Integer storesCount,
				Boolean checked) {
			super();
			this.currStore = currStore;
			this.storesCount = storesCount;
			this.checked = checked;
		}
	}

	/**
	 * Keys of each adapter row map; asyncPrepareDataView passes the same keys to SimpleAdapter so
	 * each value lands in the view with the matching id.
	 */
	private static final String DOMAIN = "domain";
	private static final String STORE_NAME = "storeName";
	private static final String STREET_ADDRESS = "streetAddress";
	private static final String CITYSTATEZIP = "cityStateZip";
	private static final String LOGO_URL = "logoUrl";
	private static final String STORES_COUNT = "storesCount";
	private static final String CHECKED = "checked";

	/**
	 * Used by the redo-search handler to turn an angle in radians into miles.
	 */
	private static final float EARTH_RADIUS_IN_MILES = 3958.748f; // Earth's radius in miles

	/**
	 * The map fragment is added and later looked up and removed under this tag, so createView
	 * reuses a fragment that is still attached instead of adding a second one.
	 */
	private static final String MAP_FRAGMENT_TAG = "map";

	private StoreSearchContext mStoreSearchContext = null;
	/**
	 * Every location returned by the last successful search, grouped by store name; the list's
	 * item click reads the full group from here.
	 */
	private LinkedHashMap<String, ArrayList<StorePO>> mStoreSearchResult = null;

	/**
	 * Centre reported by the last text search, used to move the camera when that search found no
	 * stores.
	 */
	private float mResultLatitude = 0f;
	private float mResultLongitude = 0f;

	/**
	 * LinkedHashMap keeps the search result's order, so list rows and markers follow it; keys are
	 * store names and must match the STORE_NAME value in each adapter row.
	 */
	private LinkedHashMap<String, StoresByName> mStores = new LinkedHashMap<String, StoresByName>();
	private AsyncImagesLoader mImagesLoader = null;
	private SimpleAdapter mStoresAdapter = null;

	private boolean mGoogleMapSupported = false;
	private SupportMapFragment mMapFragment;
	private GoogleMap mMap;
	private LoadingDialogFragment mLoadingDialog;

	// ------------------------------------------------------------------------
	public AddNewStoresPage(NavigateActivity activity) {
		// The map support check runs once here and fixes, for this page's lifetime, which view
		// mode, progress display and help text are used.
		super(activity);

		pageAnimation = new PageAnimation(PageAnimation.TYPE_TOPDOWN);
		fullScreen = true;

		mGoogleMapSupported = googleMapSupported();

		mImagesLoader = new AsyncImagesLoader(5);
	}

	// ------------------------------------------------------------------------

	@Override
	protected View createView(PageParams params) {
		// The list id is captured now so Save adds stores to the list that was current when the
		// page opened.
		ShoppingListPO currList = DS_ShoppingListQueryManager.getInstance()
				.getCurrentList();
		final int listId = currList.getId();

		// fill search context
		mStoreSearchContext = new StoreSearchContext();
		mStoreSearchContext.setRadius(RADIUS);

		// set initial cityZip
		String cityStateZipCode;

		cityStateZipCode = DS_UserAccountQueryManager.getInstance()
				.getCurrentUserAccount().getZipCode();
		// Without a saved zip code on the account, a fixed default value is searched instead.
		if (StringUtils.isEmpty(cityStateZipCode)) {
			cityStateZipCode = "94087";
		}

		float latitude = GroceryPalSimpleStorage
				.getLatitude(LocationHelper.UNDEFINED_GEOCODE_VALUE);
		float longitude = GroceryPalSimpleStorage
				.getLongitude(LocationHelper.UNDEFINED_GEOCODE_VALUE);
		// Either coordinate differing from the undefined value is enough to start with a geocode
		// search; only when both are undefined is the text search used.
		if (latitude != LocationHelper.UNDEFINED_GEOCODE_VALUE
				|| longitude != LocationHelper.UNDEFINED_GEOCODE_VALUE) {

			mStoreSearchContext.setLatitude(latitude);
			mStoreSearchContext.setLongitude(longitude);
		} else {
			mStoreSearchContext.setCityStateZipCode(cityStateZipCode);
		}

		View view = createNavigateView(R.layout.sales_addnewstores,
				"Add New Stores", "Cancel", new OnClickListener() {

					@Override
					public void onClick(View item) {
						showPrevPage(null);
					}
				}, false, "Save", new OnClickListener() {

					@Override
					public void onClick(View item) {
						// Nothing is added before a search has produced results; prevPage is still
						// marked dirty and the page still closes.
						if (mStoreSearchResult != null && mStores != null) {
							ArrayList<StorePO> storesToAdd = new ArrayList<StorePO>();
							for (StoresByName storesByName : mStores.values()) {
								if (storesByName.checked) {
									storesToAdd.add(storesByName.currStore);
								}
							}
							// Only the representative store of each checked name is sent, together
							// with the search point and radius of the current context.
							DS_StoreChangeManager.getInstance()
									.onMultipleStoresAddedToList(
											listId,
											storesToAdd,
											mStoreSearchContext.getLatitude(),
											mStoreSearchContext.getLongitude(),
											mStoreSearchContext.getRadius());
							List<String> storeNameArray = new ArrayList<String>();
							for (StorePO store : storesToAdd) {
								storeNameArray.add(store.getName());
							}

							// Store names are joined with semicolons for the analytics event, e.g.
							// two saved stores give StoreCount 2 and StoreNames "A;B".
							String storeNames = StringUtils.join(
									storeNameArray.iterator(), ";");

							AnalyticsManager.getInstance().logEvent(
									"WS.StoreSearch.StoresSaved",
									new FlurryHashMap("StoreCount", storesToAdd
											.size(), "StoreNames", storeNames));
						}

						prevPage.setDirty(true);
						showPrevPage(null);
					}
				});

		setLeftButtonEnabled(view, true);

		Button selectStoresButton = (Button) view
				.findViewById(R.id.SelectStoresButton);
		selectStoresButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				toStoreListView();
			}
		});

		ImageView infoView = (ImageView) view.findViewById(R.id.HelpInfo);
		infoView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showInfoDialog(false, true);
			}
		});

		ImageView gpsLocationView = (ImageView) view
				.findViewById(R.id.GpsLocation);
		gpsLocationView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Get LocationManager object from System Service
					// LOCATION_SERVICE
					LocationManager locationManager = (LocationManager) activity
							.getSystemService(Context.LOCATION_SERVICE);

					LocationProvider locationProvider = null;
					// GPS is preferred; the network provider is only used when GPS is disabled,
					// and with neither enabled nothing is searched.
					if (locationManager
							.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
						locationProvider = locationManager
								.getProvider(LocationManager.GPS_PROVIDER);
					} else if (locationManager
							.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
						locationProvider = locationManager
								.getProvider(LocationManager.NETWORK_PROVIDER);
					}

					if (locationProvider != null) {
						// Only the last cached fix is read, so a device with no cached fix leaves
						// the page unchanged; the analytics event below is logged either way.
						Location location = locationManager
								.getLastKnownLocation(locationProvider
										.getName());

						Log.d("GPS", "Read Last Location: " + location);

						if (location != null) {
							float latitdue = (float) location.getLatitude();
							float longitude = (float) location.getLongitude();

							// The fix is stored so that later openings of this page start their
							// first search at this point.
							GroceryPalSimpleStorage.setLatitude(latitdue);
							GroceryPalSimpleStorage.setLongitude(longitude);
							if (mMap != null) {
								mMap.animateCamera(CameraUpdateFactory
										.newLatLng(new LatLng(latitdue, longitude)),
										500, null);
							}

							// A fresh context with both coordinates set makes asyncPrepareData run
							// a geocode search with the default radius.
							mStoreSearchContext = new StoreSearchContext();
							mStoreSearchContext
									.setRadius(RADIUS);
							mStoreSearchContext.setLatitude(latitdue);
							mStoreSearchContext.setLongitude(longitude);

							updatePage(true, false);
						}
					}

					AnalyticsManager.getInstance().logEvent(
							"WS.StoreSearch.CurrentLocationAcquired.", null);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});

		ImageView infoViewForList = (ImageView) view
				.findViewById(R.id.HelpInfoForList);
		infoViewForList.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showInfoDialog(false, false);
			}
		});

		Button redoSearchButton = (Button) view
				.findViewById(R.id.RedoSearchButton);
		redoSearchButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mMap != null) {
					// The search centre is the map's current camera target, not where the user
					// tapped.
					float latitude = (float) mMap.getCameraPosition().target.latitude;
					float longitude = (float) mMap.getCameraPosition().target.longitude;

					GroceryPalSimpleStorage.setLatitude(latitude);
					GroceryPalSimpleStorage.setLongitude(longitude);

					mStoreSearchContext = new StoreSearchContext();
					mStoreSearchContext.setLatitude(latitude);
					mStoreSearchContext.setLongitude(longitude);

					VisibleRegion regoin = mMap.getProjection()
							.getVisibleRegion();
					LatLngBounds latLngBounds = regoin.latLngBounds;

					// Haversine distance of the visible latitude span; half of
					// it in miles is used as the search radius
					double dLat = toRadians(latLngBounds.northeast.latitude
							- latLngBounds.southwest.latitude);

					// Example: a visible span of 0.1 degrees gives dLat 0.001745 rad, c about
					// 0.001745, 3958.748 * c / 2 about 3.45, truncated to 3 miles.
					double a = sin(dLat / 2) * sin(dLat / 2);
					double c = 2 * atan2(sqrt(a), sqrt(1 - a));

					int radius = (int) (EARTH_RADIUS_IN_MILES * c / 2);
					// Spans under about 0.029 degrees would truncate to 0 miles, so the radius is
					// clamped to 1.
					if (radius < 1)
						radius = 1;

					mStoreSearchContext.setRadius(radius);

					updatePage(true, false);
					AnalyticsManager.getInstance().logEvent(
							"WS.StoreSearch.RedoSearchExecuted", null);
				}
			}
		});

		Button showMapButton = (Button) view.findViewById(R.id.ShowMapButton);
		showMapButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				toMapView();
			}
		});

		Button checkAllButton = (Button) view.findViewById(R.id.CheckAllButton);
		checkAllButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Every adapter row is visited and its store looked up by name, so the model flag
				// and the row's CHECKED value change together before the adapter is notified.
				for (int position = 0; position < mStoresAdapter.getCount(); ++position) {
					HashMap<String, Object> adapterRow = (HashMap<String, Object>) mStoresAdapter
							.getItem(position);

					String storeName = (String) adapterRow.get(STORE_NAME);
					StoresByName storesByName = mStores.get(storeName);

					storesByName.checked = true;
					updateStoreCheck(adapterRow, storesByName);
				}
				mStoresAdapter.notifyDataSetChanged();
				refreshSaveButtonState();
			}
		});

		Button clearAllButton = (Button) view.findViewById(R.id.ClearAllButton);
		clearAllButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same walk as Check All, setting every flag to false, which then disables Save
				// through refreshSaveButtonState.
				for (int position = 0; position < mStoresAdapter.getCount(); ++position) {
					HashMap<String, Object> adapterRow = (HashMap<String, Object>) mStoresAdapter
							.getItem(position);

					String storeName = (String) adapterRow.get(STORE_NAME);
					StoresByName storesByName = mStores.get(storeName);

					storesByName.checked = false;
					updateStoreCheck(adapterRow, storesByName);
				}
				mStoresAdapter.notifyDataSetChanged();
				refreshSaveButtonState();
			}
		});

		Button searchButton = (Button) view
				.findViewById(R.id.StartSearchButton);
		searchButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startSearchStoresByLocation();
			}
		});

		EditText locationView = (EditText) view.findViewById(R.id.Location);
		locationView.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean handled = false;
				// Only the key-down of Enter starts the search; returning true consumes it so the
				// key-up does nothing further.
				if ((event.getAction() == KeyEvent.ACTION_DOWN)
						&& (keyCode == KeyEvent.KEYCODE_ENTER)) {
					startSearchStoresByLocation();
					handled = true;
				}
				return handled;
			}
		});

		if (mGoogleMapSupported) {
			// create the map fragment, then poll until the map is available
			new AsyncTask<Void, Integer, Void>() {

				// Runs on the UI thread, so fragment transactions and getMap are done here rather
				// than in doInBackground.
				@Override
				protected void onProgressUpdate(Integer... values) {
					Integer status = values[0];
					if (status == 0) {
						// Status 0 finds an attached map fragment by tag or creates one centred on
						// the context's coordinates at zoom 12.
						mMapFragment = (SupportMapFragment) activity
								.getSupportFragmentManager().findFragmentByTag(
										MAP_FRAGMENT_TAG);

						if (mMapFragment == null) {
							GoogleMapOptions googleMapOptions = new GoogleMapOptions();
							googleMapOptions.camera(new CameraPosition(
									new LatLng(mStoreSearchContext
											.getLatitude(),
											mStoreSearchContext.getLongitude()),
									12, 0, 0));
							googleMapOptions.mapType(GoogleMap.MAP_TYPE_NORMAL);
							googleMapOptions.rotateGesturesEnabled(false);
							googleMapOptions.tiltGesturesEnabled(false);
							googleMapOptions.zoomControlsEnabled(false);

							mMapFragment = SupportMapFragment
									.newInstance(googleMapOptions);

							FragmentTransaction fragmentTransaction = activity
									.getSupportFragmentManager()
									.beginTransaction();
							fragmentTransaction.add(R.id.MapFragment,
									mMapFragment, MAP_FRAGMENT_TAG);
							fragmentTransaction.commit();
						}
					} else if (status == 1) {
						// Status 1 keeps asking the fragment for its map; the background loop
						// stops once this assignment leaves mMap non-null.
						mMap = mMapFragment.getMap();
					}
				}

				@Override
				protected Void doInBackground(Void... params) {
					// The one-second pause comes before the fragment is created; updates then
					// arrive in order, so status 0 is always handled before any status 1.
					sleep(1000);

					publishProgress(0);

					// Polls every 10 ms with no upper limit until mMap is set.
					while (mMap == null) {
						publishProgress(1);
						sleep(10);
					}
					return null;
				}
			}.execute();
			new AsyncTask<Void, Void, Void>() {

				@Override
				protected Void doInBackground(Void... params) {
					// wait up to 5 seconds for the loading dialog to appear
					for (int i = 0; i < 10
							&& (mLoadingDialog == null || !mLoadingDialog
									.isVisible()); ++i) {
						sleep(500);
					}

					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					super.onPostExecute(result);
					// Shown with autoTips true, so the map tips appear only while the user has not
					// chosen "don't show again".
					showInfoDialog(true, true);
				}
			}.execute();
		} else {
			showInfoDialog(true, false);
		}

		return view;
	}

	// END createView
	// -----------------------------------------------------------------------

	private void showInfoDialog(boolean autoTips, final boolean forMap) {
		// A manual tap on a help icon (autoTips false) always shows the dialog; the automatic
		// showing is suppressed once the preference is set.
		if (!autoTips || !GroceryPalSimpleStorage.getDontShowTipsOfFindingStores()) {
			int messageResId = forMap ? R.string.helpinfo_addnewstores_formap_message : R.string.helpinfo_addnewstores_forlist_message;
			final CustomizeDialog helpInfoDialog = CustomizeDialog
					.newInstance(
							activity.getResources().getString(R.string.helpinfo_addnewstores_title),
							activity.getResources().getString(messageResId));
			helpInfoDialog
					.setButton1(activity.getResources().getString(R.string.alert_dialog_ok),
							null, new OnClickListener() {

								@Override
								public void onClick(View v) {
									helpInfoDialog.dismiss();
								}
							});

			// Only automatically shown tips get the second button that stores the preference.
			if (autoTips) {
				helpInfoDialog.setButton2(activity.getResources().getString(R.string.helpinfo_dontshowagain), 13f, new OnClickListener() {

					@Override
					public void onClick(View v) {
						GroceryPalSimpleStorage.setDontShowTipsOfFindingStores();
						helpInfoDialog.dismiss();
					}
				});
			}
			helpInfoDialog.show(activity.getSupportFragmentManager(),
					"helpInfoDialog");
		}
	}

	@Override
	protected void asyncPrepareDataView() {
		super.asyncPrepareDataView();

		// flurry tracking
		AnalyticsManager.getInstance().logTimedEvent(
				"WS.StoreSearch.ViewEntered", null);

		ArrayList<HashMap<String, Object>> storesMap = new ArrayList<HashMap<String, Object>>();

		// build one adapter row per store name
		for (StoresByName storesByName : mStores.values()) {

			HashMap<String, Object> adapterRow = new HashMap<String, Object>();
			// Each row is filled from the store name's current representative store, count and
			// checked flag.
			updateStoreInfo(adapterRow, storesByName);

			storesMap.add(adapterRow);
		}

		ListView storesView = (ListView) view
				.findViewById(R.id.stores);

		mStoresAdapter = new SimpleAdapter(activity,
				storesMap, R.layout.sales_addnewstores_row, new String[] {
						DOMAIN, STORE_NAME, STREET_ADDRESS, CITYSTATEZIP,
						LOGO_URL, STORES_COUNT, CHECKED }, new int[] {
						R.id.domain, R.id.storeName, R.id.streetAddress,
						R.id.cityStateZip, R.id.logoUrl, R.id.storesCount,
						R.id.storeCheck }) {
			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {

				// Rows may be recycled, so the logo URL is read back from the row's hidden logoUrl
				// text each time the view is bound.
				View view = super.getView(position, convertView, parent);

				ImageView logoImageView = (ImageView) view
						.findViewById(R.id.storeLogo);

				TextView logoUrlView = (TextView) view
						.findViewById(R.id.logoUrl);
				String logoUrl = logoUrlView.getText().toString();
				mImagesLoader.loadImage(logoUrl,
						new AsyncImagesLoader.LoadImageListener() {

							@Override
							public boolean onStartDownloadImage(String url) {
								TextView logoUrlView = (TextView) view
										.findViewById(R.id.logoUrl);
								String newLogoUrl = logoUrlView.getText()
										.toString();
								// Returns true only when the row still shows the same logo URL, so
								// a download started for a recycled row can be told apart.
								if (url.equals(newLogoUrl)) {
									return true;
								} else {
									return false;
								}
							}

							@Override
							public void onReadFromCache(String url,
									byte[] imageBytes) {
								// A cache miss blanks the logo so a recycled row does not keep the
								// previous store's image until the download finishes.
								if (imageBytes == null) {
									logoImageView.setImageBitmap(null);
								}
							}

							@Override
							public void onImageDownloaded(String url,
									byte[] imageBytes) {
								TextView logoUrlView = (TextView) view
										.findViewById(R.id.logoUrl);
								String newLogoUrl = logoUrlView.getText()
										.toString();
								// The bitmap is applied only if bytes arrived and the row still
								// points at that URL.
								if (imageBytes != null
										&& newLogoUrl.equals(url)) {
									logoImageView
											.setImageBitmap(AsyncImagesLoader
													.createBitmap(imageBytes));
								}
							}
						});

				CheckBox storeCheck = (CheckBox) view
						.findViewById(R.id.storeCheck);
				storeCheck.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The row is found by the position captured when this view was bound, then
						// mapped to its model through the store name.
						HashMap<String, Object> adapterRow = (HashMap<String, Object>) mStoresAdapter
								.getItem(position);

						String storeName = (String) adapterRow.get(STORE_NAME);
						StoresByName storesByName = mStores.get(storeName);
						if (storesByName != null) {
							storesByName.checked = !storesByName.checked;
							updateStoreCheck(adapterRow, storesByName);
							mStoresAdapter.notifyDataSetChanged();
							refreshSaveButtonState();
						}
					}
				});

				return view;
			}
		};

		storesView.setAdapter(mStoresAdapter);

		final AddNewStoresPage page = this;
		storesView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					final int position, long arg3) {
				// The store name of the clicked row selects both the representative store and the
				// full group of locations sharing that name.
				HashMap<String, Object> adapterRow = (HashMap<String, Object>) mStoresAdapter
						.getItem(position);

				String storeName = (String) adapterRow.get(STORE_NAME);
				StoresByName storesByName = mStores.get(storeName);
				StorePO currStore = storesByName.currStore;

				ArrayList<StorePO> stores = null;
				if (mStoreSearchResult != null) {
					// Linear scan over the groups; the first key equal to the name wins.
					for (Entry<String, ArrayList<StorePO>> entry : mStoreSearchResult
							.entrySet()) {
						if (entry.getKey().equals(storeName)) {
							stores = entry.getValue();
							break;
						}
					}
				}
				// Opens the location chooser with the row position, current store, all locations
				// of that name and its cached logo; updateView later reads "position" and "store"
				// back.
				if (currStore != null && stores != null) {
					PageParams params = new PageParams();
					params.add("position", position);
					params.add("currStore", currStore);
					params.add("storesByName", stores);
					params.add(
							"bitmap",
							AsyncImagesLoader.createBitmap(mImagesLoader
									.getImageBytes(currStore.getLogoUrl())));

					new ChooseDomainStorePage(activity).init(page, params)
							.showPage();
				}
			}

		});

		// location - from retrieved stores
		if (mGoogleMapSupported && mMap != null) {

			// With no stores, the camera moves only after a text search whose reported centre is
			// defined, and that centre is saved as the last location.
			if (mStores.isEmpty()) {
				if (mStoreSearchContext.getLatitude()
						+ mStoreSearchContext.getLongitude() == 0
						&& mResultLatitude != LocationHelper.UNDEFINED_GEOCODE_VALUE
						&& mResultLongitude != LocationHelper.UNDEFINED_GEOCODE_VALUE) {

					mMap.animateCamera(CameraUpdateFactory
							.newLatLng(new LatLng(mResultLatitude,
									mResultLongitude)), 500, null);
					GroceryPalSimpleStorage.setLatitude(mResultLatitude);
					GroceryPalSimpleStorage.setLongitude(mResultLongitude);
				}
			} else {
				// Bounds start at the first store and widen over every store that is not null,
				// each also getting a marker.
				StorePO firstStore = mStores.values().iterator().next().currStore;
				double minLatitude = firstStore.getLatitude();
				double maxLatitude = minLatitude;
				double minLongitude = firstStore.getLongitude();
				double maxLongitude = minLongitude;
				for (StoresByName storesByName : mStores.values()) {
					StorePO store = storesByName.currStore;
					if (store != null) {
						MarkerOptions markerOptions = new MarkerOptions();
						markerOptions.position(new LatLng(store.getLatitude(),
								store.getLongitude()));
						markerOptions.title(store.getName());
						markerOptions.snippet(store.getStreetAddress() + ","
								+ store.getCity() + " " + store.getState() + " "
								+ store.getZipCode());

						mMap.addMarker(markerOptions);

						if (store.getLatitude() < minLatitude)
							minLatitude = store.getLatitude();
						if (store.getLongitude() < minLongitude)
							minLongitude = store.getLongitude();
						if (store.getLatitude() > maxLatitude)
							maxLatitude = store.getLatitude();
						if (store.getLongitude() > maxLongitude)
							maxLongitude = store.getLongitude();
					}
				}

				try {
					// Only a text search fits the camera to the stores; geocode searches keep the
					// camera where the user placed it.
					if (mStoreSearchContext.getLatitude()
							+ mStoreSearchContext.getLongitude() == 0) {
						final LatLng SOUTH_WEST = new LatLng(minLatitude,
								minLongitude);
						final LatLng NORTH_EAST = new LatLng(maxLatitude,
								maxLongitude);

						LatLngBounds latLngBounds = new LatLngBounds(
								SOUTH_WEST, NORTH_EAST);

						// Example: stores at latitudes 37.30 and 37.40 store a centre latitude of
						// 37.35 as the last location.
						double centerLatitude = (SOUTH_WEST.latitude + NORTH_EAST.latitude) / 2;
						double centerLongitude = (SOUTH_WEST.longitude + NORTH_EAST.longitude) / 2;
						GroceryPalSimpleStorage
								.setLatitude((float) centerLatitude);
						GroceryPalSimpleStorage
								.setLongitude((float) centerLongitude);

						// Move the camera to the center of the bound
						mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(
								latLngBounds, 30), 500, null);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}

		// Runs after every search, so an empty result always shows the dialog and logs the event.
		if (mStores == null || mStores.isEmpty()) {

			final CustomizeDialog noStoresDialog = CustomizeDialog.newInstance(
					activity.getResources()
							.getString(R.string.sales_addnewstores_nostoresfound_title),
					activity.getResources()
							.getString(R.string.sales_addnewstores_nostoresfound_message));
			noStoresDialog
					.setButton1(activity.getResources().getString(R.string.alert_dialog_ok),
							null, new OnClickListener() {

								@Override
								public void onClick(View v) {
									noStoresDialog.dismiss();
								}
							});
			noStoresDialog.show(activity.getSupportFragmentManager(),
					"noStoresDialog");

			// flurry tracking
			AnalyticsManager.getInstance().logEvent(
					"WS.StoreSearch.NoStoresFound", null);
		}
	}

	private void toStoreListView() {
		LinearLayout mapView = (LinearLayout) view.findViewById(R.id.MapView);
		LinearLayout listView = (LinearLayout) view.findViewById(R.id.ListView);

		mapView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}

	private void toMapView() {
		LinearLayout mapView = (LinearLayout) view.findViewById(R.id.MapView);
		LinearLayout listView = (LinearLayout) view.findViewById(R.id.ListView);

		mapView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	/**
	 * Zeroing both coordinates makes asyncPrepareData run a text search on whatever the location
	 * field holds, with the default radius.
	 */
	private void startSearchStoresByLocation() {
		if (mGoogleMapSupported) {
			toMapView();
		}
		EditText locationView = (EditText) view.findViewById(R.id.Location);
		String newCityStateZipCode = String.valueOf(locationView.getText());

		// fill search context
		mStoreSearchContext = new StoreSearchContext();
		mStoreSearchContext.setRadius(RADIUS);
		mStoreSearchContext.setCityStateZipCode(newCityStateZipCode);

		mStoreSearchContext.setLatitude(0f);
		mStoreSearchContext.setLongitude(0f);

		// The keyboard is hidden before the page reloads.
		AndroidUtils.hideIME(activity);
		updatePage(true, false);
	}

	@Override
	protected void onPreAsyncPrepareData() {
		// Without maps the map button and its separator are hidden, the list help icon is shown
		// and the list becomes the only view.
		if (!mGoogleMapSupported) {
			view.findViewById(R.id.ShowMapButton).setVisibility(View.GONE);
			view.findViewById(R.id.sp1).setVisibility(View.GONE);

			view.findViewById(R.id.HelpInfoForList).setVisibility(
					View.VISIBLE);
			view.findViewById(R.id.sp2).setVisibility(View.VISIBLE);

			toStoreListView();
		} else {
			if (mMap != null) {
				// Markers from the previous search are removed before the new results add theirs.
				mMap.clear();
			}
			toMapView();
		}
	}

	@Override
	public void showProgressBar() {
		if (mGoogleMapSupported) {
			// One dialog instance is created and reused for every search.
			if (mLoadingDialog == null) {
				mLoadingDialog = LoadingDialogFragment.newInstance();
			}
			mLoadingDialog.show(activity.getSupportFragmentManager(),
					"loadingDialog");
		} else {
			super.showProgressBar();
		}
	}

	@Override
	public void hideProgressBar() {
		if (mGoogleMapSupported) {
			// A show still pending in the fragment manager is carried out first, so the dialog is
			// dismissed even when the search answered before it appeared (its window is not up yet).
			activity.getSupportFragmentManager().executePendingTransactions();
			if (mLoadingDialog != null && mLoadingDialog.isAdded()) {
				mLoadingDialog.dismiss();
			}
		} else {
			super.hideProgressBar();
		}
	}

	@Override
	public ServiceStatus asyncPrepareData() {
		// Each call starts with a fresh status, which the query managers fill in on failure.
		ServiceStatus serviceStatus = new ServiceStatus();

		if (mStoreSearchContext != null) {

			RemoteStoreSearchResult searchResult;
			// A non-zero sum of the coordinates selects the geocode search; only the text search
			// records a result centre.
			if (mStoreSearchContext.getLatitude()
					+ mStoreSearchContext.getLongitude() != 0) {
				searchResult = DS_StoreQueryManager.getInstance()
						.findStoresByGeoCode(mStoreSearchContext.getLatitude(),
								mStoreSearchContext.getLongitude(),
								mStoreSearchContext.getRadius(), serviceStatus);
			} else {
				searchResult = DS_StoreQueryManager.getInstance()
						.findStoresByZipCode(
								mStoreSearchContext.getCityStateZipCode(),
								mStoreSearchContext.getRadius(), serviceStatus);
				if (searchResult != null) {
					mResultLatitude = searchResult.getLatitude();
					mResultLongitude = searchResult.getLongitude();
				}
			}

			if (searchResult != null) {
				// A null result leaves the previous mStoreSearchResult in place.
				mStoreSearchResult = DS_StoreQueryManager.getInstance()
						.storesMapProto2PO(searchResult.getStoresByName());
			}
			if (mStoreSearchResult != null) {
				// mStores is rebuilt from scratch; each name keeps its first location and the
				// group size, and names with an empty group get no row.
				mStores.clear();
				for (Entry<String, ArrayList<StorePO>> entry : mStoreSearchResult
						.entrySet()) {
					String storeName = entry.getKey();
					List<StorePO> stores = entry.getValue();
					if (!stores.isEmpty()) {
						mStores.put(storeName, new StoresByName(stores.get(0),
								stores.size(), false));
					}
				}
			}
		}

		if (!serviceStatus.isSuccessful()) {
			final String message = getServiceStatusMessage(serviceStatus);
			// The toast is posted from onPostExecute, which runs on the UI thread, since this
			// method prepares data asynchronously.
			new AsyncTask<Void, Void, Void>() {

				@Override
				protected Void doInBackground(Void... params) {
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {

					Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
				}
			}.execute();

		}
		// The status is reported as successful even after a failure, whose message has already
		// gone to the toast.
		serviceStatus.setSuccessful(true);

		return serviceStatus;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void updateView(PageParams params) {
		// Handles the chooser's return: the chosen location replaces the representative store for
		// its name and is marked checked.
		if (params != null) {
			Integer position = (Integer) params.get("position");
			StorePO selStore = (StorePO) params.get("store");
			if (selStore != null && position != null) {
				String storeName = selStore.getName();
				StoresByName storesByName = mStores.get(storeName);
				if (storesByName != null) {
					storesByName.currStore = selStore;
					storesByName.checked = true;

					HashMap<String, Object> adapterRow = (HashMap<String, Object>) mStoresAdapter
							.getItem(position);
					// The row at the returned position is refilled, so address, logo and count
					// follow the chosen location.
					updateStoreInfo(adapterRow, storesByName);
					mStoresAdapter.notifyDataSetChanged();
					refreshSaveButtonState();
				}
			}
		}

		super.updateView(params);
	}

	private void updateStoreInfo(HashMap<String, Object> adapterRow,
			StoresByName storesByName) {
		if (adapterRow != null && storesByName != null) {
			StorePO store = storesByName.currStore;
			adapterRow.put(DOMAIN, store.getDomain());
			adapterRow.put(STORE_NAME, store.getName());
			adapterRow.put(STREET_ADDRESS, store.getStreetAddress());
			// Example: city "Springfield", state "IL", zip "62701" becomes "Springfield, IL
			// 62701".
			adapterRow.put(CITYSTATEZIP, store.getCity() + ", "
					+ store.getState() + " " + store.getZipCode());
			adapterRow.put(LOGO_URL, store.getLogoUrl());
			// A count of 1 reads "1 store"; larger counts read e.g. "3 stores".
			adapterRow.put(STORES_COUNT, storesByName.storesCount
					+ " "
					+ (storesByName.storesCount > 1 ? "stores"
							: "store"));
			adapterRow.put(CHECKED, storesByName.checked);
		}
	}

	/**
	 * Touches only the CHECKED value, leaving the rest of the row as it is.
	 */
	private void updateStoreCheck(HashMap<String, Object> adapterRow,
			StoresByName storesByName) {
		if (adapterRow != null && storesByName != null) {
			adapterRow.put(CHECKED, storesByName.checked);
		}
	}

	private void refreshSaveButtonState() {
		boolean showSaveBtn = false;
		// Save is enabled only when at least one store name is checked; the labelled break stops
		// at the first one found.
		outerloop: {
			for (StoresByName storesByName : mStores.values()) {
				if (storesByName.checked) {
					showSaveBtn = true;
					break outerloop;
				}
			}
		}
		setRightButtonEnabled(view, showSaveBtn);
	}

	@Override
	protected void onShowPreviousPage() {
		super.onShowPreviousPage();
		// Closes the timed event begun each time asyncPrepareDataView runs.
		AnalyticsManager.getInstance().endTimedEvent(
				"WS.StoreSearch.ViewEntered", null);
	}

	@Override
	public void onDestroy() {
		if (mStores != null) {
			mStores.clear();
		}
		if (mStoreSearchResult != null) {
			mStoreSearchResult.clear();
		}

		if (mImagesLoader != null) {
			mImagesLoader.onDestroy();
		}

		if (mGoogleMapSupported) {
			// The map fragment is removed by tag about a second later, on the UI thread, so a
			// later createView builds a new one.
			new AsyncTask<Void, Void, Void>() {

				@Override
				protected Void doInBackground(Void... params) {
					sleep(1000);
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					SupportMapFragment mapFragment = (SupportMapFragment) activity
							.getSupportFragmentManager().findFragmentByTag(
									MAP_FRAGMENT_TAG);

					if (mapFragment != null) {
						FragmentTransaction fragmentTransaction = activity
								.getSupportFragmentManager()
								.beginTransaction();
						fragmentTransaction.remove(mapFragment);
						fragmentTransaction.commit();
					}
				}
			}.execute();
		}

		super.onDestroy();
	}

	/**
	 * Maps count as supported only when Play services report success; any exception leaves the
	 * result false.
	 */
	boolean googleMapSupported() {
		boolean supported = false;
		try {

			if ("AndroidMarket".equals("AmazonAppStore")) {
				supported = false;
			} else {
				int result = GooglePlayServicesUtil
						.isGooglePlayServicesAvailable(activity);
				if (result == ConnectionResult.SUCCESS) {
					supported = true;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return supported;
	}

	/**
	 * Degrees to radians, e.g. 0.1 degrees gives 0.001745.
	 */
	private static double toRadians(double angdeg) {
		return PI * angdeg / 180.0;
	}
}
