/*
 * Static helpers for XML text: they escape and unescape the five predefined entities, wrap
 * markup-bearing text in CDATA and check element names. EscapeSequence maps between each entity
 * name, its escaped form and its literal character.
 */
package com.quarorio.utility.xml;

public class XMLUtil {
	
	public static String encodeWithCDATA(String t) {
		String s = t;
		
		// Text without &, < or > is returned unchanged; only markup characters trigger the CDATA
		// wrapper.
		if(s.indexOf("&") != -1 ||
		   s.indexOf("<") != -1 ||
		   s.indexOf(">") != -1) {		   
			StringBuffer sb = new StringBuffer();
			sb.append("<![CDATA[");
			// Any "]]>" inside the text is split across two CDATA sections, e.g. "a]]>b" becomes
			// "<![CDATA[a]]]]><![CDATA[>b]]>", so the section does not end early.
			sb.append(t.replace("]]>", "]]]]><![CDATA[>"));
			sb.append("]]>");
			s = sb.toString();
		}
		
		return s;
	}
	
	public static String escapeChars(String t) {
		StringBuffer sb = new StringBuffer();

		// Each character is replaced by its entity, e.g. "a<b" becomes "a&lt;b".
		for(int i = 0; i < t.length(); i++) {
			char c = t.charAt(i);
			sb.append(EscapeSequence.getEscapeSequence(c));
		}
		
		return sb.toString();
	}

	public static String unescapeChars(String t) {
		// Each entity except &amp; is replaced across the whole string, one entity at a time.
		for(EscapeSequence es : EscapeSequence.values()) {
			if(es == EscapeSequence.amp) {
				continue;
			}
			String escaped = EscapeSequence.getEscapeSequence(es.name());
			String unescapeTo = EscapeSequence.getUnnescapedSequence(es);
			t = t.replace(escaped, unescapeTo);
		}
		// '&' goes last so that an escaped entity like "&amp;lt;" is not unescaped twice
		t = t.replace(EscapeSequence.getEscapeSequence(EscapeSequence.amp.name()),
				EscapeSequence.getUnnescapedSequence(EscapeSequence.amp));
		return t;
	}

	public static void main(String[] args) {
		String s = escapeChars("this string contains a<, >, & and a '");
		s = unescapeChars(s);
		System.out.println(s);
	}
	
	public static boolean isValidElementName(String s){
		// The match fails if the name starts with xml, Xml or XML, with a digit, or with one of
		// the listed punctuation marks, or if it contains any whitespace. An empty string matches.
		String regexp = "^(?!xml|Xml|XML|[0-9\\,\\;\\:\\\"\\?\\!\\.\\#\\$\\&\\@\\'])[\\S]*$";
		return s.matches(regexp);
	}
	
	public static enum EscapeSequence {
		amp, lt, gt, apos, quot;
		
		public static String getUnnescapedSequence(EscapeSequence es) { 
			String s = null;
			if(es.equals(amp)) {
				s = "&";
			}
			else if(es.equals(lt)) {
				s = "<";
			}
			else if(es.equals(lt)) {
				s = "<";
			}
			else if(es.equals(gt)) {
				s = ">";
			}
			else if(es.equals(apos)) {
				s = "'";
			}
			else if(es.equals(quot)) {
				s = "\"";
			}

			return s;
		}

		public static String getEscapeSequence(String name) {
			String s;
			if(name.equals(amp.name())) {
				s = "&amp;";
			}
			else if(name.equals(lt.name())) {
				s = "&lt;";
			}
			else if(name.equals(gt.name())) {
				s = "&gt;";
			}
			else if(name.equals(apos.name())) {
				s = "&apos;";
			}
			else if(name.equals(quot.name())) {
				s = "&quot;";
			}
			else {
				// Any name outside the five constants is rejected with an unchecked exception.
				throw new RuntimeException("Unrecognizsed XML escape sequence: " + name);
			}
			
			return s;
		}

		public static String getEscapeSequence(char c) {
			StringBuffer sb = new StringBuffer();
			if(c == '&') {
				sb.append("&amp;");
			}
			else if(c == '<') {
				sb.append("&lt;");
			}
			else if(c == '>') {
				sb.append("&gt;");
			}
			else if(c == '\'') {
				sb.append("&apos;");
			}
			else if(c == '"') {
				sb.append("&quot;");
			}
			else {
				// Characters other than the five entity characters are passed through unchanged.
				sb.append(c);
			}
			
			return sb.toString();
		}
	}
}
