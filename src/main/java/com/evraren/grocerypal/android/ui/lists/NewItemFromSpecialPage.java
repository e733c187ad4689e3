/*
 * Turns a store promotion into a new shopping-list item that the user can adjust and then save.
 * createView takes the store and promotion from the page params and builds a purchase item from
 * them. It fills every control and wires the price, quantity and notes rows to editor pages that
 * are given the same item. updateView later refreshes only the controls named by a "ResourceId"
 * param. Saving adds the item to the current list, flags the shopping page, logs an analytics
 * event and steps back two pages. A single async loader shows the promotion image and is released
 * in onDestroy.
 */
package com.evraren.grocerypal.android.ui.lists;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.Toast;

import com.quarorio.mobile.protocol.common.Promotion;
import com.evraren.android.analytics.AnalyticsManager;
import com.evraren.android.analytics.FlurryHashMap;
import com.evraren.android.db.po.StorePO;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.ui.PageAnimation;
import com.evraren.android.util.AndroidUtils;
import com.evraren.android.util.AsyncImagesLoader;
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.analytics.GroceryPalAnalyticsManager;
import com.evraren.grocerypal.android.db.po.PurchaseItemPO;
import com.evraren.grocerypal.android.db.po.ShoppingListPO;
import com.evraren.grocerypal.android.db.po.ShoppingListViewType;
import com.evraren.grocerypal.android.ds.list.DS_ShoppingListChangeManager;
import com.evraren.grocerypal.android.ds.list.DS_ShoppingListQueryManager;
import com.evraren.grocerypal.android.ui.common.ShowDetailImagePage;

public class NewItemFromSpecialPage extends ItemDetailPage implements GroceryPalAnalyticsManager {

	/**
	 * Both are set from the "store" and "promotion" params at the start of createView and are read
	 * later by the Save handler and updateUIControlsByItem, so they must be non-null before any
	 * control is refreshed.
	 */
	private StorePO mStore = null;
	private Promotion mPromotion = null;
	
	/**
	 * Created in the constructor, used by createView for the promotion image and released in
	 * onDestroy.
	 */
	private AsyncImagesLoader	mImagesLoader = null;
	
	public NewItemFromSpecialPage(NavigateActivity activity) {
		super(activity);
		this.pageAnimation = new PageAnimation(PageAnimation.TYPE_TOPDOWN);
		this.fullScreen = true;
		
		mImagesLoader = new AsyncImagesLoader(1);
	}

