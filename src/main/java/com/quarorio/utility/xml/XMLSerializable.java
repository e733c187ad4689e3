package com.quarorio.utility.xml;

import java.io.Serializable;

/**
 * Provides functionality for XML serialization/in/out. The interface defines 
 * methods to provide behavior for 1. DOM operations, and 2. SAX operations. 
 * 
 */
public interface XMLSerializable extends Serializable {

	//Constants for the XML conversion
	public final static String INDENT_SPACE = "    ";  // four spaces
	/**
	 * Level passed to serialize for the root object by the to-XML helpers.
	 */
	public final static int ROOT_OBJ_LEVEL = 0;
}
