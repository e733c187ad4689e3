package com.quarorio.utility.xml;

/**
 * XML serializable object that can write itself as XML.
*
 */
public interface SAXSerializable extends XMLSerializable {

	//////////////////////////////////////////////////////////////////////////
	//////////// XML OUTPUT OPERATIONS
	//////////////////////////////////////////////////////////////////////////
	/**
	 * Serializes this object as an XML representation.
	 * @param buf XMLStringWriter to write to.
	 * @param level Level of indentation, 0 being root level.
	 */
	void serialize(XMLStringWriter buf, int level) throws XMLSerializationException;

}
