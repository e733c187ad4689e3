/*
 * Describes one product as shown in a store listing: identifiers, title, prices and promotional
 * text kept as plain strings, image and page URLs, stock and shipping messages, seller, and flags
 * for availability, cart and bundle state. Three nested objects (a configuration selector,
 * customer ratings and a view-detail action) and a list of bundled products are filled through the
 * XML base class. isChildObject picks out the element names that denote nested objects, and
 * createChildObject builds each one and links it into this product. Because a bundled item is
 * itself a WebProduct, the structure can nest to any depth.
 */
package com.quarorio.mobile.shopconnect.protocol.common;

import com.quarorio.mobile.webconnect.protocol.common.StoreWebActionTag;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.AbstractXMLObjectSAXV2;

import java.util.ArrayList;
import java.util.List;

public final class WebProduct extends AbstractXMLObjectSAXV2 {
    private String productId = null;
    private String productWebId = null;
    private String title = null;
    /**
     * Price, range and original price are text, not numbers, so no arithmetic or currency handling
     * happens here, and any string set is kept as given.
     */
    private String price = null;
    private String priceRange = null;
    private String originalPrice = null;
    private String promoText = null;
    private String lowResImageUrl = null;
    private String highResImageUrl = null;
    private String description = null;
    private ProductConfigSelector configSelector = null;
    private boolean isPrime = false;
    private boolean inStock = false;
    private String stockAvailabilityMsg = null;
    private String freeShippingEligibilityMsg = null;
    private String seller = null;
    private CustomerRatings customerRatings = null;
    private String viewDetailUrl = null;
    private String viewReviewsUrl = null;
    private StoreWebActionTag viewDetailAction = null;
    /**
     * This is the only flag that defaults to true, so a product can be added to the cart unless
     * something sets this to false.
     */
    private boolean canAddToCart = true;
    private boolean isBundle = false;
    /**
     * Starts as an empty list, not null, because createChildObject appends bundled items to it;
     * replacing it through setBundledProducts changes which list later parsing fills.
     */
    private List<WebProduct> bundledProducts = new ArrayList<WebProduct>();

    public WebProduct() {
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductWebId() {
        return productWebId;
    }

    public void setProductWebId(String productWebId) {
        this.productWebId = productWebId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public String getPromoText() {
        return promoText;
    }

    public void setPromoText(String promoText) {
        this.promoText = promoText;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getLowResImageUrl() {
        return lowResImageUrl;
    }

    public void setLowResImageUrl(String lowResImageUrl) {
        this.lowResImageUrl = lowResImageUrl;
    }

    public String getHighResImageUrl() {
        return highResImageUrl;
    }

    public void setHighResImageUrl(String highResImageUrl) {
        this.highResImageUrl = highResImageUrl;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The value arrives as productText but is stored in description and read back by
     * getDescription.
     */
    public void setDescription(String productText) {
        this.description = productText;
    }

    public ProductConfigSelector getConfigSelector() {
        return configSelector;
    }

    public void setConfigSelector(ProductConfigSelector configSelector) {
        this.configSelector = configSelector;
    }

    public boolean isPrime() {
        return isPrime;
    }

    public void setPrime(boolean isPrime) {
        this.isPrime = isPrime;
    }

    public boolean isInStock() {
        return inStock;
    }

    public void setInStock(boolean inStock) {
        this.inStock = inStock;
    }

    public String getStockAvailabilityMsg() {
        return stockAvailabilityMsg;
    }

    public void setStockAvailabilityMsg(String stockAvailabilityMsg) {
        this.stockAvailabilityMsg = stockAvailabilityMsg;
    }

    public String getFreeShippingEligibilityMsg() {
        return freeShippingEligibilityMsg;
    }

    public void setFreeShippingEligibilityMsg(String freeShippingEligibilityMsg) {
        this.freeShippingEligibilityMsg = freeShippingEligibilityMsg;
    }

    public String getSeller() {
        return seller;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public CustomerRatings getCustomerRatings() {
        return customerRatings;
    }

    public void setCustomerRatings(CustomerRatings customerRatings) {
        this.customerRatings = customerRatings;
    }

    public String getViewDetailUrl() {
        return viewDetailUrl;
    }

    public void setViewDetailUrl(String viewDetailUrl) {
        this.viewDetailUrl = viewDetailUrl;
    }

    public String getViewReviewsUrl() {
        return viewReviewsUrl;
    }

    public void setViewReviewsUrl(String viewReviewsUrl) {
        this.viewReviewsUrl = viewReviewsUrl;
    }

    public boolean isCanAddToCart() {
        return canAddToCart;
    }

    public void setCanAddToCart(boolean canAddToCart) {
        this.canAddToCart = canAddToCart;
    }

    /**
     * Nothing here ties this flag to bundledProducts: it may be true with an empty list or false
     * while the list has items.
     */
    public boolean isBundle() {
        return isBundle;
    }

    public void setBundle(boolean isBundle) {
        this.isBundle = isBundle;
    }

    /**
     * Returns the live list, so changes a caller makes to it show up in this product.
     */
    public List<WebProduct> getBundledProducts() {
        return bundledProducts;
    }

    public void setBundledProducts(List<WebProduct> bundledProducts) {
        this.bundledProducts = bundledProducts;
    }

    public StoreWebActionTag getViewDetailAction() {
        return viewDetailAction;
    }

    public void setViewDetailAction(StoreWebActionTag viewDetailAction) {
        this.viewDetailAction = viewDetailAction;
    }


    /**
     * Matching ignores case and includes WebProduct itself, which is what lets bundled products
     * nest inside a product, while createChildObject compares class names exactly.
     */
    @Override
    protected boolean isChildObject(String name) {
        return ((name.equalsIgnoreCase(ProductConfigSelector.class.getSimpleName())) ||
                name.equalsIgnoreCase(CustomerRatings.class.getSimpleName()) ||
                name.equalsIgnoreCase(StoreWebActionTag.class.getSimpleName()) ||
                name.equalsIgnoreCase(WebProduct.class.getSimpleName())
        ) ? true : false;
    }

    /**
     * A child is created only when the class name and the field name both match. The three
     * single-valued children replace whatever their field held, so a second customerRatings
     * element leaves only the last one. Each WebProduct under "bundledProducts" is appended
     * instead, so three such elements give a list of three. Any unmatched pair returns null and
     * changes nothing.
     */
    @Override
    protected AbstractXMLObjectSAX createChildObject(String childClass, String childName) {
        AbstractXMLObjectSAXV2 retObj = null;
        if (childClass.equals(ProductConfigSelector.class.getSimpleName()) && childName.equals("configSelector")) {
            this.configSelector = new ProductConfigSelector();
            retObj = this.configSelector;
        } else if (childClass.equals(CustomerRatings.class.getSimpleName()) && childName.equals("customerRatings")) {
            this.customerRatings = new CustomerRatings();
            retObj = this.customerRatings;
        } else if (childClass.equals(StoreWebActionTag.class.getSimpleName()) && childName.equals("viewDetailAction")) {
            this.viewDetailAction = new StoreWebActionTag();
            retObj = this.viewDetailAction;
        } else if (childClass.equals(WebProduct.class.getSimpleName()) && childName.equals("bundledProducts")) {
            retObj = new WebProduct();
            this.bundledProducts.add((WebProduct) retObj);
        }
        return retObj;
    }
}
