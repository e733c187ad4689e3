package com.evraren.android.ws.webconnect;

import android.util.Base64;

import com.quarorio.mobile.protocol.common.User;
import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectRequest;
import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectResponse;
import com.quarorio.mobile.webconnect.protocol.common.NameValuesContext;
import com.quarorio.mobile.webconnect.protocol.common.StoreCookie;
import com.quarorio.mobile.webconnect.protocol.common.StoreWebRequest;
import com.quarorio.mobile.webconnect.protocol.common.StoreWebResponse;
import com.quarorio.utility.zip.ZipHelper;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.system.SystemServicesManager;
import com.evraren.android.ws.UserContext;
import com.evraren.android.ws.WebServiceCore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The WebConnectServiceCore is the abstract class that encapsulates the communication
 * with WebConnect web services. 
 *
 */
public abstract class WebConnectServiceCore extends WebServiceCore {
	// The requestor is always set.
	protected User requestor = null;
	
	/**
	 * Every request carries a requestor identified only by the mobile device id.
	 */
	public WebConnectServiceCore() {
		this.requestor = new User();
		this.requestor.setMobileDeviceId(SystemServicesManager.getMobileDeviceId());
	}
	
	/**
	 * Send a request and receive a response from WebConnect servers. The app obtains a response that controls the access to Web Application for different merchant servers.
	 * 
	 * @param wcRequest The web request sent from the device to WebConnect Frontend servers. 
	 * @param uc The UserContext object used to support UserSession. 
	 * @param callContext The call context for transaction.
	 * @param status Out parameter. The status indicating whether or not the operation is successful or not.
	 * @return The web response received from WebConnect Frontend servers. 
	 */
	public AbstractWebConnectResponse webConnectSendAndReceiveMessage(
			AbstractWebConnectRequest wcRequest, UserContext uc, WebConnectCallContext callContext, ServiceStatus status) {
		// The server answers "Finish" to end, or "Continue" with store web requests to run and
		// report back. Any other answer is an error. A null return means the call failed, and
		// status says why.
		AbstractWebConnectResponse wcResponse = null;

		// Prepare for the first call
		if (callContext != null) {
			// Callback code was retrieved from the previous call
			wcRequest.setCallbackCode(callContext.getCallbackCode());
			
			// StoreWebActionTag is set by the app
			wcRequest.setStoreWebActionTag(callContext.getStoreWebActionTag());
		
			// Check for existing StoreWebRequest from the previous call
			if (callContext.getStoreWebRequest() != null) {
				// A pending store request from the previous call runs first, and its response goes
				// with the first server call.
				String domain = wcRequest.getDomain();
				List<StoreWebResponse> storeWebResponses = new ArrayList<StoreWebResponse>();
				
				// Access the target Web Application
				StoreWebResponse storeWebResponse = _handleStoreWebRequest(domain, callContext.getStoreWebRequest(), status);
				if (!status.isSuccessful()) {
					return null;
				}
				
				// Keep on the StoreWebResponses
				storeWebResponses.add(storeWebResponse);
				
				// Attach the StoreWebResponses onto the current WebConnectRequest
				wcRequest.setStoreWebResponses(storeWebResponses);
			}
		}
		
		// keepGoing counts "Continue" rounds. At most 10 server calls are made. A 10th "Continue"
		// still runs its store requests, then fails.
		int keepGoing = 0, MAX_SERVER_CONTACT = 10;
		while (true) {
			if (keepGoing < MAX_SERVER_CONTACT) {
				// Sends a WebConnectRequest and receives a WebConnectResponse 
				wcResponse = (AbstractWebConnectResponse) sendAndReceiveMessage (wcRequest, uc, status);
				if (!status.isSuccessful()) {
					wcResponse = null;
					break;
				} else {
					// The return status must not be null, and the comparison is case-sensitive.
					if (wcResponse.getReturnStatus().equals("Finish")) {
						if (callContext != null) {
							// Keep the new callback code for the next call, and drop the action
							// tag so it is not sent again.
							callContext.setCallbackCode(wcResponse.getCallbackCode());
							callContext.setStoreWebActionTag(null);
						}
						break;
					} else if (wcResponse.getReturnStatus().equals("Continue")) {
						// Check the target web application(s)
						String domain = wcRequest.getDomain();
						// A null list throws in the loop below. An empty list sends no responses
						// and still uses up a round.
						List<StoreWebRequest> storeWebRequests = wcResponse.getStoreWebRequests();
						String callbackCode = wcRequest.getCallbackCode();
						List<StoreWebResponse> storeWebResponses = new ArrayList<StoreWebResponse>();

						// Access each Web Application
						for (StoreWebRequest storeWebRequest : storeWebRequests) {
							// Responses keep the order of the requests. The first failure stops
							// the remaining requests, and status keeps its reason.
							StoreWebResponse storeWebResponse = _handleStoreWebRequest(domain, storeWebRequest, status);
							if (!status.isSuccessful()) {
								wcResponse = null;
								break;
							}
							storeWebResponses.add(storeWebResponse);
						}
						
						if (status.isSuccessful()){
							// Set the new callback code generated from the server
							wcRequest.setCallbackCode(wcResponse.getCallbackCode());
							wcRequest.setStoreWebResponses(storeWebResponses);
							
							++keepGoing;
						}
						else
							break;
					} else { // Got something wrong with this transaction 
						// A server-reported error is not a network error. The reason is the
						// server's error message.
						status.setSuccessful(false);
						status.setNetworkError(false);
						status.setReason(wcResponse.getErrorMsg());
						break;
					}
				}
			}
			else { // keepGoing >= MAX_SERVER_CONTACT
				// Round limit reached: reported as a network error, with no reason set here.
				wcResponse = null;
				status.setSuccessful(false);
				status.setNetworkError(true);
				break;
			}
		}
		
		return wcResponse;
	}

