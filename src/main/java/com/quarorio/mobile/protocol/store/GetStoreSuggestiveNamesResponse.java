/*
 * Reply body holding a list of ServerStoreSuggestion entries. When the ServerStoreSuggestion
 * element name arrives, matched ignoring case, createChildObject makes a new suggestion, appends
 * it to suggestions and returns it to be filled in. Any other name yields null.
 */
package com.quarorio.mobile.protocol.store;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

import java.util.ArrayList;
import java.util.List;

public final class GetStoreSuggestiveNamesResponse extends AbstractXMLObjectSAX {

	/**
	 * Starts as an empty list, so appends need no null check.
	 */
	private List<ServerStoreSuggestion> suggestions = new ArrayList<ServerStoreSuggestion>();

	public GetStoreSuggestiveNamesResponse() {
	}

	public List<ServerStoreSuggestion> getSuggestions() {
		return suggestions;
	}

	public void setSuggestions(List<ServerStoreSuggestion> suggestions) {
		this.suggestions = suggestions;
	}

	protected boolean isChildObject(String element_p) {
		return (element_p.equalsIgnoreCase(ServerStoreSuggestion.class.getSimpleName()));
	}

	protected AbstractXMLObjectSAX createChildObject(String element_p) {
		AbstractXMLObjectSAX retVal = null;
		if (element_p.equalsIgnoreCase(ServerStoreSuggestion.class.getSimpleName())) {
			retVal = new ServerStoreSuggestion();
			suggestions.add((ServerStoreSuggestion) retVal);
		}
		return retVal;

	}

    
}
