package com.evraren.android.ws.webconnect;

import com.quarorio.mobile.webconnect.protocol.common.NameValuesContext;
import com.quarorio.mobile.webconnect.protocol.common.StoreCookie;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ws.webconnect.http.WebClient;
import com.evraren.android.ws.webconnect.http.WebRequest;
import com.evraren.android.ws.webconnect.http.WebResponse;

import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.cookie.Cookie;

/**
 * Web IO Manager for accessing merchant's Web Application. 
 *
 */
public final class StoreWebIOManager {
	/**
	 * One WebClient is shared by every call through the singleton, so cookies put into its cookie
	 * store by earlier requests stay there for later ones.
	 */
	private WebClient webClient = new WebClient();
	private static StoreWebIOManager inst = null;

	// Prevent instantiation from other classes
	private StoreWebIOManager() {
	}

	/**
	 * <p>Factory method that returns an instance of the core StoreWebIOManager.</p>
	 * <p><strong>Warning</strong>: Only one StoreWebIOManager is allowed.</p>
	 * 
	 * @return The unique StoreWebIOManager used for Web IO.
	 */
	public static synchronized StoreWebIOManager getInstance() {
		// The method is synchronized, so threads racing on the first call still create only one
		// instance.
		if (inst == null) {
			inst = new StoreWebIOManager();
		}
		return inst;
	}

	/**
	 * Access a merchant's Web Application.  
	 * 
	 * @param domain The domain for a session. 
	 * @param url The URL of a merchant's Web Application.
	 * @param httpRequestMethod The HTTP method used to access a merchant's Web Application.
	 * @param headerAttrs Key-Value pairs of header settings.
	 * @param storeCookies The cookies attached to the HTTP request.
	 * @param cookieDomain The domain to apply the cookie.
	 * @param formData The form data attached to a HTTP POST request.
	 * @param status Out parameter. The status indicating whether or not the operation is successful or not.
	 * @return A StoreWebIOResponse object containing the response from a merchant's Web Application. 
	 */
	StoreWebIOResponse sendReceiveMessage(String domain, String url, String httpRequestMethod, Map<String, String> headerAttrs,
			List<StoreCookie> storeCookies, String cookieDomain, List<NameValuesContext> formData, ServiceStatus status) {
		StoreWebIOResponse storeWebIOResponse = null;
		
		// Anything but a case-insensitive "POST", null included, becomes "GET". WebClient accepts
		// only these two exact upper-case strings.
		String httpMethod = "GET";
		if ("POST".equalsIgnoreCase(httpRequestMethod))
			httpMethod = "POST";
		
		WebRequest webRequest = new WebRequest(url, httpMethod);
		
		// Add headers
		for (Map.Entry<String, String> headerEntry : headerAttrs.entrySet()) {
			webRequest.addHeader(headerEntry.getKey(), headerEntry.getValue());
		}
		
		// Add cookies
		for (StoreCookie cookie : storeCookies) {
			// Cookies with the same name collapse into one, and the last value wins.
			webRequest.setExCookie(cookie.getName(), cookie.getValue());
		}
		
		// Add form data
		for (NameValuesContext formEl : formData) {
			// Form data is attached even for GET, but WebClient sends post params only for POST.
			webRequest.addPostParam(formEl.getName(), formEl.getValues());
		}

		try {
			WebResponse webResponse = webClient.request(webRequest);
			// request returns normally after a non-200 status or after every retry failed. Both
			// count as success here.
			status.setSuccessful(true);

			storeWebIOResponse = new StoreWebIOResponse();
			
			// Set the URL
			storeWebIOResponse.setUrl(webResponse.getUrl());
			
			// Set the encoding in the response
			storeWebIOResponse.setEncoding(webResponse.getContentCharset());

			// Set the response body
			storeWebIOResponse.setResponseData(webResponse.getOutBytesArray());

			// Set the headers in the response
			for (Header header : webResponse.getOutHeaders()) {
				// A later header with the same name replaces the earlier one in the map.
				storeWebIOResponse.getResponseHeaderAttrs().put(header.getName(), header.getValue());
			}
			
			// Set the cookies in the response
			for (Cookie cookie : webResponse.getOutCookies()) {
				StoreCookie storeCookie = new StoreCookie();
				
				// Set the domain in which the cookie belongs to.
				storeCookie.setDomain(domain);
				
				// Set the cookie's name attribute.
				storeCookie.setName(cookie.getName());
				
				// Set the cookie's value attribute. 
				storeCookie.setValue(cookie.getValue());
				
				// Set the cookie's path attribute.
				storeCookie.setPath(cookie.getPath());
				
				// Set the cookie's expiration date.
				if (cookie.getExpiryDate() != null)
					storeCookie.setExpireBy(cookie.getExpiryDate().toGMTString());
				storeWebIOResponse.getResponseCookies().add(storeCookie);
			}
		} catch (Exception e) {
			// Every exception is reported as a network error with the offline message, and null is
			// returned.
			e.printStackTrace();
			status.setSuccessful(false);
			status.setNetworkError(true);
			status.setDebugMsg(new StringBuilder()
					.append("Got exception from StoreWebIOMgr: ").append(e.getMessage()).toString());
			status.setReason("Sorry, your device doesn't seem to be connected to the Internet. Please check your network and try again.");
		}

		return storeWebIOResponse;
	}
}
