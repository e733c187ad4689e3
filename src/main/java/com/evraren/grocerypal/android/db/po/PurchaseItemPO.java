/*
 * Holds one shopping list purchase item row and converts it to and from the protocol PurchaseItem.
 * itemPO2Proto and itemProto2PO copy the fields one by one. The list view type is turned into the
 * server's list name and back through the two mapping helpers, and the modification time is turned
 * into a decimal string and back. The local id and list id never cross the wire, because the
 * server side is keyed by serverId. The copy constructor moves an item onto another list and keeps
 * all its other fields.
 */
package com.evraren.grocerypal.android.db.po;

import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.PurchaseItem;
import com.quarorio.utility.text.StringHelper;
import com.evraren.android.db.po.PersistentObject;
import com.evraren.grocerypal.android.constants.DataServiceConstants;

/**
 * Class encapsulates persistent purchase item information.
 */
public final class PurchaseItemPO implements PersistentObject {

    /**
     * Fields take the defaults declared at the end of the class: ids -1, quantity 1, the main list
     * view, ItemImageOpModeDeleteOnItemDelete for images, and null or false elsewhere.
     */
    public PurchaseItemPO() {
        // Do nothing
    }

    /**
     * Copies every field of the source item, its id and server id included, and places the copy
     * on the given list. The source item is not changed.
     *
     * @param src Item used as a source for copied information.
     * @param listId Local id of the list the copy belongs to.
     */
    public PurchaseItemPO(final PurchaseItemPO src, final int listId) {
        // The row id is copied too, so the copy names the same row as the source until the caller
        // sets another id.
        id = src.id;
        // Only the list id comes from the parameter rather than from the source.
        this.listId = listId;
        name = src.name;
        listViewType = src.listViewType;
        upc = src.upc;
        category = src.category;
        subcategory = src.subcategory;
        quantity = src.quantity;
        unitOfMeasure = src.unitOfMeasure;
        unitPrice = src.unitPrice;
        totalPrice = src.totalPrice;
        size = src.size;
        notes = src.notes;
        thumbnailImageUrl = src.thumbnailImageUrl;
        detailImageUrl = src.detailImageUrl;
        tags = src.tags;
        timeModified = src.timeModified;
        // The image mode flags are copied as one int, so every flag in the mask moves with the
        // item.
        imageOpMode = src.imageOpMode;
        serverId = src.serverId;
        storeContextId = src.storeContextId;
        // The special and coupon fields follow, so a copy keeps its promotion and coupon details
        // along with its place on the new list.
        createdFromSpecial = src.createdFromSpecial;
        createdFromCoupon = src.createdFromCoupon;
        promotionStart = src.promotionStart;
        promotionEnd = src.promotionEnd;
        hasCoupon = src.hasCoupon;
        couponDiscount = src.couponDiscount;
        couponNotes = src.couponNotes;
        couponExpirationDate = src.couponExpirationDate;
        couponType = src.couponType;
        selected = src.selected;
    }

