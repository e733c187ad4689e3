/*
 * Builds a new purchase item from the printable coupon passed as the "coupon" parameter and lets
 * the user edit it before saving it to the current shopping list. createView fills mItem from the
 * coupon, draws every field through updateUIControlsByItem and starts loading the coupon image.
 * The row handlers open editor pages that are given mItem. updateView redraws only the field whose
 * view id arrives as "ResourceId", or every field when that key is absent. Save adds mItem to the
 * current list, logs the coupon's details, shows a toast and goes back two pages.
 */
package com.evraren.grocerypal.android.ui.lists;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.Toast;

import com.quarorio.mobile.couponconnect.print.protocol.common.PrintCoupon;
import com.evraren.android.analytics.AnalyticsManager;
import com.evraren.android.analytics.FlurryHashMap;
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
import com.evraren.grocerypal.android.ds.list.DS_SubcategoryQueryManager;
import com.evraren.grocerypal.android.ui.common.ShowDetailImagePage;

public class NewItemFromCouponPage extends ItemDetailPage implements GroceryPalAnalyticsManager
{

	// ////////////////////////
	// Constructors
	public NewItemFromCouponPage( NavigateActivity activity )
	{
		super( activity );

		pageAnimation = new PageAnimation( PageAnimation.TYPE_TOPDOWN );
		fullScreen = true;
		
		// One image loader for this page; onDestroy stops it.
		mImagesLoader = new AsyncImagesLoader(1);
	}

	@Override
	protected View createView( PageParams parameters )
	{
		// parameters must be non-null and carry the coupon, since every later step reads mCoupon.
		mCoupon = (PrintCoupon)parameters.get( "coupon" );

		// The item goes to whichever list is current when the page is built; listId is final so
		// the Save handler and the subcategory check can use it.
		ShoppingListPO list = DS_ShoppingListQueryManager.getInstance().getCurrentList();
		final int listId = list.getId();

		View view = this.createNavigateView( R.layout.lists_itemdetailforcoupon, "New Item", "Cancel", new View.OnClickListener()
		{
			public void onClick( View v )
			{
				showPrevPage( null );
			}
		}, false, "Save", new View.OnClickListener()
		{
			public void onClick( View v )
			{
				DS_ShoppingListChangeManager.getInstance().onItemAddedToList( mItem, listId, ShoppingListViewType.ShoppingListViewTypeMainList );
				GoShoppingPage.setListChanged();

				FlurryHashMap params = new FlurryHashMap()
					.addParam("CouponTitle", mCoupon.getTitle()).addParam("CouponCategory", mCoupon.getCategory())
					.addParam("CouponProvider", mCoupon.getReferencedFrom()).addParam("CouponSaving", mCoupon.getSaving());
				AnalyticsManager.getInstance().logEvent( "PrintableCoupon.AddToList", params );

				Toast.makeText( activity, mItem.getName() + " added to shopping list", Toast.LENGTH_SHORT ).show();
			
				// Popping twice leaves this page and the page that opened it.
				showPrevPage( null );// Back
				showPrevPage( null );// Back twice
			}
		} );

		mItem = new PurchaseItemPO();
		mItem.setCreatedFromCoupon( true );
		mItem.setName( mCoupon.getTitle() );
		String category = mCoupon.getCategory();
		// A coupon category that is not an existing subcategory of the list is filed under
		// "Other".
		if( DS_SubcategoryQueryManager.getInstance().subcategoryExists( category, listId, null ) )
			mItem.setSubcategory( category );
		else
			mItem.setSubcategory( "Other" );

		mItem.setQuantity( 1.0f );
		mItem.setThumbnailImageUrl( mCoupon.getLowResImageUrl() );
		// The low-resolution URL serves as both the thumbnail and the detail image.
		mItem.setDetailImageUrl( mCoupon.getLowResImageUrl() );
		mItem.setPromotionEnd( mCoupon.getExpiryDate() );
		mItem.setNotes( mCoupon.getSaving() );

		// A null parameterId redraws every field.
		updateUIControlsByItem( view, mItem, null );
		
		initControlsEvents( view );
		
		this.setLeftButtonEnabled( view, true );
		this.setRightButtonEnabled( view, true );

		// Add event handlers on the image
		final ImageView imageView = (ImageView)view.findViewById( R.id.promotionImage );
		final ProgressBar loadingView = (ProgressBar)view.findViewById( R.id.imageLoading );
		final String imageUrl = mCoupon.getLowResImageUrl();
		// onStartDownloadImage returns true so the image is fetched at once; after the download
		// the image view is shown and the spinner hidden even when no bytes came back, in which
		// case no new bitmap is set.
		mImagesLoader.loadImage(imageUrl, new AsyncImagesLoader.LoadImageListener()
		{
			@Override
			public void onReadFromCache(String url, byte[] imageBytes) {}

			@Override
			public boolean onStartDownloadImage(String url) // Immediately download images
			{
				return true;
			}

			@Override
			public void onImageDownloaded(String url, byte[] imageBytes)
			{
				if( imageBytes != null )
				{
					Bitmap bitmap = AsyncImagesLoader.createBitmap( imageBytes );
					imageView.setImageBitmap( bitmap );
				}
				
				imageView.setVisibility( View.VISIBLE );
				loadingView.setVisibility( View.GONE );
			}
		});

		LinearLayout imageLayout = (LinearLayout)view.findViewById( R.id.imageRow );
		imageLayout.setOnClickListener( new View.OnClickListener()
		{
			public void onClick( View v )
			{
				new ShowDetailImagePage( activity ).init( thisPage, new PageParams( "title", mCoupon.getTitle(),
						"imageUrl", mCoupon.getLowResImageUrl() ) ).showPage();
			}
		} );

		return view;
	}

