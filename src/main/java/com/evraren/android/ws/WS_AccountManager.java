/*
 * Singleton client for the account web service: syncing account info, registering, updating the
 * profile and validating a login. Each call builds a protocol request from its arguments plus a
 * device id or the current UserContext. The request goes through the inherited
 * sendAndReceiveMessage, which reports the outcome in the caller's ServiceStatus. Methods that
 * return a value return null when the status is unsuccessful. getServerIP gives the base class the
 * default server address.
 */
package com.evraren.android.ws;

import com.quarorio.mobile.protocol.account.RegisterUserRequest;
import com.quarorio.mobile.protocol.account.RegisterUserResponse;
import com.quarorio.mobile.protocol.account.SyncUserAccountInfoRequest;
import com.quarorio.mobile.protocol.account.SyncUserAccountInfoResponse;
import com.quarorio.mobile.protocol.account.UpdateUserProfileRequest;
import com.quarorio.mobile.protocol.account.UpdateUserProfileResponse;
import com.quarorio.mobile.protocol.account.ValidateUserLoginRequest;
import com.quarorio.mobile.protocol.account.ValidateUserLoginResponse;
import com.quarorio.mobile.protocol.common.LowResImage;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.utility.base64.Base64Encoding;
import com.quarorio.utility.text.StringHelper;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ds.account.DS_UserAccountQueryManager;
import com.evraren.android.ds.settings.DS_GlobalSettingsQueryManager;
import com.evraren.android.system.SystemServicesManager;

/**
 * Being final with a private constructor leaves getInstance as the only way to obtain an instance.
 */
public final class WS_AccountManager extends WebServiceCore
{

	//////////////////////////////////////////////////////////////
	//
	//Methods... public
	//
	
	public UserAccountSyncResult syncUserAccountInfo(ServiceStatus status)
	{
		// This call takes the device id from the user context, while registration and login
		// validation read it from global settings.
		UserContext uc = DS_UserAccountQueryManager.getInstance().getUserContext();

		SyncUserAccountInfoRequest request = new SyncUserAccountInfoRequest();
		request.setMobileDeviceId(uc.getMobileDeviceId());

		SyncUserAccountInfoResponse response = null;
		response = (SyncUserAccountInfoResponse)sendAndReceiveMessage(request, uc, status);
		// The response is read only after the status reports success.
		if (!status.isSuccessful())
		{
			return null;
		}

		UserAccountSyncResult result = new UserAccountSyncResult();
		result.setResultCode(response.getResultCode());
		result.setUser(response.getUser());

		return result;
	}//syncUserAccountInfo()


	public String registerUserAccount
	(
		String login,
		String email,
		String password,
		String zipCode, 
		LowResImage photo,
		ServiceStatus status
	)
	{
		RegisterUserRequest request = new RegisterUserRequest();
		
		User user = new User();
		user.setLogin(login);
		user.setEmail(email);
		user.setPassword(password);
		user.setZipCode(zipCode);
		// Sends this device's id with the new account.
		user.setMobileDeviceId(DS_GlobalSettingsQueryManager.getInstance().getMobileDeviceId());

		request.setUser(user);
		request.setPhoto(photo);
		
		UserContext uc = DS_UserAccountQueryManager.getInstance().getUserContext();
		
		RegisterUserResponse response = null;
		response = (RegisterUserResponse)sendAndReceiveMessage(request, uc, status);
		if (!status.isSuccessful())
		{
			return null;
		}

		return response.getUserId();
	}//registerUserAccount()
	
	
	public void updateUserProfile
	(
		String newPassword, 
		byte[] photoData, 
		ServiceStatus status
	)
	{
		// The current context's login, password and zip code identify the account; no email is
		// sent.
		UserContext uc = DS_UserAccountQueryManager.getInstance().getUserContext();
		
		UpdateUserProfileRequest request = new UpdateUserProfileRequest();
		
		User user = new User();
		user.setLogin(uc.getLogin());
		user.setPassword(uc.getPassword());
		user.setZipCode(uc.getZipCode());

		request.setUser(user);

		// A null or empty new password is left out of the request.
		if (StringHelper.isNotEmpty(newPassword))
		{
			request.setNewPassword(newPassword);
		}
		
		if (photoData != null)
		{
			LowResImage photo = new LowResImage();
			
			// Photo bytes are Base64-encoded into text; that output is ASCII, so the String
			// conversion keeps it intact.
			byte[] base64 = Base64Encoding.encodeBase64(photoData);
			String base64EncodedStr = new String(base64);
			photo.setBase64EncodedData(base64EncodedStr);
			
			request.setPhoto(photo);
		}
		
		UpdateUserProfileResponse response = null;
		// The response is not read; the caller learns the outcome only through status.
		response = (UpdateUserProfileResponse)sendAndReceiveMessage(request, uc, status);
	}//updateUserProfile()
	
	
	public User validateUserLogin
	(
		String login,
		String email,
		String password,
		ServiceStatus status
	)
	{
		ValidateUserLoginRequest request = new ValidateUserLoginRequest();

		User user = new User();
		user.setLogin(login);
		user.setEmail(email);
		user.setPassword(password);
		user.setMobileDeviceId(DS_GlobalSettingsQueryManager.getInstance().getMobileDeviceId());
		
		request.setUser(user);

		UserContext uc = DS_UserAccountQueryManager.getInstance().getUserContext();

		ValidateUserLoginResponse response = null;
		response = (ValidateUserLoginResponse)sendAndReceiveMessage(request, uc, status);
		if (!status.isSuccessful())
		{
			return null;
		}

		return response.getUser();
	}//validateUserLogin()
	
	
	//////////////////////////////////////////////////////////////
	//
	//Methods... override
	//

	@Override
	public String getServerIP()
	{
		return SystemServicesManager.getDefaultServerIP();
	}//getServerIP()
	
	
	//////////////////////////////////////////////////////////////
	//
	//Methods... singleton
	//
	
	private static WS_AccountManager inst = null;
	

	/**
	 * Synchronized lazy creation, so threads calling this together for the first time still share
	 * one instance.
	 */
	public synchronized static WS_AccountManager getInstance()
	{
		if (inst == null)
		{
			inst = new WS_AccountManager();
		}
		
		return inst;
	}//getInstance()
	
	
	private WS_AccountManager()
	{
		
	}//WS_AccountManager()
	
	
}//class WS_AccountManager
