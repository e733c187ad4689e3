/*
 * Shows the details of one shopping list item, and each detail row opens a separate editing page
 * for that item. createView loads the item by id, fills every field, wires the row clicks and
 * starts a timed analytics event that onShowPreviousPage ends. Editing pages receive the shared
 * mItem. When they return with parameters, updateView reports the change and redraws only the
 * field named by "ResourceId". Items created from a special or a coupon also get a promotion
 * image, loaded asynchronously, and an expiration row.
 */
package com.evraren.grocerypal.android.ui.lists;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;

import com.evraren.android.analytics.AnalyticsManager;
import com.evraren.android.analytics.FlurryHashMap;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.util.AndroidUtils;
import com.evraren.android.util.AsyncImagesLoader;
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.analytics.GroceryPalAnalyticsManager;
import com.evraren.grocerypal.android.db.po.PurchaseItemPO;
import com.evraren.grocerypal.android.ds.list.DS_ShoppingListChangeManager;
import com.evraren.grocerypal.android.ds.list.DS_ShoppingListQueryManager;
import com.evraren.grocerypal.android.ds.store.DS_StoreQueryManager;
import com.evraren.grocerypal.android.ui.common.ShowDetailImagePage;
import com.evraren.grocerypal.android.ui.specials.SearchSpecialsResultPage;

public class ItemDetailPage extends AbstractNavigatePage implements GroceryPalAnalyticsManager
{
    /**
     * Loaded once in createView and passed by reference to every editing page opened from here. It
     * must be non-null before initControlsEvents and the analytics calls run.
     */
    protected PurchaseItemPO mItem = null;
    private AsyncImagesLoader mImagesLoader = null;

    public ItemDetailPage(NavigateActivity activity)
    {
        super(activity);
        this.fullScreen = true;
        // Owned by this page and released in onDestroy.
        mImagesLoader = new AsyncImagesLoader(1);
    }

