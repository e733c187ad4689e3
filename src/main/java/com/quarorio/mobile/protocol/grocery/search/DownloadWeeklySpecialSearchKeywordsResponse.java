/*
 * The keyword list starts empty, not null, and getKeywords returns the stored list itself rather
 * than a copy. setKeywords replaces that list outright, so after setKeywords(null) the getter
 * returns null.
 */
package com.quarorio.mobile.protocol.grocery.search;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

import java.util.ArrayList;
import java.util.List;

/**
 * The weekly-special search keywords stored for the store named in the request.
 */
public final class DownloadWeeklySpecialSearchKeywordsResponse extends AbstractXMLObjectSAX {

	private List<String> keywords = new ArrayList<String>();

	public List<String> getKeywords() {
		return keywords;
	}

	public void setKeywords(List<String> keywords) {
		this.keywords = keywords;
	}

	protected boolean isChildObject(String name) {
		return false;
	}

	protected AbstractXMLObjectSAX createChildObject(String name) {
		return null;
	}

}
