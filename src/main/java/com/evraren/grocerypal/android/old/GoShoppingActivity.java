/*
 * Shows a sample shopping list in a ListView, grouped under aisle headings. onCreate pairs the
 * fixed ITEMS and AISLES arrays into PurchaseItem objects and gives them to ShoppingListAdapter.
 * The adapter flattens them into ListItem rows: one aisle header followed by that aisle's items,
 * in the order aisles first appear. getView draws both row kinds from one row layout by hiding
 * whichever part does not apply. The adapter also offers a static helper that downloads an image
 * over HTTP and decodes it to a Bitmap.
 */
package com.evraren.grocerypal.android.old;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.evraren.android.ui.NavigateActivity;
import com.evraren.grocerypal.android.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GoShoppingActivity extends NavigateActivity
{
	/**
	 * ITEMS and AISLES are parallel arrays of equal length; entry i of AISLES is the aisle of
	 * entry i of ITEMS.
	 */
	static String[] ITEMS = { "Apples", "Oranges", "Eggs", "Bananas", "Orange Juice", "Apple Juice", "Milk", "Water", "Frozen Meat", "Bread" };
	static String[] AISLES = { "Fruit", "Fruit", "Food", "Fruit", "Beverages", "Beverages", "Beverages", "Water", "Frozen Food", "Bakery" };

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		ListView listView;
		int i;

		this.setContentView( R.layout.goshopping );
		super.onCreate( savedInstanceState );
		
		// Demo ListView
		listView = (ListView)this.findViewById( R.id.itemsList );
		ArrayList<HashMap<String, Object>> users = new ArrayList<HashMap<String, Object>>();

		for( i = 0; i < 50; i++ )
		{
			HashMap<String, Object> user = new HashMap<String, Object>();
			user.put( "img", R.drawable.specials);
			user.put( "title", "Item (" + i + ")");
			user.put( "price", "$" + (i + 2));

			users.add( user );
		}

		List<PurchaseItem> items = new ArrayList<PurchaseItem>();
		// Every item gets price "1" and note "cheaper"; only the title and aisle vary.
		for( i = 0; i < ITEMS.length; i++ )
		{
			String title = ITEMS[i];
			String aisle = AISLES[i];
			PurchaseItem item = new PurchaseItem( aisle, title, "1", "cheaper" );
			items.add( item );
		}
		listView.setAdapter( new ShoppingListAdapter( this, items ) );

		Button rightButton = (Button)this.findViewById( R.id.RightButton );
		rightButton.setOnClickListener( new View.OnClickListener()
		{
			public void onClick( View v )
			{
				/* TODO - RIGHT BUTTON */
			}
		} );
	}
	
	/**
	 * One row of the flattened list. The type is TYPE_AISLE for a heading, whose price and notes
	 * are null, or TYPE_PURCHASEITEM for an item.
	 */
	public static class ListItem
	{
		public static String TYPE_PURCHASEITEM = "PurchaseItem";
		public static String TYPE_AISLE = "Aisle";
		
		private String title = null;
		private String price = null;
		private String notes = null;
		private String type = null;
		
		public ListItem( String type, String title, String price, String notes )
		{
			this.title = title;
			this.price = price;
			this.notes = notes;
			this.type = type;
		}
		public String getType()
		{
			return type;
		}

		public void setType( String type )
		{
			this.type = type;
		}

		public String getTitle()
		{
			return title;
		}

		public void setTitle( String title )
		{
			this.title = title;
		}

		public String getPrice()
		{
			return price;
		}

		public void setPrice( String price )
		{
			this.price = price;
		}

		public String getNotes()
		{
			return notes;
		}
		public void setNotes( String notes )
		{
			this.notes = notes;
		}
	}

	/**
	 * A grocery item with the aisle it sits in; the adapter uses the aisle only for grouping and
	 * copies the other three fields into a ListItem.
	 */
	public static class PurchaseItem
	{
		private String title = null;
		private String price = null;
		private String notes = null;
		private String aisle = null;
				
		public PurchaseItem( String aisle, String title, String price, String notes )
		{
			this.title = title;
			this.price = price;
			this.notes = notes;
			this.aisle = aisle;
		}

		public String getTitle()
		{
			return title;
		}

		public void setTitle( String title )
		{
			this.title = title;
		}

		public String getPrice()
		{
			return price;
		}

		public void setPrice( String price )
		{
			this.price = price;
		}

		public String getNotes()
		{
			return notes;
		}

		public void setNotes( String notes )
		{
			this.notes = notes;
		}

		public String getAisle()
		{
			return aisle;
		}

		public void setAisle( String aisle )
		{
			this.aisle = aisle;
		}		
	}

	public static class ShoppingListAdapter extends BaseAdapter
	{
		private LayoutInflater mInflater;
		private List<ListItem> listItems;

		public ShoppingListAdapter( Context context, List<PurchaseItem> items )
		{
			// Cache the LayoutInflate to avoid asking for a new one each time.
			mInflater = LayoutInflater.from( context );
			// LinkedHashMap keeps aisles in the order they are first seen, so headings follow
			// input order rather than hash order.
			Map<String, List<PurchaseItem>> itemsMap = new LinkedHashMap<String, List<PurchaseItem>>();

			// Build a Map<AISLE, List<PurchaseItem>>
			for( PurchaseItem item : items )
			{
				List<PurchaseItem> its = itemsMap.get(item.getAisle());
				if( its == null )
				{
					its = new ArrayList<PurchaseItem>();
					itemsMap.put( item.getAisle(), its );
				}
				
				its.add( item );
			}
			
			// Now build the adapter item list based on item types
			this.listItems = new ArrayList<ListItem>();
			// With the sample data this yields 16 rows: Fruit (Apples, Oranges, Bananas), Food
			// (Eggs), Beverages (Orange Juice, Apple Juice, Milk), then Water, Frozen Food and
			// Bakery with one item each, six headings plus ten items.
			for( Map.Entry<String, List<PurchaseItem>> entry : itemsMap.entrySet() )
			{
				String aisle = entry.getKey();
				this.listItems.add( new ListItem( ListItem.TYPE_AISLE, aisle, null, null ) );
				for( PurchaseItem item : entry.getValue() )
				{
					this.listItems.add( new ListItem( ListItem.TYPE_PURCHASEITEM, item.getTitle(), item.getPrice(), item.getNotes() ) );
				}
			}
		}

		/**
		 * Counts headings and items together, matching the indexes getView reads from listItems.
		 */
		public int getCount()
		{
			return listItems.size();
		}

		public Object getItem( int i )
		{
			return null;
		}

		public long getItemId( int i )
		{
			return 0;
		}

		public View getView( int position, View convertView, ViewGroup parent )
		{
			ViewHolder holder;
			TableRow aisleRow;
			TableRow itemRow;
			TextView aisleNameView;
			TextView titleView;
			TextView priceView;

			// A new row is inflated only when the ListView has none to recycle. Its child views
			// are stored in a ViewHolder tag, so reused rows skip findViewById.
			if( convertView == null )
			{
				convertView = mInflater.inflate( R.layout.lists_shoppingtoday_row, null );
				aisleRow = (TableRow)convertView.findViewById( R.id.aisle );
				itemRow = (TableRow)convertView.findViewById( R.id.purchaseItem );
				aisleNameView = (TextView)aisleRow.findViewById( R.id.aisleName );
				titleView = (TextView)itemRow.findViewById( R.id.title );
				priceView = (TextView)itemRow.findViewById( R.id.price );

				holder = new ViewHolder();
				holder.aisleRow = aisleRow;
				holder.itemRow = itemRow;
				holder.aisleNameView = aisleNameView;
				holder.titleView = titleView;
				holder.priceView = priceView;

				convertView.setTag( holder );
			}
			else
				holder = (ViewHolder)convertView.getTag();

			ListItem item = this.listItems.get( position );

			// Every inflated view holds both rows, so each branch sets the visibility of both; a
			// recycled view may last have shown the other kind.
			if( ListItem.TYPE_AISLE.equals( item.getType() ) )
			{
				holder.itemRow.setVisibility( View.GONE );
				holder.aisleRow.setVisibility( View.VISIBLE );
				holder.aisleNameView.setText( item.getTitle() );
			}
			else if( ListItem.TYPE_PURCHASEITEM.equals( item.getType() ) )
			{
				holder.aisleRow.setVisibility( View.GONE );
				holder.itemRow.setVisibility( View.VISIBLE );
				holder.titleView.setText( item.getTitle() );
				holder.priceView.setText( item.getPrice() );
			}

			Log.i( "LISTVIEW", "Pos: " + String.valueOf( position ) + ", Type: " + item.getType() + ", Title: " + item.getTitle() );

			// Return view
			return convertView;
		}

		/**
		 * Returns null after printing the stack trace for a malformed URL or any I/O failure.
		 * Otherwise it returns the decoded image, which BitmapFactory itself returns as null if
		 * the data cannot be decoded.
		 */
		public static Bitmap getHttpBitmap( String url )
		{
			URL imageURL = null;
			Bitmap bitmap = null;

			try
			{
				imageURL = new URL( url );
			}
			catch( MalformedURLException e )
			{
				e.printStackTrace();
			}

			// Malformed URL: nothing to fetch
			if( imageURL == null )
				return null;

			try
			{
				HttpURLConnection conn = (HttpURLConnection)imageURL.openConnection();
				// The same limits as WebClient: 60 s to connect, 10 s for each read.
				conn.setConnectTimeout( 60000 );
				conn.setReadTimeout( 10000 );
				// Connection settings must be made before connect opens the connection.
				conn.setDoInput( true );
				conn.connect();
				InputStream is = conn.getInputStream();
				bitmap = BitmapFactory.decodeStream( is );
				is.close();
			}
			catch( IOException e )
			{
				e.printStackTrace();
			}
			return bitmap;
		}

		/**
		 * Caches a row's child views so getView looks them up once per inflated row.
		 */
		static class ViewHolder
		{
			ImageView imageView;
			TextView titleView;
			TextView priceView;
			TextView aisleNameView;
			TableRow itemRow;
			TableRow aisleRow;
		}
	}
}
