/*
 * Keeps shopping lists in memory, keyed by id in creation order, and turns them into protocol
 * objects for previews and downloads. One counter numbers both list ids and item ids, and tick()
 * keeps timestamps rising even when the clock stalls. apply() takes the list id from the change
 * log and goes on only if the account owns that list. It hands item, store and aisle-order logs to
 * their own steps, and sets the list's modified time only when a step reports success. Item
 * changes find their target through find(), which tries the server item id in every view before
 * matching by name and aisle.
 */
package com.evraren.grocerypal.stubserver;

import com.quarorio.mobile.protocol.ProtocolConstants;
import com.quarorio.mobile.protocol.common.Store;
import com.quarorio.mobile.protocol.grocery.shoppinglist.ShoppingList;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.DiffUpdateShoppingListResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.PurchaseItemChangeLog;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.ShoppingListStoreChangeLog;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.StoreSubcategoryOrderChangeLog;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.ItemsBySubcategory;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.PurchaseItem;
import com.quarorio.mobile.protocol.grocery.shoppinglist.query.ShoppingListPreview;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The stand-in server's shopping lists: each list's owner, name, stores, aisle order, keywords and
 * items in its four views, and the changes that DiffUpdateShoppingList applies to them. Every
 * change moves the list's timeLastModified (epoch milliseconds) strictly forward.
 */
final class ListBook implements ProtocolConstants {

	static final String[] VIEWS = { TODAYS_LIST, SHOPPING_CART, HISTORY_LIST, FAVORITES_LIST };

	/** One shopping list as the server keeps it. */
	static final class ListRec {
		final String id;
		StubServer.Account owner;
		String name;
		long modified;
		int radius = 10;
		final Map<String, List<PurchaseItem>> views = new LinkedHashMap<String, List<PurchaseItem>>();
		final List<Store> stores = new ArrayList<Store>();
		final List<String> aisleOrder = new ArrayList<String>();
		final List<String> keywords = new ArrayList<String>();
		/** share id to the account the list is shared with */
		final Map<String, StubServer.Account> shares = new LinkedHashMap<String, StubServer.Account>();

		ListRec(String id) {
			this.id = id;
			for (String view : VIEWS) {
				views.put(view, new ArrayList<PurchaseItem>());
			}
		}
	}

	final Map<String, ListRec> lists = new LinkedHashMap<String, ListRec>();
	private int nextId = 1;
	private long lastTime = 0;

	/** A timestamp later than every one given before. */
	long tick() {
		lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
		return lastTime;
	}

	ListRec create(StubServer.Account owner, String name) {
		ListRec list = new ListRec("list-" + nextId++);
		list.owner = owner;
		list.name = name;
		list.modified = tick();
		lists.put(list.id, list);
		return list;
	}

	/** The list if the account owns it, else null. */
	ListRec owned(String listId, StubServer.Account account) {
		ListRec list = lists.get(listId);
		return list != null && list.owner == account ? list : null;
	}

	/** The lists the account owns, then those shared with it. */
	List<ShoppingListPreview> previews(StubServer.Account account) {
		List<ShoppingListPreview> result = new ArrayList<ShoppingListPreview>();
		for (ListRec list : lists.values()) {
			if (list.owner == account) {
				result.add(preview(list, null));
			}
			for (Map.Entry<String, StubServer.Account> share : list.shares.entrySet()) {
				if (share.getValue() == account) {
					result.add(preview(list, share.getKey()));
				}
			}
		}
		return result;
	}

	ShoppingListPreview preview(ListRec list, String shareId) {
		ShoppingListPreview preview = new ShoppingListPreview();
		preview.setListId(list.id);
		preview.setListName(list.name);
		preview.setShareId(shareId);
		preview.setListOwnerLogin(shareId == null ? null : list.owner.login);
		preview.setTimeLastModified(String.valueOf(list.modified));
		preview.setItemCountInTodaysList(list.views.get(TODAYS_LIST).size());
		int unique = 0;
		for (List<PurchaseItem> items : list.views.values()) {
			unique += items.size();
		}
		preview.setUniqueItemCount(unique);
		return preview;
	}

