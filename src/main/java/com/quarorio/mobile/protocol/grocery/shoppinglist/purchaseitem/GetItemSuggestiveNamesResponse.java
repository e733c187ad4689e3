/*
 * Carries a list of item suggestions and is the only payload here whose XML hooks build nested
 * objects. While parsing, each ShoppingListItemSuggestion tag yields a new suggestion that is
 * appended to the current list in the order it is met. The test builds five suggestions, sets them
 * as the list, and round-trips the envelope through XML so that main prints the parsed
 * suggestions.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

public final class GetItemSuggestiveNamesResponse extends AbstractXMLObjectSAX{
	
	/**
	 * Starts as an empty list so that createChildObject can append to it without a null check.
	 */
	private List<ShoppingListItemSuggestion> 	suggestions = new ArrayList<ShoppingListItemSuggestion>();

	public List<ShoppingListItemSuggestion> getSuggestions() {
		return suggestions;
	}

	public void setSuggestions(List<ShoppingListItemSuggestion> suggestions) {
		this.suggestions = suggestions;
	}

	@Override
	protected boolean isChildObject(String tag) {
		// Tag matching ignores case, so both "ShoppingListItemSuggestion" and
		// "shoppinglistitemsuggestion" count as children.
		return 	tag.equalsIgnoreCase(ShoppingListItemSuggestion.class.getSimpleName());
	}
	@Override
	protected AbstractXMLObjectSAX createChildObject(String tag) {
		AbstractXMLObjectSAX obj = null;
		// Uses the same case-insensitive test as isChildObject, so the two hooks always agree on
		// which tags are children.
		if(tag.equalsIgnoreCase(ShoppingListItemSuggestion.class.getSimpleName())){
			obj = new ShoppingListItemSuggestion();
			// The new object is appended before it is returned, so its fields are filled in after
			// it is already in the list; parsing two such tags gives a list of two in document
			// order.
			this.suggestions.add((ShoppingListItemSuggestion)obj);
		}
		// Returns null for any other tag, the same answer the other payloads give for every tag.
		return obj;
	}
	
	public static void main(String[] args) throws Exception{
		MessageEnvelope env = test();
		LogManager.logMsg("New envelope ----->");
		env.toStdOut();
	}
	
	
	

	public static MessageEnvelope test() throws Exception{
		MessageEnvelope 				env= new MessageEnvelope();
				
		GetItemSuggestiveNamesResponse		payload = new GetItemSuggestiveNamesResponse();
		
		//suggested list
		List<ShoppingListItemSuggestion> 	suggestions = new ArrayList<ShoppingListItemSuggestion>();
		
		ShoppingListItemSuggestion suggestion  = new ShoppingListItemSuggestion();		
		suggestion.setTitle("afeway Butter Top Breads");
		suggestion.setCategory("Grocery");
		suggestion.setSubcategory("Bakery");
		suggestion.setStoreDomain("safeway.com");
		suggestions.add(suggestion);
		
		ShoppingListItemSuggestion suggestion1  = new ShoppingListItemSuggestion();		
		suggestion1.setTitle("Safeway Hot Dog or Hamburger Buns");
		suggestion1.setCategory("Grocery");
		suggestion1.setSubcategory("Deli");
		suggestion1.setStoreDomain("safeway.com");
		suggestions.add(suggestion1);
		
		ShoppingListItemSuggestion suggestion2  = new ShoppingListItemSuggestion();		
		suggestion2.setTitle("Safeway SELECT Artisan Brownies");
		suggestion2.setCategory("Grocery");
		suggestion2.setSubcategory("Deli");
		suggestion2.setStoreDomain("safeway.com");
		suggestions.add(suggestion2);
		
		ShoppingListItemSuggestion suggestion3  = new ShoppingListItemSuggestion();		
		suggestion3.setTitle("Safeway Apple Juice");
		suggestion3.setCategory("Grocery");
		suggestion3.setSubcategory("Beverages");
		suggestion3.setStoreDomain("safeway.com");
		suggestions.add(suggestion3);
		
		ShoppingListItemSuggestion suggestion4  = new ShoppingListItemSuggestion();		
		suggestion4.setTitle("Safeway SELECT Artisan Italian Bread");
		suggestion4.setCategory("Grocery");
		suggestion4.setSubcategory("Bakery");
		suggestion4.setStoreDomain("safeway.com");
		suggestions.add(suggestion4);
		
		// Replaces the starting empty list with the five-item list, so the encoded response holds
		// exactly those five suggestions.
		payload.setSuggestions(suggestions);
		env.setPayload(payload);
		env.setCommand(payload.getClass().getSimpleName());		
		Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();
		
		// Parsing the XML calls createChildObject once for each suggestion element, which rebuilds
		// the list in the new envelope.
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);
		return 	newEnv;
	}

}