	@Override
	protected View createView(PageParams params) {
		this.mStore = (StorePO)params.get("store");
		this.mPromotion = (Promotion)params.get("promotion");
		
		// The current list must exist here, since getId is called on it at once. Its id is
		// captured as a final value, so Save adds to the list that was current when the page was
		// built, even if the current list changes later.
		final ShoppingListPO list = DS_ShoppingListQueryManager.getInstance().getCurrentList();
		
		final int listId = list.getId();

		// Create Navigator view.
		View view = this.createNavigateView(
				R.layout.lists_itemdetailforspecial,
				"New Item", "Cancel", 
				new View.OnClickListener() {
					public void onClick(View v) {
						showPrevPage(null);
					}
				},
				false,
				"Save",
				new View.OnClickListener() {
					public void onClick(View v) {
						//save the new item
						DS_ShoppingListChangeManager.getInstance().onItemAddedToList(mItem, listId, ShoppingListViewType.ShoppingListViewTypeMainList);
						
						// Runs only after the item has been added, so the flag follows the actual
						// change.
						GoShoppingPage.setListChanged();
						
						// The event reads mStore and mPromotion, not the edited item, so it
						// records the promotion as published even if the user changed the price or
						// quantity.
						AnalyticsManager.getInstance().logEvent(
								"WS.SaleItem.AddedToList",
								(new FlurryHashMap()).addParam("StoreName", mStore.getName())
									.addParam("StoreAddress", mStore.getAddress())
									.addParam("SaleItemName", mPromotion.getTitle())
									.addParam("Category", mPromotion.getSubcategory())
									.addParam("Price", FlurryHashMap.getPriceString(mPromotion.getPrice(), mPromotion.getPriceUOM()))
									.addParam("Discount", mPromotion.getDiscount())
									.addParam("Saving", mPromotion.getSaving())
									.addParam("SpecialOffer", mPromotion.getSpecialOffer())
									.addParam("PromoPeriod", mPromotion.getPromotionPeriod())
									.addParam("SaleItemDesc", mPromotion.getShortDescription()));
						
						Toast.makeText(activity, mItem.getName()+" added to shopping list", Toast.LENGTH_SHORT).show();

						// Two calls step back two pages, leaving both this page and the page
						// beneath it.
						showPrevPage(null);
						showPrevPage(null);
					}
				});
		
		//create new purchase item
		mItem = new PurchaseItemPO();
		
		// The item starts at quantity 1 and takes its name, store, aisle and image URLs straight
		// from the promotion and store.
		mItem.setCreatedFromSpecial(true);
		
		mItem.setName(mPromotion.getTitle());
		mItem.setStoreContextId(mStore.getNameContextId());
		mItem.setSubcategory(mPromotion.getSubcategory());
		mItem.setQuantity(1.0f);
		mItem.setThumbnailImageUrl(mPromotion.getLowResImageUrl());
		mItem.setDetailImageUrl(mPromotion.getHighResImageUrl());
		
		// The greedy pattern drops everything up to the last "~". For example, "start~end" becomes
		// "end" and "a~b~c" becomes "c". A period with no "~" is kept whole, and a null period
		// leaves the end empty.
		String expiration = "";
		
		if (mPromotion.getPromotionPeriod() != null)
			expiration = mPromotion.getPromotionPeriod().replaceAll(".*~", "");
		
		mItem.setPromotionEnd(expiration);
		
		// A positive price sets unit price and total, for example 1.0 × 3.49 = 3.49. A zero or
		// negative price sets no price at all and puts the display saving text into the notes
		// instead.
		if (mPromotion.getPrice() > 0) {
			mItem.setUnitPrice(mPromotion.getPrice());
			mItem.setTotalPrice(mItem.getQuantity()*mItem.getUnitPrice());
			mItem.setUnitOfMeasure(mPromotion.getPriceUOM());
		} else {
			mItem.setNotes(mPromotion.getDisplaySaving());
		}
		
		// Passing a null resource id refreshes every control.
		updateUIControlsByItem(view, mItem, null);
			
		// Init UI control events.
		initControlsEvents(view);
		
		setLeftButtonEnabled(view, true);
		setRightButtonEnabled(view, true);
		
		// Declared final so the loader listener can change them once the image arrives.
		final ImageView imageView = (ImageView)view.findViewById(R.id.promotionImage);
		final ProgressBar loadingView = (ProgressBar)view.findViewById(R.id.imageLoading);
		
		String url = mPromotion.getLowResImageUrl();
		// The listener always allows the download and ignores cache reads. On download it sets the
		// bitmap only when data is present, but it always shows the image view and hides the
		// spinner, so a failed load leaves an empty image, not a spinner.
		mImagesLoader.loadImage(url, new AsyncImagesLoader.LoadImageListener() {
			public boolean onStartDownloadImage(String urlRet) {
				return true;
			}
			
			public void onReadFromCache(String url, byte[] data) {
			}
			
			public void onImageDownloaded(String url, byte[] data) {
				if (data!=null)
					imageView.setImageBitmap(AsyncImagesLoader.createBitmap(data));

				imageView.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.GONE);
			}
		});
		
