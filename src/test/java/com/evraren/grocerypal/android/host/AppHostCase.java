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

	@After
	public void stopHostAndServer() {
		host.close();
		server.stop();
	}
}
