/*
 * Checks that when the test server is set to report version "1.1", the app, once set up by zip
 * code, shows the upgrade alert with only its positive button visible.
 */
package com.evraren.grocerypal.android.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import org.junit.Test;

/** A version newer than the app's versionName on the server brings the upgrade dialog. */
public class VersionCheckTest extends AppHostCase {

	@Test
	public void aRequiredNewerVersionShowsTheOneButtonUpgradeDialog() {
		server.setVersions("1.1", "1.1");
		startSetUp("95014");

		// Keeps the last alert among the host's dialogs whose title matches. The title is read
		// through the Robolectric shadow as a CharSequence, hence String.valueOf before the
		// compare.
		AlertDialog upgrade = null;
		for (Dialog d : host.dialogs()) {
			if (d instanceof AlertDialog && "New Version Available".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
				upgrade = (AlertDialog) d;
			}
		}
		assertNotNull(host.dump(), upgrade);
		assertEquals(View.VISIBLE, upgrade.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
		assertEquals(View.GONE, upgrade.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
	}
}
