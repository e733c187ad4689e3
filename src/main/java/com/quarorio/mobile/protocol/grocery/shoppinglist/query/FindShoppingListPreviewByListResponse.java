/*
 * Carries the reply to a single-list preview request: one ShoppingListPreview plus a listStatus
 * string. During parsing only the preview is a nested object, and createChildObject assigns it to
 * the preview field. The static test method fills a sample preview, wraps the response in an
 * envelope, encodes it to XML and returns the parsed copy, which main prints.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.query;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class FindShoppingListPreviewByListResponse extends AbstractXMLObjectSAX {

    private ShoppingListPreview preview = null;

    /**
     * listStatus is a plain string field, not a child object, and starts null.
     */
    private String listStatus = null;

    public void setPreview(ShoppingListPreview preview) {
        this.preview = preview;
    }

    public ShoppingListPreview getPreview() {
        return preview;
    }

    public String getListStatus() {
        return listStatus;
    }

    public void setListStatus(String listStatus) {
        this.listStatus = listStatus;
    }

    @Override
    protected boolean isChildObject(String objName) {
        // Only an element named ShoppingListPreview matches, in any letter case.
        return objName.equalsIgnoreCase(ShoppingListPreview.class.getSimpleName());
    }

    @Override
    protected AbstractXMLObjectSAX createChildObject(String objName) {
        if (objName.equalsIgnoreCase(ShoppingListPreview.class.getSimpleName())) {
            // Each match replaces the field, so if several preview elements arrive, only the last
            // one is kept.
            preview = new ShoppingListPreview();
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
     * Leaves listStatus unset and fills only the list name, id and owner login, so the other
     * preview fields keep their defaults of null or -1 through the round trip.
     */
    public static MessageEnvelope test() throws Exception {
        MessageEnvelope env = new MessageEnvelope();
        FindShoppingListPreviewByListResponse response = new FindShoppingListPreviewByListResponse();
        
        ShoppingListPreview preview = new ShoppingListPreview();
        preview.setListName("Safeway");
        preview.setListId("safeway list id");
        preview.setListOwnerLogin("listowner");
        
        response.setPreview(preview);
        
        env.setPayload(response);
        env.setCommand(response.getClass().getSimpleName());

        Class c = MessageEnvelope.class;
        String xmlStr = env.getXMLEncodedStr();
        MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);
        return newEnv;
    }
    
}
