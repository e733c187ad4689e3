/*
 * Returns a list of SharedShoppingListPreview entries as a response payload, converted to and from
 * XML through the AbstractXMLObjectSAX base. During parsing, each element whose name matches
 * SharedShoppingListPreview's simple name, ignoring case, makes createChildObject add a new
 * preview to the list. The static test method fills one preview with a share identifier, list
 * name, owner login and sharing option. It wraps the preview in an envelope and sends it through
 * the XML round trip.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.sharing;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

public final class FindSharedShoppingListPreviewsResponse extends AbstractXMLObjectSAX {

	/**
	 * Begins empty, not null, so parsing can append at once; the getter hands out this same list.
	 */
	private List<SharedShoppingListPreview> previews = new ArrayList<SharedShoppingListPreview>();

	/**
	 * Expose shared-shopping-list previews to caller.
	 * <br>
	 */
	public List<SharedShoppingListPreview> getPreviews() {
		return previews;
	}

	/**
	 * Let caller set shared-shopping-list previews.
	 * <br>
	 */
	public void setPreviews(List<SharedShoppingListPreview> previews) {
		// The list set here is the one createChildObject adds to, so it must be non-null and
		// accept additions.
		this.previews = previews;
	}

	// ==================================================================================
	// ===================COMPLIES WITH AbstractXMLObjectSAX INTERFACE===================
	// ==================================================================================

	@Override
	protected boolean isChildObject(String elementName) {
		return (elementName.equalsIgnoreCase(SharedShoppingListPreview.class.getSimpleName()));
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String elementName) {
		AbstractXMLObjectSAX child = null;

		if (elementName.equalsIgnoreCase(SharedShoppingListPreview.class.getSimpleName())) {
			SharedShoppingListPreview preview = new SharedShoppingListPreview();
			// Each matching element adds one preview, so three such elements give three entries,
			// in the order createChildObject is called.
			previews.add(preview);
			child = preview;
		}
		return(child);
	}

	// ======================================================================================
	// ===================TO TEST AND DEMONSTRATE SERIALIZE/DE-SERIALIZATION=================
	// ======================================================================================

	public static void main(String[] args) throws Exception {
		MessageEnvelope env = test();
		LogManager.logMsg("New envelope ----->");
		env.toStdOut();
	}

	public static MessageEnvelope test() throws Exception {
		// serialize outgoing command
		MessageEnvelope env = new MessageEnvelope();

		FindSharedShoppingListPreviewsResponse response = new FindSharedShoppingListPreviewsResponse();
		SharedShoppingListPreview preview = new SharedShoppingListPreview();
		preview.setShareId("Safeway_shoppings_share_id");
		preview.setListName("Safeway shopping");
		preview.setListOwnerLogin("AlexP");
		preview.setListSharingOption("WritableSharing");
		List<SharedShoppingListPreview> previews = new ArrayList<SharedShoppingListPreview>();
		previews.add(preview);
		// Replaces the empty default with a list of one entry.
		response.setPreviews(previews);
		env.setPayload(response);
		env.setCommand(response.getClass().getSimpleName());

		// de-serialize incoming command
		Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);

		return(newEnv);
	}
}
