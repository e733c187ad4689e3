/*
 * Parses one URL string with java.net.URL at construction and keeps its protocol, host, port and
 * path, plus its query parameters, each name mapped to its values in arrival order. Names are held
 * in a TreeMap, so getParameterNames and the normalized URL list them alphabetically.
 * getNormalizeUrl builds, once, a form with the names sorted and each name's distinct values
 * sorted, so two URLs that differ only in parameter order or repeated values produce the same
 * string. The query is split as given, so escapes stay encoded in names and values.
 */
package com.quarorio.utility.web.url;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Parser utility for dealing with URL, mainly normalize the URL by sorting its
 * parameters and values, and check if the URL is using valid format
 * 
 * Notes:
 * 	-it also helps to break the URL apart into its domain, path and 
 * 	 several useful elements (see getHost, getPath, getParameterValues, etc.)
 */
public final class UrlParser {
	private String url = null;
	private String host = null;
	private int port = 0;
	private String protocol = null;
	private String path = null;
	
	private Map<String, List<String>> parameters = null;
	/**
	 * Cache filled by the first getNormalizeUrl call and reused by later calls.
	 */
	private transient String normalUrl = null;
	
	/**
	 * A null or blank url skips parsing. The fields stay null, port stays 0, and getParameterNames
	 * returns an empty list.
	 */
	public UrlParser(String url) throws MalformedURLException {
		this.url = url;
		if (this.url != null && this.url.trim().length() > 0) {
			parseUrl();
		}
	}
	
	private void parseUrl () throws MalformedURLException {
		parameters = new TreeMap<String, List<String>>(); //will sort the parameters
		
		URL javaUrl = new URL(url);
		protocol = javaUrl.getProtocol();
		host = javaUrl.getHost();
		port = javaUrl.getPort();
		path = javaUrl.getPath();
		String querystr = javaUrl.getQuery();
		if (querystr != null) {
			String[] namevalues = querystr.split("&");
			if (namevalues != null) {
				for (String nameValue : namevalues) {
					// Splitting on '=' uses only the first two parts: "a=b=c" stores "b" under
					// "a", and "a" alone stores an empty value.
					String[] tokens = nameValue.split("=");
					if (tokens != null) {
						String name = tokens[0];
						String value = (tokens.length > 1 ? tokens[1] : "");
						// A repeated name appends to its existing list, so "a=1&a=1" keeps both
						// copies.
						List<String> values = parameters.get(name);
						if (values == null) {
							values = new ArrayList<String>();
						}
						values.add(value);
						
						// Blank names, such as the empty piece between "&&", are not stored, and
						// the list made for them is dropped.
						if (name.trim().length() > 0) {
							parameters.put(name, values);
						}
					}
				}
			}
		}
		
	}
	
	public String getHost() {
		return this.host;
	}
	
	public int getPort() {
		return this.port;
	}
	
	public String getProtocol() {
		return this.protocol;
	}
	
	public String getPath() {
		return this.path;
	}
	
	public List<String> getParameterNames() {
		List<String> names = new ArrayList<String>();
		if (this.parameters != null) {
			Iterator<String> itNames = this.parameters.keySet().iterator();
			while (itNames.hasNext()) {
				names.add(itNames.next());
			}
			return names;
		} else {
			return names;
		}
	}
	
	/**
	 * Returns the stored list itself, in arrival order with duplicates kept, or null for an
	 * unknown name.
	 */
	public List<String> getParameterValues(String name) {
		return this.parameters.get(name);
	}
	
	public String getParameterValue(String name) {
		String value = null;
		List<String> values = this.parameters.get(name); 
		if (values != null && !values.isEmpty()) {
			value = values.get(0);
		}
		return value;
	}
	
	/**
	 * Because java.net.URL reports -1 when no port is written, this is true only for URLs that
	 * give an explicit positive port.
	 */
	public boolean isValid() {
		return ( protocol != null && host != null && port > 0 );
	}
	
	public String getNormalizeUrl() {
		if (this.normalUrl == null) {
			normalizeUrl();
		} 
		
		return this.normalUrl;
	}
	
