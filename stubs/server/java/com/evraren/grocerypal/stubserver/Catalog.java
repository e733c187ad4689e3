package com.evraren.grocerypal.stubserver;

import com.quarorio.mobile.couponconnect.print.protocol.common.PrintCoupon;
import com.quarorio.mobile.protocol.common.HighResImage;
import com.quarorio.mobile.protocol.common.LowResImage;
import com.quarorio.mobile.protocol.common.Promotion;
import com.quarorio.mobile.protocol.common.Store;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.ShoppingListItemSuggestion;
import com.quarorio.mobile.protocol.store.StoresByName;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

/**
 * The stand-in server's fixed data, read from the files in its data folder (stores, zip codes,
 * weekly specials, printable coupons, aisles, item names, app settings), and the searches over it.
 * Every answer is built afresh from these rows and the request.
 */
final class Catalog {

	static final String ALL_CATEGORIES = "All Categories";

	final File dir;
	final Properties settings = new Properties();
	final List<String> subcategories;
	private final List<String[]> zips, stores, specials, coupons, products;
	private final String baseUrl;

	Catalog(File dir, String baseUrl) throws IOException {
		this.dir = dir;
		this.baseUrl = baseUrl;
		try (FileReader in = new FileReader(new File(dir, "app.properties"), StandardCharsets.UTF_8)) {
			settings.load(in);
		}
		zips = rows("zipcodes.txt");
		stores = rows("stores.txt");
		specials = rows("specials.txt");
		coupons = rows("coupons.txt");
		products = rows("products.txt");
		subcategories = new ArrayList<String>();
		for (String[] r : rows("subcategories.txt")) {
			subcategories.add(r[0]);
		}
	}

	/** The '|'-separated rows of a data file, without blank and '#' lines. */
	private List<String[]> rows(String name) throws IOException {
		List<String[]> result = new ArrayList<String[]>();
		for (String line : Files.readAllLines(new File(dir, name).toPath(), StandardCharsets.UTF_8)) {
			if (!line.isBlank() && !line.startsWith("#")) {
				result.add(line.split("\\|", -1));
			}
		}
		return result;
	}

	String imageUrl(String file) {
		return baseUrl + "/images/" + file;
	}

	//---------------------------------------------------------------- stores

	/** Centre {lat, long, zip} of a "lat, long" geo code, a zip, or "City, ST"; null if unknown. */
	String[] locate(String geoCode, String place) {
		if (geoCode != null && geoCode.contains(",")) {
			String[] ll = geoCode.split(",");
			return new String[] { ll[0].trim(), ll[1].trim(), null };
		}
		if (place == null || place.isBlank()) {
			return null;
		}
		String[] parts = place.split(",");
		for (String[] z : zips) {
			boolean cityMatch = z[1].equalsIgnoreCase(parts[0].trim())
					&& (parts.length < 2 || z[2].equalsIgnoreCase(parts[1].trim()));
			if (z[0].equals(place.trim()) || cityMatch) {
				return new String[] { z[3], z[4], z[0] };
			}
		}
		return null;
	}

	/** Stores within radius miles of the centre, nearest first, grouped by brand name. */
	List<StoresByName> findStores(double lat, double lon, float radius, int maxPerName, long from, long to) {
		List<String[]> near = new ArrayList<String[]>();
		for (String[] s : stores) {
			if (miles(lat, lon, Double.parseDouble(s[9]), Double.parseDouble(s[10])) <= radius) {
				near.add(s);
			}
		}
		near.sort(Comparator.comparingDouble(s -> miles(lat, lon, Double.parseDouble(s[9]), Double.parseDouble(s[10]))));
		Map<String, StoresByName> groups = new LinkedHashMap<String, StoresByName>();
		long index = 0;
		for (String[] s : near) {
			StoresByName group = groups.get(s[2]);
			if (group != null && maxPerName > 0 && group.getStores().size() >= maxPerName) {
				continue;
			}
			if (index >= from && index <= to) {
				if (group == null) {
					group = new StoresByName();
					group.setName(s[2]);
					groups.put(s[2], group);
				}
				group.getStores().add(store(s));
			}
			index++;
		}
		return new ArrayList<StoresByName>(groups.values());
	}

	private static double miles(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
		return 3958.8 * 2 * Math.asin(Math.sqrt(a));
	}

	Store storeById(String storeId) {
		for (String[] s : stores) {
			if (s[0].equals(storeId)) {
				return store(s);
			}
		}
		return null;
	}

	String storeNameByContext(String nameContextId) {
		for (String[] s : stores) {
			if (s[1].equals(nameContextId)) {
				return s[2];
			}
		}
		return null;
	}

	private Store store(String[] s) {
		Store store = new Store();
		store.setStoreId(s[0]);
		store.setNameContextId(s[1]);
		store.setName(s[2]);
		store.setDomain(s[3]);
		store.setStreet(s[4]);
		store.setStreetAddress(s[4]);
		store.setCity(s[5]);
		store.setState(s[6]);
		store.setZipCode(s[7]);
		store.setAddress(s[4] + ", " + s[5] + ", " + s[6] + " " + s[7]);
		store.setPhone(s[8]);
		store.setLatitude(Float.parseFloat(s[9]));
		store.setLongitude(Float.parseFloat(s[10]));
		LowResImage logo = new LowResImage();
		logo.setUrl(imageUrl(s[11]));
		store.setLogo(logo);
		return store;
	}

