/*
 * Carries a promotion search made of a category and subcategory, a list of store ids, an optional
 * location filter, a from/to window, a sort key and free-text keywords. It travels as a
 * MessageEnvelope payload that its base class turns to and from XML. isChildObject declines every
 * element name, so createChildObject here never builds anything, not even a LocationFilter. The
 * static test fills most fields, asks for the window 10 to 19, encodes the envelope to XML and
 * returns the copy parsed back from it.
 */
package com.quarorio.mobile.protocol.promotion;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.LocationFilter;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

public final class FindPromotionsRequest extends AbstractXMLObjectSAX {

    private String category = null;
    private String subcategory = null;
    /**
     * The getter hands out this same list and the setter replaces it outright. A caller's later
     * changes to either list therefore show up in the request, and a null passed in is stored as
     * it is.
     */
    private List<String> storeId = new ArrayList<String> ();
    private LocationFilter locationFilter = null;
    private long from = 0;
    /**
     * These are longs here, where the city suggestion request uses ints. The defaults are 0 and 9,
     * and nothing checks their order.
     */
    private long to = 9;
    private String sortBy = null;
    private String keywords = null;


    // Sorting options
    public static final String SORT_BY_PRICE = "sortByPrice";
    public static final String SORT_BY_DISCOUNT = "sortByDiscount";
    public static final String SORT_BY_SAVINGS = "sortBySavings";


    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }


    public List<String> getStoreIds() {
        return storeId;
    }

    public void setStoreIds(List<String> storeIds) {
        this.storeId = storeIds;
    }


    public LocationFilter getLocationFilter() {
        return locationFilter;
    }

    public void setLocationFilter(LocationFilter locationFilter) {
        this.locationFilter = locationFilter;
    }

    public long getFrom() {
        return from;
    }

    public void setFrom(long from) {
        this.from = from;
    }

    public long getTo() {
        return to;
    }

    public void setTo(long to) {
        this.to = to;
    }

    public String getSortby() {
        return sortBy;
    }

    /**
     * Accepts any string, including null; nothing limits it to the SORT_BY constants.
     */
    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    @Override
    protected boolean isChildObject(String name) {
        return false;
    }

    @Override
    protected AbstractXMLObjectSAX createChildObject(String name) {
        return null;
    }


    public static void main(String[] args) throws Exception {
        MessageEnvelope env = test ();
        LogManager.logMsg ("New envelope ----->");
        env.toStdOut ();
    }


    public static MessageEnvelope test () throws Exception {
        MessageEnvelope env = new MessageEnvelope ();
        User user = new User ();
        user
                .setLogin ("demo_user");
        user.setPassword ("PASSWORD_PLACEHOLDER");
        env.setRequestor (user);
        env.setDevice ("iPhone");

        FindPromotionsRequest request = new FindPromotionsRequest ();
        request.setCategory ("Grocery");
        request.setSubcategory ("Deli");
        List<String> storeIds = new ArrayList<String> ();
        storeIds.add ("2322423423werwewiui");
        storeIds.add ("232243g3g3g3g3werwewiui");
        request.setStoreIds (storeIds);


        request.setSortBy (SORT_BY_PRICE);
        request.setKeywords ("Organic low carb");

        // locationFilter is never set in this test, so it stays null in the request that gets
        // encoded.
        request.setFrom (10);
        request.setTo (19);
        env.setPayload (request);

        env.setCommand (request.getClass ()
                .getSimpleName ());
        MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance (MessageEnvelope.class, env.getXMLEncodedStr ());

        return newEnv;
    }

}
