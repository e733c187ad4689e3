/*
 * Collects the name of a new shopping list item, offering title suggestions from the server as the
 * user types, then passes the title, aisle and list view type to NewItemPage. Each text change
 * enables or disables the Done button. From two characters on, each change also starts a
 * background query whose results replace the contents of the dropdown adapter. Choosing a
 * suggestion and pressing Done both end in navToNextStep, which reads the current title and aisle
 * widgets rather than any stored state. When a page returns here, updateView passes its "saved"
 * flag on to the page below this one.
 */
package com.evraren.grocerypal.android.ui.lists;

import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.evraren.android.analytics.AnalyticsManager;
import com.evraren.android.analytics.FlurryHashMap;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.ui.PageAnimation;
import com.evraren.android.util.StringUtils;
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.analytics.GroceryPalAnalyticsManager;
import com.evraren.grocerypal.android.db.po.ShoppingListViewType;
import com.evraren.grocerypal.android.ds.list.DS_ShoppingListQueryManager;
import com.evraren.grocerypal.android.ds.list.ProductTitleSuggestion;

import java.util.List;

public class InputItemNamePage extends AbstractNavigatePage
        implements GroceryPalAnalyticsManager
{
    /**
     * Taken from the incoming page parameters in createView and only forwarded unchanged to
     * NewItemPage; nothing on this page reads it otherwise.
     */
    private ShoppingListViewType mListViewType = null;

    public InputItemNamePage(NavigateActivity activity)
    {
        super(activity);
        this.pageAnimation = new PageAnimation(PageAnimation.TYPE_TOPDOWN);
        this.fullScreen = true;
    }

    @Override
    protected View createView(PageParams params)
    {
        // Callers are expected to supply "listViewType"; if the key is missing this stays null and
        // is forwarded as null.
        mListViewType = (ShoppingListViewType) params.get("listViewType");
        final InputItemNamePage page = this;
        
        View view = this.createNavigateView(R.layout.lists_additem, "Add New Item", "Cancel",
                new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        page.showPrevPage(null);
                    }
                }, false, "Done",
                new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        page.navToNextStep();
                    }
                });

        final AutoCompleteTextView itemTitleEditor = (AutoCompleteTextView) view.findViewById(R.id.itemTitleSuggsList);
        // The dropdown opens from two typed characters, which matches the length > 1 check below
        // that starts a server query.
        itemTitleEditor.setThreshold(2);
        // Each row shows SuggItem.toString(), which is its title, in R.id.itemTitle, and the
        // ArrayAdapter's built-in filter also compares the typed text against that string.
        final ArrayAdapter<SuggItem> adapter = new ArrayAdapter<SuggItem>(activity,
                R.layout.lists_itemtitle_suggs_row, R.id.itemTitle)
                {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent)
                    {
                        // super binds the title, and the aisle TextView in the same row is filled
                        // here from the same SuggItem.
                        View view = super.getView(position, convertView, parent);
                        if (view != null) {
                            TextView aisleView = (TextView) view.findViewById(R.id.aisle);
                            aisleView.setText(this.getItem(position).getAisle());
                        }

                        return view;
                    }
                };
        itemTitleEditor.setAdapter(adapter);
        itemTitleEditor.addTextChangedListener(new TextWatcher()
        {
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                String inputString = s.toString();
                // Any non-empty text enables Done, so a single character already allows moving on,
                // although no suggestions are fetched for it.
                if (StringUtils.isNotEmpty(inputString)) {
                    // enable right button
                    page.setRightButtonEnabled(view, true);
                    // get suggestions
                    if (inputString.length() > 1) {
                        // A new task starts for every qualifying change, so typing "milk" runs
                        // queries for "mi", "mil" and "milk". Each completion replaces the whole
                        // list with its own results.
                        new AsyncTask<String, Void, List<ProductTitleSuggestion>>()
                        {
                            @Override
                            protected List<ProductTitleSuggestion> doInBackground(String... params)
                            {
                                // A fresh status object is created for each query, and its
                                // contents are not read after the call.
                                ServiceStatus serviceStatus = new ServiceStatus();
                                List<ProductTitleSuggestion> suggs = DS_ShoppingListQueryManager
                                        .getInstance().getServerSuggestions(params[0], null,
                                                serviceStatus);
                                return suggs;
                            }

                            @Override
                            protected void onPostExecute(List<ProductTitleSuggestion> result)
                            {
                                // onPostExecute runs on the UI thread, so the adapter can be
                                // cleared and refilled directly. The subcategory of each
                                // suggestion becomes its aisle label.
                                adapter.clear();
                                SuggItem item;
                                for (ProductTitleSuggestion sugg : result) {
                                    item = new SuggItem();
                                    item.setItemTitle(sugg.getTitle());
                                    item.setAisle(sugg.getSubcategory());
                                    adapter.add(item);
                                }
                                adapter.notifyDataSetChanged();
                            }

                        }.execute(new String[] { inputString });
                    }
                } else {
                    // disable right button
                    page.setRightButtonEnabled(view, false);
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            public void afterTextChanged(Editable s)
            {

            }

        });

        // Picking a suggestion copies the clicked row's title and aisle text into the editor and
        // the aisle field, then moves on at once without waiting for Done.
        itemTitleEditor.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> adapterView, View itemView, int arg2, long arg3)
            {
                TextView titleView = (TextView) itemView.findViewById(R.id.itemTitle);
                TextView aisleView = (TextView) itemView.findViewById(R.id.aisle);
                // The aisle field is looked up through the activity, not this page's view;
                // navToNextStep does the same, so both read the same widget.
                TextView itemAisle = (TextView) activity.findViewById(R.id.itemAisle);

                // Setting the editor text fires the TextWatcher above again, which can start
                // another suggestion query for the chosen title.
                itemTitleEditor.setText(titleView.getText());
                itemAisle.setText(aisleView.getText());
                page.navToNextStep();
            }
        });

        // Cancel is enabled from the start, while Done changes state only through the TextWatcher.
        page.setLeftButtonEnabled(view, true);

        return view;
    }

    /**
     * Builds NewItemPage's parameters from what the widgets show now: the typed or chosen title,
     * the aisle text and mListViewType. The analytics event is logged on both paths, Done and a
     * picked suggestion, with the item name as its parameter. NewItemPage is opened with this page
     * as its previous page so it can return here.
     */
    protected void navToNextStep()
    {
        TextView itemAisle = (TextView) activity.findViewById(R.id.itemAisle);
        AutoCompleteTextView itemTitleEditor = (AutoCompleteTextView) this.view
                .findViewById(R.id.itemTitleSuggsList);

        PageParams params = new PageParams();
        String itemTitle = itemTitleEditor.getText().toString();
        params.add("itemTitle", itemTitle);
        params.add("aisle", itemAisle.getText().toString());

        params.add("listViewType", mListViewType);

        AnalyticsManager.getInstance().logEvent("List.Item.Add.SuggSelected",
                new FlurryHashMap("ItemName", itemTitle));
        new NewItemPage(activity).init(this, params).showPage();
    }

    /**
     * Parameters passed back on return are expected to hold a "saved" Boolean, which becomes the
     * dirty flag of the page below this one. With null params nothing changes.
     */
    @Override
    protected void updateView(PageParams params)
    {
        if (params != null) {
            this.prevPage.setDirty((Boolean) params.get("saved"));
        }
    }

    /**
     * Holds one suggestion row for the dropdown adapter: the product title and the subcategory
     * shown as its aisle.
     */
    public static class SuggItem
    {
        private String itemTitle = null;
        private String aisle = null;

        public String getItemTitle()
        {
            return itemTitle;
        }

        public void setItemTitle(String itemTitle)
        {
            this.itemTitle = itemTitle;
        }

        public String getAisle()
        {
            return aisle;
        }

        public void setAisle(String aisle)
        {
            this.aisle = aisle;
        }

        /**
         * The adapter draws this string in each row and filters on it, so it must stay the title.
         */
        @Override
        public String toString()
        {
            return itemTitle;
        }
    }

}
