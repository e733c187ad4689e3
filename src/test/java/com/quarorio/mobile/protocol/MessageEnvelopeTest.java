/*
 * Checks that protocol messages survive the trip from a MessageEnvelope to XML and back through
 * XMLObjectFactory, as between the app and its server. Each test builds a payload, passes it
 * through roundTrip, casts what comes back and compares fields. roundTrip wraps the payload with
 * an optional requestor, encodes and decodes it, checks the command name and credentials, and
 * returns the decoded payload. The default locale is fixed once for the class before any test
 * runs.
 */
package com.quarorio.mobile.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quarorio.mobile.couponconnect.print.protocol.common.PrintCoupon;
import com.quarorio.mobile.couponconnect.print.protocol.discovery.FindPrintCouponsResponse;
import com.quarorio.mobile.protocol.common.LocationFilter;
import com.quarorio.mobile.protocol.common.LowResImage;
import com.quarorio.mobile.protocol.common.Store;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.mobile.protocol.store.FindGroceryStoresRequest;
import com.quarorio.mobile.protocol.store.FindGroceryStoresResponse;
import com.quarorio.mobile.protocol.store.StoresByName;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;

import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Messages go through MessageEnvelope to XML and back, as between the app and its server.
 */
public class MessageEnvelopeTest {

	/**
	 * Locale.setDefault changes the default for the whole JVM and is not restored, so later tests
	 * in the same process also run under US rules, where 7.5 and 1.5 use a point rather than a
	 * comma.
	 */
	@BeforeClass
	public static void usLocale() {
		// Numbers are parsed in the default locale.
		Locale.setDefault(Locale.US);
	}

	private static AbstractXMLObjectSAX roundTrip(User requestor, AbstractXMLObjectSAX payload) throws Exception {
		MessageEnvelope env = new MessageEnvelope();
		env.setRequestor(requestor);
		// The command is the payload's simple class name, and the check after decoding expects
		// that same name back.
		env.setCommand(payload.getClass().getSimpleName());
		env.setPayload(payload);
		// Decoding builds a new envelope from the encoded string, so none of the returned objects
		// are the ones put in.
		MessageEnvelope back = XMLObjectFactory.createInstance(MessageEnvelope.class, env.getXMLEncodedStr());
		assertEquals(payload.getClass().getSimpleName(), back.getCommand());
		// Responses are sent with a null requestor, so credentials are compared only when a
		// requestor was given.
		if (requestor != null) {
			assertEquals(requestor.getLogin(), back.getRequestor().getLogin());
			assertEquals(requestor.getPassword(), back.getRequestor().getPassword());
		}
		return back.getPayload();
	}

	@Test
	public void requestKeepsRequestorAndFilter() throws Exception {
		User user = new User();
		user.setLogin("ann@example.com");
		// The '<' and '&' must be escaped in the XML and restored on decoding, or the password
		// check in roundTrip fails.
		user.setPassword("a<b&c");
		FindGroceryStoresRequest request = new FindGroceryStoresRequest();
		LocationFilter filter = new LocationFilter();
		filter.setZipCode("95014");
		filter.setGeoCode("37.3,-122.0");
		filter.setRadius(7.5f);
		request.setLocationFilter(filter);

		FindGroceryStoresRequest back = (FindGroceryStoresRequest) roundTrip(user, request);
		assertEquals("95014", back.getLocationFilter().getZipCode());
		assertEquals("37.3,-122.0", back.getLocationFilter().getGeoCode());
		assertEquals(7.5f, back.getLocationFilter().getRadius(), 0f);
	}

	@Test
	public void responseKeepsNestedListsInOrder() throws Exception {
		FindGroceryStoresResponse response = new FindGroceryStoresResponse();
		response.setZipCode("95014");
		for (String name : new String[] { "Corner Market", "Fresh Foods" }) {
			StoresByName byName = new StoresByName();
			byName.setName(name);
			for (int i = 1; i <= 2; i++) {
				Store store = new Store();
				store.setStoreId(name + i);
				store.setName(name);
				// Gives latitudes 38.25 and 39.25 for stores 1 and 2. The second store of the
				// second group is later checked against 39.25.
				store.setLatitude(37.25f + i);
				LowResImage logo = new LowResImage();
				logo.setUrl("http://127.0.0.1/logo/" + i + ".png");
				store.setLogo(logo);
				byName.getStores().add(store);
			}
			response.getStores().add(byName);
		}

		FindGroceryStoresResponse back = (FindGroceryStoresResponse) roundTrip(null, response);
		assertEquals("95014", back.getZipCode());
		assertEquals(2, back.getStores().size());
		StoresByName second = back.getStores().get(1);
		assertEquals("Fresh Foods", second.getName());
		assertEquals(2, second.getStores().size());
		Store store = second.getStores().get(1);
		assertEquals("Fresh Foods2", store.getStoreId());
		// A zero delta needs the float back unchanged. 39.25 is exact in binary, so no rounding
		// can creep in.
		assertEquals(39.25f, store.getLatitude(), 0f);
		assertEquals("http://127.0.0.1/logo/2.png", store.getLogo().getUrl());
	}

	@Test
	public void webConnectResponseKeepsCoupons() throws Exception {
		FindPrintCouponsResponse response = new FindPrintCouponsResponse();
		PrintCoupon coupon = new PrintCoupon();
		coupon.setCouponId("c1");
		coupon.setSaving("$1.50 off");
		coupon.setAmountOfSaving(1.5f);
		response.getCoupons().add(coupon);
		response.setMoreAvailable(true);

		FindPrintCouponsResponse back = (FindPrintCouponsResponse) roundTrip(null, response);
		assertTrue(back.isMoreAvailable());
		assertEquals(1, back.getCoupons().size());
		assertEquals("$1.50 off", back.getCoupons().get(0).getSaving());
		assertEquals(1.5f, back.getCoupons().get(0).getAmountOfSaving(), 0f);
	}
}