	/**
	 * Parses sample URLs, prints the parse time and each normalized URL, then checks s4. In s4 the
	 * result_display value map appears three times, so the check prints invalid.
	 */
	public static void main(String[] args) throws MalformedURLException {
		String s1 = "http://www.google.cn/search?q=URL+Parser&complete=1&hl=zh-CN&newwindow=1&sitesearch=*.apache.org&start=40&sa=N";
		String s2 = "";
		String s3 = "http://www.jiwire.com/search-wifi-hotspots.htm?result_display=list&city_id=19345&&startnum=251&result_display=map&result_display=map&result_display=map";
		String s4 = "http://www.jiwire.com/search-wifi-hotspots.htm?result_display=list&city_id=17110&&startnum=1&result_display=map&result_display=map&result_display=map";
		String s5 = "http://ypng.infospace.com/home/yellow-pages/results/Car%252Bdealers/-/va/517239/-/Car%252Bdealers/-/qsearch/-/-/-/-/-/-/-/-/-/-/1/-/-/-/-/Car%2Bdealers&fromform=browsecat&qsubcat=firstpage&xmlurl=%25252Fxml%25252Fsearch%25253FSRC%25253Dinfospace%252526C%25253DCar%25252Bdealers%252526S%25253DVA%252526R%25253DN%252526L%25253DVA%252526MC%25253D1%252526F%25253D1%252526CP%25253DAutomotive%2525255EDealers%2525255EAutos";
		long start = System.currentTimeMillis();
		UrlParser up1 = new UrlParser(s1);
		UrlParser up2 = new UrlParser(s2);
		UrlParser up3 = new UrlParser(s3);
		UrlParser up4 = new UrlParser(s4);
		UrlParser up5 = new UrlParser(s5);
		
		long duration = System.currentTimeMillis()-start;
		System.out.println(duration);
		
		System.out.println(up1.getNormalizeUrl());
		System.out.println(up2.getNormalizeUrl());
		System.out.println(up3.getNormalizeUrl());
		System.out.println(up4.getNormalizeUrl());
		System.out.println(up5.getNormalizeUrl());
		
		if (isValidUrl(s4)) {
			System.out.println("valid");
		} else {
			System.out.println("invalid");
		}
	}
	
	/**
	 * Counts how often each value occurs under each name. The URL is invalid when any name carries
	 * the same value two or more times, and each such name gets one printed message.
	 */
	private static boolean isValidUrl(String url) throws MalformedURLException {
		boolean valid = true;
		if (url == null || url.trim().length() <= 0) {
			return false;
		}
		
		UrlParser urlParser = new UrlParser(url);
		List<String> names = urlParser.getParameterNames();
		for (String name : names) {
			List<String> values = urlParser.getParameterValues(name);
			HashMap<String, Integer> hValues = new HashMap<String, Integer>();
			for (String value : values) {
				Integer times = hValues.get(value);
				if (times == null) {
					times = Integer.valueOf(1);
				} else {
					times = Integer.valueOf(times.intValue()+1);
				}
				
				hValues.put(value, times);
			}
			
			Iterator<String> itValues = hValues.keySet().iterator();
			while (itValues.hasNext()) {
				String value = itValues.next();
				Integer times = hValues.get(value);
				if (times.intValue() >= 2) {
					System.out.println("Duplicated Parameters URL:"+url+"->"+name+":"+value+" has duplicated "+(times.intValue())+" times.");
					valid = false;
					// This only leaves the scan of this name's values; the remaining names are
					// still checked.
					break;
				}
			}
		}
		
		return valid;
	}
	
	private String normalizeUrl() {
		StringBuffer sb = new StringBuffer(128);
		sb.append(this.protocol).append(":").append("//");
		sb.append(this.host);
		// The port is written only when it is positive, so the -1 of an unstated port never
		// appears.
		if (this.port > 0) {
			sb.append(":").append(this.port);
		}
		sb.append(this.path);
		
		if (this.parameters != null && this.parameters.keySet().size() > 0) {
			sb.append("?");
			boolean hasPreviousKey = false;
			Iterator<String> itKeys = this.parameters.keySet().iterator();
			while (itKeys.hasNext()) {
				String key = itKeys.next();
				List<String> values = this.parameters.get(key);
				// Each value is listed once, in sorted order. For s3, the four result_display
				// values collapse to result_display=list followed by result_display=map.
				List<String> sortValues = sortValues(values);
				for (String value : sortValues) {
					if (hasPreviousKey) {
						sb.append("&");
					}
					sb.append(key).append("=").append(value);
					hasPreviousKey = true;
				}
			}
		}
		
		this.normalUrl = sb.toString();
		
		return normalUrl;
	}
	
	/**
	 * The TreeMap's keys act as a sorted set: duplicates fold into one entry, and the rest come
	 * out in natural String order.
	 */
	private List<String> sortValues(List<String> values) {
		TreeMap<String, String> mapValues = new TreeMap<String, String>();
		for (String value : values) {
			mapValues.put(value, "");
		}
		
		List<String> sortValues = new ArrayList<String>();
		Iterator<String> itValues = mapValues.keySet().iterator();
		while (itValues.hasNext()) {
			sortValues.add(itValues.next());
		}
		
		return sortValues;
	}
}
