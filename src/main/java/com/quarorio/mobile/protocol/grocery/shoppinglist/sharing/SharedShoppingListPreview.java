package com.quarorio.mobile.protocol.grocery.shoppinglist.sharing;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * A list someone shares with the user: the share, the list's name, its owner and the sharing
 * option (WritableSharing, ReadOnlySharing or CopySharing). No child elements.
 */
public final class SharedShoppingListPreview extends AbstractXMLObjectSAX {

	private String shareId = null;
	private String listName = null;
	private String listOwnerLogin = null;
	private String listSharingOption = null;

	public void setShareId(String shareId) {
		this.shareId = shareId;
	}

	public void setListName(String listName) {
		this.listName = listName;
	}

	public void setListOwnerLogin(String listOwnerLogin) {
		this.listOwnerLogin = listOwnerLogin;
	}

	public void setListSharingOption(String listSharingOption) {
		this.listSharingOption = listSharingOption;
	}

	protected boolean isChildObject(String name) {
		return false;
	}

	protected AbstractXMLObjectSAX createChildObject(String name) {
		return null;
	}

}