    /**
     * Returns -1 until a row id is set or copied from another item.
     */
    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(final int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Starts at -1 and is left there by itemProto2PO, so an item read from the server belongs to
     * no list until the caller sets one.
     */
    public int getListId() {
        return listId;
    }

    public void setListId(final int listId) {
        this.listId = listId;
    }

    /**
     * The view the item sits in. Never null: it is stored by its value.
     */
    public ShoppingListViewType getListViewType() {
        return listViewType;
    }

    public void setListViewType(final ShoppingListViewType listViewType) {
        this.listViewType = listViewType;
    }

    public String getUpc() {
        return upc;
    }

    public void setUpc(final String upc) {
        this.upc = upc;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(final String category) {
        this.category = category;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(final String subcategory) {
        this.subcategory = subcategory;
    }

    public float getQuantity() {
        return quantity;
    }

    public void setQuantity(final float quantity) {
        this.quantity = quantity;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public void setUnitOfMeasure(final String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }

    public float getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(final float unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * Stored as given; nothing here derives it from quantity and unitPrice.
     */
    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(final float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getSize() {
        return size;
    }

    public void setSize(final String size) {
        this.size = size;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(final String notes) {
        this.notes = notes;
    }

    public String getThumbnailImageUrl() {
        return thumbnailImageUrl;
    }

    public void setThumbnailImageUrl(final String thumbnailImageUrl) {
        this.thumbnailImageUrl = thumbnailImageUrl;
    }

    public String getDetailImageUrl() {
        return detailImageUrl;
    }

    public void setDetailImageUrl(final String detailImageUrl) {
        this.detailImageUrl = detailImageUrl;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(final String tags) {
        this.tags = tags;
    }

    /**
     * Time of the last change in milliseconds.
     */
    public long getTimeModified() {
        // itemProto2PO sets this only when the server's time is non-empty; see the parse there.
        return timeModified;
    }

    public void setTimeModified(final long timeModified) {
        this.timeModified = timeModified;
    }

    /**
     * Bit mask of ItemImageOpMode flags.
     */
    public int getImageOpMode() {
        return imageOpMode;
    }

    public void setImageOpMode(final int imageOpMode) {
        this.imageOpMode = imageOpMode;
    }

    /**
     * The server's id of the item; null until the server has the item.
     */
    public String getServerId() {
        return serverId;
    }

    public void setServerId(final String serverId) {
        this.serverId = serverId;
    }

    /**
     * Name context id of the store the item is bought at; empty means any store.
     */
    public String getStoreContextId() {
        return storeContextId;
    }

    public void setStoreContextId(final String storeContextId) {
        this.storeContextId = storeContextId;
    }

    public boolean isCreatedFromSpecial() {
        return createdFromSpecial;
    }

    public void setCreatedFromSpecial(final boolean createdFromSpecial) {
        this.createdFromSpecial = createdFromSpecial;
    }

    public boolean isCreatedFromCoupon() {
        return createdFromCoupon;
    }

    public void setCreatedFromCoupon(final boolean createdFromCoupon) {
        this.createdFromCoupon = createdFromCoupon;
    }

    public String getPromotionStart() {
        return promotionStart;
    }

    public void setPromotionStart(final String promotionStart) {
        this.promotionStart = promotionStart;
    }

    /**
     * ISO date (yyyy-MM-dd); expired items are found by comparing it with today.
     */
    public String getPromotionEnd() {
        return promotionEnd;
    }

    public void setPromotionEnd(final String promotionEnd) {
        this.promotionEnd = promotionEnd;
    }

    public boolean isHasCoupon() {
        return hasCoupon;
    }

    public void setHasCoupon(final boolean hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    /**
     * Dollars or percent, as couponType says.
     */
    public float getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(final float couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public String getCouponNotes() {
        return couponNotes;
    }

    public void setCouponNotes(final String couponNotes) {
        this.couponNotes = couponNotes;
    }

    public String getCouponExpirationDate() {
        return couponExpirationDate;
    }

    public void setCouponExpirationDate(final String couponExpirationDate) {
        this.couponExpirationDate = couponExpirationDate;
    }

    /**
     * CouponDollarOff, CouponPercentageOff or CouponBOGO.
     */
    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(final String couponType) {
        this.couponType = couponType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }

    /**
     * Maps a local list view type to the list name the server uses. An undefined view type has no
     * server name and gives null.
     *
     * @param viewType Local list view type.
     * @return List name used by the protocol.
     */
    public static String listViewTypeLocal2Proto(final ShoppingListViewType viewType) {
        // Starts null and is replaced only for one of the four mapped view types, so a null or any
        // other view type gives null; for example ShoppingListViewTypeFavorites gives
        // DataServiceConstants.FAVORITES_LIST.
        String protoType = null;

        if (viewType == ShoppingListViewType.ShoppingListViewTypeMainList) {
            // MAIN_LIST is sent for the main view, though listViewTypeProto2Local never tests for
            // it and reaches the main list through its default.
            protoType = DataServiceConstants.MAIN_LIST;
        } else if (viewType == ShoppingListViewType.ShoppingListViewTypeShoppingCart) {
            protoType = DataServiceConstants.SHOPPING_CART;
        } else if (viewType == ShoppingListViewType.ShoppingListViewTypeFavorites) {
            protoType = DataServiceConstants.FAVORITES_LIST;
        } else if (viewType == ShoppingListViewType.ShoppingListViewTypeHistory) {
            protoType = DataServiceConstants.HISTORY_LIST;
        }

        return protoType;
    }

    /**
     * Maps the list name the server uses to a local list view type. An unknown or missing name
     * puts the item on the main list.
     */
    private static ShoppingListViewType listViewTypeProto2Local(final String protoType) {
        // Each test below calls equals on the constant, so a null name reaches this default
        // without a NullPointerException. Paired with listViewTypeLocal2Proto, a view type with no
        // server name goes out as null and comes back as the main list.
        ShoppingListViewType viewType = ShoppingListViewType.ShoppingListViewTypeMainList;

        if (DataServiceConstants.SHOPPING_CART.equals(protoType)) {
            viewType = ShoppingListViewType.ShoppingListViewTypeShoppingCart;
        } else if (DataServiceConstants.FAVORITES_LIST.equals(protoType)) {
            viewType = ShoppingListViewType.ShoppingListViewTypeFavorites;
        } else if (DataServiceConstants.HISTORY_LIST.equals(protoType)) {
            viewType = ShoppingListViewType.ShoppingListViewTypeHistory;
        }

        return viewType;
    }

    /**
     * Converts purchase item persistent object to its protocol representation.
     *
     * @param persistent Purchase item persistent object to be converted.
     * @return Purchase item protocol object.
     */
    public static PurchaseItem itemPO2Proto(final PurchaseItemPO persistent) {

        PurchaseItem proto = null;

        if (persistent != null) {
            // Fields are set one by one, so a field added to PurchaseItemPO is not sent unless a
            // line for it is added here.
            proto = new PurchaseItem();

            // The local ids stay on the device; the server knows the item by its server id.
            proto.setItemId(persistent.getServerId());
            // Can set a null list name when the view type has no server name; see
            // listViewTypeLocal2Proto.
            proto.setBelongsToList(listViewTypeLocal2Proto(persistent.getListViewType()));
            proto.setName(persistent.getName());
            proto.setCategory(persistent.getCategory());
            proto.setSubcategory(persistent.getSubcategory());
            proto.setUpc(persistent.getUpc());
            proto.setQuantity(persistent.getQuantity());
            proto.setUnitOfMeasure(persistent.getUnitOfMeasure());
            proto.setUnitPrice(persistent.getUnitPrice());
            proto.setTotalPrice(persistent.getTotalPrice());
            proto.setSize(persistent.getSize());
            proto.setNotes(persistent.getNotes());
            proto.setThumbnailImageUrl(persistent.getThumbnailImageUrl());
            proto.setDetailImageUrl(persistent.getDetailImageUrl());
            proto.setTags(persistent.getTags());
            // The millisecond time travels as a decimal string: 1500 becomes "1500", and the
            // default 0 becomes "0".
            proto.setTimeModified(String.valueOf(persistent.getTimeModified()));
            proto.setImageOpMode(persistent.getImageOpMode());
            // The local storeContextId is sent as the protocol's store name context id.
            proto.setStoreNameContextId(persistent.getStoreContextId());
            proto.setCreatedFromSpecial(persistent.isCreatedFromSpecial());
            proto.setCreatedFromCoupon(persistent.isCreatedFromCoupon());
            proto.setPromotionStart(persistent.getPromotionStart());
            proto.setPromotionEnd(persistent.getPromotionEnd());
            proto.setHasCoupon(persistent.isHasCoupon());
            proto.setCouponType(persistent.getCouponType());
            // Discount and type travel separately; the number alone does not say whether it is
            // dollars or percent.
            proto.setCouponDiscount(persistent.getCouponDiscount());
            proto.setCouponNotes(persistent.getCouponNotes());
            proto.setCouponExpirationDate(persistent.getCouponExpirationDate());
            proto.setSelected(persistent.isSelected());
        }

        return proto;
    }

    /**
     * Converts purchase item protocol object to its persistent representation. The id and the
     * list id stay -1 for the caller to set.
     *
     * @param proto Purchase item protocol object to be converted.
     * @return Purchase item persistent object.
     */
    public static PurchaseItemPO itemProto2PO(final PurchaseItem proto) {

        PurchaseItemPO persistent = null;

        if (proto != null) {
            // A fresh object supplies the declared defaults for anything this conversion does not
            // set, such as the ids.
            persistent = new PurchaseItemPO();

            // The protocol's item id becomes serverId, the key that later lets itemPO2Proto send
            // the item back under the same id.
            persistent.setServerId(proto.getItemId());
            // Falls back to the main list view, so listViewType is never left null here.
            persistent.setListViewType(listViewTypeProto2Local(proto.getBelongsToList()));
            persistent.setName(proto.getName());
            persistent.setCategory(proto.getCategory());
            persistent.setSubcategory(proto.getSubcategory());
            persistent.setUpc(proto.getUpc());
            persistent.setQuantity(proto.getQuantity());
            persistent.setUnitOfMeasure(proto.getUnitOfMeasure());
            persistent.setUnitPrice(proto.getUnitPrice());
            persistent.setTotalPrice(proto.getTotalPrice());
            persistent.setSize(proto.getSize());
            persistent.setNotes(proto.getNotes());
            persistent.setThumbnailImageUrl(proto.getThumbnailImageUrl());
            persistent.setDetailImageUrl(proto.getDetailImageUrl());
            persistent.setTags(proto.getTags());
            // A null or empty time keeps the default 0. Any other text must be a whole decimal
            // number, since Long.parseLong throws NumberFormatException, uncaught here, for input
            // such as "12x" or "1.5". Round trip: "1500" becomes 1500, which itemPO2Proto writes
            // back as "1500".
            if (StringHelper.isNotEmpty(proto.getTimeModified())) {
                persistent.setTimeModified(Long.parseLong(proto.getTimeModified()));
            }
            persistent.setImageOpMode(proto.getImageOpMode());
            // The protocol's store name context id lands in storeContextId, the reverse of
            // itemPO2Proto.
            persistent.setStoreContextId(proto.getStoreNameContextId());
            persistent.setCreatedFromSpecial(proto.isCreatedFromSpecial());
            persistent.setCreatedFromCoupon(proto.isCreatedFromCoupon());
            persistent.setPromotionStart(proto.getPromotionStart());
            persistent.setPromotionEnd(proto.getPromotionEnd());
            persistent.setHasCoupon(proto.isHasCoupon());
            persistent.setCouponType(proto.getCouponType());
            persistent.setCouponDiscount(proto.getCouponDiscount());
            persistent.setCouponNotes(proto.getCouponNotes());
            persistent.setCouponExpirationDate(proto.getCouponExpirationDate());
            persistent.setSelected(proto.isSelected());
        }

        return persistent;
    }

    // Persistent fields
    private int id = -1;
    /**
     * The copy constructor and both converters list each field by hand, so a new field needs a
     * line in all three.
     */
    private String name = null;
    private int listId = -1;
    /**
     * Starts on the main list, the same view that listViewTypeProto2Local falls back to.
     */
    private ShoppingListViewType listViewType = ShoppingListViewType.ShoppingListViewTypeMainList;
    private String upc = null;
    private String category = null;
    private String subcategory = null;
    /**
     * Defaults to 1, so a new item counts as one unit.
     */
    private float quantity = 1;
    private String unitOfMeasure = null;
    private float unitPrice = 0;
    private float totalPrice = 0;
    private String size = null;
    private String notes = null;
    private String thumbnailImageUrl = null;
    private String detailImageUrl = null;
    private String tags = null;
    /**
     * Stays 0 when the server sends no modification time.
     */
    private long timeModified = 0;
    /**
     * New items start with the ItemImageOpModeDeleteOnItemDelete flag alone.
     */
    private int imageOpMode = ItemImageOpMode.ItemImageOpModeDeleteOnItemDelete;
    /**
     * While this is null, itemPO2Proto sends the item with a null item id.
     */
    private String serverId = null;
    private String storeContextId = null;
    private boolean createdFromSpecial = false;
    private boolean createdFromCoupon = false;
    private String promotionStart = null;
    /**
     * Promotion and coupon dates are kept as text and passed through both converters unchanged,
     * with no parsing here.
     */
    private String promotionEnd = null;
    private boolean hasCoupon = false;
    private float couponDiscount = 0;
    private String couponNotes = null;
    private String couponExpirationDate = null;
    private String couponType = null;
    private boolean selected = false;

}