	/** The whole list: items of all four views grouped by aisle, and its stores. */
	ShoppingList download(ListRec list) {
		ShoppingList proto = new ShoppingList();
		proto.setListId(list.id);
		proto.setName(list.name);
		proto.setTimeLastModified(String.valueOf(list.modified));
		proto.setRadius(list.radius);
		Map<String, ItemsBySubcategory> aisles = new LinkedHashMap<String, ItemsBySubcategory>();
		for (List<PurchaseItem> items : list.views.values()) {
			for (PurchaseItem item : items) {
				ItemsBySubcategory aisle = aisles.get(item.getSubcategory());
				if (aisle == null) {
					aisle = new ItemsBySubcategory();
					aisle.setCategory(item.getCategory());
					aisle.setSubcategory(item.getSubcategory());
					aisles.put(item.getSubcategory(), aisle);
				}
				aisle.getItems().add(item);
			}
		}
		proto.setItems(new ArrayList<ItemsBySubcategory>(aisles.values()));
		proto.setStores(new ArrayList<Store>(list.stores));
		return proto;
	}

	//---------------------------------------------------------------- DiffUpdateShoppingList

	/**
	 * Applies one change log to a list the account owns. A change that can't be applied answers
	 * updateSuccessful=false, never an error, so the app's change-log queue moves on.
	 */
	DiffUpdateShoppingListResponse apply(AbstractXMLObjectSAX changeLog, StubServer.Account account) {
		DiffUpdateShoppingListResponse response = new DiffUpdateShoppingListResponse();
		String listId = null;
		if (changeLog instanceof PurchaseItemChangeLog) {
			listId = ((PurchaseItemChangeLog)changeLog).getListId();
		} else if (changeLog instanceof ShoppingListStoreChangeLog) {
			listId = ((ShoppingListStoreChangeLog)changeLog).getListId();
		} else if (changeLog instanceof StoreSubcategoryOrderChangeLog) {
			listId = ((StoreSubcategoryOrderChangeLog)changeLog).getListId();
		}
		response.setListId(listId);
		ListRec list = owned(listId, account);
		long before = list == null ? tick() : list.modified;
		boolean applied = false;
		if (list != null && changeLog instanceof PurchaseItemChangeLog) {
			PurchaseItem item = applyItemChange(list, (PurchaseItemChangeLog)changeLog);
			applied = item != null;
			response.setItemId(item == null ? null : item.getItemId());
		} else if (list != null && changeLog instanceof ShoppingListStoreChangeLog) {
			applied = applyStoreChange(list, (ShoppingListStoreChangeLog)changeLog);
		} else if (list != null && changeLog instanceof StoreSubcategoryOrderChangeLog
				&& LIST_CHANGE_AISLE_ORDER_CHANGE.equals(((StoreSubcategoryOrderChangeLog)changeLog).getOp())) {
			list.aisleOrder.clear();
			list.aisleOrder.addAll(((StoreSubcategoryOrderChangeLog)changeLog).getSubcategories());
			applied = true;
		}
		long after = applied ? (list.modified = tick()) : before;
		response.setTimestampBeforeChange(String.valueOf(before));
		response.setTimestampOfChange(String.valueOf(after));
		response.setUpdateSuccessful(applied);
		return response;
	}

