/*
 * Response holding a list of CityStateSuggestion objects. isChildObject claims that class name,
 * and createChildObject appends each new suggestion found under the suggestions property to the
 * list before returning it, so entries keep arrival order; other names go to the superclass.
 */
package com.quarorio.mobile.adconnect.protocol.store;

import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectResponse;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

import java.util.ArrayList;
import java.util.List;

public final class GetCityStateSuggestionsResponse extends AbstractWebConnectResponse {

    //@@initialized-property-begin@@

    private List<CityStateSuggestion>   suggestions = new ArrayList<CityStateSuggestion>();

    //@@initialized-property-end@@

    public  List<CityStateSuggestion>   getSuggestions() { return this.suggestions;    }

    public  void                        setSuggestions(List<CityStateSuggestion> suggestions) { this.suggestions = suggestions; }

    protected boolean isChildObject(String className) {

        boolean result = false;

        if (className.equals(CityStateSuggestion.class.getSimpleName())) {
            result = true;
        } else {
            result = super.isChildObject(className);
        }

        return result;
    }

    protected AbstractXMLObjectSAX createChildObject(String classNamed, String propertyName) {

        AbstractXMLObjectSAX child = null;

        // The list is appended to in place, so if setSuggestions replaced it, the new list must
        // allow add; the same class under any other property is left to the superclass.
        if (classNamed.equals(CityStateSuggestion.class.getSimpleName()) && propertyName.equals("suggestions")) {
            child = new CityStateSuggestion();
            suggestions.add((CityStateSuggestion)child);
        } else {
            child = super.createChildObject(classNamed, propertyName);
        }

        return child;
    }


}