	/**
	 * Get the IP of WebConnect server.
	 * 
	 * @return The IP of WebConnect server.
	 */
	@Override
	public abstract String getServerIP();
	
	/**
	 * Runs one store request with its own status, so only its reason is copied into the caller's
	 * status. Returns null on failure.
	 */
	private StoreWebResponse _handleStoreWebRequest(String domain, StoreWebRequest storeWebRequest, ServiceStatus status) {
		// Cookie domain is not used.
		String cookieDomain = null;
		
		// Store the data for StoreWebRequest instance.
		String url = storeWebRequest.getUrl();
		String httpRequestMethod = storeWebRequest.getHttpRequestMethod();
		Map<String, String> headerAttrs = storeWebRequest.getHeaderAttrs();
		List<StoreCookie> storeCookies = storeWebRequest.getStoreCookies();
		List<NameValuesContext> formData = storeWebRequest.getFormData();
		// The request's callback code is echoed into its response, never into a web request.
		String callbackCode = storeWebRequest.getCallbackCode();
		
		// Store web status
		ServiceStatus storeWebStatus = new ServiceStatus();

		// Access the target Web Application
		StoreWebIOManager storeWebIOMgr = StoreWebIOManager.getInstance();
		StoreWebIOResponse webResponse = storeWebIOMgr.sendReceiveMessage(domain, url, httpRequestMethod, headerAttrs, storeCookies, cookieDomain, formData, storeWebStatus);

		if (storeWebStatus.isSuccessful()) {
			status.setSuccessful(true);
				
			StoreWebResponse storeWebResponse = new StoreWebResponse();
			
			// Set the url to the store web response instance.
			storeWebResponse.setUrl(webResponse.getUrl());

			// Set the headers to the store web response instance.
			for (String key : webResponse.getResponseHeaderAttrs().keySet()) {
				String value = webResponse.getResponseHeaderAttrs().get(key);
				storeWebResponse.getHeaderAttrs().put(key, value);
			}
	
			// Set the encoding to the store web response instance.
			storeWebResponse.setEncoding(webResponse.getEncoding());
						
			// Set the cookies to the store web response instance.
			for (StoreCookie storeCookie : webResponse.getResponseCookies()) {
				storeWebResponse.getStoreCookies().add(storeCookie);
			}
			
			// Set the callbackCode to the response instance.
			// Beware that do not set the callbackCode into the web request.
			storeWebResponse.setCallbackCode(callbackCode);
			
			// Set the response data to the store web response instance.
			byte[] responseData = webResponse.getResponseData();
			// Check if compression is necessary.
			boolean compressionNeeded = responseData.length > 256 ? true : false;
			// If compression is made necessary...
			if (compressionNeeded) {
				try {
					responseData = ZipHelper.zip(responseData);
					// Set the ResponseGZipCompressed to true.
					storeWebResponse.setResponseGZipCompressed(true);
				} catch (IOException e) {
					// If zipping fails, the uncompressed bytes are sent with the flag false.
					storeWebResponse.setResponseGZipCompressed(false);
					e.printStackTrace();
				}
			}
			// Base64.DEFAULT wraps the output with newlines, so the receiver must accept line
			// breaks.
			String responseBodyBase64 = Base64.encodeToString(responseData, Base64.DEFAULT);
			storeWebResponse.setResponseBodyBase64(responseBodyBase64);
			
			return storeWebResponse;
		} else {
			// The failure counts as a network error and carries the reason from StoreWebIOManager.
			status.setSuccessful(false);
			status.setNetworkError(true);
			status.setReason(storeWebStatus.getReason());
			status.setDebugMsg(new StringBuilder().append("Some errors occurred while accessing a merchant's web server.").toString());
			return null;
		}
	}
}
