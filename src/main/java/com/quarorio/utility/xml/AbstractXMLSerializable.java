/*
 * Base class for objects that fill themselves from a parsed DOM element and write themselves back
 * out as XML text. createInstance parses bytes or a stream, builds the target class through its
 * no-argument constructor and calls serialize(Node). That method passes the root's attributes to
 * setAttributes, passes element children accepted by isValidChild to createChildObj, and feeds
 * each other element's content to setValue before calling saveNode. Subclasses write XML in
 * serialize(XMLStringWriter, int), and each output helper starts that call at ROOT_OBJ_LEVEL.
 */
package com.quarorio.utility.xml;

import java.io.ByteArrayInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Provides functionality for serialize this object to and from XML.
 */

public abstract class AbstractXMLSerializable implements DOMSerializable {

	private static final long serialVersionUID = 4294901761L;

	/**
	 * Empty hook that subclasses may override; nothing in this class calls it.
	 */
	public void postCreateFromSerialization() throws XMLSerializationException {
	}

	/**
	 * Called by serialize(Node) for each element child that isValidChild accepts, and the
	 * implementation reads that child's whole subtree.
	 */
	protected abstract void createChildObj(String nodeName, Node node) throws XMLSerializationException;

	/**
	 * Decides from a child element's name whether it becomes a nested object (true) or is read as
	 * a plain value through setValue (false).
	 */
	protected abstract boolean isValidChild(String nodeName);
	
	public abstract void serialize(XMLStringWriter buf, int level) throws XMLSerializationException;
	
	/**
	 * Receives the root element's name and its attributes, unescaped and in DOM order; it is never
	 * called with an empty map.
	 */
	protected abstract void setAttributes(String nodeName, Map<String, String> attrMap);
	
	/**
	 * Called once per DOM child of a value element, so one element can produce several calls,
	 * always with that element's own attribute map.
	 */
	protected abstract void setValue(String nodeName, String valueStr, Map<String, String> attrMap); 
	
	/**
	  * Not implemented yet.
	  */
	public void saveNode(String nodeStr) {
		// Does nothing by default.
	}


