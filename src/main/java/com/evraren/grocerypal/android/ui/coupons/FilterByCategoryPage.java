/*
 * A full-screen, top-down page listing coupon categories with their counts, where the current
 * category carries a check mark. createView takes "currCategory" and a LinkedHashMap "categories"
 * of name to count, turns each entry into a row map in the map's order and binds the rows through
 * a SimpleAdapter whose getView sets the check icon and font. The list scrolls to the current
 * category. Tapping a row returns its name as "category" to the previous page and logs the choice
 * to analytics.
 */
package com.evraren.grocerypal.android.ui.coupons;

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
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.ui.PageAnimation;
import com.evraren.android.util.StringUtils;
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.analytics.GroceryPalAnalyticsManager;
import com.evraren.grocerypal.android.ui.GroceryPalConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FilterByCategoryPage 
	extends AbstractNavigatePage
	implements GroceryPalConstants, GroceryPalAnalyticsManager
{

	public FilterByCategoryPage( NavigateActivity activity )
	{
		super(activity);
		pageAnimation = new PageAnimation( PageAnimation.TYPE_TOPDOWN);
		fullScreen = true;
	}

	@Override
	protected View createView(PageParams params)
	{
		// currCategory is final because getView in the adapter reads it.
		final String currCategory = StringUtils.trimToEmpty( params.getString("currCategory") );
		@SuppressWarnings("unchecked")
		LinkedHashMap<String,Integer> categories = (LinkedHashMap<String,Integer>)params.get("categories");
		
		View v = createNavigateView( R.layout.coupons_filterbycategory,
				"Filter By Category",
				"Cancel",
				new View.OnClickListener() {
					public void onClick(View v) {    	
						showPrevPage(null);
					}},
				false,
				null,
				null );
		this.setLeftButtonEnabled(v, true);

		// build one row per category with its coupon count
		ArrayList<HashMap<String,Object>> listsMap = new ArrayList<HashMap<String,Object>>();
		// Rows follow the LinkedHashMap's iteration order, so the caller decides the display
		// order.
		for( Map.Entry<String, Integer> entry : categories.entrySet() )
		{
			HashMap<String,Object> map = new HashMap<String,Object>();
			map.put("category", entry.getKey() );
			// Counts are wrapped in parentheses, so a count of 12 shows as "(12)".
			map.put("count", "(" + String.valueOf(entry.getValue()) + ")" );
			listsMap.add( map );
		}
		ListView listView = (ListView)v.findViewById(R.id.categories);
		SimpleAdapter listsAdapter = 
			new SimpleAdapter( 
				activity,
				listsMap, 
				R.layout.coupons_filterbycategory_row, 
				new String[] { "category", "count" }, 
				new int[] { R.id.category, R.id.count } )
			{
               @Override
				public View getView(int position, View convertView, ViewGroup parent) {
                       // Rows can be recycled views, so both the icon visibility and the font are
                       // set on every call instead of only for the matching row.
                       View view = super.getView(position, convertView, parent);
                       if( view != null )
                       {
                    	   ImageView checkedIcon = (ImageView)view.findViewById(R.id.checkedIcon);
                    	   
    		           	   String category = String.valueOf(((HashMap<?,?>)getItem(position)).get("category"));
    		           	   // An empty current category is treated as the "All Categories" row, so
    		           	   // a caller with no filter sees that row checked.
    		           	   if( category.equals(currCategory) ||
    		           		   			(StringUtils.isEmpty(currCategory) && category.equals(ALL_CATEGORIES) ) )
    		           		   checkedIcon.setVisibility(View.VISIBLE);
    		           	   else
    		           		   checkedIcon.setVisibility(View.GONE);
    		           	   
    		           	   TextView cateView = (TextView)view.findViewById(R.id.category);
    		           	   // The check uses the bound TextView's text, not the row map: the "All
    		           	   // Categories" row gets bold italic and every other row gets bold.
    		           	   if( GroceryPalConstants.ALL_CATEGORIES.equals(cateView.getText()) )
    		           		   cateView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
    		           	   else
    		           		   cateView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                       }
                       return view;
               }
            };
		listView.setAdapter(listsAdapter);
		
		// Only an exact name match scrolls the list, and the loop stops at the first match; an
		// empty currCategory causes no scrolling.
		for( int i=0; i<listsAdapter.getCount(); i++ )
		{
		   	String category = String.valueOf(((HashMap<?,?>)listsAdapter.getItem(i)).get("category"));
		   	if( category.equals(currCategory) )
		   	{
		   		listView.setSelection(i);
		   		break;
		   	}
		}

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) 
		    {
				// The chosen category is read from the row's displayed text.
				TextView categoryView = (TextView)view.findViewById(R.id.category);
		        String category = String.valueOf(categoryView.getText());
				PageParams params = new PageParams(
						"category",
						category );
				// The previous page is shown first, and the selection is logged after that.
				showPrevPage(params);
				
				// Inform analytics manager
				AnalyticsManager.getInstance().logEvent(
					"PrintableCoupon.CouponListCategorySelected",
					new FlurryHashMap("CouponCategory", category)
				);
		    }
		});
		return v;
	}

}
