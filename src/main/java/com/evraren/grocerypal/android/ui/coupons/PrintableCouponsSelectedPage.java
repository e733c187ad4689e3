/*
 * Shows the coupons ticked on the printable coupons list and lets the user untick them, clear them
 * all, or go on to clipping. createView takes the id map and coupon list passed by the list page.
 * asyncPrepareDataView builds rows from the list, and updateCouponsStats shows the count and
 * summed savings. Removals change both the map and the list so they stay in step. Leaving the page
 * hides the ads and redraws the list page so its checkboxes and stats show the removals.
 */
package com.evraren.grocerypal.android.ui.coupons;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.quarorio.mobile.couponconnect.print.protocol.common.PrintCoupon;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.AdmobNavigateActivity;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.ui.PageAnimation;
import com.evraren.android.util.AndroidUtils;
import com.evraren.android.util.AsyncImagesLoader;
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.ui.GroceryPalConstants;
import com.evraren.grocerypal.android.util.CurrencyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class PrintableCouponsSelectedPage extends AbstractNavigatePage 
                      implements GroceryPalConstants {

    /**
     * Selected coupon ids, keyed by id, as received from the list page; each row's checkbox reads
     * it.
     */
    private LinkedHashMap<String, String> mSelectedCouponsMap = null;
    /**
     * Selected coupons in display order. Row positions index into it, and it is passed on to the
     * clip page.
     */
    private ArrayList<PrintCoupon> mSelectedCoupons = new ArrayList<PrintCoupon>();
    private AsyncImagesLoader mImagesLoader = null;

    public PrintableCouponsSelectedPage(NavigateActivity activity) {
        super(activity);
        pageAnimation = new PageAnimation(PageAnimation.TYPE_TOPDOWN);
        fullScreen = true;
        ((AdmobNavigateActivity) activity).showAdmobAds();
        mImagesLoader = new AsyncImagesLoader(5);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected View createView(PageParams pageParams) {
        // pageParams must carry both "selectedCouponsMap" and "selectedCoupons"; the casts are
        // unchecked, hence the annotation on this method.
        mSelectedCouponsMap = (LinkedHashMap<String, String>) pageParams.get("selectedCouponsMap");
        mSelectedCoupons = (ArrayList<PrintCoupon>) pageParams.get("selectedCoupons");

        View results = createNavigateView(R.layout.coupons_printablecouponsselected, "Coupons Selected", "Cancel", 
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrevPage(null);
            }
        }, false, null, null);

        // enable left button
        setLeftButtonEnabled(results, true);

        View clipCouponsView = results.findViewById(R.id.ClipCoupons);
        clipCouponsView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new ClipCouponsPage(activity).init(thisPage, new PageParams("selectedCoupons", mSelectedCoupons)).showPage();
            }
        });

        // clear all button
        Button clearAllButton = (Button) results.findViewById(R.id.ClearAllButton);
        // Clear All empties both collections together and redraws, leaving an empty list and "0
        // Selected".
        clearAllButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mSelectedCoupons.clear();
                mSelectedCouponsMap.clear();
                asyncPrepareDataView();
            }
        });
        
        return results;
    }
    
    @Override
    protected ServiceStatus asyncPrepareData() {
        return super.asyncPrepareData();
    }

    @Override
    protected void asyncPrepareDataView() {
        ArrayList<HashMap<String, Object>> adapterData = new ArrayList<HashMap<String, Object>>();
        int index = 1;
        for (final PrintCoupon coupon : mSelectedCoupons) {
            HashMap<String, Object> data = new HashMap<String, Object>();
            data.put("title", (index++) + ". " + coupon.getTitle());
            data.put("price", coupon.getSaving());
            data.put("logoUrl", coupon.getLowResImageUrl());
            adapterData.add(data);
        }

        ListView couponsItemsView = (ListView) view.findViewById(R.id.couponslist);
        SimpleAdapter mSaleItemsAdapter = new SimpleAdapter(activity, // Context.
                adapterData, // Pass in the ArrayList object.
                R.layout.coupons_printablecouponsselected_row, // Layout for a row.
                new String[] {"title", "price", "logoUrl"}, // Keys used to grab the data.
                new int[] {R.id.title, R.id.price, R.id.logoUrl} // Ids of views in the layout.
        ) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final View view = super.getView(position, convertView, parent);

                final ImageView imageView = (ImageView) view.findViewById(R.id.adItemImage);

                // The position indexes mSelectedCoupons, the list asyncPrepareDataView used to
                // build the rows, so both stay aligned until the next redraw.
                final PrintCoupon coupon = mSelectedCoupons.get(position);
                final String lowResImageUrl = coupon.getLowResImageUrl();
                mImagesLoader.loadImage(lowResImageUrl, 
                        new AsyncImagesLoader.LoadImageListener() {
                    public void onReadFromCache(String imageUrl, byte[] imageData) {
                        if (imageData == null) {
                            imageView.setImageBitmap(null);
                        }
                    }

                    public boolean onStartDownloadImage(String imageUrl) {
                        // Compares against the URL the row shows now, so a recycled row does not
                        // start downloading another coupon's image.
                        String lowResImageUrl = String.valueOf(((TextView) view.findViewById(R.id.logoUrl)).getText());
                        return imageUrl.equals(lowResImageUrl);
                    }

                    public void onImageDownloaded(String imageUrl, byte[] imageData) {
                        String lowResImageUrl = String.valueOf(((TextView) view.findViewById(R.id.logoUrl)).getText());
                        if (imageData != null) {
                            if (lowResImageUrl.equals(imageUrl)) {
                                imageView.setImageBitmap(AsyncImagesLoader.createBitmap(imageData));
                            }
                        }
                    }
                });

                CheckBox checkbox = (CheckBox) view.findViewById(R.id.checkbox);
                // Ticked while the id is still in the map; rows are built only from selected
                // coupons.
                checkbox.setChecked(mSelectedCouponsMap.get(coupon.getCouponId()) != null);
                checkbox.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        CheckBox checkbox = (CheckBox) v;
                        // Only unticking acts: the coupon leaves both the map and the list and the
                        // rows are rebuilt, so its row disappears at once.
                        if (!checkbox.isChecked()) {
                            mSelectedCouponsMap.remove(coupon.getCouponId());
                            mSelectedCoupons.remove(coupon);
                            asyncPrepareDataView(); // Direct update view.
                        }
                    }
                });

                return view;
            } // end of getView().
        };
        couponsItemsView.setAdapter(mSaleItemsAdapter);

        updateCouponsStats();
    }

    private void updateCouponsStats() {
        int count = mSelectedCoupons.size();
        float price = 0.0f;
        for (PrintCoupon coupon : mSelectedCoupons) {
            price += coupon.getAmountOfSaving();
        }
        price = CurrencyUtil.normalizePrice(price);
        AndroidUtils.setTextViewValue(view, R.id.CountInfo, count + " Selected");
        // The sum, rounded to cents, is printed, for example 0.5f + 1.25f gives "$1.75 Saved".
        AndroidUtils.setTextViewValue(view, R.id.PriceInfo, "$" + price + " Saved");
    }

    /**
     * Requires the previous page to be a PrintableCouponsPage. Its list is redrawn before
     * returning, so rows unticked here lose their tick and its cart stats update.
     */
    @Override
    protected void onShowPreviousPage() {
        ((AdmobNavigateActivity) activity).hideAdmobAds();
        
        // Refresh the parent.
        ((PrintableCouponsPage) prevPage).asyncPrepareDataView();
        
        super.onShowPreviousPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases this page's own image loader after the base page is destroyed.
        if (mImagesLoader != null) {
            mImagesLoader.onDestroy();
        }
    }

}
