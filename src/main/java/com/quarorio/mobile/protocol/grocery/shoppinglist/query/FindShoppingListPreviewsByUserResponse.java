/*
 * Carries the reply to a previews-by-user request as a list of ShoppingListPreview records. The
 * list starts empty and grows by one entry for each matching child element through
 * createChildObject, while setPreviews replaces it whole. The static test method sets two sample
 * previews, puts the response in an envelope, encodes it to XML and returns the parsed copy, which
 * main prints.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.query;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

public final class FindShoppingListPreviewsByUserResponse extends AbstractXMLObjectSAX {

    /**
     * Starts as an empty list, so getPreviews returns an empty list rather than null unless
     * setPreviews is given null.
     */
    private List<ShoppingListPreview> previews = new ArrayList();

    public FindShoppingListPreviewsByUserResponse() {
    }

    public List<ShoppingListPreview> getPreviews() {
        return previews;
    }

    public void setPreviews(List<ShoppingListPreview> previews) {
        this.previews = previews;
    }

    @Override
    protected boolean isChildObject(String objName) {
        // The element name must equal ShoppingListPreview, ignoring letter case.
        return objName.equalsIgnoreCase(ShoppingListPreview.class.getSimpleName());
    }

    @Override
    protected AbstractXMLObjectSAX createChildObject(String objName) {
        if (objName.equalsIgnoreCase(ShoppingListPreview.class.getSimpleName())) {
            ShoppingListPreview preview = new ShoppingListPreview();
            // The preview is added before it is returned, so the list follows element order and
            // keeps duplicate entries.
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
     * Two previews with different names and ids but the same owner login test that a list of
     * several entries parses back with both entries in order.
     */
    public static MessageEnvelope test() throws Exception {
        {
            MessageEnvelope env = new MessageEnvelope();
            FindShoppingListPreviewsByUserResponse response = new FindShoppingListPreviewsByUserResponse();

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
            // setPreviews puts this local list in the response in place of the empty list it held
            // before.
            response.setPreviews(previews);

            env.setPayload(response);
            env.setCommand(response.getClass().getSimpleName());

            Class c = MessageEnvelope.class;
            String xmlStr = env.getXMLEncodedStr();
            MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory
                    .createInstance(c, xmlStr);
            // The parsed copy is returned, so its previews list was built through
            // createChildObject rather than setPreviews.
            return newEnv;
        }
    }

}
