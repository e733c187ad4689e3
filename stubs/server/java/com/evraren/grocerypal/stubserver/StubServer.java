/*
 * Stand-in for the app's server, which can't be had: a small plain-JVM HTTP server on 127.0.0.1.
 * It reads each MessageEnvelope the app posts to /mobile.do (and to /couponconnect/mobile.do for
 * the coupon commands) with the project's own com.quarorio protocol classes, and answers it from
 * in-memory state (accounts, devices, lists) and the small data files in stubs/server/data
 * (stores, weekly specials, coupons, aisles, item names, the current app version). It also serves
 * the reset-password page (/forgotpassword.do) and the images its data names (/images/...).
 *
 * Start: StubServer.start(port) (0 = a free port), or main(port) standalone. The data folder is
 * the system property grocerypal.server.data, by default stubs/server/data.
 */
package com.evraren.grocerypal.stubserver;

import com.quarorio.mobile.couponconnect.print.protocol.discovery.FindPrintCouponCategoriesRequest;
import com.quarorio.mobile.couponconnect.print.protocol.discovery.FindPrintCouponCategoriesResponse;
import com.quarorio.mobile.couponconnect.print.protocol.discovery.FindPrintCouponsRequest;
import com.quarorio.mobile.couponconnect.print.protocol.discovery.FindPrintCouponsResponse;
import com.quarorio.mobile.couponconnect.print.protocol.common.PrintCoupon;
import com.quarorio.mobile.protocol.PayloadClassRegistry;
import com.quarorio.mobile.protocol.common.HighResImage;
import com.quarorio.mobile.protocol.common.LocationFilter;
import com.quarorio.mobile.protocol.common.LowResImage;
import com.quarorio.mobile.protocol.grocery.shoppinglist.ShoppingList;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.ShoppingListStoreChangeLog;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.ItemsBySubcategory;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.PurchaseItem;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.ShoppingListItemSuggestion;
import com.quarorio.mobile.protocol.grocery.shoppinglist.query.ShoppingListPreview;
import com.quarorio.mobile.protocol.store.StoresByName;
import com.quarorio.objectmgt.SAXObjectClassDescriptorRegistry;
import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.ProtocolConstants;
import com.quarorio.mobile.protocol.account.RegisterUserRequest;
import com.quarorio.mobile.protocol.account.RegisterUserResponse;
import com.quarorio.mobile.protocol.account.SyncUserAccountInfoResponse;
import com.quarorio.mobile.protocol.account.UpdateUserProfileRequest;
import com.quarorio.mobile.protocol.account.UpdateUserProfileResponse;
import com.quarorio.mobile.protocol.account.ValidateUserLoginRequest;
import com.quarorio.mobile.protocol.account.ValidateUserLoginResponse;
import com.quarorio.mobile.protocol.common.Promotion;
import com.quarorio.mobile.protocol.common.Store;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.mobile.protocol.error.ErrorConstants;
import com.quarorio.mobile.protocol.error.ErrorMessageGenerator;
import com.quarorio.mobile.protocol.grocery.search.DownloadListSearchKeywordsRequest;
import com.quarorio.mobile.protocol.grocery.search.DownloadListSearchKeywordsResponse;
import com.quarorio.mobile.protocol.grocery.search.DownloadWeeklySpecialSearchKeywordsRequest;
import com.quarorio.mobile.protocol.grocery.search.DownloadWeeklySpecialSearchKeywordsResponse;
import com.quarorio.mobile.protocol.grocery.search.UpdateListSearchKeywordsRequest;
import com.quarorio.mobile.protocol.grocery.search.UpdateListSearchKeywordsResponse;
import com.quarorio.mobile.protocol.grocery.search.UpdateWeeklySpecialSearchKeywordsRequest;
import com.quarorio.mobile.protocol.grocery.search.UpdateWeeklySpecialSearchKeywordsResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.DownloadShoppingListRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.DownloadShoppingListResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.ChangeShoppingListNameRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.ChangeShoppingListNameResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.CreateShoppingListRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.CreateShoppingListResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.DeleteShoppingListRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.DeleteShoppingListResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.DiffUpdateShoppingListRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.PurchaseItemChangeLog;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.StoreSubcategoryOrderChangeLog;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.UpdateSubcategoryDefinitionsRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.UpdateSubcategoryDefinitionsResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.GetItemSuggestiveNamesRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.GetItemSuggestiveNamesResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.query.FindShoppingListPreviewByListRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.query.FindShoppingListPreviewByListResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.query.FindShoppingListPreviewsByUserResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.sharing.DownloadSharedShoppingListByShareIdRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.sharing.DownloadSharedShoppingListByShareIdResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.sharing.InitiateShoppingListSharingRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.sharing.InitiateShoppingListSharingResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.subcategory.DownloadSubcategoryDefinitionsRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.subcategory.DownloadSubcategoryDefinitionsResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.subcategory.GetGrocerySubcategoriesResponse;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.FindWeeklySpecialsByKeywordRequest;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.FindWeeklySpecialsByKeywordResponse;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.FindWeeklySpecialsByStoreRequest2;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.FindWeeklySpecialsByStoreResponse2;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.GetWeeklySpecialMetaDataByStoreRequest;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.GetWeeklySpecialMetaDataByStoreResponse;
import com.quarorio.mobile.protocol.store.FindGroceryStoreByIdRequest;
import com.quarorio.mobile.protocol.store.FindGroceryStoreByIdResponse;
import com.quarorio.mobile.protocol.store.FindGroceryStoresRequest;
import com.quarorio.mobile.protocol.store.FindGroceryStoresResponse;
import com.quarorio.mobile.protocol.store.FindStoreNameByNameContextIdRequest;
import com.quarorio.mobile.protocol.store.FindStoreNameByNameContextIdResponse;
import com.quarorio.mobile.protocol.support.CheckVersionUpgradeResponse;
import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectResponse;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

