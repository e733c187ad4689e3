/*
 * Checked exception signalling an XML read or write failure.
 */
package com.quarorio.utility.xml;

public class XMLSerializationException extends Exception {
	
	public XMLSerializationException() {
		super("XML serialization error.");
	}
	
	public XMLSerializationException(String m) {
		super(m);
	}
}
