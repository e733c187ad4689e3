/*
 * Displays a web page in an embedded WebView, taking its title and URL from page parameters.
 * createView reads the "title" and "url" parameters, builds the view and configures the WebView,
 * keeping the WebView and URL in fields. asyncPrepareData uses those fields to post the load to
 * the UI thread and then reports success, so createView must run before it.
 */
package com.evraren.grocerypal.android.ui.more;

import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.grocerypal.android.R;

public class WebViewPage extends AbstractNavigatePage {
	
	private WebView mWebView = null;
	private String mUrl = null;
	
	public WebViewPage(NavigateActivity activity) {
		super(activity);
		this.prepareDataMsg = "Visiting shopsite.example ...";
	}
	
	@Override
	protected View createView(PageParams params) {
		// params must carry "title" and "url"; the URL is kept in mUrl for the later load.
		String title = params.getString("title");
		mUrl = params.getString("url");
		View view = createNavigateView(R.layout.more_webview, title, "More", new OnClickListener() {
			public void onClick(View view) {
				showPrevPage(null);
			}

		}, true, null, null);
		setLeftButtonEnabled(view, true);
		
		mWebView = (WebView)view.findViewById(R.id.webView);
		mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		// The WebView uses a 12 pt default font, has JavaScript enabled, and starts zoomed out
		// with built-in zoom controls available.
		mWebView.getSettings().setDefaultFontSize(12);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        
		mWebView.setWebChromeClient(new WebChromeClient());
		// Setting a plain WebViewClient keeps link navigation inside this WebView instead of
		// handing URLs to another app.
		mWebView.setWebViewClient(new WebViewClient());

        return view;
	}
	
	protected void asyncPrepareDataView() {
		super.asyncPrepareDataView();
	}
	
	public ServiceStatus asyncPrepareData() {
		// start loading and keep the progress message up for a moment
		try {
			// a WebView is driven from the UI thread only
			activity.runOnUiThread(new Runnable() {
				public void run() {
					mWebView.loadUrl(mUrl);
				}
			});
			// The thread sleeps two seconds, so the progress message stays up while the page
			// starts loading; the load itself is not awaited. Any exception, including an
			// interrupted sleep, is ignored, and the returned status is always successful.
			Thread.sleep(2000);
		} catch (Exception e) {}
		
		ServiceStatus serviceStatus = new ServiceStatus();
		serviceStatus.setSuccessful(true);
		return serviceStatus;
	}

}