		// Tapping the image row opens the high-resolution image with the promotion title.
		LinearLayout imageLayout = (LinearLayout)view.findViewById(R.id.imageRow);
		imageLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				(new ShowDetailImagePage(activity)).init(thisPage, new PageParams("title", mPromotion.getTitle(), "imageUrl", mPromotion.getHighResImageUrl())).showPage();
			}
		});
		
		return view;
	}

	/**
	 * Only the price, quantity and notes rows respond here. Each opens an editor page with this
	 * page as parent and mItem as the item. Each also marks the previous page dirty at the moment
	 * of the tap, before any edit is made. The page reference is kept because "this" inside a
	 * listener is the listener.
	 */
	@Override
	protected void initControlsEvents(View view) {
		TableRow priceRow = (TableRow) view.findViewById(R.id.priceRow);
		
		final NewItemFromSpecialPage page = this;
		
		priceRow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Go to edit item unit price page.
				(new EditItemUnitPricePage(activity)).init(page, new PageParams(
						"item", mItem)).showPage();
				
				prevPage.setDirty(true);
			}
		});
		
		TableRow quantityRow = (TableRow) view.findViewById(R.id.quantityRow);
		quantityRow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Go to edit item quantity page.
				(new EditItemQuantityPage(activity)).init(page, new PageParams(
						"item", mItem)).showPage();
				
				prevPage.setDirty(true);
			}
		});
		
		TableRow notesRow = (TableRow) view.findViewById(R.id.notesRow);
		notesRow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Go to edit item notes page.
				(new EditItemNotesPage(activity)).init(page, new PageParams(
						"item", mItem)).showPage();
				
				prevPage.setDirty(true);
			}
		});
	}

	/**
	 * A null rid refreshes every group. Otherwise only the group whose id matches is refreshed.
	 * The quantity and unit price groups both rewrite the total, because it depends on both
	 * values. The total is shown as stored and is not recomputed here. The store label comes from
	 * mStore, not from the item.
	 */
	@Override
	protected void updateUIControlsByItem(View view, PurchaseItemPO item, Integer rid) {
		
		if (rid == null || rid.equals(R.id.store)) {
			AndroidUtils.setTextViewValue(view, R.id.storeName, ListsHelper.formatStoreName(mStore.getName()));
		}
		
		if (rid == null || rid.equals(R.id.title)) {
			AndroidUtils.setTextViewValue(view, R.id.title, item.getName());
		}
		
		if (rid == null || rid.equals(R.id.aisleName)) {
			AndroidUtils.setTextViewValue(view, R.id.aisleName, item.getSubcategory());
		}
		
		if (rid == null || rid.equals(R.id.quantity)) {
			AndroidUtils.setTextViewValue(view, R.id.quantity, Float.valueOf(item.getQuantity()));
			
			AndroidUtils.setTextViewValue(view, R.id.totalPrice, ListsHelper.formatPriceToString(item.getTotalPrice()));
		}
		
		if (rid == null || rid.equals(R.id.unitPrice)) {
			AndroidUtils.setTextViewValue(view, R.id.unitPrice, ListsHelper.formatPriceToString(item.getUnitPrice()));
			
			AndroidUtils.setTextViewValue(view, R.id.totalPrice, ListsHelper.formatPriceToString(item.getTotalPrice()));
		}
		
		if (rid == null || rid.equals(R.id.notes)) {
			AndroidUtils.setTextViewValue(view, R.id.notes, item.getNotes());
		}
		
		if (rid == null || rid.equals(R.id.expiration)) {
			AndroidUtils.setTextViewValue(view, R.id.expiration, item.getPromotionEnd());
		}
	}

	/**
	 * Null params cause no refresh. Params without "ResourceId" give a null rid, which refreshes
	 * everything.
	 */
	protected void updateView(PageParams params) {
		if (params != null) {
			Integer rid = (Integer)params.get("ResourceId");
			updateUIControlsByItem(view, mItem, rid);
		}
	}
	
	/**
	 * The base class is torn down first, then the image loader is released.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mImagesLoader != null)
			mImagesLoader.onDestroy();
	}
	
}
