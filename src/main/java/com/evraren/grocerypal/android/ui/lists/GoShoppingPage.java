/*
 * Shows one shopping list as four switchable views (main list, shopping cart, favorites and
 * history), each a ListView backed by its own adapter over a flat list of aisle-header and item
 * rows. createView wires the buttons, long-press quick actions and dialogs, and starts a
 * background sync timer. asyncPrepareData runs the data-service queries off the UI thread and
 * builds four new row lists into mLoadedItems. asyncPrepareDataView then copies those rows into
 * the adapter-backed lists and calls switchToNewListViewType, which shows the current view and
 * refreshes the stats bar. User actions write through DS_ShoppingListChangeManager and then call
 * updatePage to reload, while mListViewType decides which list the quick actions and the add
 * button act on.
 */
package com.evraren.grocerypal.android.ui.lists;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.evraren.android.analytics.AnalyticsManager;
import com.evraren.android.analytics.FlurryHashMap;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.AbstractTabActivity;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.ui.PageAnimation;
import com.evraren.android.util.AndroidUtils;
import com.evraren.android.util.StringUtils;
import com.evraren.android.util.quickactions.ActionItem;
import com.evraren.android.util.quickactions.QuickAction;
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.analytics.GroceryPalAnalyticsManager;
import com.evraren.grocerypal.android.db.po.PurchaseItemPO;
import com.evraren.grocerypal.android.db.po.ShoppingListPO;
import com.evraren.grocerypal.android.db.po.ShoppingListViewType;
import com.evraren.grocerypal.android.ds.list.DSShoppingListQueryFilter;
import com.evraren.grocerypal.android.ds.list.DS_ShoppingListChangeManager;
import com.evraren.grocerypal.android.ds.list.DS_ShoppingListQueryManager;
import com.evraren.grocerypal.android.ds.store.DS_StoreQueryManager;
import com.evraren.grocerypal.android.ui.GroceryPalConstants;
import com.evraren.grocerypal.android.ui.specials.StoresPage;
import com.evraren.grocerypal.android.util.CurrencyUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Timer;
import java.util.TimerTask;

public class GoShoppingPage extends AbstractNavigatePage implements GroceryPalAnalyticsManager, GroceryPalConstants {

	// Main List Types
	private ShoppingListViewType mListViewType = ShoppingListViewType.ShoppingListViewTypeMainList;

	// user action constants
	private static int ACTION_FAVORITE = 2;
	/**
	 * Ids given to the quick-action items and compared against actionId in the shared listener in
	 * createView; any other id falls through to a toast showing the action's title.
	 */
	private static int ACTION_DELETE = 1;

	private boolean mFirstLoading = true;
	/**
	 * Loaded from the query manager's current list in resetParameters; its id keys every query and
	 * its name is the main-list title and the title passed to item detail pages.
	 */
	private ShoppingListPO mList = null;
	/**
	 * Each adapter keeps a reference to its own list object, so this list and the three below are
	 * cleared and refilled in place, never reassigned.
	 */
	private List<ListItem> mListItems = new ArrayList<ListItem>();
	private ShoppingListAdapter mShoppingListAdapter = null;
	/**
	 * Filled by a separate count query in asyncPrepareData rather than taken from
	 * mListItems.size(), because the row list also holds aisle header rows.
	 */
	private int mListItemsCount = 0;
	private float mListTotalPrice = 0;
	private List<ListItem> mCartItems = new ArrayList<ListItem>();
	private ShoppingListAdapter mShoppingCartAdapter = null;
	private int mCartItemsCount = 0;
	private float mCartTotalPrice = 0;
	private List<ListItem> mFavoriteItems = new ArrayList<ListItem>();
	private ShoppingListAdapter mFavoritesAdapter = null;
	private int mFavoriteItemsCount = 0;
	/**
	 * Ids of favorite rows whose checkbox is ticked, each stored as both key and value and used
	 * only for membership tests; it sets the favorites checkbox state in getView and whether the
	 * add button is enabled.
	 */
	private LinkedHashMap<Integer, Integer> mSelFavoriteItems = new LinkedHashMap<Integer, Integer>();
	private List<ListItem> mHistoryItems = new ArrayList<ListItem>();
	private ShoppingListAdapter mHistoryAdapter = null;
	private int mHistoryItemsCount = 0;
	/**
	 * Same role as mSelFavoriteItems, for ticked history rows.
	 */
	private LinkedHashMap<Integer, Integer> mSelHistoryItems = new LinkedHashMap<Integer, Integer>();
	/** The four lists as asyncPrepareData read them off the UI thread. */
	private List<List<ListItem>> mLoadedItems = null;
	/**
	 * Store context passed to every list query and to the store-name lookup; resetParameters takes
	 * it from the list's last store selection, and a filterByStore result in updateView replaces
	 * it. Empty shows "Any Store".
	 */
	private String mStoreNameContextId = "";

	private QuickAction mQuickAction = null;
	private QuickAction mQuickActionForFavorites = null;
	/**
	 * Row position of the last long-press; the quick-action listener indexes the list of the
	 * current mListViewType with it, relying on the long-pressed list being the visible one.
	 */
	private int mSelectedPosition = 0;
	/**
	 * Created in createView and cancelled in onDestroy.
	 */
	private Timer mListSyncTimer = null;

	public GoShoppingPage(NavigateActivity activity) {
		super(activity);
	}

	/**
	 * Static, so one flag is shared by every instance: setListChanged raises it, asyncPrepareData
	 * clears it at the start of each load, and onResume reloads while it is set.
	 */
	private static boolean mListChangedOutside = false;