public final class StubServer implements ErrorConstants {

	/** An account: registered (login, email, password) or a device's anonymous one. */
	static final class Account {
		final String id;
		String login, email, password, zipCode, motd, imageUrl;
		boolean anonymous = true;
		final Map<String, List<String>> storeAisles = new HashMap<String, List<String>>();
		final Map<String, List<String>> specialKeywords = new HashMap<String, List<String>>();

		Account(String id) {
			this.id = id;
		}
	}

	private HttpServer http;
	private final String baseUrl;
	private final Catalog catalog;
	private final ListBook book = new ListBook();
	private final List<Account> accounts = new ArrayList<Account>();
	private final Map<String, Account> devices = new HashMap<String, Account>();
	private final Map<String, byte[]> photos = new HashMap<String, byte[]>();
	private final List<String> received = new ArrayList<String>();
	private String lastZipCode;

	public static StubServer start(int port) throws IOException {
		return new StubServer(port, new File(System.getProperty("grocerypal.server.data", "stubs/server/data")));
	}

	public static void main(String[] args) throws Exception {
		Locale.setDefault(Locale.US); // the protocol classes parse numbers in the default locale
		StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("Stand-in server at " + server.getBaseUrl());
		Thread.currentThread().join();
	}

	private StubServer(int port, File dataDir) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
		catalog = new Catalog(dataDir, baseUrl);
		// The protocol classes cache their field lists in an unsynchronized map: fill it before serving.
		List<Class> classes = new ArrayList<Class>(PayloadClassRegistry.getName2ClassMap().values());
		classes.addAll(List.of(MessageEnvelope.class, User.class, Store.class, LowResImage.class, HighResImage.class,
				LocationFilter.class, StoresByName.class, Promotion.class, PrintCoupon.class, ShoppingList.class,
				ShoppingListPreview.class, ItemsBySubcategory.class, PurchaseItem.class, ShoppingListItemSuggestion.class,
				PurchaseItemChangeLog.class, ShoppingListStoreChangeLog.class, StoreSubcategoryOrderChangeLog.class));
		for (Class c : classes) {
			SAXObjectClassDescriptorRegistry.getInstance().getFieldDescriptors(c);
		}
		serve();
	}

	private void serve() {
		http.createContext("/mobile.do", this::serveEnvelope);
		http.createContext("/couponconnect/mobile.do", this::serveEnvelope);
		http.createContext("/forgotpassword.do", this::serveResetPage);
		http.createContext("/images/", this::serveImage);
		http.createContext("/photos/", this::serveImage);
		http.start();
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public void stop() {
		http.stop(0);
	}

	/** After stop(): listens again on the same port with the accounts and lists it held, as the server back up. */
	public void restart() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(baseUrl.substring(baseUrl.lastIndexOf(':') + 1))), 0);
		serve();
	}

	//---------------------------------------------------------------- for tests: another device

	/** The version setting for CheckVersionUpgrade: newer than latest may upgrade, below minimum must. */
	public synchronized void setVersions(String latest, String minimum) {
		catalog.settings.setProperty("latestVersion", latest);
		catalog.settings.setProperty("minimumVersion", minimum);
	}

	/** Registers an account, as another device would. */
	public synchronized void createAccount(String email, String password, String zipCode) {
		Account account = newAccount();
		register(account, email, email, password, zipCode);
	}

	/** Creates a list with items for an account, as another device would; returns its list id. */
	public synchronized String createList(String email, String name, String... itemNames) {
		String listId = book.create(findAccount(email), name).id;
		for (String item : itemNames) {
			addItem(listId, item);
		}
		return listId;
	}

	/** Creates a list with items for the account of the one device seen so far, as its second device would. */
	public synchronized String createListForDevice(String name, String... itemNames) {
		String listId = book.create(devices.values().iterator().next(), name).id;
		for (String item : itemNames) {
			addItem(listId, item);
		}
		return listId;
	}

	/** Adds an item to a list, as another device would. */
	public synchronized void addItem(String listId, String name) {
		String[] product = catalog.product(name);
		book.addItem(book.lists.get(listId), name, product == null ? "Grocery" : product[1], product == null ? "Grocery" : product[2]);
	}

	/** The commands received so far, in order, e.g. "DiffUpdateShoppingListRequest ListChangeItemAdd Milk". */
	public synchronized List<String> received() {
		return new ArrayList<String>(received);
	}

	/** The zip code the latest request was sent with (its requestor's), or null. */
	public synchronized String lastZipCode() {
		return lastZipCode;
	}

	//---------------------------------------------------------------- HTTP

	private void serveEnvelope(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String reply;
		synchronized (this) {
			reply = reply(body);
		}
		send(exchange, 200, "application/xml;charset=UTF-8", reply.getBytes(StandardCharsets.UTF_8));
	}

	/** The response envelope for a request envelope: the command's answer or an ErrorMessageResponse. */
	String reply(String requestXml) {
		AbstractXMLObjectSAX answer;
		try {
			MessageEnvelope request = XMLObjectFactory.createInstance(MessageEnvelope.class, requestXml);
			received.add(describe(request));
			answer = answer(request);
		} catch (Exception ex) {
			ex.printStackTrace();
			answer = ErrorMessageGenerator.generateErrorMsg(SERVICE_NOT_AVAILABLE, "The server could not process this request.", String.valueOf(ex));
		}
		MessageEnvelope response = new MessageEnvelope();
		response.setCommand(answer.getClass().getSimpleName());
		response.setPayload(answer);
		response.setTimestamp(String.valueOf(System.currentTimeMillis()));
		try {
			return response.getXMLEncodedStr();
		} catch (IOException ex) {
			throw new IllegalStateException(ex);
		}
	}

	private static String describe(MessageEnvelope env) {
		String text = env.getCommand();
		AbstractXMLObjectSAX payload = env.getPayload();
		if (payload instanceof DiffUpdateShoppingListRequest) {
			AbstractXMLObjectSAX log = ((DiffUpdateShoppingListRequest)payload).getChangeLog();
			if (log instanceof PurchaseItemChangeLog) {
				PurchaseItemChangeLog itemLog = (PurchaseItemChangeLog)log;
				text += " " + itemLog.getOp() + " " + (itemLog.getItem() == null ? "" : itemLog.getItem().getName());
			} else if (log != null) {
				text += " " + log.getClass().getSimpleName();
			}
		}
		return text;
	}

	private void serveResetPage(HttpExchange exchange) throws IOException {
		String form = "POST".equals(exchange.getRequestMethod())
				? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
				: exchange.getRequestURI().getRawQuery();
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : form == null ? new String[0] : form.split("&")) {
			String[] kv = pair.split("=", 2);
			fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
		}
		String message = "Enter the email address of your account and a new password.";
		if (fields.containsKey("email")) {
			synchronized (this) {
				Account account = findAccount(fields.get("email"));
				String password = fields.get("newPassword");
				if (account == null) {
					message = "No account uses that email address.";
				} else if (password == null || password.isEmpty()) {
					message = "Please enter a new password.";
				} else {
					account.password = password;
					message = "Your password has been reset. Sign in with your new password.";
				}
			}
		}
		String html = "<html><body><h3>Reset Password</h3><p>" + message + "</p>"
				+ "<form method=\"post\" action=\"forgotpassword.do\">Email <input name=\"email\"/><br/>"
				+ "New password <input type=\"password\" name=\"newPassword\"/><br/><input type=\"submit\" value=\"Reset\"/></form></body></html>";
		send(exchange, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
	}

	private void serveImage(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		byte[] data;
		synchronized (this) {
			data = photos.get(name);
		}
		File file = new File(new File(catalog.dir, "images"), name);
		if (data == null && path.startsWith("/images/") && file.isFile()) {
			data = Files.readAllBytes(file.toPath());
		}
		if (data == null) {
			send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
		} else {
			send(exchange, 200, "image/png", data);
		}
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	//---------------------------------------------------------------- commands

	private AbstractXMLObjectSAX answer(MessageEnvelope env) {
		AbstractXMLObjectSAX p = env.getPayload();
		User requestor = env.getRequestor() == null ? new User() : env.getRequestor();
		lastZipCode = requestor.getZipCode();
		Account me = actor(requestor);
		switch (String.valueOf(env.getCommand())) {
			case "SyncUserAccountInfoRequest":
				return syncAccount(me, signIn(requestor.getLogin(), requestor.getEmail(), requestor.getPassword()) != null);
			case "RegisterUserRequest":
				return registerUser((RegisterUserRequest)p, device(requestor));
			case "ValidateUserLoginRequest":
				return validateLogin((ValidateUserLoginRequest)p, device(requestor));
			case "UpdateUserProfileRequest":
				return updateProfile((UpdateUserProfileRequest)p);
			case "FindShoppingListPreviewsByUserRequest": {
				FindShoppingListPreviewsByUserResponse r = new FindShoppingListPreviewsByUserResponse();
				r.setPreviews(book.previews(me));
				return r;
			}
			case "FindShoppingListPreviewByListRequest": {
				ListBook.ListRec list = visible(((FindShoppingListPreviewByListRequest)p).getListId(), me);
				FindShoppingListPreviewByListResponse r = new FindShoppingListPreviewByListResponse();
				r.setPreview(list == null ? null : book.preview(list, list.owner == me ? null : shareOf(list, me)));
				r.setListStatus(list == null ? ProtocolConstants.LIST_NOT_EXIST : ProtocolConstants.LIST_OK);
				return r;
			}
			case "DownloadShoppingListRequest": {
				ListBook.ListRec list = visible(((DownloadShoppingListRequest)p).getListId(), me);
				if (list == null) {
					return error(INVALID_SHOPPING_LIST_ID, INVALID_SHOPPING_LIST_ID_MSG);
				}
				DownloadShoppingListResponse r = new DownloadShoppingListResponse();
				r.setList(book.download(list));
				return r;
			}
			case "DownloadSharedShoppingListByShareIdRequest": {
				String shareId = ((DownloadSharedShoppingListByShareIdRequest)p).getShareId();
				for (ListBook.ListRec list : book.lists.values()) {
					if (list.shares.get(shareId) == me) {
						DownloadSharedShoppingListByShareIdResponse r = new DownloadSharedShoppingListByShareIdResponse();
						r.setList(book.download(list));
						return r;
					}
				}
				return error(LIST_SHARING_ALREADY_DELETED, LIST_SHARING_ALREADY_DELETED_MSG);
			}
			case "InitiateShoppingListSharingRequest":
				return share((InitiateShoppingListSharingRequest)p, me);
			case "CreateShoppingListRequest": {
				String name = ((CreateShoppingListRequest)p).getListName();
				if (name == null || name.isBlank()) {
					return error(INVALID_SHOPPING_LIST_NAME, INVALID_SHOPPING_LIST_NAME_MSG);
				}
				ListBook.ListRec list = book.create(me, name);
				CreateShoppingListResponse r = new CreateShoppingListResponse();
				r.setListId(list.id);
				r.setTimeLastModified(String.valueOf(list.modified));
				return r;
			}
			case "ChangeShoppingListNameRequest": {
				ChangeShoppingListNameRequest q = (ChangeShoppingListNameRequest)p;
				ListBook.ListRec list = book.owned(q.getListId(), me);
				if (list == null) {
					return visible(q.getListId(), me) == null ? error(INVALID_SHOPPING_LIST_ID, INVALID_SHOPPING_LIST_ID_MSG)
							: error(CANT_CHANGE_NAME_OF_LIST_OWNED_BY_OTHERS, CANT_CHANGE_NAME_OF_LIST_OWNED_BY_OTHERS_MSG);
				}
				list.name = q.getListName();
				list.modified = book.tick();
				ChangeShoppingListNameResponse r = new ChangeShoppingListNameResponse();
				r.setListId(list.id);
				r.setTimeLastModified(String.valueOf(list.modified));
				return r;
			}
			case "DeleteShoppingListRequest": {
				String listId = ((DeleteShoppingListRequest)p).getListId();
				if (book.owned(listId, me) == null) {
					return visible(listId, me) == null ? error(INVALID_SHOPPING_LIST_ID, INVALID_SHOPPING_LIST_ID_MSG)
							: error(CANT_DELETE_LIST_OWNED_BY_OTHERS, CANT_DELETE_LIST_OWNED_BY_OTHERS_MSG);
				}
				book.lists.remove(listId);
				return new DeleteShoppingListResponse();
			}
			case "DiffUpdateShoppingListRequest": {
				AbstractXMLObjectSAX log = ((DiffUpdateShoppingListRequest)p).getChangeLog();
				if (log instanceof ShoppingListStoreChangeLog && ((ShoppingListStoreChangeLog)log).getStore() != null) {
					// the app sends a store without its logo: keep the full one from the data
					Store known = catalog.storeById(((ShoppingListStoreChangeLog)log).getStore().getStoreId());
					((ShoppingListStoreChangeLog)log).setStore(known == null ? ((ShoppingListStoreChangeLog)log).getStore() : known);
				}
				return book.apply(log, me);
			}
			case "FindGroceryStoresRequest":
				return findStores((FindGroceryStoresRequest)p);
			case "FindGroceryStoreByIdRequest": {
				Store store = catalog.storeById(((FindGroceryStoreByIdRequest)p).getStoreId());
				if (store == null) {
					return error(INVALID_STORE_QUERY_PARAMS, "Sorry, that store is unknown.");
				}
				FindGroceryStoreByIdResponse r = new FindGroceryStoreByIdResponse();
				r.setStore(store);
				return r;
			}
			case "FindStoreNameByNameContextIdRequest": {
				String name = catalog.storeNameByContext(((FindStoreNameByNameContextIdRequest)p).getNameContextId());
				if (name == null) {
					return error(INVALID_STORE_QUERY_PARAMS, "Sorry, that store is unknown.");
				}
				FindStoreNameByNameContextIdResponse r = new FindStoreNameByNameContextIdResponse();
				r.setStoreName(name);
				return r;
			}
			case "GetWeeklySpecialMetaDataByStoreRequest": {
				List<Promotion> promos = catalog.specials(((GetWeeklySpecialMetaDataByStoreRequest)p).getStore(), null, null);
				GetWeeklySpecialMetaDataByStoreResponse r = new GetWeeklySpecialMetaDataByStoreResponse();
				r.setPromotions(promos.size());
				r.setPromotionsType(ProtocolConstants.PROMO_NORMAL_TYPE);
				TreeSet<String> aisles = new TreeSet<String>();
				promos.forEach(promo -> aisles.add(promo.getSubcategory()));
				r.setSubcategories(new ArrayList<String>(aisles));
				return r;
			}
			case "FindWeeklySpecialsByStoreRequest2": {
				FindWeeklySpecialsByStoreRequest2 q = (FindWeeklySpecialsByStoreRequest2)p;
				List<Promotion> promos = catalog.specials(q.getStore(), q.getSubcategory(), null);
				promos.sort(ProtocolConstants.SORT_BY_ABC.equals(q.getSortBy()) ? Comparator.comparing(Promotion::getTitle)
						: Comparator.comparing((Promotion promo) -> promo.getRegularPrice() - promo.getPrice()).reversed());
				FindWeeklySpecialsByStoreResponse2 r = new FindWeeklySpecialsByStoreResponse2();
				r.setPromotions(slice(promos, q.getFrom(), q.getTo()));
				r.setMoreAvailable(q.getTo() >= q.getFrom() && promos.size() > q.getTo() + 1);
				return r;
			}
			case "FindWeeklySpecialsByKeywordRequest": {
				FindWeeklySpecialsByKeywordRequest q = (FindWeeklySpecialsByKeywordRequest)p;
				FindWeeklySpecialsByKeywordResponse r = new FindWeeklySpecialsByKeywordResponse();
				for (Store store : q.getStores()) {
					r.getPromotions().addAll(catalog.specials(store, null, q.getKeyword() == null ? "" : q.getKeyword()));
				}
				return r;
			}
			case "FindPrintCouponsRequest": {
				FindPrintCouponsRequest q = (FindPrintCouponsRequest)p;
				FindPrintCouponsResponse r = finish(new FindPrintCouponsResponse());
				List<PrintCoupon> coupons =
						catalog.coupons(q.getZipCode() == null ? me.zipCode : q.getZipCode(), q.getCategory());
				r.setCoupons(q.getFrom() < q.getTo() ? slice(coupons, q.getFrom(), q.getTo()) : coupons);
				r.setMoreAvailable(q.getFrom() < q.getTo() && coupons.size() > q.getTo() + 1);
				return r;
			}
			case "FindPrintCouponCategoriesRequest": {
				FindPrintCouponCategoriesRequest q = (FindPrintCouponCategoriesRequest)p;
				FindPrintCouponCategoriesResponse r = finish(new FindPrintCouponCategoriesResponse());
				r.setCategories(catalog.couponCategories(q.getZipCode() == null ? me.zipCode : q.getZipCode()));
				return r;
			}
			case "DownloadListSearchKeywordsRequest": {
				ListBook.ListRec list = visible(((DownloadListSearchKeywordsRequest)p).getListId(), me);
				DownloadListSearchKeywordsResponse r = new DownloadListSearchKeywordsResponse();
				r.setKeywords(list == null ? new ArrayList<String>() : new ArrayList<String>(list.keywords));
				return r;
			}
			case "UpdateListSearchKeywordsRequest": {
				UpdateListSearchKeywordsRequest q = (UpdateListSearchKeywordsRequest)p;
				ListBook.ListRec list = book.owned(q.getListId(), me);
				if (list != null) {
					list.keywords.clear();
					list.keywords.addAll(q.getKeywords());
				}
				return new UpdateListSearchKeywordsResponse();
			}
			case "DownloadWeeklySpecialSearchKeywordsRequest": {
				String context = String.valueOf(((DownloadWeeklySpecialSearchKeywordsRequest)p).getStoreNameContextId());
				DownloadWeeklySpecialSearchKeywordsResponse r = new DownloadWeeklySpecialSearchKeywordsResponse();
				r.setKeywords(new ArrayList<String>(me.specialKeywords.getOrDefault(context, new ArrayList<String>())));
				return r;
			}
			case "UpdateWeeklySpecialSearchKeywordsRequest": {
				UpdateWeeklySpecialSearchKeywordsRequest q = (UpdateWeeklySpecialSearchKeywordsRequest)p;
				me.specialKeywords.put(String.valueOf(q.getStoreNameContextId()), new ArrayList<String>(q.getKeywords()));
				return new UpdateWeeklySpecialSearchKeywordsResponse();
			}
			case "GetItemSuggestiveNamesRequest": {
				GetItemSuggestiveNamesRequest q = (GetItemSuggestiveNamesRequest)p;
				GetItemSuggestiveNamesResponse r = new GetItemSuggestiveNamesResponse();
				r.setSuggestions(slice(catalog.suggestions(q.getPrefix(), q.getStoreDomains()), q.getFrom(), q.getTo()));
				return r;
			}
			case "DownloadSubcategoryDefinitionsRequest": {
				DownloadSubcategoryDefinitionsRequest q = (DownloadSubcategoryDefinitionsRequest)p;
				ListBook.ListRec list = q.getListId() == null ? null : visible(q.getListId(), me);
				List<String> order = q.getListId() != null ? (list == null ? null : list.aisleOrder) : me.storeAisles.get(q.getStoreNameContextId());
				DownloadSubcategoryDefinitionsResponse r = new DownloadSubcategoryDefinitionsResponse();
				r.setSubcategories(order == null ? new ArrayList<String>() : new ArrayList<String>(order));
				return r;
			}
			case "GetGrocerySubcategoriesRequest": {
				GetGrocerySubcategoriesResponse r = new GetGrocerySubcategoriesResponse();
				r.setSubcategories(new ArrayList<String>(catalog.subcategories));
				return r;
			}
			case "UpdateSubcategoryDefinitionsRequest": {
				StoreSubcategoryOrderChangeLog log = ((UpdateSubcategoryDefinitionsRequest)p).getChangeLog();
				if (log != null && log.getStoreNameContextId() != null) {
					me.storeAisles.put(log.getStoreNameContextId(), new ArrayList<String>(log.getSubcategories()));
				}
				return new UpdateSubcategoryDefinitionsResponse();
			}
			case "CheckVersionUpgradeRequest":
				return checkVersion(env.getReleaseVersion(), env.getAppStoreName());
			default:
				return error(UNKNOWN_COMMAND, UNKNOWN_COMMAND_MSG);
		}
	}

	//---------------------------------------------------------------- accounts

	private static String device(User user) {
		return user.getMobileDeviceId() == null ? "" : user.getMobileDeviceId();
	}

	private Account newAccount() {
		Account account = new Account("user-" + (accounts.size() + 1));
		accounts.add(account);
		return account;
	}

	/** The registered account with this login or email, ignoring case; null if none. */
	private Account findAccount(String loginOrEmail) {
		for (Account a : accounts) {
			if (loginOrEmail != null && !a.anonymous && (loginOrEmail.equalsIgnoreCase(a.login) || loginOrEmail.equalsIgnoreCase(a.email))) {
				return a;
			}
		}
		return null;
	}

	/** The account these credentials open, or null. */
	private Account signIn(String login, String email, String password) {
		Account account = findAccount(login != null && !login.isEmpty() ? login : email);
		return account != null && account.password.equals(password) ? account : null;
	}

	/**
	 * The account a request acts for: the one its credentials open (the device is then bound to
	 * it), else the device's account, else a new anonymous account for the device. The requestor's
	 * zip code is kept on that account.
	 */
	private Account actor(User requestor) {
		Account account = signIn(requestor.getLogin(), requestor.getEmail(), requestor.getPassword());
		if (account == null) {
			account = devices.get(device(requestor));
		}
		if (account == null) {
			account = newAccount();
		}
		devices.put(device(requestor), account);
		if (requestor.getZipCode() != null && !requestor.getZipCode().isEmpty()) {
			account.zipCode = requestor.getZipCode();
		}
		return account;
	}

	private User user(Account account) {
		User user = new User();
		user.setUserId(account.id);
		user.setLogin(account.login);
		user.setEmail(account.email);
		user.setZipCode(account.zipCode);
		user.setMotd(account.motd);
		user.setImageUrl(account.imageUrl);
		return user;
	}

	private SyncUserAccountInfoResponse syncAccount(Account me, boolean signedIn) {
		SyncUserAccountInfoResponse r = new SyncUserAccountInfoResponse();
		if (signedIn) {
			r.setResultCode(ProtocolConstants.SYNC_ACCT_RESULT_USER_AUTHENTICATED);
			r.setUser(user(me));
		} else if (me.zipCode != null) {
			r.setResultCode(ProtocolConstants.SYNC_ACCT_RESULT_DEVICE_AUTHENTICATED);
			User user = new User();
			user.setZipCode(me.zipCode);
			r.setUser(user);
		} else {
			r.setResultCode(ProtocolConstants.SYNC_ACCT_RESULT_NEW_DEVICE_DETECTED);
		}
		return r;
	}

	private void register(Account account, String login, String email, String password, String zipCode) {
		account.login = login;
		account.email = email;
		account.password = password;
		account.zipCode = zipCode == null || zipCode.isEmpty() ? account.zipCode : zipCode;
		account.motd = catalog.settings.getProperty("motd");
		account.anonymous = false;
	}

	/** A new account, or the device's anonymous account (with its lists) made a registered one. */
	private AbstractXMLObjectSAX registerUser(RegisterUserRequest q, String requestDevice) {
		User u = q.getUser();
		String email = u.getEmail() == null ? u.getLogin() : u.getEmail();
		String login = u.getLogin() == null || u.getLogin().isEmpty() ? email : u.getLogin();
		if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			return error(INVALID_EMAIL, INVALID_EMAIL_MSG);
		}
		if (u.getPassword() == null || u.getPassword().isEmpty()) {
			return error(INVALID_PASSWORD, INVALID_PASSWORD_MSG);
		}
		if (findAccount(email) != null) {
			return error(EMAIL_ALREADY_USED, EMAIL_ALREADY_USED_MSG);
		}
		if (findAccount(login) != null) {
			return error(LOGIN_ALREADY_USED, LOGIN_ALREADY_USED_MSG);
		}
		String device = u.getMobileDeviceId() == null ? requestDevice : u.getMobileDeviceId();
		Account account = devices.get(device);
		if (account == null || !account.anonymous) {
			account = newAccount();
		}
		register(account, login, email, u.getPassword(), u.getZipCode());
		devices.put(device, account);
		RegisterUserResponse r = new RegisterUserResponse();
		r.setUserId(account.id);
		return r;
	}

	/** Signs the device in; the lists of its anonymous account move to the signed-in account. */
	private AbstractXMLObjectSAX validateLogin(ValidateUserLoginRequest q, String requestDevice) {
		User u = q.getUser();
		Account account = findAccount(u.getLogin() != null && !u.getLogin().isEmpty() ? u.getLogin() : u.getEmail());
		if (account == null) {
			return error(INVALID_LOGIN_OR_EMAIL, INVALID_LOGIN_OR_EMAIL_MSG);
		}
		if (!account.password.equals(u.getPassword())) {
			return error(INVALID_PASSWORD, INVALID_PASSWORD_MSG);
		}
		String device = u.getMobileDeviceId() == null ? requestDevice : u.getMobileDeviceId();
		Account previous = devices.get(device);
		if (previous != null && previous != account && previous.anonymous) {
			for (ListBook.ListRec list : book.lists.values()) {
				if (list.owner == previous) {
					list.owner = account;
				}
			}
			previous.storeAisles.forEach(account.storeAisles::putIfAbsent);
			previous.specialKeywords.forEach(account.specialKeywords::putIfAbsent);
		}
		devices.put(device, account);
		ValidateUserLoginResponse r = new ValidateUserLoginResponse();
		r.setUser(user(account));
		return r;
	}

	private AbstractXMLObjectSAX updateProfile(UpdateUserProfileRequest q) {
		User u = q.getUser();
		Account account = u == null ? null : signIn(u.getLogin(), u.getEmail(), u.getPassword());
		if (account == null) {
			return error(USER_AUTHENTICATION_FAILURE, USER_AUTHENTICATION_FAILURE_MSG);
		}
		if (q.getNewPassword() != null && !q.getNewPassword().isEmpty()) {
			account.password = q.getNewPassword();
		}
		if (u.getZipCode() != null && !u.getZipCode().isEmpty()) {
			account.zipCode = u.getZipCode();
		}
		if (q.getPhoto() != null && q.getPhoto().getBase64EncodedData() != null) {
			photos.put(account.id + ".png", Base64.getMimeDecoder().decode(q.getPhoto().getBase64EncodedData()));
			account.imageUrl = baseUrl + "/photos/" + account.id + ".png";
		}
		return new UpdateUserProfileResponse();
	}

	//---------------------------------------------------------------- lists, stores, version

	/** A list the account owns or that is shared with it; null otherwise. */
	private ListBook.ListRec visible(String listId, Account me) {
		ListBook.ListRec list = book.lists.get(listId);
		return list != null && (list.owner == me || shareOf(list, me) != null) ? list : null;
	}

	private static String shareOf(ListBook.ListRec list, Account account) {
		for (Map.Entry<String, Account> share : list.shares.entrySet()) {
			if (share.getValue() == account) {
				return share.getKey();
			}
		}
		return null;
	}

	private AbstractXMLObjectSAX share(InitiateShoppingListSharingRequest q, Account me) {
		ListBook.ListRec list = book.owned(q.getListId(), me);
		Account target = findAccount(q.getShareWithUserLoginEmail());
		if (list == null) {
			return error(CANNOT_SHARE_LIST_OWNED_BY_SOMEONE_ELSE, CANNOT_SHARE_LIST_OWNED_BY_SOMEONE_ELSE_MSG);
		}
		if (target == null || target == me) {
			return target == null ? error(INVALID_LOGIN_OR_EMAIL, INVALID_LOGIN_OR_EMAIL_MSG) : error(CANNOT_SHARE_LIST_TO_YOURSELF, CANNOT_SHARE_LIST_TO_YOURSELF_MSG);
		}
		if (shareOf(list, target) != null) {
			return error(ALREADY_SHARING_THE_LIST_WITH_USER, ALREADY_SHARING_THE_LIST_WITH_USER_MSG);
		}
		String shareId = list.id + "-share-" + (list.shares.size() + 1);
		list.shares.put(shareId, target);
		InitiateShoppingListSharingResponse r = new InitiateShoppingListSharingResponse();
		r.setShareId(shareId);
		return r;
	}

	private FindGroceryStoresResponse findStores(FindGroceryStoresRequest q) {
		FindGroceryStoresResponse r = new FindGroceryStoresResponse();
		if (q.getLocationFilter() == null) {
			return r;
		}
		String[] centre = catalog.locate(q.getLocationFilter().getGeoCode(), q.getLocationFilter().getZipCode());
		r.setZipCode(centre == null || centre[2] == null ? q.getLocationFilter().getZipCode() : centre[2]);
		if (centre != null) {
			float radius = q.getLocationFilter().getRadius() > 0 ? q.getLocationFilter().getRadius() : 10;
			r.setLatitude(centre[0]);
			r.setLongitude(centre[1]);
			r.setStores(catalog.findStores(Double.parseDouble(centre[0]), Double.parseDouble(centre[1]), radius,
					q.getMaxStoresPerName(), q.getFrom(), q.getTo()));
		}
		return r;
	}

	private CheckVersionUpgradeResponse checkVersion(String release, String appStore) {
		CheckVersionUpgradeResponse r = new CheckVersionUpgradeResponse();
		r.setUpgradeAvailable(compareVersions(release, catalog.settings.getProperty("latestVersion")) < 0);
		r.setForceUpgrade(compareVersions(release, catalog.settings.getProperty("minimumVersion")) < 0);
		r.setAppStoreDownloadUrl(catalog.settings.getProperty("downloadUrl." + appStore));
		return r;
	}

	/** Compares dotted version numbers part by part, e.g. 1.9 < 1.10. */
	static int compareVersions(String a, String b) {
		String[] x = String.valueOf(a).split("\\."), y = String.valueOf(b).split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int diff = Integer.compare(part(x, i), part(y, i));
			if (diff != 0) {
				return diff;
			}
		}
		return 0;
	}

	private static int part(String[] parts, int i) {
		return i < parts.length && parts[i].matches("\\d+") ? Integer.parseInt(parts[i]) : 0;
	}

	//---------------------------------------------------------------- helpers

	/** Items from..to, both included. */
	private static <T> List<T> slice(List<T> all, long from, long to) {
		return new ArrayList<T>(all.subList((int)Math.min(Math.max(from, 0), all.size()), (int)Math.min(Math.max(to + 1, from), all.size())));
	}

	private static <T extends AbstractWebConnectResponse> T finish(T response) {
		response.setReturnStatus(AbstractWebConnectResponse.RETURN_STATUS_FINISH);
		response.setCallbackCode("done");
		return response;
	}

	private static AbstractXMLObjectSAX error(int code, String reason) {
		return ErrorMessageGenerator.generateErrorMsg(code, reason, "stand-in server");
	}
}
