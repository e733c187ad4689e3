/*
 * Downloads images over HTTP off the main thread and shows them in an ImageView, optionally
 * caching them by list position. The caller fills a LoadImageContext with URL, position and target
 * view, may attach a BitmapsHolder, and executes an AsyncLoadImageTask with it. doInBackground
 * fetches through getHttpBitmap and stores a non-null result in the context and in the holder.
 * onPostExecute then sets the image on the UI thread. A failed download leaves the bitmap null, so
 * nothing is shown or cached.
 */
package com.evraren.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.evraren.android.ui.NavigateActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class ImageUtils
{
	public static class LoadImageContext
	{
		private NavigateActivity activity = null;
		/**
		 * -1 until the constructor sets it; this is the key used in BitmapsHolder.
		 */
		private int position = -1;
		private String url = null;
		private ImageView imageView = null;
		private Bitmap bitmap = null;
		
		/**
		 * Optional; while null, downloaded bitmaps go only to the context, not to a shared cache.
		 */
		private BitmapsHolder bitmapsHolder = null;

		
		public LoadImageContext(NavigateActivity activity, String url, int position, ImageView imageView)
		{
			this.activity = activity;
			this.position = position;
			this.url = url;
			this.imageView = imageView;
		}//LoadImageContext()
		
		
		public NavigateActivity getActivity()
		{
			return activity;
		}//getActivity()
		
		public void setActivity(NavigateActivity activity)
		{
			this.activity = activity;
		}//setActivity()

		
		public String getUrl()
		{
			return url;
		}//getUrl()
		
		public void setUrl(String url)
		{
			this.url = url;
		}//setUrl()

		
		public ImageView getImageView()
		{
			return imageView;
		}//getImageView()

		public void setImageView(ImageView imageView)
		{
			this.imageView = imageView;
		}//setImageView()		
		
		
		public Bitmap getBitmap()
		{
			return bitmap;
		}//getBitmap()
		
		public void setBitmap(Bitmap bitmap)
		{
			this.bitmap = bitmap;
		}//setBitmap()

		
		public BitmapsHolder getBitmapsHolder()
		{
			return bitmapsHolder;
		}//getBitmapsHolder()

		public void setBitmapsHolder(BitmapsHolder bitmapsHolder)
		{
			this.bitmapsHolder = bitmapsHolder;
		}//setBitmapsHolder()

		
	}//LoadImageContext
	
	
	/**
	 * Blocking call that returns the decoded bitmap, or null for a malformed URL, an I/O error, or
	 * data BitmapFactory cannot decode.
	 */
	public static Bitmap getHttpBitmap(String url)
	{
		URL imageURL = null;
		Bitmap bitmap = null;
		
		try
		{
			Log.d("", url);
			
			imageURL = new URL(url);
		}
		catch(MalformedURLException e)
		{
			e.printStackTrace();
			return null;
		}
		
		HttpURLConnection conn = null;
		InputStream is = null;
		try
		{
			conn = (HttpURLConnection)imageURL.openConnection();
			// The same limits as WebClient: 60 s to connect, 10 s for each read.
			conn.setConnectTimeout(60000);
			conn.setReadTimeout(10000);
			conn.setDoInput(true);
			conn.connect();
			is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Runs on both success and failure: the stream is closed before the connection is
			// released, and a failed close is only logged.
			if (is != null)
			{
				try
				{
					is.close();
				}
				catch(IOException e)
				{
					e.printStackTrace();
				}
			}
			if (conn != null)
			{
				conn.disconnect();
			}
		}
		
		return bitmap;
	}//getHttpBitmap()
	
	
	public static class AsyncLoadImageTask extends AsyncTask<LoadImageContext, Void, LoadImageContext>
	{
		@Override
		protected LoadImageContext doInBackground(LoadImageContext... params)
		{
			// Only the first context is processed; any extra params are ignored.
			LoadImageContext context = params[0];
			
			try
			{
				Bitmap bitmap = getHttpBitmap(context.getUrl());	
				if (bitmap != null)
				{
					context.setBitmap(bitmap);
					
					// A position is cached only after a successful download, so isBitmapLoaded
					// stays false for failed ones.
					if (context.bitmapsHolder != null)
					{
						context.bitmapsHolder.setBitmap(context.position, bitmap);
					}
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			
			return context;
		}//doInBackground()
		
		@Override
		protected void onPostExecute(LoadImageContext context)
		{
			// Returns early when the download failed or no view was given, so the view keeps its
			// current image.
			if (context == null || context.getBitmap() == null || context.getImageView() == null)
			{
				return;
			}
			
			context.getImageView().setImageBitmap(context.getBitmap());
		}//onPostExecute()
	}//AsyncLoadImageTask

		
	/**
	 * Its methods are synchronized because the task writes from a background thread while UI code
	 * reads.
	 */
	public static class BitmapsHolder
	{
		private HashMap<Integer, Bitmap> bitmaps = new HashMap<Integer, Bitmap>();
		
		
		public synchronized void setBitmap(int position, Bitmap bitmap)
		{
			this.bitmaps.put(position, bitmap);
		}//setBitmap()

		
		public synchronized Bitmap getBitmap(int position)
		{
			return this.bitmaps.get(position);
		}//getBitmap()

		
		public synchronized boolean isBitmapLoaded(int position)
		{
			// True once any value is stored for the position; the task stores only non-null
			// bitmaps.
			return this.bitmaps.containsKey(position);
		}//isBitmapLoaded()
	}//BitmapsHolder
	
	
}//class ImageUtils
