/*
 * Holds one sharing record for a shopping list as five string fields: the list id, the share id,
 * the login of the user it is shared with, a sharing option and a notes flag. It reports no nested
 * child objects, so all of its data sits in these flat fields, read and written through plain
 * accessors.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.sharing;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class ShoppingListSharing extends AbstractXMLObjectSAX {

    
	private String listId                              = null;
	private String shareId                             = null;
    private String shareWithUserLogin                  = null;
    private String listSharingOption                   = null;
    /**
     * Kept as a string rather than a boolean, so any value is stored as given with no parsing;
     * null until set.
     */
    private String notesSharingFlag                    = null;
    
    //=========================================================================================================
    // Setters and getters.
    //=========================================================================================================
    public String getListId() {
		return listId;
	}
	public void setListId(String listId) {
		this.listId = listId;
	}
	public String getShareId() {
		return shareId;
	}
	public void setShareId(String listId) {
		this.shareId = listId;
	}
  public String getShareWithUserLogin() {
    return shareWithUserLogin;
  }
  public void setShareWithUserLogin(String shareWithUserId) {
    this.shareWithUserLogin = shareWithUserId;
  }
  public String getListSharingOption() {
    return listSharingOption;
  }
  public void setListSharingOption(String listSharingOption) {
    this.listSharingOption = listSharingOption;
  }
  public String getNotesSharingFlag() {
    return notesSharingFlag;
  }
  public void setNotesSharingFlag(String notesSharingFlag) {
    this.notesSharingFlag = notesSharingFlag;
  }
  //=========================================================================================================
	
	
	 @Override
	 protected boolean isChildObject(String elementName){
	        
	        // Returns false for every element name, so no element is handled as a nested object;
	        // the null from createChildObject below matches this.
	        return false;
	    }
	 
	 @Override
	 protected AbstractXMLObjectSAX createChildObject(String childName){
	            
	    return null;        
	 }
	
}
