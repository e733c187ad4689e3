/*
 * Carries the reply to a meta-profile request: a list of ShoppingListPreview records plus two
 * timestamp strings. Parsing fills the list through createChildObject, one preview per matching
 * element, while the timestamps are plain fields that are not nested objects. The static test
 * method sets two sample previews, encodes the envelope to XML and returns the parsed copy, which
 * main prints.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.query;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

public final class GetListMetaProfilesByUserResponse extends AbstractXMLObjectSAX {

    /**
     * Starts empty, so a reply with no preview elements still gives an empty list rather than
     * null.
     */
    private List<ShoppingListPreview> previews = new ArrayList();

    /**
     * User Defined Store List change timestamp Category/Subcategory aggregate
     * reference list change timestamp
     */
    private String userDefinedStoreChangeTimestamp = null;
    /**
     * Like the store-list timestamp, this is kept as an unparsed string and is null until set.
     */
    private String storeSubcategoryChangeTimestamp = null;

    public GetListMetaProfilesByUserResponse() {
    }

    public String getUserDefinedStoreChangeTimestamp() {
        return userDefinedStoreChangeTimestamp;
    }

    public void setUserDefinedStoreChangeTimestamp(
            String userDefinedStoreChangeTimestamp) {
        this.userDefinedStoreChangeTimestamp = userDefinedStoreChangeTimestamp;
    }

    public String getStoreSubcategoryChangeTimestamp() {
        return storeSubcategoryChangeTimestamp;
    }

    public void setStoreSubcategoryChangeTimestamp(
            String storeSubcategoryChangeTimestamp) {
        this.storeSubcategoryChangeTimestamp = storeSubcategoryChangeTimestamp;
    }

    public List<ShoppingListPreview> getPreviews() {
        return previews;
    }

    public void setPreviews(List<ShoppingListPreview> previews) {
        this.previews = previews;
    }

    @Override
    protected boolean isChildObject(String objName) {
        // Only ShoppingListPreview elements, in any letter case, become children; the two
        // timestamps are not matched here.
        return objName.equalsIgnoreCase(ShoppingListPreview.class.getSimpleName());
    }

    @Override
    protected AbstractXMLObjectSAX createChildObject(String objName) {
        if (objName.equalsIgnoreCase(ShoppingListPreview.class.getSimpleName())) {
            ShoppingListPreview preview = new ShoppingListPreview();
            // Each preview is added before it is returned, keeping element order and keeping
            // duplicates.
            previews.add(preview);
            return preview;
        } else {
            return null;
        }
    }

    public static void main(String[] args) throws Exception {
        MessageEnvelope env = test();
        LogManager.logMsg("New envelope ----->");
        env.toStdOut();
    }

    /**
     * Sets neither timestamp, so both stay null through the round trip and only the two previews
     * are checked.
     */
    public static MessageEnvelope test() throws Exception {
        {
            MessageEnvelope env = new MessageEnvelope();
            GetListMetaProfilesByUserResponse response = new GetListMetaProfilesByUserResponse();

            List<ShoppingListPreview> previews = new ArrayList();

            ShoppingListPreview preview = new ShoppingListPreview();
            preview.setListName("Safeway");
            preview.setListId("safeway list id");
            preview.setListOwnerLogin("listowner");

            ShoppingListPreview preview1 = new ShoppingListPreview();
            preview1.setListName("Trader Joe's");
            preview1.setListId("Trader list id");
            preview1.setListOwnerLogin("listowner");

            previews.add(preview);
            previews.add(preview1);
            response.setPreviews(previews);

            env.setPayload(response);
            env.setCommand(response.getClass().getSimpleName());

            Class c = MessageEnvelope.class;
            String xmlStr = env.getXMLEncodedStr();
            MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory
                    .createInstance(c, xmlStr);
            // The returned envelope is the parsed copy built from the XML string.
            return newEnv;
        }
    }
}