	//---------------------------------------------------------------- weekly specials

	/** The specials of a store: its own rows and its chain's, by storeId and nameContextId. */
	List<Promotion> specials(Store store, String subcategory, String keyword) {
		List<Promotion> result = new ArrayList<Promotion>();
		for (String[] p : specials) {
			boolean ofStore = p[1].equals(store.getStoreId()) || p[1].equals(store.getNameContextId());
			boolean inAisle = subcategory == null || ALL_CATEGORIES.equals(subcategory) || subcategory.equals(p[4]);
			if (ofStore && inAisle && matches(keyword, p[2], p[3], p[4], p[12])) {
				result.add(promotion(p, store));
			}
		}
		return result;
	}

	/** True when every word of the keyword is in one of the texts (ignoring case); a null keyword matches. */
	static boolean matches(String keyword, String... texts) {
		if (keyword == null) {
			return true;
		}
		String all = String.join(" ", texts).toLowerCase(Locale.US);
		for (String word : keyword.toLowerCase(Locale.US).trim().split("\\s+")) {
			if (!all.contains(word)) {
				return false;
			}
		}
		return true;
	}

	private Promotion promotion(String[] p, Store store) {
		Promotion promo = new Promotion();
		promo.setPromotionId(p[0]);
		promo.setTitle(p[2]);
		promo.setCategory(p[3]);
		promo.setSubcategory(p[4]);
		promo.setPrice(Float.parseFloat(p[5]));
		promo.setPriceUOM(p[6]);
		promo.setRegularPrice(Float.parseFloat(p[7]));
		promo.setSaving(p[8]);
		promo.setDiscount(p[9]);
		promo.setSpecialOffer(p[10].isEmpty() ? null : p[10]);
		promo.setPromotionPeriod(p[11]);
		promo.setShortDescription(p[12]);
		promo.setDetailDescription(p[2] + ": " + p[12] + " " + p[8] + ".");
		LowResImage low = new LowResImage();
		low.setUrl(imageUrl(p[13]));
		promo.setLowResImage(low);
		HighResImage high = new HighResImage();
		high.setUrl(imageUrl(p[13]));
		promo.setHighResImage(high);
		promo.setStoreId(store.getStoreId());
		promo.setStoreName(store.getName());
		promo.setStoreNameContextId(store.getNameContextId());
		return promo;
	}

	//---------------------------------------------------------------- coupons

	/** Coupons valid today for the zip (or every zip the data knows), of the category unless it is empty or "All". */
	List<PrintCoupon> coupons(String zipCode, String category) {
		String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
		List<PrintCoupon> result = new ArrayList<PrintCoupon>();
		for (String[] c : coupons) {
			boolean inZip = c[1].equals("*") ? locate(null, zipCode) != null : c[1].equals(zipCode);
			boolean inCategory = category == null || category.isEmpty() || ALL_CATEGORIES.equals(category) || category.equals(c[2]);
			boolean valid = c[7].compareTo(today) <= 0 && c[8].compareTo(today) >= 0;
			if (inZip && inCategory && valid) {
				PrintCoupon coupon = new PrintCoupon();
				coupon.setCouponId(c[0]);
				coupon.setCategory(c[2]);
				coupon.setTitle(c[3]);
				coupon.setDescription(c[4]);
				coupon.setSaving(c[5]);
				coupon.setAmountOfSaving(Float.parseFloat(c[6]));
				coupon.setActiveDate(c[7]);
				coupon.setExpiryDate(c[8]);
				coupon.setLowResImageUrl(imageUrl(c[9]));
				coupon.setReferencedFrom(c[10]);
				result.add(coupon);
			}
		}
		result.sort(Comparator.comparing(PrintCoupon::getTitle));
		return result;
	}

	List<String> couponCategories(String zipCode) {
		TreeSet<String> categories = new TreeSet<String>();
		for (PrintCoupon c : coupons(zipCode, null)) {
			categories.add(c.getCategory());
		}
		return new ArrayList<String>(categories);
	}

	//---------------------------------------------------------------- item names

	/** Item names whose title or one of its words starts with the prefix, for any or the given stores. */
	List<ShoppingListItemSuggestion> suggestions(String prefix, List<String> storeDomains) {
		String p = prefix == null ? "" : prefix.trim().toLowerCase(Locale.US);
		List<ShoppingListItemSuggestion> result = new ArrayList<ShoppingListItemSuggestion>();
		for (String[] r : products) {
			String title = r[0].toLowerCase(Locale.US);
			boolean named = title.startsWith(p) || title.contains(" " + p);
			boolean sold = r[3].isEmpty() || (storeDomains != null && storeDomains.contains(r[3]));
			if (named && sold) {
				ShoppingListItemSuggestion s = new ShoppingListItemSuggestion();
				s.setTitle(r[0]);
				s.setCategory(r[1]);
				s.setSubcategory(r[2]);
				s.setStoreDomain(r[3].isEmpty() ? null : r[3]);
				result.add(s);
			}
		}
		return result;
	}

	/** The aisle of a known item name, or null. */
	String[] product(String title) {
		for (String[] r : products) {
			if (r[0].equalsIgnoreCase(title)) {
				return r;
			}
		}
		return null;
	}
}
