/*
 * A full-screen page that shows a titled image loaded from a URL, with a Back button that returns
 * to the previous page. createView reads "title" and "imageUrl" from the page params, builds the
 * navigate view and starts an asynchronous load. The listener swaps the progress bar for the image
 * when the download callback arrives. The page owns its loader and releases it in onDestroy.
 */
package com.evraren.grocerypal.android.ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.util.AsyncImagesLoader;
import com.evraren.grocerypal.android.R;

public class ShowDetailImagePage
	extends AbstractNavigatePage
{
	
	private AsyncImagesLoader mImagesLoader = null;
	
	public ShowDetailImagePage( NavigateActivity activity )
	{
		super(activity);
		
		this.fullScreen = true;
		
		// The loader belongs to this page alone, so onDestroy can shut it down without affecting
		// other pages.
		mImagesLoader = new AsyncImagesLoader(1);
	}

	protected View createView(PageParams params)
	{
		String title = params.getString("title");
		String imageUrl = params.getString("imageUrl");
		View v = createNavigateView( R.layout.common_detailimage,
				"Image",
				"Back",
				new View.OnClickListener() {
					public void onClick(View v) {    	
						showPrevPage(null);
					}
				},
				true,
				null,
				null );
		setLeftButtonEnabled( v, true  );

		TextView titleView = (TextView)v.findViewById(R.id.title);
        titleView.setText(title );
        
		final ImageView imageView = (ImageView)v.findViewById(R.id.promotionImage);
		final ProgressBar loadingView = (ProgressBar)v.findViewById(R.id.imageLoading);

		mImagesLoader.loadImage(imageUrl,
				new AsyncImagesLoader.LoadImageListener() {
					public void onReadFromCache(String url, byte[] buffer)
					{
					}

					public boolean onStartDownloadImage(String url) {
						return true;
					}

					// When buffer is null no bitmap is set, but the spinner is still hidden, so a
					// failed download leaves an empty image in place of the progress bar.
					public void onImageDownloaded(String url, byte[] buffer) {
						if (buffer != null)
							imageView.setImageBitmap(AsyncImagesLoader.createBitmap(buffer));
						// 0 and 8 are the values of View.VISIBLE and View.GONE.
						imageView.setVisibility(0);
						loadingView.setVisibility(8);
					}
				}
		);

		return v;
	}
	
	public void onDestroy()
	{
		super.onDestroy();
		if( mImagesLoader != null )
			mImagesLoader.onDestroy();
	}
}