    @Override
    protected View createView(PageParams params)
    {
        Integer itemId = params.getInteger("id");
        params.getString("listTitle");

        final ItemDetailPage page = this;
        View view = this.createNavigateView(R.layout.lists_itemdetail, "Item Detail", "Back",
                new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        page.showPrevPage(null);
                    }
                }, true, null, null);

        // The id must match an existing item, since the calls below read fields of the result
        // without a null check.
        mItem = DS_ShoppingListQueryManager.getInstance().findItemById(itemId);

        // A null resource id means every field is drawn.
        updateUIControlsByItem(view, mItem, null);

        initControlsEvents(view);

        // This timed event is closed in onShowPreviousPage under the same name and item name.
        AnalyticsManager.getInstance().logTimedEvent("List.Item.DetailViewEntered", 
                    new FlurryHashMap("ItemName", mItem.getName()));
        
        return view;
    }

    /**
     * When an editing page comes back with parameters, the item is reported to the change manager
     * and only the field named by "ResourceId" is redrawn; null parameters change nothing. For
     * example, a returned ResourceId of R.id.quantity redraws the quantity and the total price,
     * and a missing ResourceId redraws everything.
     */
    @Override
    protected void updateView(PageParams params)
    {
        if (params != null) {
            DS_ShoppingListChangeManager.getInstance().onItemChanged(mItem);
            Integer resId = (Integer) params.get("ResourceId");
            updateUIControlsByItem(this.view, mItem, resId);
        }
    }

    protected void initControlsEvents(View view)
    {
        setLeftButtonEnabled(view, true);

        // Only items from a special or coupon show the image row. The expiration row is made
        // visible under the same condition, matching the expiration check in
        // updateUIControlsByItem.
        if (mItem.isCreatedFromSpecial() || mItem.isCreatedFromCoupon()) {
            // Special Image
            view.findViewById(R.id.imageRow).setVisibility(View.VISIBLE);

            final ImageView imageView = (ImageView) view.findViewById(R.id.promotionImage);
            final ProgressBar loadingView = (ProgressBar) view.findViewById(R.id.imageLoading);

            String imageUrl = mItem.getThumbnailImageUrl();
            // When the download finishes, the listener swaps the progress bar for the image view;
            // if no bytes arrive, the image view is shown without a bitmap.
            mImagesLoader.loadImage(imageUrl, new AsyncImagesLoader.LoadImageListener()
            {
                public void onReadFromCache(String mediaId, byte[] media)
                {
                }

                public boolean onStartDownloadImage(String mediaId)
                {
                    return true;
                }

                public void onImageDownloaded(String mediaId, byte[] media)
                {
                    if (media != null) {
                        imageView.setImageBitmap(AsyncImagesLoader.createBitmap(media));
                    }

                    imageView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                }
            });

            LinearLayout imageLayout = (LinearLayout) view.findViewById(R.id.imageRow);
            final ItemDetailPage page = this;
            // Tapping the thumbnail opens a separate page that uses the item's detail image URL
            // rather than the thumbnail URL.
            imageLayout.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    new ShowDetailImagePage(activity).init(page,
                            new PageParams("title", mItem.getName(), "imageUrl", mItem
                                    .getDetailImageUrl())).showPage();

                    AnalyticsManager.getInstance().logEvent("List.Item.ImageViewed",
                            new FlurryHashMap("ItemName", mItem.getName()));
                }
            });

            view.findViewById(R.id.expirationRow).setVisibility(View.VISIBLE);

        }

        // Click TitleRow
        TableRow titleRow = (TableRow) view.findViewById(R.id.titleRow);
        // A second local reference used by the listeners outside the promotion block; listeners
        // inside that block use the one declared there.
        final ItemDetailPage page = this;
        // Each editing row follows the same pattern: open an editor page with this page as parent
        // and mItem as "item", then mark the previous page dirty at click time, whether or not
        // anything is later saved.
        titleRow.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                new EditItemTitlePage(activity).init(page,
                        new PageParams("item", mItem)).showPage();
                prevPage.setDirty(true);
            }
        });

        // Click StoreRow
        TableRow storeRow = (TableRow) view.findViewById(R.id.storeRow);
        // Items created from a special get a blank background and no click listener, so their
        // store cannot be changed here.
        if (mItem.isCreatedFromSpecial()) {
            storeRow.setBackgroundResource(R.drawable.blank);
        } else {
            storeRow.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    new StoresSelPage(activity).init(page, new PageParams("item", mItem)).showPage();
                    prevPage.setDirty(true);
                }
            });
        }

        // Click Price Comparison Row
        TableRow priceCmpRow = (TableRow) view.findViewById(R.id.priceCmpRow);
        priceCmpRow.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Price comparison searches specials with the item name as keywords and passes
                // only that name, not mItem.
                new SearchSpecialsResultPage(activity).init(page,
                        new PageParams("keywords", mItem.getName(), "pageTitle", "Price Comparison"))
                        .showPage();
                prevPage.setDirty(true);
                
                AnalyticsManager.getInstance().logEvent("List.Item.PriceCompared",
                        new FlurryHashMap().addParam("Keywords", mItem.getName()));
            }
        });

        // Click AisleRow
        TableRow aisleRow = (TableRow) view.findViewById(R.id.aisleRow);
        aisleRow.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                new AislesSelPage(activity).init(page, new PageParams("item", mItem)).showPage();
                prevPage.setDirty(true);
            }
        });

        // Click PriceRow
        TableRow priceRow = (TableRow) view.findViewById(R.id.priceRow);
        priceRow.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                new EditItemUnitPricePage(activity).init(page, new PageParams("item", mItem))
                        .showPage();
                prevPage.setDirty(true);
            }
        });

        // Click QuantityRow
        TableRow quantityRow = (TableRow) view.findViewById(R.id.quantityRow);
        quantityRow.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                new EditItemQuantityPage(activity).init(page, new PageParams("item", mItem))
                        .showPage();
                prevPage.setDirty(true);
            }
        });

        // Click NoteRow
        TableRow notesRow = (TableRow) view.findViewById(R.id.notesRow);
        notesRow.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                new EditItemNotesPage(activity).init(page, new PageParams("item", mItem)).showPage();
                prevPage.setDirty(true);
            }
        });

    }

    /**
     * Draws item fields into the given view. A null resId draws all of them; otherwise only the
     * block whose id matches is drawn. The quantity and unit price blocks each also redraw the
     * total price. An empty store name is shown as "Any Store" through
     * ListsHelper.formatStoreName.
     */
    protected void updateUIControlsByItem(View view, PurchaseItemPO item, Integer resId)
    {
        // The store block is matched by R.id.store while its text goes into R.id.storeName, so
        // refreshing it through updateView needs a returned ResourceId of R.id.store.
        if (resId == null || resId.equals(R.id.store)) {
            String storeContextId = item.getStoreContextId();
            AndroidUtils.setTextViewValue(view, R.id.storeName, ListsHelper
                    .formatStoreName(DS_StoreQueryManager.getInstance().getStoreNameByContextId(
                            storeContextId, true)));
        }

        if (resId == null || resId.equals(R.id.title)) {
            AndroidUtils.setTextViewValue(view, R.id.title, item.getName());
        }

        if (resId == null || resId.equals(R.id.aisleName)) {
            AndroidUtils.setTextViewValue(view, R.id.aisleName, item.getSubcategory());
        }

        if (resId == null || resId.equals(R.id.quantity)) {
            // Quantity is wrapped as a Float before display. Total price is formatted as "$" plus
            // the float, so 3.0 becomes "$3.0".
            AndroidUtils.setTextViewValue(view, R.id.quantity, Float.valueOf(item.getQuantity()));
            AndroidUtils.setTextViewValue(view, R.id.totalPrice, ListsHelper.formatPriceToString(item.getTotalPrice()));
        }

        if (resId == null || resId.equals(R.id.unitPrice)) {
            AndroidUtils.setTextViewValue(view, R.id.unitPrice, ListsHelper
                    .formatPriceToString(item.getUnitPrice()));
            AndroidUtils.setTextViewValue(view, R.id.totalPrice, ListsHelper.formatPriceToString(item.getTotalPrice()));
        }

        if (resId == null || resId.equals(R.id.notes)) {
            AndroidUtils.setTextViewValue(view, R.id.notes, item.getNotes());
        }

        // Expiration is filled only for items from a special or coupon, the same ones whose
        // expiration row initControlsEvents made visible.
        if (item.isCreatedFromSpecial() || item.isCreatedFromCoupon()) {
            if (resId == null || resId.equals(R.id.expiration)) {
                AndroidUtils.setTextViewValue(view, R.id.expiration, item.getPromotionEnd());
            }
        }

    }
    
    @Override
    protected void onShowPreviousPage()
    {
        super.onShowPreviousPage();
        
        // Ends the timed detail-view event started in createView when the user goes back.
        AnalyticsManager.getInstance().endTimedEvent("List.Item.DetailViewEntered",
                    new FlurryHashMap("ItemName", mItem.getName()));
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Stops the image loader created in the constructor.
        if (mImagesLoader != null) {
            mImagesLoader.onDestroy();
        }
    }

}
