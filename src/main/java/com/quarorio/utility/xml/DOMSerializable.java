/*
 * Adds to XMLSerializable both DOM-based reading, serialize(Node), and text output into an
 * XMLStringWriter.
 */
package com.quarorio.utility.xml;

import com.quarorio.utility.obfuscation.KeepAll;

import org.w3c.dom.Node;

public interface DOMSerializable extends XMLSerializable, KeepAll {
	void saveNode(String nodeStr);
	void serialize(XMLStringWriter buf, int level) throws XMLSerializationException;
	void serialize(Node rootNode) throws XMLSerializationException;
}
