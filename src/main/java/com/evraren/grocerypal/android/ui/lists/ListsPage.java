/*
 * Shows the user's shopping lists as a tappable page, with the current list highlighted and
 * scrolled into view. asyncPrepareData reads the local lists, falls back to a server sync when
 * there are none, picks a current list and fills mListsMap. A second AsyncTask then syncs with the
 * server again and rebuilds the rows and the view. A long press stores mSelectedPosition, which
 * the quick-action menu (edit name, delete) and updateView use to find their row. Tapping a row
 * selects that list and then either returns to, or opens, a GoShoppingPage.
 */
package com.evraren.grocerypal.android.ui.lists;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.evraren.android.analytics.AnalyticsManager;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.ui.PageAnimation;
import com.evraren.android.util.StringUtils;
import com.evraren.android.util.Utils;
import com.evraren.android.util.quickactions.ActionItem;
import com.evraren.android.util.quickactions.QuickAction;
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.analytics.GroceryPalAnalyticsManager;
import com.evraren.grocerypal.android.db.po.ShoppingListPO;
import com.evraren.grocerypal.android.ds.list.DS_ShoppingListChangeManager;
import com.evraren.grocerypal.android.ds.list.DS_ShoppingListQueryManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ListsPage extends AbstractNavigatePage implements GroceryPalAnalyticsManager
{

	// ////////////////////////
	// Constructors
	public ListsPage( NavigateActivity activity )
	{
		super( activity );
		pageAnimation = new PageAnimation( PageAnimation.TYPE_TOPDOWN );
		prepareDataMsg = "Syncing lists from server...";
		fullScreen = true;
	}

	@Override
	protected View createView( PageParams parameters )
	{
		// firstPage is true only when the caller passes the "firstPage" flag; with no parameters
		// the page gets a Close button that goes back.
		boolean firstPage = false;
		if ( parameters != null )
			firstPage = parameters.getBoolean( "firstPage" );

		View view;
		if( firstPage )
		{
			// As the first page there is nothing to go back to, so the bottom-in and top-out
			// animations are disabled and the left button gets no title or listener.
			pageAnimation.setBottomIn( PageAnimation.INVALID_ANIMATION_RESID );
			pageAnimation.setTopOut( PageAnimation.INVALID_ANIMATION_RESID );
			final ListsPage page = this;
			view = this.createNavigateView( R.layout.lists_listsmgt, "Lists", null, null, false, "+",
					new View.OnClickListener()
			{
				public void onClick( View v )
				{
					new CreateListPage( activity ).init( page, null ).showPage();
				}
			} );
		}
		else
		{
			final ListsPage page = this;
			view = this.createNavigateView( R.layout.lists_listsmgt, "Lists", "Close", new View.OnClickListener()
			{
				public void onClick( View v )
				{
					showPrevPage( null );
				}
			}, false, "+", new View.OnClickListener()
			{
				public void onClick( View v )
				{
					new CreateListPage( activity ).init( page, null ).showPage();
				}
			} );
		}

		this.setLeftButtonEnabled( view, true );
		this.setRightButtonEnabled( view, true );

		// mListsMap is the Vector the adapter reads, so clear, add and remove on it followed by
		// notifyDataSetChanged change the visible rows.
		mListsMap = new Vector<HashMap<String, Object>>();
		final ListView listsView = (ListView)view.findViewById( R.id.lists );
		// Keys bind in order to view ids: id, title, item count text, the "Shared from:" label and
		// the sharer's name; a row without the shared keys shows empty text in those views.
		mListsAdapter = new SimpleAdapter( activity, mListsMap, R.layout.lists_listsmgt_row, new String[] { "id",
				"title", "items", "sharedFromTitle", "sharedFrom" }, new int[] { R.id.id, R.id.title, R.id.items,
				R.id.sharedfromTitle, R.id.sharedfrom } )
		{
			@Override
			public View getView( int position, View convertView, ViewGroup parent )
			{
				View view = super.getView( position, convertView, parent );

				// isCurrentList is not a bound key, so it is read here to show the right-hand
				// marker and tint the title only for the current list; the else branch resets both
				// because row views are recycled.
				Object isCurrentListObj = ( (Map<String, Object>)getItem( position ) ).get( "isCurrentList" );
				View rightLayoutView = view.findViewById( R.id.rightLayout );
				TextView titleView = (TextView)view.findViewById( R.id.title );
				if( isCurrentListObj != null && (Boolean)isCurrentListObj )
				{
					rightLayoutView.setVisibility( View.VISIBLE );
					titleView.setTextColor( 0xFF8888FF );
				}
				else
				{
					rightLayoutView.setVisibility( View.GONE );
					titleView.setTextColor( 0xFF000000 );
				}

				return view;
			}

		};
		listsView.setAdapter( mListsAdapter );

		final ListsPage page = this;
		listsView.setOnItemClickListener( new AdapterView.OnItemClickListener()
		{
            public void onItemClick( AdapterView<?> parent, View view, int pos, long id )
			{
				// The list is identified by the id stored in the row map, not by the ListView's id
				// argument.
				int listId = (Integer)mListsMap.get( pos ).get( "id" );
				ShoppingListPO selectedList = DS_ShoppingListQueryManager.getInstance().findListById( listId );

				DS_ShoppingListChangeManager.getInstance().onListSelected( listId );

				// When this page was opened over a GoShoppingPage, that page is reset, refreshed
				// and returned to; otherwise, for example when this is the first page, a new
				// GoShoppingPage is opened with the selected list.
				if( page.hasPreviousPage() && ( page.prevPage != null ) && ( page.prevPage instanceof GoShoppingPage ) )
				{
					GoShoppingPage goShoppingPage = (GoShoppingPage)page.prevPage;
					goShoppingPage.resetParameters( true );

					page.prevPage.updatePage( true, false );
					page.showPrevPage( null );
				}
				else
				{
					new GoShoppingPage( activity ).init( null, new PageParams( "list", selectedList ) ).showPage();
				}
			}

		} );
		listsView.setOnItemLongClickListener( new AdapterView.OnItemLongClickListener()
		{
			public boolean onItemLongClick( AdapterView<?> parent, View view, int position, long id )
			{
				// Stored for the quick-action handler, which runs after this method returns and
				// reads the row at mSelectedPosition.
				mSelectedPosition = position;
				mQuickAction.show( view );
				return true;
			}

		} );

		mQuickAction = new QuickAction( activity );
		ActionItem editItem = new ActionItem( ACTION_EDIT, "Edit Name", activity.getResources().getDrawable(
				R.drawable.action_edit ) );
		ActionItem deleteItem = new ActionItem( ACTION_DELETE, "Delete", activity.getResources().getDrawable(
				R.drawable.action_discard ) );

		mQuickAction.addActionItem( editItem );
		mQuickAction.addActionItem( deleteItem );

		// setup the action item click listener
		mQuickAction.setOnActionItemClickListener( new QuickAction.OnActionItemClickListener()
		{
			@Override
			public void onItemClick( QuickAction quickAction, View anchorView, int pos, int actionId )
			{
				ActionItem actionItem = quickAction.getActionItem( pos );

				// mSelectedPosition was set by the long click that opened this menu.
				Integer listId = (Integer) mListsMap.get(mSelectedPosition).get("id");
				ShoppingListPO shoppingList = DS_ShoppingListQueryManager.getInstance().findListById( listId );

				// here we can filter which action item was clicked with pos or actionId parameter
				if( actionId == ACTION_EDIT )
				{
					PageParams params = new PageParams("shoppingList", shoppingList);
					new EditListNamePage( activity ).init( page, params ).showPage();
				}
				else if( actionId == ACTION_SETTING )
				{
					Toast.makeText( activity, "弹出设置页面，包括Aisles、Sharing、Add Store。", Toast.LENGTH_LONG ).show();
				}
				else if( actionId == ACTION_DELETE )
				{
					// Deletion is refused when there are one or fewer local lists, and for shared
					// lists, so this menu never removes the last local list; only after both
					// checks does the confirmation dialog appear.
					int listsCount = DS_ShoppingListQueryManager.getInstance().getAllLocalLists().size();
					if( listsCount <= 1 )
					{
						Utils.toastShort(activity, "Cannot Delete Only List\nYou need to have at least one list on this device." );
					}
					else
					{
						ShoppingListPO list = DS_ShoppingListQueryManager.getInstance().findListById( listId );
						if (list.isShared() )
						{
							Utils.toastShort(activity, "Cannot Delete Shared List\nThe list will go away once its owner stops the sharing." );
						}
						else
						{
							Dialog dialog = new AlertDialog.Builder(activity)
									.setTitle(R.string.list_removeitems_confirm)
									.setIcon(R.drawable.states_warning)
									.setPositiveButton("OK", new DialogInterface.OnClickListener()
									{
										public void onClick(DialogInterface dialog, int whichButton)
										{
											// The delete runs in doInBackground; onPostExecute
											// runs on the UI thread, where mListsMap and the page
											// are updated.
											new AsyncTask<Void, ServiceStatus, ServiceStatus>()
											{
												@Override
  										   		protected void onPreExecute()
												{
													super.onPreExecute();
												}

												@Override
												protected ServiceStatus doInBackground(Void... tests)
												{
													ServiceStatus status = new ServiceStatus();

													DS_ShoppingListChangeManager.getInstance().onListDeleted( listId, status );

													AnalyticsManager.getInstance().logEvent( "List.ListDeleted", null );
													
													return status;
												}											
	
												@Override
												protected void onPostExecute(ServiceStatus status)
												{
													super.onPostExecute(status);

													if( status.isSuccessful() )
													{
														// The row is dropped only on success, but the page
														// is refreshed either way; for a network error the
														// reason is also shown as a toast.
														mListsMap.remove(mSelectedPosition);
													}
													if( status.isNetworkError() )
														Utils.toastShort(activity, status.getReason() );
													
														page.updatePage( true, true );
												}
											}.execute();
										}
									} )
									.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
									{
										public void onClick(DialogInterface dialog, int whichButton)
										{
											dialog.cancel();
										}
									} ).create();
	
							dialog.show();
						}
					}
				}
				else
				{
					Toast.makeText( activity, actionItem.getTitle() + " selected", Toast.LENGTH_SHORT ).show();
				}
			}
		} );

		return view;
	}

	@Override
	protected void asyncPrepareDataView()
	{
		super.asyncPrepareDataView();

		// Starts a timed analytics event that onShowPreviousPage ends when the user goes back.
		AnalyticsManager.getInstance().logTimedEvent( "List.ViewEntered", null );
		
		mListsAdapter.notifyDataSetChanged();

		// Scrolls to the first row flagged isCurrentList; updateListInfo puts this flag on every
		// row it builds, so the unboxing cast gets no null from those rows.
		for( int i = 0; i < mListsAdapter.getCount(); i++ )
		{
			Boolean isThisRowCurrentList = (Boolean)( (HashMap<String, Object>)mListsAdapter.getItem( i ) ).get( "isCurrentList" );
			if( isThisRowCurrentList )
			{
				ListView listsView = (ListView)view.findViewById( R.id.lists );
				listsView.setSelection( i );
				break;
			}
		}
	}

	@Override
	protected void onShowPreviousPage()
	{
		super.onShowPreviousPage();

		AnalyticsManager.getInstance().endTimedEvent( "List.ViewEntered", null );
	}

	@Override
	public ServiceStatus asyncPrepareData()
	{
		ServiceStatus serviceStatus = new ServiceStatus();
		// The returned status stays successful unless the fallback sync below changes it; the
		// later background sync uses its own status, so its failures never reach the caller.
		serviceStatus.setSuccessful( true );

		// Try read local lists first.
		ArrayList<ShoppingListPO> lists = DS_ShoppingListQueryManager.getInstance().getAllLocalLists();
		// Only when nothing is stored locally does this step wait on the server; otherwise local
		// lists are shown first.
		if( lists.isEmpty() )
			lists = syncListsFromServer( serviceStatus );

		ShoppingListPO currList = refreshCurrentList();
		updateListsMap( lists, currList );

		// Then sync with server later.
		new AsyncTask<Void, Void, ArrayList<ShoppingListPO>>()
		{
			// Carries the current list found in doInBackground over to onPostExecute; it shadows
			// the outer currList.
			private ShoppingListPO currList;

			protected ArrayList<ShoppingListPO> doInBackground( Void... params )
			{
				ServiceStatus serviceStatus = new ServiceStatus();

				ArrayList<ShoppingListPO> lists = syncListsFromServer( serviceStatus );

				currList = refreshCurrentList();

				return lists;
			}

			@Override
			protected void onPostExecute( ArrayList<ShoppingListPO> result )
			{
				// Rebuilds the rows from the sync result and reruns asyncPrepareDataView so the
				// adapter is notified and the current row is scrolled to again; a null result
				// leaves the map empty.
				updateListsMap( result, currList );
				asyncPrepareDataView();

				super.onPostExecute( result );
			}
		}.execute();

		return serviceStatus;
	}

	private void updateListsMap( ArrayList<ShoppingListPO> lists, ShoppingListPO currList )
	{
		// Clearing first makes each call replace the rows rather than append to them; null lists
		// leave an empty map.
		mListsMap.clear();

		if( lists != null )
		{
			for( ShoppingListPO list : lists )
			{
				HashMap<String, Object> listRow = new HashMap<String, Object>();
				updateListInfo( listRow, list, currList );
				mListsMap.add( listRow );
			}
		}
	}

	private ArrayList<ShoppingListPO> syncListsFromServer( ServiceStatus serviceStatus )
	{
		// A default list is created only when the sync succeeded and returned no lists, so a
		// failed sync never creates one.
		ArrayList<ShoppingListPO> lists = DS_ShoppingListChangeManager.getInstance().syncAllLists( true, serviceStatus );

		// If there's no list at all, create one.
		if( serviceStatus.isSuccessful() && lists.isEmpty() )
		{
			// No lists locally and on server, create a default one.
			String listName = "My First Shopping List";
			// The new list is also made current so refreshCurrentList finds it, and the local
			// lists are read again so it is included in the result.
			int listId = DS_ShoppingListChangeManager.getInstance().onCreateEmptyNewList(listName);
			DS_ShoppingListChangeManager.getInstance().onListSelected( listId );
			lists = DS_ShoppingListQueryManager.getInstance().getAllLocalLists();
		}

		return lists;
	}

	private void updateListInfo( HashMap<String, Object> listRow, ShoppingListPO listPO, ShoppingListPO currList )
	{
		if( listRow == null || listPO == null )
			return;

		listRow.put( "id", listPO.getId() );
		listRow.put( "title", listPO.getName() );

		// Example: 0 items gives "Empty List", 1 gives "1 item", 5 gives "5 items"; a negative
		// count also gives "Empty List".
		int itemsCount = listPO.getItemsInMainListView();
		String items = "Empty List";
		if( itemsCount == 1 )
			items = "1 item";
		else if( itemsCount > 1 )
			items = itemsCount + " items";
		listRow.put( "items", items );

		// Each rebuild uses fresh maps, so rows of unshared lists simply lack the two shared keys.
		if( StringUtils.isNotEmpty( listPO.getSharedFrom() ) )
		{
			listRow.put( "sharedFromTitle", "Shared from:" );
			listRow.put( "sharedFrom", listPO.getSharedFrom() );
		}

		// Lists are compared by id, so a different object for the same list still counts as
		// current; with no current list every row is false.
		if( currList != null )
			listRow.put( "isCurrentList", listPO.getId() == currList.getId() );
		else
			listRow.put( "isCurrentList", false );
	}

	@Override
	protected void updateView( PageParams parameters )
	{
		// A "newListName" parameter renames only the row at mSelectedPosition in place, without
		// reloading lists; any other update goes to the superclass.
		if( parameters != null && parameters.get( "newListName" ) != null)
		{
			String newListName = parameters.getString( "newListName" );
			( (HashMap<String, Object>)mListsMap.get( mSelectedPosition ) ).put( "title", newListName );
			mListsAdapter.notifyDataSetChanged();
		}
		else
		{
			super.updateView( parameters );
		}
	}

	/**
	 * Returns the stored current list; if none is set, the first local list becomes current and is
	 * saved with onListSelected, and with no local lists the result is null.
	 */
	private ShoppingListPO refreshCurrentList()
	{
		ShoppingListPO currList = DS_ShoppingListQueryManager.getInstance().getCurrentList();
		if( currList == null)
		{
			List<ShoppingListPO> lists = DS_ShoppingListQueryManager.getInstance().getAllLocalLists();
			if( !lists.isEmpty() )
			{
				currList = lists.get( 0 );
				DS_ShoppingListChangeManager.getInstance().onListSelected( currList.getId() );
			}
		}

		return currList;
	}

	// ////////////////////////
	// Variables:
	private static int ACTION_EDIT = 1;
	private static int ACTION_SETTING = 2;
	private static int ACTION_DELETE = 3;

	/**
	 * Rows in adapter order; each map holds id, title, items and isCurrentList, plus
	 * sharedFromTitle and sharedFrom for lists with a sharer.
	 */
	private Vector<HashMap<String, Object>> mListsMap;
	private SimpleAdapter mListsAdapter;
	private QuickAction mQuickAction = null;
	private int mSelectedPosition = 0; // The selected row in the lists page.
	
}