	/**
	 * Builds the view and all listeners once. resetParameters runs first because mList is read
	 * right below for the title; false skips updateTitle, which needs the navigation view that
	 * does not exist yet.
	 */
	@Override
	public View createView(PageParams params) {
		// set page obj
		final AbstractNavigatePage page = this;
		// reset parameters
		resetParameters(false);
		Log.i("Tracking", "createView: " + System.currentTimeMillis());
		// show back key
		boolean firstPage = (params != null ? params.getBoolean("firstPage") : false);
		// When this is the first page there is nothing to slide in from, so the right-in and
		// left-out animations are switched off.
		if (firstPage) {
			pageAnimation.setRightIn(PageAnimation.INVALID_ANIMATION_RESID);
			pageAnimation.setLeftOut(PageAnimation.INVALID_ANIMATION_RESID);
		}
		// create navigate page
		View view = createNavigateView(R.layout.lists_shoppingtoday, mList.getName(), "Lists",
				new Button.OnClickListener() {

					// Opens the lists page with this page as the page to return to.
					@Override
					public void onClick(View view) {
						// goto list page
						ListsPage listPage = new ListsPage(activity);
						listPage.init(page, null).showPage();
					}
				}, false, "+", new Button.OnClickListener() {

					// Opens the new-item page and passes the currently shown view type along.
					@Override
					public void onClick(View view) {
						// goto new item page
						InputItemNamePage inputItemNamePage = new InputItemNamePage(activity);
						inputItemNamePage.init(page,
								new PageParams("listViewType", mListViewType)).showPage();
					}
				});
		setLeftButtonEnabled(view, true);
		setRightButtonEnabled(view, true);
		// init Main List
		ListView mListItemsList = (ListView) view.findViewById(R.id.listItems);
		mShoppingListAdapter = new ShoppingListAdapter(activity,
				ShoppingListViewType.ShoppingListViewTypeMainList, mListItems);
		mListItemsList.setAdapter(mShoppingListAdapter);
		// Aisle header rows are ignored; only purchase-item rows open the detail page, by item id
		// together with the list name.
		mListItemsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int pos, long arg3) {
				// show item detail
				ListItem listItem = mListItems.get(pos);
				if (listItem != null && ListItem.TYPE_PURCHASEITEM.equals(listItem.getType())) {
					PageParams params = new PageParams();
					params.add("id", listItem.getItemId());
					params.add("listTitle", mList.getName());
					ItemDetailPage itemDetailPage = new ItemDetailPage(activity);
					itemDetailPage.init(page, params).showPage();

				}
			}
		});
		// Stores the position before showing the popup so the action listener can find the row;
		// returning true consumes the long press, so no item click follows it.
		mListItemsList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View v, int position, long id) {
				mSelectedPosition = position;
				mQuickAction.show(v);
				return true;
			}
		});
		// init Shopping Cart
		ListView mCartItemsList = (ListView) view.findViewById(R.id.cartItems);
		mShoppingCartAdapter = new ShoppingListAdapter(activity,
				ShoppingListViewType.ShoppingListViewTypeShoppingCart, mCartItems);
		mCartItemsList.setAdapter(mShoppingCartAdapter);
		mCartItemsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int pos, long arg3) {
				// show item detail
				ListItem listItem = mCartItems.get(pos);
				if (listItem != null && ListItem.TYPE_PURCHASEITEM.equals(listItem.getType())) {
					PageParams params = new PageParams();
					params.add("id", listItem.getItemId());
					params.add("listTitle", mList.getName());
					ItemDetailPage itemDetailPage = new ItemDetailPage(activity);
					itemDetailPage.init(page, params).showPage();
				}
			}
		});
		// Cart rows get the same Favorite and Delete popup as main-list rows.
		mCartItemsList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View v, int position, long id) {
				mSelectedPosition = position;
				mQuickAction.show(v);
				return true;
			}
		});

		// init Favorites
		ListView mFavoriteItemsList = (ListView) view.findViewById(R.id.favoriteItems);
		mFavoritesAdapter = new ShoppingListAdapter(activity,
				ShoppingListViewType.ShoppingListViewTypeFavorites, mFavoriteItems);
		mFavoriteItemsList.setAdapter(mFavoritesAdapter);
		mFavoriteItemsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int pos, long arg3) {
				// show item detail
				ListItem listItem = mFavoriteItems.get(pos);
				if (listItem != null && ListItem.TYPE_PURCHASEITEM.equals(listItem.getType())) {
					PageParams params = new PageParams();
					params.add("id", listItem.getItemId());
					params.add("listTitle", mList.getName());
					ItemDetailPage itemDetailPage = new ItemDetailPage(activity);
					itemDetailPage.init(page, params).showPage();
				}
			}
		});
		// Favorite rows use the second popup, which offers only Delete, since the item is already
		// a favorite.
		mFavoriteItemsList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View v, int position, long id) {
				mSelectedPosition = position;
				mQuickActionForFavorites.show(v);
				return true;
			}
		});

		// init History
		ListView mHistoryItemsList = (ListView) view.findViewById(R.id.historyItems);
		mHistoryAdapter = new ShoppingListAdapter(activity,
				ShoppingListViewType.ShoppingListViewTypeHistory, mHistoryItems);
		mHistoryItemsList.setAdapter(mHistoryAdapter);
		mHistoryItemsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int pos, long arg3) {
				// show item detail
				ListItem listItem = mHistoryItems.get(pos);
				if (listItem != null && ListItem.TYPE_PURCHASEITEM.equals(listItem.getType())) {
					PageParams params = new PageParams();
					params.add("id", listItem.getItemId());
					params.add("listTitle", mList.getName());
					ItemDetailPage itemDetailPage = new ItemDetailPage(activity);
					itemDetailPage.init(page, params).showPage();
				}
			}
		});
		// History rows get the full popup, so a past item can be favorited or deleted.
		mHistoryItemsList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View v, int position, long id) {
				mSelectedPosition = position;
				mQuickAction.show(v);
				return true;
			}
		});
		// set select store button
		ImageView selStoreButton = (ImageView) view.findViewById(R.id.SelStore);
		// Opens the store filter page with the current store context; updateView applies a params
		// result of type filterByStore.
		selStoreButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View view) {
				// goto filter by store page
				FilterByStorePage filterByStorePage = new FilterByStorePage(activity);
				filterByStorePage.init(
						page,
						new PageParams("storeNameContextId",
								mStoreNameContextId)).showPage();
			}
		});
		// set go-to button
		ImageView toListButton = (ImageView) view.findViewById(R.id.ToListType);
		// The analytics call comes before the switch because it reads mListViewType as the view
		// being left, and switchToNewListViewType overwrites that field.
		toListButton.setOnClickListener(new ImageView.OnClickListener() {
			@Override
			public void onClick(View view) {
				// switch to Main List
				writeFlurryLogForEnteringList(mListViewType,
						ShoppingListViewType.ShoppingListViewTypeMainList);
				switchToNewListViewType(ShoppingListViewType.ShoppingListViewTypeMainList);
			}
		});
		ImageView toCartButton = (ImageView) view.findViewById(R.id.ToCartType);
		// Same ordering as the list button: end the timed event for the view being left, then
		// switch to the cart.
		toCartButton.setOnClickListener(new ImageView.OnClickListener() {
			@Override
			public void onClick(View view) {
				// switch to Shopping Cart
				writeFlurryLogForEnteringList(mListViewType,
						ShoppingListViewType.ShoppingListViewTypeShoppingCart);
				switchToNewListViewType(ShoppingListViewType.ShoppingListViewTypeShoppingCart);
			}
		});
		// set check out button.
		ImageView checkOut = (ImageView) view.findViewById(R.id.CashReg);
		// Collects the items before the dialog is built, so the title shows the real count: three
		// cart items give "Checking out 3 items" and one gives "Checking out 1 item". Rows whose
		// item can't be found by id are left out. The special and coupon flags and the notes are
		// cleared on each collected item before it goes to history.
		checkOut.setOnClickListener(new ImageView.OnClickListener() {
			@Override
			public void onClick(View view) {
				// archive the checked out items
				// make sure the user wants to check out first.
				final ArrayList<PurchaseItemPO> itemsToMove = new ArrayList<PurchaseItemPO>();
				// collect the cart items to move to history.
				for (ListItem item : mCartItems) {
					if (ListItem.TYPE_PURCHASEITEM.equals(item.getType())) {
						PurchaseItemPO purchaseItem = DS_ShoppingListQueryManager.getInstance()
								.findItemById(item.getItemId());
						if (purchaseItem != null) {
							purchaseItem.setCreatedFromCoupon(false);
							purchaseItem.setCreatedFromSpecial(false);
							purchaseItem.setNotes(null);
							itemsToMove.add(purchaseItem);
						}
					}
				}
				// Not cancelable, so the back key can't close the dialog; the user has to press
				// Yes or No.
				new AlertDialog.Builder(activity)
						.setTitle(
								(new StringBuilder())
										.append("Checking out ").append(itemsToMove.size())
										.append(" item").append(itemsToMove.size() > 1 ? "s" : "")
										.toString())
						.setMessage("Items you're checking out will be archived in History. Proceed?")
						.setCancelable(false)
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Moves every collected item from the cart view to the history
								// view in one call, logs the count and the comma-joined names,
								// then reloads the page.
								DS_ShoppingListChangeManager.getInstance()
										.onMultipleItemsMovedToView(mList.getId(), itemsToMove,
												ShoppingListViewType.ShoppingListViewTypeShoppingCart,
												ShoppingListViewType.ShoppingListViewTypeHistory);
								List<String> itemNameList = new ArrayList<String>();
								for (PurchaseItemPO item : itemsToMove) {
									itemNameList.add(item.getName());
								}
								AnalyticsManager
										.getInstance()
										.logEvent(
												"List.ItemsCheckedout",
												new FlurryHashMap()
														.addParam("ItemCount", itemsToMove.size())
														.addParam("ItemNameSet",
																StringUtils.join(
																		itemNameList.iterator(), ',')));
								updatePage(true, false);
							}
						})
						.setNegativeButton("No", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						}).create().show();

			}
		});
		// set menu button
		View menu = view.findViewById(R.id.Menu);
		// The menu only lists the favorites and history views; indexes 0 and 1 in menuItems must
		// match the cases in the switch below.
		menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String[] menuItems = { "Go to Favorites", "Go to History" };
				Dialog menuDialog = new AlertDialog.Builder(activity)
						.setItems(menuItems, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								switch (whichButton) {
								case 0: // Go to Favorites
									writeFlurryLogForEnteringList(mListViewType,
											(ShoppingListViewType.ShoppingListViewTypeFavorites));
									switchToNewListViewType((ShoppingListViewType.ShoppingListViewTypeFavorites));
									break;
								case 1: // Go to History
									writeFlurryLogForEnteringList(mListViewType,
											ShoppingListViewType.ShoppingListViewTypeHistory);
									switchToNewListViewType(ShoppingListViewType.ShoppingListViewTypeHistory);
									break;
								}
								dialog.cancel();
							}
						})
						.setNegativeButton(R.string.alert_dialog_cancel,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int whichButton) {
										dialog.cancel();
									}
								}).create();
				menuDialog.show();
			}
		});
		// set add to list button
		View addToList = view.findViewById(R.id.AddToListButton);
		// Acts only in the favorites and history views. It walks the rows in display order and
		// picks those whose id is selected; aisle rows carry id -1, which the checkboxes never
		// add, so they are never picked.
		addToList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// these buttons are enabled only when selected items list is
				// not empty
				if (ShoppingListViewType.ShoppingListViewTypeFavorites.equals(mListViewType)) {
					// Each picked item is fetched by id and given the main-list view type before
					// the batch is added to this list.
					ArrayList<PurchaseItemPO> itemsToAdd = new ArrayList<PurchaseItemPO>();
					// search selected items in mFavoriteItems, set
					// listViewType to Main List
					PurchaseItemPO purchaseItem = null;
					Integer itemId = 0;
					for (ListItem listItem : mFavoriteItems) {
						itemId = listItem.getItemId();
						if (mSelFavoriteItems.get(itemId) != null) {
							purchaseItem = DS_ShoppingListQueryManager.getInstance().findItemById(
									itemId);
							purchaseItem
									.setListViewType(ShoppingListViewType.ShoppingListViewTypeMainList);
							itemsToAdd.add(purchaseItem);
						}
					}
					DS_ShoppingListChangeManager.getInstance().onMultipleItemsAddedToList(
							itemsToAdd, mList.getId());
					AnalyticsManager.getInstance().logEvent(
							"List.MultiItemAdded",
							new FlurryHashMap("ItemAddSource", "Favorites", "ItemCount",
									itemsToAdd.size()));
					mSelFavoriteItems.clear();
					Toast.makeText(activity, "Items added to Main List", Toast.LENGTH_SHORT).show();
					// The selection was just cleared, so this always greys out and disables the
					// button.
					enableButton(R.id.AddToListButton, mSelFavoriteItems.size() > 0);
					updatePage(true, true);
				} else if (ShoppingListViewType.ShoppingListViewTypeHistory.equals(mListViewType)) {
					ArrayList<PurchaseItemPO> itemsToAdd = new ArrayList<PurchaseItemPO>();
					// search selected items in mHistoryItems, set listViewType
					// to Main List
					PurchaseItemPO purchaseItem = null;
					Integer itemId = 0;
					for (ListItem listItem : mHistoryItems) {
						itemId = listItem.getItemId();
						if (mSelHistoryItems.get(itemId) != null) {
							purchaseItem = DS_ShoppingListQueryManager.getInstance().findItemById(
									itemId);
							purchaseItem
									.setListViewType(ShoppingListViewType.ShoppingListViewTypeMainList);
							itemsToAdd.add(purchaseItem);
						}
					}
					// add the selected history items to the Main List
					DS_ShoppingListChangeManager.getInstance().onMultipleItemsAddedToList(itemsToAdd,mList.getId());
					AnalyticsManager.getInstance().logEvent(
							"List.MultiItemAdded",
							new FlurryHashMap("ItemAddSource", "History", "ItemCount",
									itemsToAdd.size()));
					mSelHistoryItems.clear();
					Toast.makeText(activity, "Items added to Main List", Toast.LENGTH_SHORT).show();
					enableButton(R.id.AddToListButton, mSelHistoryItems.size() > 0);
					updatePage(true, true);
				}
			}
		});
		// Two popups share one action listener. mQuickAction holds Favorite and Delete, and
		// mQuickActionForFavorites holds only Delete. The same deleteItem object is added to both.
		mQuickAction = new QuickAction(activity);
		mQuickActionForFavorites = new QuickAction(activity);
		ActionItem favoriteItem = new ActionItem(ACTION_FAVORITE, "Favorite", activity
				.getResources().getDrawable(R.drawable.action_favorite));
		ActionItem deleteItem = new ActionItem(ACTION_DELETE, "Delete", activity.getResources()
				.getDrawable(R.drawable.action_discard));

		mQuickAction.addActionItem(favoriteItem);
		mQuickAction.addActionItem(deleteItem);

		mQuickActionForFavorites.addActionItem(deleteItem);

		// set listeners
		QuickAction.OnActionItemClickListener mOnActionItemClickListener = new QuickAction.OnActionItemClickListener() {
			@Override
			public void onItemClick(QuickAction source, View view, int pos, int actionId) {
				ActionItem actionItem = source.getActionItem(pos);
				ListItem item = null;
				if (ShoppingListViewType.ShoppingListViewTypeMainList.equals(mListViewType)) {
					item = mListItems.get(mSelectedPosition);
				} else if (ShoppingListViewType.ShoppingListViewTypeShoppingCart
						.equals(mListViewType)) {
					item = mCartItems.get(mSelectedPosition);
				} else if (ShoppingListViewType.ShoppingListViewTypeFavorites.equals(mListViewType)) {
					item = mFavoriteItems.get(mSelectedPosition);
				} else if (ShoppingListViewType.ShoppingListViewTypeHistory.equals(mListViewType)) {
					item = mHistoryItems.get(mSelectedPosition);
				}
				// Copied into a final local so the delete confirmation below can still use it
				// after the dialog closes.
				final int itemId = Integer.valueOf(item.getItemId());
				// favorite action
				if (actionId == ACTION_FAVORITE) {
					PurchaseItemPO purchaseItem = DS_ShoppingListQueryManager.getInstance()
							.findItemById(itemId);
					// copy to Favorites
					purchaseItem
							.setListViewType(ShoppingListViewType.ShoppingListViewTypeFavorites);
					DS_ShoppingListChangeManager.getInstance().onItemCopiedToList(purchaseItem,
							mList.getId(), ShoppingListViewType.ShoppingListViewTypeFavorites);
					Toast.makeText(activity, "Item added to Favorites", Toast.LENGTH_SHORT).show();
					updatePage(true, true);
				} else if (actionId == ACTION_DELETE) {
					Dialog dialog = new AlertDialog.Builder(activity)
							.setTitle(R.string.list_removeitems_confirm)
							.setIcon(R.drawable.states_warning)
							.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									// just delete item from list
									PurchaseItemPO purchaseItem = DS_ShoppingListQueryManager
											.getInstance().findItemById(itemId);
									DS_ShoppingListChangeManager.getInstance().onItemDeletedFromList(
											purchaseItem);
									AnalyticsManager.getInstance().logEvent(
											"List.ItemRemoved",
											new FlurryHashMap("ItemName", purchaseItem.getName()));
									updatePage(true, false);
								}
							}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									dialog.cancel();
								}
							}).create();
					dialog.show();

				} else {
					Toast.makeText(activity, actionItem.getTitle() + " selected",
							Toast.LENGTH_SHORT).show();
				}
			}
		};

		mQuickAction.setOnActionItemClickListener(mOnActionItemClickListener);

		mQuickActionForFavorites.setOnActionItemClickListener(mOnActionItemClickListener);

		// start list sync timer
		mListSyncTimer = new Timer();
		mListSyncTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (!((AbstractNavigatePage)page).isAsyncLoading()) {
					int listId = mList.getId();
					ServiceStatus serviceStatus = new ServiceStatus();
					boolean listDownloaded = DS_ShoppingListChangeManager.getInstance()
							.syncSingleList(listId, serviceStatus);
					// When the sync downloaded a change, the stores page is flagged, and the
					// reload is posted to the UI thread because views can't be touched from the
					// timer thread.
					if (listDownloaded) {
						StoresPage.setListChanged();
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								((AbstractNavigatePage)page).updatePage(true, false);
							}
						});
					}

				}
			}
		}, 5000, 60000);
		// Null as the old view means no timed event is ended; this only starts timing the main
		// list.
		writeFlurryLogForEnteringList(null, ShoppingListViewType.ShoppingListViewTypeMainList);
		// return
		return view;
	}

	/**
	 * Hides every list, button and badge, then shows the set for the new view. Main list shows its
	 * list, the cart button, the menu and the cart count; cart shows the cart, the list button and
	 * the register; favorites and history show their list, the list button and the add button,
	 * enabled only while their selection is non-empty. It needs the view built by createView.
	 */
	private void switchToNewListViewType(ShoppingListViewType newListViewType) {
		mListViewType = newListViewType;
		// get views
		ListView mListItemsListView = (ListView) view.findViewById(R.id.listItems);
		ListView mCartItemsListView = (ListView) view.findViewById(R.id.cartItems);
		ListView mFavoriteItemsListView = (ListView) view.findViewById(R.id.favoriteItems);
		ListView mHistoryItemsListView = (ListView) view.findViewById(R.id.historyItems);
		ImageView toListImageView = (ImageView) view.findViewById(R.id.ToListType);
		ImageView toCartImageView = (ImageView) view.findViewById(R.id.ToCartType);
		Button addToListButton = (Button) view.findViewById(R.id.AddToListButton);
		ImageView menuImageView = (ImageView) view.findViewById(R.id.Menu);
		View cashRegImageView = view.findViewById(R.id.CashReg);
		View cartCountTextView = view.findViewById(R.id.CartItemsCount);

		// hide all
		mListItemsListView.setVisibility(View.GONE);
		mCartItemsListView.setVisibility(View.GONE);
		mFavoriteItemsListView.setVisibility(View.GONE);
		mHistoryItemsListView.setVisibility(View.GONE);
		toListImageView.setVisibility(View.GONE);
		toCartImageView.setVisibility(View.GONE);
		addToListButton.setVisibility(View.GONE);
		menuImageView.setVisibility(View.GONE);
		cashRegImageView.setVisibility(View.GONE);
		cartCountTextView.setVisibility(View.GONE);

		// change title & show corresponding list view
		if (ShoppingListViewType.ShoppingListViewTypeMainList.equals(mListViewType)) {
			// set visible
			mListItemsListView.setVisibility(View.VISIBLE);
			toCartImageView.setVisibility(View.VISIBLE);
			menuImageView.setVisibility(View.VISIBLE);
			cartCountTextView.setVisibility(View.VISIBLE);
			updateTitle(mList.getName());
			// enable add & edit
			setButtonVisibility(view, true, true);
		} else if (ShoppingListViewType.ShoppingListViewTypeShoppingCart.equals(mListViewType)) {
			// set visible
			mCartItemsListView.setVisibility(View.VISIBLE);
			toListImageView.setVisibility(View.VISIBLE);
			cashRegImageView.setVisibility(View.VISIBLE);
			updateTitle("Shopping Cart");
			// enable add only
			setButtonVisibility(view, true, false);
		} else if (ShoppingListViewType.ShoppingListViewTypeFavorites.equals(mListViewType)) {
			// set visible
			mFavoriteItemsListView.setVisibility(View.VISIBLE);
			toListImageView.setVisibility(View.VISIBLE);
			addToListButton.setVisibility(View.VISIBLE);
			updateTitle("Favorites");
			enableButton(R.id.AddToListButton, mSelFavoriteItems.size() > 0);
			// enable add & edit
			setButtonVisibility(view, true, true);
		} else if (ShoppingListViewType.ShoppingListViewTypeHistory.equals(mListViewType)) {
			// set visible
			mHistoryItemsListView.setVisibility(View.VISIBLE);
			toListImageView.setVisibility(View.VISIBLE);
			addToListButton.setVisibility(View.VISIBLE);
			updateTitle("History");
			enableButton(R.id.AddToListButton, mSelHistoryItems.size() > 0);
			// enable add only
			setButtonVisibility(view, true, false);
		}
		// update stats bar
		updateStatsBar();
	}

	/**
	 * The id must name a Button because of the cast; a disabled button also gets grey text so it
	 * looks disabled, and an enabled one white.
	 */
	private void enableButton(int btnId, boolean enable) {
		Button button = (Button) view.findViewById(btnId);
		if (enable) {
			button.setTextColor(Color.WHITE);
		} else {
			button.setTextColor(Color.GRAY);
		}
		button.setEnabled(enable);
	}

	/**
	 * Changes only the title text; the other navigation-bar arguments are passed as null.
	 */
	private void updateTitle(String title) {
		// set title bar
		updateNavigateBar(view, title, null, null, null, null);
	}

	/**
	 * The flag is cleared first, so a change signalled while this load runs raises it again and
	 * onResume reloads once more.
	 */
	@SuppressLint("UseSparseArrays")
	@Override
	protected ServiceStatus asyncPrepareData() {
		Log.i("Tracking", "AsyncPrepareData: " + System.currentTimeMillis());
		super.asyncPrepareData();
		mListChangedOutside = false;
		ServiceStatus serviceStatus = new ServiceStatus();
		int listId = mList.getId();
		// enter current list with download if necessary
		LinkedHashMap<String, ArrayList<PurchaseItemPO>> mapPurchaseItemsInListView = DS_ShoppingListChangeManager
				.getInstance().onEnterListWithDownloadIfNeeded(listId, mStoreNameContextId,
						serviceStatus);
		// The list is marked selected only when entering it succeeded; the status is then forced
		// back to successful, so a failed enter or download still lets the counts and rows below
		// load.
		if (serviceStatus.isSuccessful()) {
			// set current list
			DS_ShoppingListChangeManager.getInstance().onListSelected(listId);
		}
		// reset status to avoid enter list failure
		serviceStatus.setSuccessful(true);
		// get counts
		DSShoppingListQueryFilter dSShoppingListQueryFilter = new DSShoppingListQueryFilter();
		// One filter object is reused for every query below by changing its list id and view type
		// in turn, so each block depends on what the previous block left set.
		dSShoppingListQueryFilter.setListId(listId);
		dSShoppingListQueryFilter.setStoreContextId(mStoreNameContextId);
		// main list
		dSShoppingListQueryFilter.setListViewType(ShoppingListViewType.ShoppingListViewTypeMainList);
		// Count and price total for the main list under the current store context.
		mListItemsCount = DS_ShoppingListQueryManager.getInstance().getItemCountByFilter(listId,
				dSShoppingListQueryFilter);
		mListTotalPrice = CurrencyUtil.normalizePrice(DS_ShoppingListQueryManager.getInstance()
				.getTotalDollarAmountByFilter(listId, dSShoppingListQueryFilter));
		// cart items
		dSShoppingListQueryFilter.setListViewType(ShoppingListViewType.ShoppingListViewTypeShoppingCart);
		// The organized queries return a LinkedHashMap of aisle name to items, and the rows below
		// keep that key order.
		LinkedHashMap<String, ArrayList<PurchaseItemPO>> mapShoppingCartItemsInListView = DS_ShoppingListQueryManager
				.getInstance().findOrganizedItemsByQueryFilter(listId, dSShoppingListQueryFilter);
		mCartItemsCount = DS_ShoppingListQueryManager.getInstance().getItemCountByFilter(listId,
				dSShoppingListQueryFilter);
		mCartTotalPrice = CurrencyUtil.normalizePrice(DS_ShoppingListQueryManager.getInstance()
				.getTotalDollarAmountByFilter(listId, dSShoppingListQueryFilter));
		// for favorites
		dSShoppingListQueryFilter.setListId(-1);
		dSShoppingListQueryFilter.setListViewType(ShoppingListViewType.ShoppingListViewTypeFavorites);
		LinkedHashMap<String, ArrayList<PurchaseItemPO>> mapFavoriteItemsInListView = DS_ShoppingListQueryManager
				.getInstance().findOrganizedFavoriteItems(mStoreNameContextId, null);
		mFavoriteItemsCount = DS_ShoppingListQueryManager.getInstance().getItemCountByFilter(
				dSShoppingListQueryFilter.getListId(), dSShoppingListQueryFilter);

		// for history
		dSShoppingListQueryFilter.setListId(listId);
		dSShoppingListQueryFilter.setListViewType(ShoppingListViewType.ShoppingListViewTypeHistory);
		LinkedHashMap<String, ArrayList<PurchaseItemPO>> mapHistoryItemsInListView = DS_ShoppingListQueryManager
				.getInstance().findOrganizedItemsByQueryFilter(listId, dSShoppingListQueryFilter);
		mHistoryItemsCount = DS_ShoppingListQueryManager.getInstance().getItemCountByFilter(listId,
				dSShoppingListQueryFilter);

		// construct purchase item list
		List<ListItem> listItems = new ArrayList<ListItem>();
		// populate Main List items
		for (Iterator<Entry<String, ArrayList<PurchaseItemPO>>> it = mapPurchaseItemsInListView
				.entrySet().iterator(); it.hasNext();) {
			Entry<String, ArrayList<PurchaseItemPO>> v = it.next();
			String aisle = v.getKey();
			listItems.add(new ListItem(ListItem.TYPE_AISLE, -1, aisle, 0, 0, null, false, false));
			ArrayList<PurchaseItemPO> purchaseItemList = v.getValue();
			for (PurchaseItemPO pItem : purchaseItemList) {
				listItems.add(new ListItem(ListItem.TYPE_PURCHASEITEM, pItem.getId(), pItem
						.getName(), pItem.getQuantity(), pItem.getUnitPrice(), pItem.getNotes(),
						pItem.isCreatedFromSpecial(), pItem.isCreatedFromCoupon()));
			}
		}
		// construct shopping cart purchase item list
		List<ListItem> cartItems = new ArrayList<ListItem>();
		// populate Shopping Cart items
		for (Iterator<Entry<String, ArrayList<PurchaseItemPO>>> it = mapShoppingCartItemsInListView
				.entrySet().iterator(); it.hasNext();) {
			Entry<String, ArrayList<PurchaseItemPO>> v = it.next();
			String aisle = v.getKey();
			cartItems.add(new ListItem(ListItem.TYPE_AISLE, -1, aisle, 0, 0, null, false, false));
			ArrayList<PurchaseItemPO> purchaseItemList = v.getValue();
			for (PurchaseItemPO pItem : purchaseItemList) {
				cartItems.add(new ListItem(ListItem.TYPE_PURCHASEITEM, pItem.getId(), pItem
						.getName(), pItem.getQuantity(), pItem.getUnitPrice(), pItem.getNotes(),
						pItem.isCreatedFromSpecial(), pItem.isCreatedFromCoupon()));
			}
		}
		// construct Favorite items
		List<ListItem> favoriteItems = new ArrayList<ListItem>();
		// populate Favorite items
		for (Iterator<Entry<String, ArrayList<PurchaseItemPO>>> it = mapFavoriteItemsInListView
				.entrySet().iterator(); it.hasNext();) {
			Entry<String, ArrayList<PurchaseItemPO>> v = it.next();
			String aisle = v.getKey();
			favoriteItems.add(new ListItem(ListItem.TYPE_AISLE, -1, aisle, 0, 0, null, false,
					false));
			ArrayList<PurchaseItemPO> purchaseItemList = v.getValue();
			for (PurchaseItemPO pItem : purchaseItemList) {
				favoriteItems.add(new ListItem(ListItem.TYPE_PURCHASEITEM, pItem.getId(), pItem
						.getName(), pItem.getQuantity(), pItem.getUnitPrice(), pItem.getNotes(),
						pItem.isCreatedFromSpecial(), pItem.isCreatedFromCoupon()));
			}
		}
		// change check box states
		Map<Integer, Integer> tempSelectedItems = new HashMap<Integer, Integer>();
		int itemId = 0;
		for (ListItem item : favoriteItems) {
			itemId = item.getItemId();
			if (mSelFavoriteItems.get(itemId) != null) {
				tempSelectedItems.put(itemId, itemId);
			}
		}
		// update mSelFavoriteItems
		mSelFavoriteItems.clear();
		mSelFavoriteItems.putAll(tempSelectedItems);
		// construct History
		List<ListItem> historyItems = new ArrayList<ListItem>();
		mSelHistoryItems.clear();
		for (Iterator<Entry<String, ArrayList<PurchaseItemPO>>> it = mapHistoryItemsInListView
				.entrySet().iterator(); it.hasNext();) {
			Entry<String, ArrayList<PurchaseItemPO>> v = it.next();
			String aisle = v.getKey();
			historyItems.add(new ListItem(ListItem.TYPE_AISLE, -1, aisle, 0, 0, null, false, false));
			ArrayList<PurchaseItemPO> purchaseItemList = v.getValue();
			for (PurchaseItemPO pItem : purchaseItemList) {
				historyItems.add(new ListItem(ListItem.TYPE_PURCHASEITEM, pItem.getId(), pItem
						.getName(), pItem.getQuantity(), pItem.getUnitPrice(), pItem.getNotes(),
						pItem.isCreatedFromSpecial(), pItem.isCreatedFromCoupon()));
			}
		}
		// change check box states
		tempSelectedItems = new HashMap<Integer, Integer>();
		itemId = 0;
		for (ListItem item : historyItems) {
			itemId = item.getItemId();
			if (mSelHistoryItems.get(itemId) != null) {
				tempSelectedItems.put(itemId, itemId);
			}
		}
		// update mSelHistoryItems
		mSelHistoryItems.clear();
		mSelHistoryItems.putAll(tempSelectedItems);
		// The adapters' lists are refilled on the UI thread, in asyncPrepareDataView.
		mLoadedItems = Arrays.asList(listItems, cartItems, favoriteItems, historyItems);

		// Clears any message that resetParameters set, such as "Downloading list...", once the
		// data is loaded.
		prepareDataMsg = "";

		return serviceStatus;
	}

	@Override
	protected void showProgressBar() {
		super.showProgressBar();
		AbstractTabActivity tabActivity = (AbstractTabActivity) activity.getParent();

	}

	@Override
	protected void hideProgressBar() {
		super.hideProgressBar();
	}

	/**
	 * Runs on the UI thread after asyncPrepareData. Each adapter list is refilled in place from
	 * the loaded list at the same index, then all four adapters are notified and the current view
	 * is shown again.
	 */
	@Override
	protected void asyncPrepareDataView() {
		super.asyncPrepareDataView();
		List<List<ListItem>> shownItems = Arrays.asList(mListItems, mCartItems, mFavoriteItems, mHistoryItems);
		for (int i = 0; i < shownItems.size(); i++) {
			shownItems.get(i).clear();
			shownItems.get(i).addAll(mLoadedItems.get(i));
		}
		mShoppingListAdapter.notifyDataSetChanged();
		mShoppingCartAdapter.notifyDataSetChanged();
		mFavoritesAdapter.notifyDataSetChanged();
		mHistoryAdapter.notifyDataSetChanged();
		switchToNewListViewType(mListViewType); // this will update stats bar too
		Log.i("Tracking", "AsyncPrepareDataView: " + System.currentTimeMillis());
	}

	/**
	 * The main and cart views show both summaries, and a zero count leaves the bare label. Three
	 * list items totalling 12.5 give "List: 3 items $12.5", and one cart item gives "Cart: 1 item
	 * $..." with its total. The favorites and history views show only a count and leave "Cart: ".
	 * The cart badge always shows "(n)".
	 */
	private void updateStatsBar() {
		String listInfoText = "List: ";
		String cartInfoText = "Cart: ";
		if (ShoppingListViewType.ShoppingListViewTypeMainList.equals(mListViewType)
				|| ShoppingListViewType.ShoppingListViewTypeShoppingCart.equals(mListViewType)) {
			if (mListItemsCount > 0) {
				listInfoText = "List: " + mListItemsCount + " "
						+ (mListItemsCount > 1 ? "items" : "item") + " $" + mListTotalPrice;
			}
			if (mCartItemsCount > 0) {
				cartInfoText = "Cart: " + mCartItemsCount + " "
						+ (mCartItemsCount > 1 ? "items" : "item") + " $" + mCartTotalPrice;
			}
		} else if (ShoppingListViewType.ShoppingListViewTypeFavorites.equals(mListViewType)) {
			listInfoText = "Favorites: " + mFavoriteItemsCount + " "
					+ (mFavoriteItemsCount > 1 ? "items" : "item");
		} else if (ShoppingListViewType.ShoppingListViewTypeHistory.equals(mListViewType)) {
			listInfoText = "History: " + mHistoryItemsCount + " "
					+ (mHistoryItemsCount > 1 ? "items" : "item");
		}
		AndroidUtils.setTextViewValue(view, R.id.ListInfo, listInfoText);
		AndroidUtils.setTextViewValue(view, R.id.CartInfo, cartInfoText);
		AndroidUtils.setTextViewValue(view, R.id.CartItemsCount, "(" + mCartItemsCount + ")");

		// set store name
		updateFilterStoreName();
	}

	/**
	 * When this page is left by going back, only the current view's timed event is ended (null new
	 * view), and the previous page is reloaded.
	 */
	@Override
	protected void onShowPreviousPage() {
		super.onShowPreviousPage();
		writeFlurryLogForEnteringList(mListViewType, null);
		// update current page when back from other page
		prevPage.updatePage(true, false);
	}

	/**
	 * Only params of type "filterByStore" are acted on; anything else, or null params, leaves the
	 * page unchanged.
	 */
	@Override
	protected void updateView(PageParams params) {
		// process passed params if available
		if (params != null) {
			String actionType = params.getString("type");
			if ("filterByStore".equals(actionType)) {
				mStoreNameContextId = params.getString("storeNameContextId");

				// The store label is updated at once. The list's store view is saved, the store
				// name and this list's item count under the new store are logged, and then the
				// page reloads with the new filter.
				updateFilterStoreName();

				DS_ShoppingListChangeManager.getInstance().onListStoreViewChanged(mList.getId(),
						mStoreNameContextId);

				String storeName = DS_StoreQueryManager.getInstance().getStoreNameByContextId(
						mStoreNameContextId, true);
				int listId = mList.getId();
				DSShoppingListQueryFilter dssfilter = new DSShoppingListQueryFilter();
				dssfilter.setListId(listId);
				dssfilter.setStoreContextId(mStoreNameContextId);
				int itemsCount = DS_ShoppingListQueryManager.getInstance().getItemCountByFilter(
						listId, dssfilter);

				AnalyticsManager.getInstance().logEvent("List.StoreViewSelected",
						new FlurryHashMap("StoreName", storeName, "ItemCount", itemsCount));

				// update page
				updatePage(true, false);
			}
		}
	}

	/**
	 * An empty context shows "Any Store"; otherwise the name is looked up from the store query
	 * manager by context id.
	 */
	private void updateFilterStoreName() {
		// set store name
		TextView currStoreTextView = (TextView) view.findViewById(R.id.CurrStore);
		if (StringUtils.isEmpty(mStoreNameContextId)) {
			currStoreTextView.setText("Any Store");
		} else {
			String storeName = DS_StoreQueryManager.getInstance().getStoreNameByContextId(
					mStoreNameContextId, true);
			currStoreTextView.setText(storeName);
		}
	}

	/**
	 * Ends the timed event of the old view and starts one for the new view with its item count for
	 * this list. A null argument skips that half: createView passes a null old view and
	 * onShowPreviousPage a null new view.
	 */
	private void writeFlurryLogForEnteringList(ShoppingListViewType oldListViewType,
			ShoppingListViewType newListViewType) {
		if (oldListViewType != null) {
			if (ShoppingListViewType.ShoppingListViewTypeMainList.equals(oldListViewType)) {
				AnalyticsManager.getInstance().endTimedEvent("List.Main.ViewEntered", null);
			} else if (ShoppingListViewType.ShoppingListViewTypeShoppingCart.equals(oldListViewType)) {
				AnalyticsManager.getInstance().endTimedEvent("List.Cart.ViewEntered", null);
			} else if (ShoppingListViewType.ShoppingListViewTypeFavorites.equals(oldListViewType)) {
				AnalyticsManager.getInstance().endTimedEvent("List.Favorites.ViewEntered", null);
			} else if (ShoppingListViewType.ShoppingListViewTypeHistory.equals(oldListViewType)) {
				AnalyticsManager.getInstance().endTimedEvent("List.History.ViewEntered", null);
			}
		}
		if (newListViewType != null) {
			int itemsCount = DS_ShoppingListQueryManager.getInstance().getItemCountByList(
					mList.getId(), newListViewType);
			if (ShoppingListViewType.ShoppingListViewTypeMainList.equals(newListViewType)) {
				AnalyticsManager.getInstance().logTimedEvent("List.Main.ViewEntered",
						new FlurryHashMap("ListCount", itemsCount));
			} else if (ShoppingListViewType.ShoppingListViewTypeShoppingCart.equals(newListViewType)) {
				AnalyticsManager.getInstance().logTimedEvent("List.Cart.ViewEntered",
						new FlurryHashMap("ListCount", itemsCount));
			} else if (ShoppingListViewType.ShoppingListViewTypeFavorites.equals(newListViewType)) {
				AnalyticsManager.getInstance().logTimedEvent("List.Favorites.ViewEntered",
						new FlurryHashMap("ListCount", itemsCount));
			} else if (ShoppingListViewType.ShoppingListViewTypeHistory.equals(newListViewType)) {
				AnalyticsManager.getInstance().logTimedEvent("List.History.ViewEntered",
						new FlurryHashMap("ListCount", itemsCount));
			}
		}
	}

	/**
	 * Reloads on return only when another page raised the static change flag.
	 */
	@Override
	public void onResume() {
		super.onResume();

		if (this.isListChanged()) {
			updatePage(true, false);
		}
	}

	/**
	 * Cancels the sync timer before the superclass teardown, so no later timer run can reload this
	 * page.
	 */
	@Override
	protected void onDestroy() {
		// stop list sync timer
		if (mListSyncTimer != null) {
			mListSyncTimer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Resets the page to the main view of the current list: every row list, count, total and
	 * selection is emptied. The adapters are not notified here; the next load refreshes them.
	 */
	public void resetParameters(boolean isUpdateTitle) {
		mList = DS_ShoppingListQueryManager.getInstance().getCurrentList();
		mListItems.clear();
		mListItemsCount = 0;
		mListTotalPrice = 0;
		mCartItems.clear();
		mCartItemsCount = 0;
		mCartTotalPrice = 0;
		mFavoriteItems.clear();
		mFavoriteItemsCount = 0;
		mSelFavoriteItems.clear();
		mHistoryItems.clear();
		mHistoryItemsCount = 0;
		mSelHistoryItems.clear();
		// get last store context id
		mStoreNameContextId = mList.getLastStoreSelection();
		// Main List
		mListViewType = ShoppingListViewType.ShoppingListViewTypeMainList;

		// reset other values
		mSelectedPosition = 0;
		// reset download message
		if (DS_ShoppingListQueryManager.getInstance().isDownloadNeeded(mList.getId())) {
			// The message tells the loading display that the list is being downloaded when the
			// query manager reports a download is needed.
			prepareDataMsg = "Downloading list...";
		} else {
			prepareDataMsg = "";
		}
		// update title - mList can be changed to a new list while mListViewType still in
		// ShoppingListViewTypeMainList, need to update title here
		if (isUpdateTitle) {
			updateTitle(mList.getName());
		}
	}

	/**
	 * Called from outside this page to ask for a reload on the next onResume.
	 */
	public static void setListChanged() {
		mListChangedOutside = true;
	}

	public static boolean isListChanged() {
		return mListChangedOutside;
	}

	// purchase/shopping item
	public static class ListItem {

		// type
		public static String TYPE_PURCHASEITEM = "PurchaseItem";
		/**
		 * The type fields are compared with equals wherever rows are built or bound.
		 */
		public static String TYPE_AISLE = "Aisle";

		// id
		private int itemId = -1;
		// title
		private String title = null;
		// quantity
		private float quantity = 0;
		// price
		private float price = 0;
		// notes
		private String notes = null;
		private String type = null;
		private boolean isCreateFromSpecial = false;
		private boolean isCreateFromCoupon = false;

		public ListItem(String type, int itemId, String title, float quantity, float price,
				String notes, boolean isCreateFromSpecial, boolean isCreateFromCoupon) {
			super();
			this.title = title;
			this.price = price;
			this.quantity = quantity;
			this.notes = notes;
			this.type = type;
			this.itemId = itemId;
			this.isCreateFromSpecial = isCreateFromSpecial;
			this.isCreateFromCoupon = isCreateFromCoupon;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public float getPrice() {
			return price;
		}

		public void setPrice(float price) {
			this.price = price;
		}

		public String getNotes() {
			return notes;
		}

		public float getQuantity() {
			return quantity;
		}

		public void setQuantity(float quantity) {
			this.quantity = quantity;
		}

		public void setNotes(String notes) {
			this.notes = notes;
		}

		public int getItemId() {
			return itemId;
		}

		public void setItemId(int itemId) {
			this.itemId = itemId;
		}

		public boolean isCreateFromSpecial() {
			return isCreateFromSpecial;
		}

		public void setCreateFromSpecial(boolean isCreateFromSpecial) {
			this.isCreateFromSpecial = isCreateFromSpecial;
		}

		public boolean isCreateFromCoupon() {
			return isCreateFromCoupon;
		}

		public void setCreateFromCoupon(boolean isCreateFromCoupon) {
			this.isCreateFromCoupon = isCreateFromCoupon;
		}

	}

	/**
	 * An inner class, so it reads the page's selection maps and row lists and calls enableButton
	 * and updatePage directly. The list it shows is the one passed in, which the page changes in
	 * place.
	 */
	public class ShoppingListAdapter extends BaseAdapter {

		private LayoutInflater mInflater = null;
		private List<ListItem> mItems = null;
		private ShoppingListViewType mShoppingListViewType = null;

		/**
		 * Caches a row's child views in the row's tag, so that a recycled row skips findViewById.
		 */
		class ViewHolder {
			TableRow aisleRow;
			LinearLayout itemRow;
			TextView aisleNameView;
			TextView idView;
			TextView titleView;
			TextView quantityView;
			TextView priceView;
			TextView notesView;
			CheckBox checkBoxView;
			ImageView imageView;
			ImageView itemMarkView;
		}

		public ShoppingListAdapter(Context context, ShoppingListViewType shoppingListViewType,
				List<ListItem> items) {
			mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.mShoppingListViewType = shoppingListViewType;
			this.mItems = items;
		}

		public int getCount() {
			return mItems.size();
		}

		public Object getItem(int position) {
			return mItems.get(position);
		}

		/**
		 * Returns the position rather than the purchase item id; the page's click listeners index
		 * their lists by position.
		 */
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Every row layout has both an aisle part and an item part, and one of them is hidden per
		 * row. Recycled views keep their old state, so each visibility and the check state are set
		 * on every bind.
		 */
		public View getView(final int pos, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// A ViewHolder keeps references to children views to avoid unneccessary calls
			// to findViewById() on each row.
			if (convertView == null) {
				// Inflate a new row view.
				convertView = mInflater.inflate(R.layout.lists_shoppingtoday_row, parent, false);
				// Creates a ViewHolder and store references to the children views we
				// want to bind data to.
				TableRow aisleRow = (TableRow) convertView.findViewById(R.id.aisle);
				LinearLayout itemRow = (LinearLayout) convertView.findViewById(R.id.purchaseItem);
				TextView aisleNameView = (TextView) aisleRow.findViewById(R.id.aisleName);
				TextView titleView = (TextView) itemRow.findViewById(R.id.title);
				CheckBox checkBoxView = (CheckBox) itemRow.findViewById(R.id.checkbox);
				TextView quantityView = (TextView) itemRow.findViewById(R.id.quantity);
				TextView priceView = (TextView) itemRow.findViewById(R.id.price);
				TextView notesView = (TextView) itemRow.findViewById(R.id.notes);
				TextView idView = (TextView) itemRow.findViewById(R.id.id);
				ImageView itemMarkView = (ImageView) itemRow.findViewById(R.id.itemImageMark);
				holder = new ViewHolder();
				holder.idView = idView;
				holder.aisleRow = aisleRow;
				holder.itemRow = itemRow;
				holder.aisleNameView = aisleNameView;
				holder.titleView = titleView;
				holder.quantityView = quantityView;
				holder.priceView = priceView;
				holder.checkBoxView = checkBoxView;
				holder.itemMarkView = itemMarkView;
				holder.notesView = notesView;
				convertView.setTag(holder);
			} else {
				// View not null, get holder
				holder = (ViewHolder) convertView.getTag();
			}
			// Bind the Aisle & Purchase Item info to the row.
			final ListItem purchaseItem = mItems.get(pos);
			if (ListItem.TYPE_AISLE.equals(purchaseItem.getType())) {
				holder.itemRow.setVisibility(View.GONE);
				holder.aisleRow.setVisibility(View.VISIBLE);
				holder.aisleNameView.setText(purchaseItem.getTitle());
			} else if (ListItem.TYPE_PURCHASEITEM.equals(purchaseItem.getType())) {
				holder.aisleRow.setVisibility(View.GONE);
				holder.itemRow.setVisibility(View.VISIBLE);
				holder.idView.setText(String.valueOf(purchaseItem.getItemId()));
				holder.titleView.setText(purchaseItem.getTitle());
				// Bind the data efficiently
				// The ListView has requested the first 'n' views from the adapter so set the
				// view's other info by referencing the 'purchaseItem'.
				// Bind the data efficiently with the holder.
				holder.quantityView.setText(String.valueOf(purchaseItem.getQuantity()));
				float price = purchaseItem.getPrice();
				// A price of 0 or less hides the price; 2.5 shows " @ $2.5".
				if (price > 0) {
					holder.priceView.setText(" @ $" + purchaseItem.getPrice());
					holder.priceView.setVisibility(View.VISIBLE);
				} else {
					holder.priceView.setVisibility(View.GONE);
				}
				holder.notesView.setText(purchaseItem.getNotes());
				// The mark is hidden first and then shown for special or coupon items; if both
				// flags are set, the coupon image wins because it is set last.
				holder.itemMarkView.setVisibility(View.GONE);
				if (purchaseItem.isCreateFromSpecial()) {
					holder.itemMarkView.setVisibility(View.VISIBLE);
					holder.itemMarkView.setImageResource(R.drawable.sale_indicator);
				}
				if (purchaseItem.isCreateFromCoupon()) {
					holder.itemMarkView.setVisibility(View.VISIBLE);
					holder.itemMarkView.setImageResource(R.drawable.coupon2);
				}
				// Main rows are always unchecked and cart rows always checked. Favorite and
				// history rows are checked when their id is in the matching selection map.
				if (ShoppingListViewType.ShoppingListViewTypeMainList.equals(mShoppingListViewType)) {
					holder.checkBoxView.setChecked(false);
				} else if (ShoppingListViewType.ShoppingListViewTypeShoppingCart
						.equals(mShoppingListViewType)) {
					holder.checkBoxView.setChecked(true);
				} else if (ShoppingListViewType.ShoppingListViewTypeFavorites
						.equals(mShoppingListViewType)) {
					holder.checkBoxView.setChecked((mSelFavoriteItems.get(purchaseItem.getItemId()) != null));
				} else if (ShoppingListViewType.ShoppingListViewTypeHistory
						.equals(mShoppingListViewType)) {
					holder.checkBoxView.setChecked(mSelHistoryItems.get(purchaseItem.getItemId()) != null);
				}
				// setup action
				final int itemId = purchaseItem.getItemId();
				// set default position
				final int pos1 = pos;
				// The listener is set on every bind so that it holds this row's id and position.
				// In the main and cart views a tap moves the item to the other view, removes the
				// row at once and then reloads. In the favorites and history views it only updates
				// the selection and the add button.
				holder.checkBoxView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// get purchase item
						PurchaseItemPO purchaseItem = DS_ShoppingListQueryManager.getInstance()
								.findItemById(itemId);
						if (purchaseItem != null) {
							if (ShoppingListViewType.ShoppingListViewTypeMainList
									.equals(mShoppingListViewType)) {
								DS_ShoppingListChangeManager.getInstance().onSingleItemMovedToView(
										purchaseItem,
										ShoppingListViewType.ShoppingListViewTypeShoppingCart);
								AnalyticsManager
										.getInstance()
										.logEvent(
												"List.ItemMovedToCart",
												new FlurryHashMap("ItemName",
														purchaseItem.getName(), "Category",
														purchaseItem.getSubcategory()));
								mListItems.remove(pos1);
								mShoppingListAdapter.notifyDataSetChanged();
								Toast.makeText(activity, "Item added to Shopping Cart",
										Toast.LENGTH_SHORT).show();
								updatePage(true, true);
							} else if (ShoppingListViewType.ShoppingListViewTypeShoppingCart
									.equals(mShoppingListViewType)) {
								DS_ShoppingListChangeManager.getInstance().onSingleItemMovedToView(
										purchaseItem,
										ShoppingListViewType.ShoppingListViewTypeMainList);
								mCartItems.remove(pos1);
								mShoppingCartAdapter.notifyDataSetChanged();
								Toast.makeText(activity, "Item moved to Main List",
										Toast.LENGTH_SHORT).show();
								updatePage(true, true);
							} else if (ShoppingListViewType.ShoppingListViewTypeFavorites
									.equals(mShoppingListViewType)) {
								if (((CheckBox) v).isChecked()) {
									mSelFavoriteItems.put(itemId, itemId);
								} else {
									mSelFavoriteItems.remove(Integer.valueOf(itemId));
								}
								enableButton(R.id.AddToListButton, mSelFavoriteItems.size() > 0);
							} else if (ShoppingListViewType.ShoppingListViewTypeHistory
									.equals(mShoppingListViewType)) {
								if (((CheckBox) v).isChecked()) {
									mSelHistoryItems.put(itemId, itemId);
								} else {
									mSelHistoryItems.remove(Integer.valueOf(itemId));
								}
								enableButton(R.id.AddToListButton, mSelHistoryItems.size() > 0);
							}
						}
					}
				});
			}
			return convertView;
		}
	}
}