	/**
	 * Each row opens an editor page for mItem with this page as parent, then marks the page below
	 * this one dirty.
	 */
	@Override
	protected void initControlsEvents( View view )
	{
		final NewItemFromCouponPage page = this;
		
		TableRow aisleRow = (TableRow)view.findViewById( R.id.aisleRow );
		aisleRow.setOnClickListener( new View.OnClickListener()
		{
			public void onClick( View v )
			{
				new AislesSelPage( activity ).init( page, new PageParams( "item", mItem ) ).showPage();
				prevPage.setDirty( true );// Mark the previous page dirty.
			}
		} );
		
		TableRow priceRow = (TableRow)view.findViewById( R.id.priceRow );
		priceRow.setOnClickListener( new View.OnClickListener()
		{
			public void onClick( View v )
			{
				new EditItemUnitPricePage( activity ).init( page, new PageParams( "item", mItem ) ).showPage();
				prevPage.setDirty( true );// Mark the previous page dirty.
			}
		} );
		
		TableRow quantityRow = (TableRow)view.findViewById( R.id.quantityRow );
		quantityRow.setOnClickListener( new View.OnClickListener()
		{
			public void onClick( View v )
			{
				new EditItemQuantityPage( activity ).init( page, new PageParams( "item", mItem ) ).showPage();
				prevPage.setDirty( true );// Mark the previous page dirty.
			}
		} );

		TableRow notesRow = (TableRow)view.findViewById( R.id.notesRow );
		notesRow.setOnClickListener( new View.OnClickListener()
		{
			public void onClick( View v )
			{
				new EditItemNotesPage( activity ).init( page, new PageParams( "item", mItem ) ).showPage();
				prevPage.setDirty( true );// Mark the previous page dirty.
			}
		} );
	}

	@Override
	protected void updateUIControlsByItem(View view, PurchaseItemPO item, Integer parameterId)
	{
		// The store name is written only on a full redraw, and always with a null store.
		if( parameterId == null )
		{
			AndroidUtils.setTextViewValue( view, R.id.storeName, ListsHelper.formatStoreName(null) );
		}

		// Each block runs on a full redraw or when parameterId names its view; the quantity and
		// unit-price blocks both rewrite totalPrice, so a change to either refreshes the total.
		if( parameterId == null || parameterId.equals( R.id.title ) )
		{
			AndroidUtils.setTextViewValue( view, R.id.title, item.getName() );
		}

		if( parameterId == null || parameterId.equals( R.id.aisleName ) )
		{
			AndroidUtils.setTextViewValue( view, R.id.aisleName, item.getSubcategory() );
		}

		if( parameterId == null || parameterId.equals( R.id.quantity ) )
		{
			AndroidUtils.setTextViewValue( view, R.id.quantity, Float.valueOf( item.getQuantity() ) );
			AndroidUtils.setTextViewValue( view, R.id.totalPrice, ListsHelper.formatPriceToString( item.getTotalPrice() ) );
		}

		if( parameterId == null || parameterId.equals( R.id.unitPrice ) )
		{
			AndroidUtils.setTextViewValue( view, R.id.unitPrice, ListsHelper.formatPriceToString( item.getUnitPrice() ) );
			AndroidUtils.setTextViewValue( view, R.id.totalPrice, ListsHelper.formatPriceToString( item.getTotalPrice() ) );
		}

		if( parameterId == null || parameterId.equals( R.id.notes ) )
		{
			AndroidUtils.setTextViewValue( view, R.id.notes, item.getNotes() );
		}

		if( parameterId == null || parameterId.equals( R.id.expiration ) )
		{
			AndroidUtils.setTextViewValue( view, R.id.expiration, item.getPromotionEnd() );
		}
	}

	@Override
	protected void updateView( PageParams params )
	{
		// A missing "ResourceId" gives null and so redraws every field; null params redraws
		// nothing.
		if( params != null )
		{
			Integer resourceId = (Integer)params.get( "ResourceId" );
			updateUIControlsByItem( view, mItem, resourceId );
		}
	}

	@Override
	protected void onDestroy()
	{
		// Stop downloading/reading all image threads.
		super.onDestroy();

		if( mImagesLoader != null )
			mImagesLoader.onDestroy();
	}

	// ////////////////////////
	// Variables:
	private PrintCoupon mCoupon = null;
	private AsyncImagesLoader mImagesLoader = null;

}