	//////////////////////////////////////////////////////////////////////////
	//////////// CHILD NODE OPERATIONS
	//////////////////////////////////////////////////////////////////////////
	/**
	 * Gets the child nodes of the current node and adds them to the current node
	 * object as child typed objects.
	 * @param rootNode
	 * @throws XMLSerializationException
	 */
	public void serialize(Node rootNode) throws XMLSerializationException {
		// Any exception below is printed and rethrown as XMLSerializationException, which carries
		// only the original message.
		try {
			String curNodeName = rootNode.getNodeName();
			NamedNodeMap attrs = rootNode.getAttributes();
			// LinkedHashMap keeps the attributes in the order the NamedNodeMap returns them.
			Map<String, String> attrList = new LinkedHashMap<String, String>();
			for (int i = 0; i < attrs.getLength(); i++) {
				Attr attr = (Attr) attrs.item(i);
				String an = attr.getNodeName();
				String av = XMLUtil.unescapeChars(attr.getNodeValue());
				attrList.put(an, av);
			}
			if(!attrList.isEmpty()) {
				setAttributes(curNodeName, attrList);
			}
			NodeList nl = rootNode.getChildNodes();
			for (int i = 0; i < nl.getLength(); i++) {
				Node n = nl.item(i);
				short type = n.getNodeType();
				String name = n.getNodeName();
				// Text, comment and other non-element nodes directly under the root are ignored.
				if (type != Node.ELEMENT_NODE)
					continue;
				else if(isValidChild(name)){
					createChildObj(name, n);
				}else{
                    // A new map is built for each value element, so attributes from one sibling
                    // never reach the setValue calls of another.
                    attrs = n.getAttributes();
                    attrList = new LinkedHashMap<String, String>();
                    for (int j = 0; j < attrs.getLength(); j++) {
                            Attr attr = (Attr) attrs.item(j);
                            String an = attr.getNodeName();
                            String av = XMLUtil.unescapeChars(attr.getNodeValue());
                            attrList.put(an, av);
                    }
                    NodeList children = n.getChildNodes();
                    // With no child list, the element is still reported through saveNode, but
                    // setValue is not called.
                    if(children == null) {	
						saveNode(name);
						continue;
					}
					for(int j = 0; j < children.getLength(); j++) {
						Node child = children.item(j);
						// A RuntimeException on one child is printed and that child is skipped, so
						// the remaining children still reach setValue.
						try {
							String nodeVal = XMLUtil.unescapeChars(child.getNodeValue());
							setValue(name, nodeVal, attrList);
						} catch(RuntimeException ex) {
							ex.printStackTrace();
						}
					}
					
					// saveNode runs after all of this element's setValue calls.
					saveNode(name);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new XMLSerializationException(ex.getMessage());
		}
	}
	
	
	/////////////////////////////////////////////////////////////////////////////////////////////////////
	//////////                  XML UTILITIES        
	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public static <T extends AbstractXMLSerializable> T createInstance(Class<T> c, InputStream is) throws IOException  {
            try {
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                // Do not resolve external entities of the parsed document
                try {
                    // These features stop the parser from loading external general and parameter
                    // entities; a parser that lacks them throws, that exception is ignored, and
                    // parsing goes on.
                    dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch(ParserConfigurationException ignored) {
                }
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document doc = db.parse(is);
                // The class must have an accessible no-argument constructor, otherwise the call
                // fails and ends up as an IOException.
                AbstractXMLSerializable o = c.newInstance();
                o.serialize(doc.getDocumentElement());
                return c.cast(o);
            } catch(Exception ex) {
                // Parse, instantiation and serialize(Node) failures all become an IOException that
                // holds only the message.
                throw new IOException(ex.getMessage());
            }
	}
	
	public static <T extends AbstractXMLSerializable> T createInstance(Class<T> c, byte[] xmlEncoded) throws IOException  {
            InputStream is = null;
            try {
                is = new ByteArrayInputStream(xmlEncoded);
                return createInstance(c, is);
            } catch(Exception ex) {
                throw new IOException(ex.getMessage());
            } finally {
                if(is != null) {
                    // The byte stream is closed whether parsing succeeds or fails.
                    is.close();
                }
            }
	}	
	


	public static String getXMLMessageType(Node rootNode) {
		// The root element's name serves as the message type.
		return rootNode.getNodeName();
	}
	
	private static String xmlDeclString = null;
	private static String encodingStr = " ";
	
	public static String getXMLDeclarationString() {
		// The first call fixes the encoding as UTF-8 and caches the declaration, and later calls
		// return the cached string.
		if(xmlDeclString == null) {
			encodingStr = "UTF-8";
			xmlDeclString = "<?xml version=\"1.0\" encoding=\"" + encodingStr + "\" ?>";
		}
		
		return xmlDeclString;
	}
	
	
	/**
	 * Returns the byte array encoded with UTF-8 character set
	 * @return
	 */
	public byte[] getXMLEncodedBytes() throws IOException {
		try {
			XMLStringWriter writer = new XMLStringWriter();
			serialize(writer, ROOT_OBJ_LEVEL);
			// The text is encoded as UTF-8 to match the encoding named by getXMLDeclarationString.
			return writer.toString().getBytes("UTF-8");
		}
		catch(Exception ex) {
			throw new IOException(ex.getMessage());
		}
	}
	
	public String getXMLEncodedStr() throws IOException {
		try {
			XMLStringWriter writer = new XMLStringWriter();
			serialize(writer, ROOT_OBJ_LEVEL);
			return writer.toString();
		}
		catch(Exception ex) {
			throw new IOException(ex.getMessage());
		}		
	}

	public void toStdOut() {
		try {
			XMLStringWriter writer = new XMLStringWriter();
			serialize(writer, ROOT_OBJ_LEVEL);
			System.out.print(writer.toString());
		} catch (XMLSerializationException e) {
			e.printStackTrace();
		}		
	}

	/**
	 * Failures are printed, not thrown, so callers cannot tell whether the file was written.
	 */
	public void toFile(String file) {
		FileWriter fwriter = null;
		try {
			XMLStringWriter writer = new XMLStringWriter();
			serialize(writer, ROOT_OBJ_LEVEL);
			fwriter = new FileWriter(file);
			fwriter.write(writer.toString());
			fwriter.flush();
			fwriter.close();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		finally {
			// This close only matters when an exception skipped the close inside the try block.
			if(fwriter != null) {
				try {
					fwriter.close();
				} catch(IOException ignored) {
				}
			}
		}
	}

	public String toString() { 
		String str = null;
		try {
			str = getXMLEncodedStr();
		} catch (IOException e) {
		}
		// Returns null when serialization fails.
		return str;
	}
	
	public static void dumpXML(Node rootNode) {
		System.out.println("\n**********XML*************");
		dump(rootNode);
	}
	
	/**
	 * Prints an element's attributes, then prints the text of each child element; when a child has
	 * no printable text, its subtree is dumped recursively. Any exception silently ends the
	 * current level of the dump.
	 */
	private static void dump(Node rootNode) {	
		try {
			boolean nodeNamePrinted = false;
			String curNodeName = rootNode.getNodeName();
			NamedNodeMap attrs = rootNode.getAttributes();
			if(attrs.getLength() > 0 ) {
				System.out.print("Node: " + curNodeName);
				nodeNamePrinted = true;
			}
			for (int i = 0; i < attrs.getLength(); i++) {
				Attr attr = (Attr) attrs.item(i);
				System.out.print(" " + attr.getNodeName() + "=" +attr.getNodeValue());
			}
			if(attrs.getLength() > 0) {
				System.out.println();
			}
			NodeList nl = rootNode.getChildNodes();
			if(nl.getLength() > 0 && !nodeNamePrinted) {
				System.out.println("Node: " + rootNode.getNodeName());
			}
			for (int i = 0; i < nl.getLength(); i++) {
				boolean nodeValuePrinted = false;
				Node n = nl.item(i);
				if (n.getNodeType() != Node.ELEMENT_NODE)
					continue;
				NodeList children = n.getChildNodes();
				if(children != null) {
					for(int j = 0; j < children.getLength(); j++) {
						Node child = children.item(j);
						// Only values that don't start with a newline or a space are printed,
						// which skips indentation-only text nodes.
						if (child.getNodeValue() != null && child.getNodeName() != null &&
							child.getNodeValue().charAt(0) != '\n' && 
							child.getNodeValue().charAt(0) != ' ' ) {
							System.out.println("Node: " + child.getParentNode().getNodeName() +
								" Value: " + child.getNodeValue());
							nodeValuePrinted = true;
						}
					}
					// Recursion happens only for child elements that printed no value of their
					// own.
					if(!nodeValuePrinted) {
						dump(n);
					}
				}
			}
		} catch (Exception e) {
		}
	}

}