	/** The item as stored after the change, or null when it can't be applied. */
	private PurchaseItem applyItemChange(ListRec list, PurchaseItemChangeLog log) {
		PurchaseItem item = log.getItem();
		if (item == null) {
			return null;
		}
		String view = item.getBelongsToList() == null ? TODAYS_LIST : item.getBelongsToList();
		String op = log.getOp();
		if (LIST_CHANGE_ITEM_ADD.equals(op)) {
			PurchaseItem same = find(list, item.getItemId(), item.getName(), item.getSubcategory(), view);
			if (same != null && view.equals(same.getBelongsToList())) {
				return same; // a repeated add: only in its own view, as the app keeps one name in several views
			}
			item.setItemId(list.id + "-item-" + nextId++);
			item.setBelongsToList(view);
			views(list, view).add(item);
			return item;
		}
		if (LIST_CHANGE_ITEM_REMOVE.equals(op)) {
			PurchaseItem old = find(list, item.getItemId(), item.getName(), item.getSubcategory(), view);
			remove(list, old);
			return old;
		}
		if (LIST_CHANGE_ITEM_CHANGE.equals(op)) {
			String fromView = log.getMoveFromList() == null ? view : log.getMoveFromList();
			PurchaseItem old = find(list, item.getItemId(), log.getChangeFromName(), log.getChangeFromSubcategory(), fromView);
			if (old == null) {
				return null;
			}
			List<PurchaseItem> items = viewOf(list, old);
			item.setItemId(old.getItemId());
			item.setBelongsToList(old.getBelongsToList());
			items.set(items.indexOf(old), item);
			return item;
		}
		if (LIST_CHANGE_ITEM_MOVE.equals(op) && log.getMoveToList() != null) {
			PurchaseItem old = find(list, item.getItemId(), item.getName(), item.getSubcategory(), log.getMoveFromList());
			if (old == null) {
				return null;
			}
			remove(list, old);
			old.setBelongsToList(log.getMoveToList());
			views(list, log.getMoveToList()).add(old);
			return old;
		}
		return null;
	}

	private boolean applyStoreChange(ListRec list, ShoppingListStoreChangeLog log) {
		Store store = log.getStore();
		if (LIST_CHANGE_ALL_STORES_REMOVE.equals(log.getOp())) {
			list.stores.clear();
			return true;
		}
		if (store == null) {
			return false;
		}
		boolean known = list.stores.removeIf(s -> Objects.equals(s.getStoreId(), store.getStoreId()));
		if (LIST_CHANGE_STORE_ADD.equals(log.getOp())) {
			list.stores.add(store);
			return true;
		}
		return LIST_CHANGE_STORE_REMOVE.equals(log.getOp()) && known;
	}

	/** By server item id; else by name and aisle, first in the given view, then in any view. */
	private PurchaseItem find(ListRec list, String itemId, String name, String subcategory, String view) {
		List<List<PurchaseItem>> order = new ArrayList<List<PurchaseItem>>();
		if (view != null && list.views.containsKey(view)) {
			order.add(list.views.get(view));
		}
		order.addAll(list.views.values());
		for (int pass = 0; pass < 2; pass++) {
			for (List<PurchaseItem> items : order) {
				for (PurchaseItem i : items) {
					boolean byId = pass == 0 && itemId != null && itemId.equals(i.getItemId());
					boolean byName = pass == 1 && Objects.equals(name, i.getName()) && Objects.equals(subcategory, i.getSubcategory());
					if (byId || byName) {
						return i;
					}
				}
			}
		}
		return null;
	}

	private List<PurchaseItem> views(ListRec list, String view) {
		return list.views.computeIfAbsent(view, v -> new ArrayList<PurchaseItem>());
	}

	private List<PurchaseItem> viewOf(ListRec list, PurchaseItem item) {
		for (List<PurchaseItem> items : list.views.values()) {
			if (items.contains(item)) {
				return items;
			}
		}
		return null;
	}

	private void remove(ListRec list, PurchaseItem item) {
		if (item != null) {
			viewOf(list, item).remove(item);
		}
	}

	/** Adds an item to a list's main view, as another device would. */
	PurchaseItem addItem(ListRec list, String name, String category, String subcategory) {
		PurchaseItem item = new PurchaseItem();
		item.setName(name);
		item.setCategory(category);
		item.setSubcategory(subcategory);
		item.setQuantity(1);
		item.setItemId(list.id + "-item-" + nextId++);
		item.setBelongsToList(TODAYS_LIST);
		list.views.get(TODAYS_LIST).add(item);
		list.modified = tick();
		return item;
	}
}
