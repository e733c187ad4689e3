package com.evraren.grocerypal.android.host;

import com.evraren.grocerypal.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Base of the runs and tests that use the app from its start: the real tab host, native graphics
 * for screenshots, the stand-in server on a free port and a host pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = { AppHost.RealTabActivityShadow.class, AppHost.RealTabHostShadow.class,
		AppHost.RealTabSpecShadow.class, AppHost.NoSdkSandboxShadow.class })
public abstract class AppHostCase {
	protected StubServer server;
	protected AppHost host;

	@Before
	public void startServerAndHost() throws Exception {
		server = StubServer.start(Integer.getInteger("port", 0));
		host = new AppHost(server.getBaseUrl());
	}

	/**
	 * Starts the app from its launcher; on a first start its setup page takes the zip code.
	 * Returns whether it was a first start.
	 */
	protected boolean startSetUp(String zipCode) {
		host.launch().settle();
		if (host.find("enterZipCode") == null) {
			return false;
		}
		host.click("enterZipCode");
		host.type("zipCode", zipCode);
		host.click("RightButton");
		return true;
	}

	@After
	public void stopHostAndServer() {
		host.close();
		server.stop();
	}
}
