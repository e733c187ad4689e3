package com.evraren.grocerypal.android.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evraren.android.util.AsyncImagesLoader;
import com.evraren.android.util.ImageUtils;
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.stubserver.StubServer;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.util.ReflectionHelpers;

/**
 * The Specials tab, through the pages, against the stand-in server. The app's
 * singletons (and so its database) outlive a test method, so the methods are starts of one
 * device against one server that keeps running: only the first start (job 1; the methods run in
 * name order) meets the setup page and a list with no stores; later starts find what was saved.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SpecialsJobsTest extends AppHostCase {
	private static StubServer sharedServer;

	@Before
	@Override
	public void startServerAndHost() throws Exception {
		if (sharedServer == null) {
			sharedServer = StubServer.start(0);
		}
		server = sharedServer;
		host = new AppHost(server.getBaseUrl());
	}

	@After
	@Override
	public void stopHostAndServer() {
		host.close();
	}

	/** The commands the server received since the given count of them. */
	private List<String> receivedSince(int count) {
		List<String> all = server.received();
		return all.subList(count, all.size());
	}

	/** Starts the app on the Specials tab, set up for 95014 on a first start. */
	private void openSpecials() {
		if (!startSetUp("95014")) {
			host.selectTab("Specials");
		}
		closeTips();
	}

	/** Closes the tips that pop up on their own. */
	private void closeTips() {
		while (host.find("button1") != null) {
			host.click("button1");
		}
	}

	/** From the Specials tab: the add-stores page, in its list view. */
	private void openAddStores() {
		if (!host.pagePath().endsWith("AddNewStoresPage")) {
			host.click("AddStores");
			closeTips();
		}
		host.click("SelectStoresButton");
	}

	/** Searches stores around a place, then shows them as a list. */
	private void search(String place) {
		host.type("Location", place);
		host.click("StartSearchButton");
		closeTips();
		host.click("SelectStoresButton");
	}

	private void see(String text) {
		assertTrue(text + " missing:\n" + host.dump(), host.shows(text));
	}

	private void notSee(String text) {
		assertFalse(text + " shown:\n" + host.dump(), host.shows(text));
	}

	/** The row of a list (by its id name) holding this text, scrolled into view. */
	private View row(String list, String text) {
		ListView l = (ListView) host.find(list);
		for (int i = 0; l != null && i < l.getCount(); i++) {
			Object item = l.getItemAtPosition(i);
			if (item instanceof Map && ((Map<?, ?>) item).containsValue(text)) {
				l.setSelection(i);
				host.settle();
				break;
			}
		}
		for (int i = 0; l != null && i < l.getChildCount(); i++) {
			if (has(l.getChildAt(i), text)) {
				return l.getChildAt(i);
			}
		}
		throw new AssertionError("no row '" + text + "' in " + list + ":\n" + host.dump());
	}

	private static boolean has(View v, String text) {
		if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) {
			return true;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (has(((ViewGroup) v).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	private int rows(String list) {
		return ((ListView) host.find(list)).getCount();
	}

	private GoogleMap map() {
		return ReflectionHelpers.getField(host.page(), "mMap");
	}

	/** Adds these stores (names found near 95014) to the list and comes back to the store list. */
	private void addStores(String... names) {
		openAddStores();
		search("95014");
		for (String name : names) {
			host.click(row("stores", name).findViewById(R.id.storeCheck));
		}
		host.click("RightButton");
		closeTips();
	}

	/** Adds those of these stores (names found near 95014) that the list does not hold yet. */
	private void haveStores(String... names) {
		List<String> missing = new ArrayList<String>();
		for (String name : names) {
			if (host.findText(name) == null) {
				missing.add(name);
			}
		}
		if (!missing.isEmpty()) {
			addStores(missing.toArray(new String[0]));
		}
	}

	@Test
	public void job1_theListsStoresShowWithTheirSpecialsCountsAndOneIsRemoved() {
		openSpecials();
		// no stores yet: the add-stores page opens, its first search done and its loading dialog gone
		assertTrue(host.pagePath(), host.pagePath().endsWith("AddNewStoresPage"));
		assertEquals(host.dialogs().toString(), 0, host.dialogs().size());
		addStores("Green Grocer", "Valley Foods");
		assertEquals("StoresPage", host.pagePath());
		assertTrue(server.received().contains("GetWeeklySpecialMetaDataByStoreRequest"));
		assertEquals("(3)", ((TextView) row("stores", "Green Grocer").findViewById(R.id.promosCount)).getText());
		assertEquals("(2)", ((TextView) row("stores", "Valley Foods").findViewById(R.id.promosCount)).getText());

		int before = rows("stores");
		host.longClick(row("stores", "Valley Foods"));
		host.click("Delete");
		host.click("OK");
		assertEquals(before - 1, rows("stores"));
		assertNull(host.findText("Valley Foods"));
		// a store added next may get the removed one's local id, but shows its own count
		addStores("FreshMart");
		assertEquals("(6)", ((TextView) row("stores", "FreshMart").findViewById(R.id.promosCount)).getText());
	}

	@Test
	public void job2_addStoresByZipAndCityStateAnEmptySearchFindsNone() {
		openSpecials();
		openAddStores();
		search("94301");
		see("Corner Market");
		// the map fits the stores found (Palo Alto, north of Cupertino's 37.32)
		assertEquals(37.44, map().getCameraPosition().target.latitude, 0.02);
		search("San Jose, CA");
		see("Valley Foods");
		notSee("Corner Market");
		// no stores near this zip: the map moves to the point the server resolved for it
		host.type("Location", "95037");
		host.click("StartSearchButton");
		see("No Stores Found");
		assertEquals(37.13, map().getCameraPosition().target.latitude, 0.01);
		host.type("Location", "");
		host.click("StartSearchButton");
		see("No Stores Found");
	}

	@Test
	public void job3_addStoresByDeviceLocation() {
		openSpecials();
		if (!host.pagePath().endsWith("AddNewStoresPage")) {
			host.click("AddStores");
			closeTips();
		}
		// the device's last fix is in Palo Alto
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(37.4475);
		here.setLongitude(-122.1594);
		LocationManager lm = (LocationManager) host.activity().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).simulateLocation(here);
		host.click("GpsLocation");
		host.click("SelectStoresButton");
		see("Corner Market");
		notSee("Green Grocer");
	}

	@Test
	public void job4_addStoresInTheMapArea() {
		openSpecials();
		if (!host.pagePath().endsWith("AddNewStoresPage")) {
			host.click("AddStores");
			closeTips();
		}
		// the user moves the map over Palo Alto and searches there
		map().animateCamera(CameraUpdateFactory.newLatLng(new LatLng(37.4475, -122.1594)), 0, null);
		host.click("RedoSearchButton");
		assertEquals(2, map().getMarkers().size());
		host.click("SelectStoresButton");
		see("Corner Market");
		notSee("Valley Foods");
	}

	@Test
	public void job5_aChainsBranchIsPickedAndSaved() {
		openSpecials();
		openAddStores();
		search("95014");
		see("3 stores");
		host.click("FreshMart");
		assertEquals("ChooseDomainStorePage", host.pagePath().replaceAll(".* > ", ""));
		host.click("1070 Saratoga Ave");
		assertTrue(host.pagePath().endsWith("AddNewStoresPage"));
		see("1070 Saratoga Ave");
		host.click("RightButton");
		closeTips();
		assertEquals("StoresPage", host.pagePath());
		assertNotNull(row("stores", "1070 Saratoga Ave"));
	}

	@Test
	public void job6_specialsByCategoryDetailImageAndAddToList() {
		openSpecials();
		haveStores("Green Grocer");
		host.click("Green Grocer");
		assertEquals("CategoriesPage", host.pagePath().replaceAll(".* > ", ""));
		int sent = server.received().size();
		host.click("Dairy");
		assertTrue(receivedSince(sent).contains("FindWeeklySpecialsByStoreRequest2"));
		assertEquals(1, rows("specialslist"));
		host.click(row("specialslist", "Greek Yogurt"));
		see("Special Detail");
		// the image loader starts its downloads from a thread of its own
		for (int i = 0; i < 50 && host.find("promotionImage") == null; i++) {
			sleep(100);
			host.settle();
		}
		assertNotNull(host.find("promotionImage"));
		host.click("imageLayout");
		assertEquals("ShowDetailImagePage", host.pagePath().replaceAll(".* > ", ""));
		host.back();
		host.click("Add to List");
		host.click("RightButton");
		host.selectTab("Lists");
		see("Greek Yogurt");
	}

	/** An image host that takes the connection and never answers holds no load for ever. */
	@Test
	public void job6_anImageHostThatNeverAnswersIsGivenUp() throws Exception {
		try (ServerSocket silent = new ServerSocket(0)) {
			String url = "http://localhost:" + silent.getLocalPort() + "/images/x.png";
			AsyncImagesLoader loader = new AsyncImagesLoader(1);
			ExecutorService loads = Executors.newFixedThreadPool(2);
			Future<byte[]> bytes = loads.submit(() -> loader.loadImageBytes(url));
			Future<Bitmap> bitmap = loads.submit(() -> ImageUtils.getHttpBitmap(url));
			assertNull(bytes.get(30, TimeUnit.SECONDS));
			assertNull(bitmap.get(30, TimeUnit.SECONDS));
			loader.onDestroy();
			loads.shutdownNow();
		}
	}

	@Test
	public void job7_keywordSearchInOneStoreAndAllSavedRerunAndDeleted() {
		openSpecials();
		haveStores("Green Grocer", "FreshMart");
		// in one store: only its dairy special
		host.click("Green Grocer");
		host.click("RightButton");
		host.type("SearchKeywords", "dairy");
		int sent = server.received().size();
		host.click("StartSearchButton");
		assertTrue(receivedSince(sent).contains("FindWeeklySpecialsByKeywordRequest"));
		see("Greek Yogurt");
		notSee("Whole Milk, 1 gal");
		host.click("LeftButton");
		host.click("LeftButton");
		host.click("LeftButton");
		// the kept search, run again in all the list's stores, then deleted
		host.click("Search");
		host.click(row("keywordsList", "dairy"));
		see("Greek Yogurt");
		see("Whole Milk, 1 gal");
		host.click("LeftButton");
		host.longClick(row("keywordsList", "dairy"));
		host.click("Delete");
		host.click("OK");
		notSee("dairy");
	}
}
