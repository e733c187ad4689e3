/*
 * Holds URL parameters as name-value pairs in insertion order and renders them either as a query
 * string or as path segments followed by a query. Pairs come in through the constructors, addPair,
 * addPairs, or the live map from getAllPairs. A repeated name overwrites the value but keeps its
 * first position. Rendering encodes values, but not names, with UTF-8 form encoding, and drops any
 * pair whose value is null.
 */
package com.quarorio.utility.web.url;

import com.quarorio.utility.text.StringHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility class that manipulate the URL params.
 */
public class UrlPairs {
	private static final long serialVersionUID = 1L;

	/**
	 * LinkedHashMap keeps the order in which names were first added; toQueryString(false) and the
	 * unlisted names in toSeoQueryString come out in that order.
	 */
	private Map<String, String> allPairs = new LinkedHashMap<String, String>();
	
	public UrlPairs () {  
		
	}
	
	public UrlPairs (Pair... pairs) {
		for (Pair pair : pairs) {
			allPairs.put(pair.name, pair.value);
		}
	}
	
	public UrlPairs (String... pairs) {
		for (String pair : pairs) {
			// Each string is "name:value". If StringHelper.split does not return exactly two
			// parts, the entry is skipped.
			String[] strs = StringHelper.split(pair, ":");
			if (strs.length == 2) {
				allPairs.put(strs[0], strs[1]);
			}
		}
	}
	
	/**
	 * Adds a pair
	 */
	public void addPair (String name, String value) {
		allPairs.put(name, value);
	}
	
	/**
	 * Removes pair
	 * @param name
	 */
	public void removePair (String name) {
		allPairs.remove(name);
	}
	
	/**
	 * Adds pairs
	 * @param pairs
	 */
	public void addPairs (UrlPairs pairs) {
		// Names present in both objects take the other object's value but keep their place here.
		allPairs.putAll(pairs.allPairs);
	}
	
	/**
	 * Convert pairs to query string
	 */
	public String toQueryString () {
		return toQueryString (true);
	}
	
	/**
	 * Convert pairs to query string
	 */
	public String toQueryString (boolean sort) {
		// Sorting uses natural String order, so upper-case names come before lower-case ones.
		List<String> names = new ArrayList<String>(allPairs.keySet());
		
		if (sort) {
			Collections.sort (names);
		}
		
		List<String> pairs = new ArrayList<String>();
		for (String name : names) {
			String value = allPairs.get(name);
			if (value != null) {
				pairs.add(name + "=" + encodeValue(value));
			}
		}
		
		String queryString = StringHelper.join("&", pairs.iterator());
		
		return queryString;
	}
	
	/**
	 * Convert pairs to an SEO query string: slash parameters become path segments,
	 * the others become normal query parameters
	 */
	public String toSeoQueryString (String prefixPath, String[] orderParamNames, String[] slashParamNames) {
		//Sort normal parameters 
		Map<String, String> params0 = new LinkedHashMap<String, String> ();
		// First pass: names in orderParamNames come first, in that order, followed by every other
		// name in insertion order. Listed names that are absent are skipped.
		if (orderParamNames != null) {
			for (String paramName : orderParamNames) {
				String paramValue = allPairs.get(paramName);
				
				if (paramValue != null) {
					params0.put(paramName, paramValue);
				}
			}
			
			for (String paramName : allPairs.keySet()) {
				if (params0.get(paramName) == null) {
					params0.put(paramName, allPairs.get(paramName));
				}
			}
		} else {
			params0.putAll(allPairs);
		}
		
		//Sort slash parameters
		Map<String, String> params = new LinkedHashMap<String, String> ();
		// The second pass reorders the result in the same way using slashParamNames, so path
		// segments appear in the order that array gives.
		if (slashParamNames != null) {
			for (String paramName : slashParamNames) {
				String paramValue = params0.get(paramName);
				
				if (paramValue != null) {
					params.put(paramName, paramValue);
				}
			}
			
			for (String paramName : params0.keySet()) {
				if (params.get(paramName) == null) {
					params.put(paramName, params0.get(paramName));
				}
			}
		} else {
			params.putAll(params0);
		}
		
		Map<String, String> slashParamsNameMap = new HashMap<String, String>();
		
		if (slashParamNames != null) {
			for (String paramName : slashParamNames) {
				slashParamsNameMap.put (paramName, paramName);
			}
		}
		
		StringBuffer queryStringBuf = new StringBuffer();
		
		if (StringHelper.isNotEmpty(prefixPath)) {
			queryStringBuf.append(prefixPath);
		}
		
		List<String> names = new ArrayList<String>(params.keySet());
		
		// Example: with no order names, pairs state=CA, c=Home&Garden and zm=5, prefix
		// "/promotions" and slash names {state, c}, the result is
		// "/promotions/CA/Home%26Garden?zm=5".
		int normalParamCount = 0;
		for (String name : names) {
			String value = params.get(name);
			
			if (value != null) {
				if (slashParamsNameMap.get(name) != null) {
					// A slash parameter contributes only its encoded value as a path segment, and
					// its name is dropped. The '+' that form encoding makes for a space becomes
					// %20 here.
					queryStringBuf.append('/').append(encodeValue(value).replace("+", "%20"));
				} else {
					// The first normal parameter opens the query with '?', and later ones join
					// with '&'.
					if (normalParamCount == 0) {
						queryStringBuf.append('?');
					} else {
						queryStringBuf.append('&');
					}
					queryStringBuf.append(name).append('=').append(encodeValue(value));
					
					normalParamCount++;
				}
			}
		}
		
		return queryStringBuf.toString();
	}
	
	/**
	 * If UTF-8 is reported as unsupported, the trace is printed and the value comes back
	 * unencoded.
	 */
	public static String encodeValue (String value) {
		try {
			value = URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return value;
	}
	
	/**
	 * Uses this package's URLDecoder. On any failure, such as a malformed % escape, the trace is
	 * printed and the input is returned as given.
	 */
	public static String decodeValue (String value) {
		try {
			value = URLDecoder.decode(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return value;
	}
	
	public static void main(String[] args) {
		UrlPairs pairs = new UrlPairs ("c:Home&Garden", "pg:5", "zm:5", "cntgeo:121.23232,32.323233", "state:CA", "city:Sunnyvale");
		String url = pairs.toSeoQueryString ("/promotions", new String[]{"state", "city", "c", "sc", "pg", "zm", "cntgeo"}, new String[]{"state", "city", "c", "sc", "pg"});
		System.out.println (url);
		
		url = pairs.toQueryString (false);
		System.out.println (url);
		
		url = pairs.toSeoQueryString (null, new String[]{"state", "city", "c", "sc", "pg", "zm", "cntgeo"}, null);
		System.out.println (url);
	}

	public static class Pair {
		//Attribute name
		private String name = null;
		//Attribute value
		private String value = null;

		public Pair (String name, String value) {
			this.name = name;
			this.value = value;
		}
	}

	/**
	 * Returns the internal map itself, so changes made through it alter this object's pairs and
	 * output.
	 */
	public Map<String, String> getAllPairs() {
		return allPairs;
	}
}
