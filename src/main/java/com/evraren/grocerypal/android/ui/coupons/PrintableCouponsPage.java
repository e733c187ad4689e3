/*
 * Lists printable coupons for the current user's zip code, grouped by category, and lets the user
 * tick coupons into a cart. asyncPrepareData fetches the coupons and rebuilds four shared maps:
 * coupons per category, category counts, all coupons by id, and the selected ids.
 * asyncPrepareDataView then binds the list for the chosen category. The category filter, zip
 * entry, coupon detail and selected-coupons pages are opened from click handlers. Filter and zip
 * changes come back through updateView or onResume, which either redraws the list or reloads the
 * data. The selection map is handed to the selected-coupons page, and returning from that page
 * redraws this list.
 */
package com.evraren.grocerypal.android.ui.coupons;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.quarorio.mobile.couponconnect.print.protocol.common.PrintCoupon;
import com.evraren.android.analytics.AnalyticsManager;
import com.evraren.android.analytics.FlurryHashMap;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ds.account.DS_UserAccountQueryManager;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.ui.PageAnimation;
import com.evraren.android.util.AndroidUtils;
import com.evraren.android.util.AsyncImagesLoader;
import com.evraren.android.util.StringUtils;
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.analytics.GroceryPalAnalyticsManager;
import com.evraren.grocerypal.android.ds.coupon.DS_PrintableCouponQueryManager;
import com.evraren.grocerypal.android.ui.GroceryPalConstants;
import com.evraren.grocerypal.android.util.CurrencyUtil;
import com.evraren.grocerypal.android.ws.PrintCouponQueryResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class PrintableCouponsPage extends AbstractNavigatePage 
                      implements GroceryPalAnalyticsManager, GroceryPalConstants {

    /**
     * Key into mCategoryCoupons for the list being shown. A reload resets it to "All Categories"
     * when the new result lacks this category, and updateView replaces it when a category is
     * picked.
     */
    private String mCategory = "All Categories";
    /**
     * Category name to its coupons. "All Categories" is inserted first and maps to the whole
     * fetched list, so each coupon appears both there and under its own category.
     */
    private LinkedHashMap<String, ArrayList<PrintCoupon>> mCategoryCoupons = new LinkedHashMap<String, ArrayList<PrintCoupon>>();
    /**
     * Category name to coupon count, in sorted name order, passed to the filter page. For example,
     * categories Dairy, Bakery, Dairy give All Categories=3, Bakery=1, Dairy=2.
     */
    private LinkedHashMap<String, Integer> mCategories = new LinkedHashMap<String, Integer>();
    /**
     * Coupon ids in the cart, stored as id to itself and used as an ordered set. A row's checkbox
     * is ticked exactly when its id is a key here, and a reload clears it.
     */
    private LinkedHashMap<String, String> mSelectedCoupons = new LinkedHashMap<String, String>();
    /**
     * Coupon id to coupon, used to resolve the selection. A later coupon with a repeated id
     * replaces the earlier one.
     */
    private LinkedHashMap<String, PrintCoupon> mAllCoupons = new LinkedHashMap<String, PrintCoupon>();
    private AsyncImagesLoader mImagesLoader = null;

    public PrintableCouponsPage(NavigateActivity activity) {
        super(activity);
        pageAnimation.setRightIn(PageAnimation.INVALID_ANIMATION_RESID);
        pageAnimation.setLeftOut(PageAnimation.INVALID_ANIMATION_RESID);        
        prepareDataMsg = "Loading Coupons...";
        // One image loader is shared by every list row and released in onDestroy.
        mImagesLoader = new AsyncImagesLoader(10);
    }

    @Override
    protected View createView(PageParams pageParams) {
        DS_UserAccountQueryManager userAccountQueryManager = DS_UserAccountQueryManager.getInstance();
        String zipCode = userAccountQueryManager.getCurrentUserAccount().getZipCode();
        
        // The zip code is the label of the right navigation button, which onResume later reads
        // back; tapping it opens the zip entry page.
        View results = createNavigateView(R.layout.coupons_printablecoupons, "Coupons", null, null, false, zipCode,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CouponsEnterZipCodePage(activity).init(thisPage, null).showPage();
                    }
                });

        LinearLayout aisleSelView = (LinearLayout) results.findViewById(R.id.SelAisle);
        aisleSelView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The filter page receives both the current category and the count map.
                new FilterByCategoryPage(activity).init(thisPage, new PageParams("currCategory", mCategory, "categories", mCategories)).showPage();
            }
        });

        ImageView couponsInCartView = (ImageView) results.findViewById(R.id.CouponsInCart);
        couponsInCartView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Selected ids are resolved against mAllCoupons in cart order, and the next page
                // gets both the id map and this coupon list.
                ArrayList<PrintCoupon> selectedCoupons = new ArrayList<PrintCoupon>();
                for (String couponId : mSelectedCoupons.keySet()) {
                    PrintCoupon coupon = mAllCoupons.get(couponId);
                    selectedCoupons.add(coupon);
                }
                new PrintableCouponsSelectedPage(activity).init(thisPage, new PageParams("selectedCouponsMap", mSelectedCoupons, "selectedCoupons", selectedCoupons)).showPage();
            }
        });

        AndroidUtils.setTextViewValue(results, R.id.CurrCategory, mCategory);

        return results;
    }

    @Override
    protected ServiceStatus asyncPrepareData() {
        ServiceStatus serviceStatus = new ServiceStatus();

        DS_UserAccountQueryManager userAccountQueryManager = DS_UserAccountQueryManager.getInstance();
        String zipCode = userAccountQueryManager.getCurrentUserAccount().getZipCode();

        DS_PrintableCouponQueryManager printableCouponQueryManager = DS_PrintableCouponQueryManager.getInstance();
        // serviceStatus collects the query outcome and is returned to the page framework. A null
        // result or a null coupon list leaves the previous maps untouched.
        PrintCouponQueryResult couponResult = printableCouponQueryManager.findPrintableCoupons(zipCode, null, 10.0f, 0, 1000, serviceStatus);
        if (couponResult != null) {
            ArrayList<PrintCoupon> coupons = couponResult.getCoupons();
            if (coupons != null) {
                
                while (true) {
                    // empty current result
                    mAllCoupons.clear();
                    mCategoryCoupons.clear();
                    mCategories.clear();
                    mSelectedCoupons.clear();

                    // Inserting the full list first makes it the first key in mCategoryCoupons;
                    // the loop below then groups each coupon by getCategory.
                    mCategoryCoupons.put("All Categories", coupons);

                    for (PrintCoupon coupon : coupons) {
                        String category = coupon.getCategory();
                        ArrayList<PrintCoupon> cateCoupons = mCategoryCoupons.get(category);
                        if (cateCoupons == null) {
                            cateCoupons = new ArrayList<PrintCoupon>();
                            mCategoryCoupons.put(category, cateCoupons);
                        }
                        cateCoupons.add(coupon);                        
                        
                        mAllCoupons.put(coupon.getCouponId(), coupon);
                    }
                    
                    // Categories, including "All Categories", are sorted by natural String order
                    // before counting. As a result, mCategories follows alphabetical order rather
                    // than the order in which categories first appear.
                    List<String> categories = new ArrayList<String>(mCategoryCoupons.keySet());
                    Collections.sort(categories);
                    for (String category : categories) {
                        ArrayList<PrintCoupon> cateCoupons = mCategoryCoupons.get(category);
                        if (cateCoupons != null) {
                            mCategories.put(category, cateCoupons.size());
                        }
                    }
                    // Keeps the filter usable: when the new result has no coupons in the chosen
                    // category, fall back to the full list so getCurrentCoupons finds an entry.
                    if (!mCategories.containsKey(mCategory)) {
                        mCategory = "All Categories";
                    }
                    
                    break;
                }
                
                // update UI in main loop
            }
        }

        return serviceStatus;
    }

    /**
     * Returns the list that asyncPrepareDataView binds; it relies on mCategory being a key of
     * mCategoryCoupons.
     */
    private ArrayList<PrintCoupon> getCurrentCoupons() {
        return mCategoryCoupons.get(mCategory);
    }

    @Override
    protected void onPreAsyncPrepareData() {
        // The zip code button is disabled while coupons load and re-enabled at the end of
        // asyncPrepareDataView.
        setRightButtonEnabled(view, false);
        super.onPreAsyncPrepareData();
    }

    @Override
    protected void asyncPrepareDataView() {
        // Starts a timed analytics event that onShowPreviousPage ends when the user leaves this
        // page.
        AnalyticsManager.getInstance().logTimedEvent("PrintableCoupon.CouponListViewEntered", null);
        
        ArrayList<HashMap<String, Object>> adapterData = new ArrayList<HashMap<String, Object>>();
        // Rows are numbered from 1, so the third coupon's title reads "3. " followed by its title.
        int index = 1;
        final ArrayList<PrintCoupon> coupons = getCurrentCoupons();
        AndroidUtils.setTextViewValue(view, R.id.CurrCategory, mCategory);
        for (final PrintCoupon coupon : coupons) {
            HashMap<String, Object> data = new HashMap<String, Object>();
            data.put("title", (index++) + ". " + coupon.getTitle());
            data.put("price", coupon.getSaving());
            data.put("logoUrl", coupon.getLowResImageUrl());
            adapterData.add(data);
        }

        ListView couponsItemsView = (ListView) view.findViewById(R.id.couponslist);
        SimpleAdapter mSaleItemsAdapter = new SimpleAdapter(activity, // Context.
                adapterData, // Pass in the ArrayList object.
                R.layout.coupons_printablecoupons_row, // Layout for a row.
                new String[] {"title", "price", "logoUrl"}, // Keys used to grab the data.
                new int[] {R.id.title, R.id.price, R.id.logoUrl} // Ids of views in the layout.
        ) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // SimpleAdapter fills the title, price and logoUrl text. The image and checkbox
                // are set here because rows may be recycled views that still hold another coupon's
                // state.
                final View view = super.getView(position, convertView, parent);

                final ImageView imageView = (ImageView) view.findViewById(R.id.adItemImage);
                final PrintCoupon coupon = coupons.get(position);
                final String couponId = coupon.getCouponId();
                final String lowResImageUrl = coupon.getLowResImageUrl();
                // Loads the coupon image; the listener clears the image view when the cache has no
                // data for it.
                mImagesLoader.loadImage(lowResImageUrl, 
                        new AsyncImagesLoader.LoadImageListener() {
                    public void onReadFromCache(String imageUrl, byte[] imageData) {
                        if (imageData == null) {
                            imageView.setImageBitmap(null);
                        }
                    }

                    public boolean onStartDownloadImage(String imageUrl) {
                        return imageUrl.equals(lowResImageUrl);
                    }

                    public void onImageDownloaded(String imageUrl, byte[] imageData) {
                        // Rereads the URL the row shows now, so a download that finishes after the
                        // row was reused for another coupon is not drawn on it.
                        String lowResImageUrl = String.valueOf(((TextView) view.findViewById(R.id.logoUrl)).getText());
                        if (imageData != null) {
                            if (lowResImageUrl.equals(imageUrl)) {
                                imageView.setImageBitmap(AsyncImagesLoader.createBitmap(imageData));
                            }
                        }
                    }
                });

                final CheckBox checkbox = (CheckBox) view.findViewById(R.id.checkbox);
                // Sets the tick from the selection map on every bind, since a recycled checkbox
                // keeps its old state.
                checkbox.setChecked(mSelectedCoupons.get(couponId) != null);
                // Ticking adds the id to the cart and logs an analytics event with the coupon's
                // title, category, provider and saving. Unticking removes the id. Either way the
                // cart stats are redrawn.
                checkbox.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        CheckBox checkbox = (CheckBox) v;
                        if (checkbox.isChecked()) {
                            mSelectedCoupons.put(couponId, couponId);
                            AnalyticsManager.getInstance().logEvent("PrintableCoupon.CouponAddedToCart", new FlurryHashMap()
                                    .addParam("CouponTitle", coupon.getTitle())
                                    .addParam("CouponCategory", coupon.getCategory())
                                    .addParam("CouponProvider", coupon.getReferencedFrom())
                                    .addParam("CouponSaving", coupon.getSaving()));
                        } else {
                            mSelectedCoupons.remove(couponId);
                        }
                        updateCouponsStats();
                    }
                });

                return view;
            } // end of getView().
        };
        couponsItemsView.setAdapter(mSaleItemsAdapter);
        couponsItemsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int itemIndex, long itemId) {
                // Maps the clicked position back to the same coupon list that built the adapter
                // rows.
                PrintCoupon coupon = coupons.get(itemIndex);
                if (coupon != null) {
                    PageParams pageParams = new PageParams("coupon", coupon);
                    new CouponDetailPage(activity).init(thisPage, pageParams).showPage();
                }
            }
        });

        updateCouponsStats();
        setRightButtonEnabled(view, true);
    }

    /**
     * Sums getAmountOfSaving over the selected ids and rounds the total with CurrencyUtil. The
     * stats bar is shown only when the cart is not empty, while the count badge is updated in both
     * cases, for example "(0)".
     */
    private void updateCouponsStats() {
        int count = mSelectedCoupons.size();
        float price = 0.0f;
        for (String couponId : mSelectedCoupons.keySet()) {
            PrintCoupon coupon = mAllCoupons.get(couponId);
            price += coupon.getAmountOfSaving();
        }
        price = CurrencyUtil.normalizePrice(price);
        
        if (count > 0) {
            AndroidUtils.setTextViewValue(view, R.id.SelectedCouponsInfo, count + " Coupons in Cart, $" + price + " in Savings");
            view.findViewById(R.id.StatsBar).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.StatsBar).setVisibility(View.GONE);
        }
        AndroidUtils.setTextViewValue(view, R.id.SelCouponsCount, "(" + count + ")");
    }

    @Override
    protected void updateView(PageParams pageParams) {
        if (pageParams != null) {
            // filter by category
            String newCategory = pageParams.getString("category");
            if (StringUtils.isNotEmpty(newCategory)) {
                mCategory = newCategory;
                asyncPrepareDataView();
            }
            
            // update zip code
            boolean zipChanged = pageParams.getBoolean("zipChanged");
            if (zipChanged) {
                DS_UserAccountQueryManager userAccountQueryManager = DS_UserAccountQueryManager.getInstance();
                String zipCode = userAccountQueryManager.getCurrentUserAccount().getZipCode();
                updateNavigateBar(view, null, null, null, zipCode, null);
                updatePage(true, false);
            }
        }
        super.updateView(pageParams);
    }

    @Override
    protected void onShowPreviousPage() {
        super.onShowPreviousPage();
        AnalyticsManager.getInstance().endTimedEvent("PrintableCoupon.CouponListViewEntered", null);
    }

    @Override
    protected void onResume() {
        // Empty category data means no load has filled the maps yet, so load now.
        if (mCategoryCoupons.isEmpty()) {
            updatePage(true, false);
        } else {
            // Reload coupons when the zip code shown differs from the stored one.
            String uiZipCode = String.valueOf(((Button) view.findViewById(R.id.RightButton)).getText());
            
            DS_UserAccountQueryManager userAccountQueryManager = DS_UserAccountQueryManager.getInstance();
            String dbZipCode = userAccountQueryManager.getCurrentUserAccount().getZipCode();
            
            // If the stored zip code changed while this page was hidden, the coupons are reloaded
            // and the button is relabeled.
            if (!uiZipCode.equals(dbZipCode)) {
                updatePage(true, false);
                updateNavigateBar(view, null, null, null, dbZipCode, null);
            }
        }
        
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared image loader after the base page is destroyed.
        if (mImagesLoader != null) {
            mImagesLoader.onDestroy();
        }
    }

}
