/*
 * Lets the user search weekly specials by keywords and rerun or delete earlier searches.
 * asyncPrepareData reloads the saved keyword searches into mKeywordsMap, and asyncPrepareDataView
 * tells the adapter built in createView to redraw from it. Typing new keywords or tapping a saved
 * row opens SearchSpecialsResultPage with the keywords and store, and reports the use to the
 * change manager. A long press remembers the row and shows a quick-action menu whose Delete item
 * asks for confirmation, deletes those keywords and updates the page.
 */
package com.evraren.grocerypal.android.ui.specials;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.evraren.android.analytics.AnalyticsManager;
import com.evraren.android.analytics.FlurryHashMap;
import com.evraren.android.db.po.StorePO;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.ui.PageAnimation;
import com.evraren.android.util.StringUtils;
import com.evraren.android.util.quickactions.ActionItem;
import com.evraren.android.util.quickactions.QuickAction;
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.analytics.GroceryPalAnalyticsManager;
import com.evraren.grocerypal.android.db.po.PromotionSearchKeywordsPO;
import com.evraren.grocerypal.android.ds.list.DS_KeywordSearchChangeManager;
import com.evraren.grocerypal.android.ds.list.DS_KeywordSearchQueryManager;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchSpecialsPage extends AbstractNavigatePage implements GroceryPalAnalyticsManager {
	
	/**
	 * Built in createView over mKeywordsMap; asyncPrepareDataView calls notifyDataSetChanged on
	 * it, so createView must run before that.
	 */
	private SimpleAdapter mKeywordsAdapter					= null;
	/**
	 * The adapter holds this exact list, so asyncPrepareData clears and refills it in place
	 * instead of assigning a new one.
	 */
	private ArrayList<HashMap<String, Object>> mKeywordsMap	= new ArrayList<HashMap<String, Object>>();
	private StorePO mStore									= null;
	/**
	 * Created in createView after the long-click listener is registered; the listener only reads
	 * it when a long press happens, by which point it is set.
	 */
	private QuickAction mQuickAction 						= null;
	/**
	 * Row index of the last long-pressed row; the quick-action handler reads it because its own
	 * pos argument indexes the action items, not the list.
	 */
	private int mSelectedPosition							= 0;
	
	public SearchSpecialsPage(NavigateActivity activity) {
		super(activity);
		pageAnimation = new PageAnimation(PageAnimation.TYPE_TOPDOWN);
		fullScreen = true;
	}

	@Override
	protected View createView(PageParams pageParams) {
		// Params may be null; mStore then stays null and is forwarded as null to the results page.
		if (pageParams != null){
			mStore = (StorePO)pageParams.get("store");
		}
		
		final View view = createNavigateView(
				R.layout.sales_search, 
				"Search Specials", 
				"Close", new View.OnClickListener() { public void onClick(View v) {
							showPrevPage(null);
						}
					},
					false, 
					null, 
					null
				);
		setLeftButtonEnabled(view, true);		

		final ListView keywordsView = (ListView) view.findViewById(R.id.keywordsList);
		mKeywordsAdapter = new SimpleAdapter(
				activity, 
				mKeywordsMap, 
				R.layout.sales_search_row,
				new String[] {"id", "keywords"}, 
				new int[] { R.id.id, R.id.keywords });
		keywordsView.setAdapter(mKeywordsAdapter);
		
		keywordsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) 
			{
				// The tapped row's keywords rerun the search and are recorded as accessed after
				// the results page is shown.
				final String keywords = (String)mKeywordsMap.get(position).get("keywords");
				new SearchSpecialsResultPage(activity).init(thisPage, new PageParams("keywords", keywords, "store", mStore)).showPage();
				
				DS_KeywordSearchChangeManager.getInstance().onPromotionKeywordsAccessed(keywords);
			}
		});
		
		final Button startSearchView = (Button) view.findViewById(R.id.StartSearchButton);
		
		startSearchView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final EditText kwEdit    = (EditText) view.findViewById(R.id.SearchKeywords);
				final String keywords    = String.valueOf(kwEdit.getText());
				
				// Empty input is ignored: no page opens, nothing is saved and nothing is logged.
				if(StringUtils.isNotEmpty(keywords)){
					new SearchSpecialsResultPage(activity).init(thisPage, new PageParams("keywords", keywords, "store", mStore)).showPage();
					
					// New keywords are passed to the change manager as added, so the search can
					// appear among the saved rows.
					DS_KeywordSearchChangeManager.getInstance().onPromotionKeywordsAdded(keywords, null);
					
					// LOG
					AnalyticsManager.getInstance().logEvent("WS.SaleItem.KeywordSearchExecuted",
							new FlurryHashMap().addParam("Keywords", keywords));
				}
			}
		});


		keywordsView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
	        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
	        	mSelectedPosition = position; 
	        	mQuickAction.show(view);
	            return true;
	        }
	    });
		
		//create quick action
		mQuickAction 	= new QuickAction(activity);
		
		// Action id 1 marks Delete; the click handler branches on this same id.
		ActionItem deleteAction 	= new ActionItem(1, "Delete", activity.getResources().getDrawable(R.drawable.action_discard));
		
		//add action items into QuickAction
		mQuickAction.addActionItem(deleteAction);
		
		//Set listener for action item clicked
		mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {			
			public void onItemClick(QuickAction quickAction, View view, int pos, int actionId) {				
				ActionItem actionItem 	= quickAction.getActionItem(pos);
				
				// The keywords are read before the dialog opens, so the OK handler deletes the row
				// that was long-pressed.
				final String keywords = (String)mKeywordsMap.get(mSelectedPosition).get("keywords");
				if (actionId == 1){
				    Dialog alertDialog = new AlertDialog.Builder(activity)
						.setTitle("Are you sure you want to delete?")
						.setIcon(R.drawable.states_warning)
						.setPositiveButton("OK", new DialogInterface.OnClickListener() { 
							public void onClick(DialogInterface dialog, int which) {
								DS_KeywordSearchChangeManager.getInstance().onPromotionKeywordsDeleted(keywords, null);
								// After deleting, the page is asked to update so the saved-keyword
								// rows can be reloaded.
								updatePage(true,true);
							}
						})
						.setNegativeButton("Cancel", new DialogInterface.OnClickListener() { 
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						})
						.create();
					    alertDialog.show();
				}
				else {
					// Any action id other than 1 only shows a toast with that item's title.
					Toast.makeText(activity, actionItem.getTitle() + " selected", Toast.LENGTH_SHORT).show();
				}
			}            
		});
		
		return view;
	}

	@Override
	protected void asyncPrepareDataView() {
		super.asyncPrepareDataView();
		
		mKeywordsAdapter.notifyDataSetChanged();
	}
	
	@Override
	public ServiceStatus asyncPrepareData() {
		// Saved keywords are reread from the query manager every time data is prepared.
		ArrayList<PromotionSearchKeywordsPO> keywords = DS_KeywordSearchQueryManager.getInstance().getPromotionKeywords();
		
		// Cleared first so reloading, for example after a delete, does not append duplicate rows
		// to the shared list.
		mKeywordsMap.clear();
		for(PromotionSearchKeywordsPO kw : keywords){
			HashMap<String, Object> hash = new HashMap<String, Object>();
			hash.put("id", kw.getId());
			hash.put("keywords", kw.getKeywords());
		
			mKeywordsMap.add(hash);
		}
		
		return super.asyncPrepareData();
	}	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}	
}
