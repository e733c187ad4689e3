/*
 * Fixed English messages shared as interface constants, which are implicitly public static final
 * and copied into each class that uses them when that class is compiled.
 */
package com.quarorio.resources;

public interface ERROR_MSG
{
    public static final String INVALID_DATA_STREAM = "Invalid data stream encountered.";

    public static final String SERIALIZATION_ERROR = "Serialization error.";

    public static final String XML_SERIALIZATION_ERROR = "XML serialization error.";

    public static final String ENCODED_SERIALIZATION_ERROR = "Encoded serialization error.";

    public static final String AUTHENTICATION_EXCEPTION = "Authentication error.";

    public static final String INVALID_ATTR_IN_XML_STORAGE_OBJ =
        "Invalid attributes specifed in XML storage object.";

    /**
     * Like INVALID_ATTRIBUTE and INVALID_ATTRIBUTE_TYPE, this ends in ": " so a name can be
     * appended directly, e.g. ATTRIBUTE_NAME_CLASH + "age".
     */
    public static final String ATTRIBUTE_NAME_CLASH = "Attribute name clash detected for : ";

    /**
     * Joining two literals with + still gives a compile-time constant, folded into one string.
     */
    public static final String INVALID_ATTRIBUTE = "Attribute not found in ontology: " +
                                                   "invalid attribute specified for : ";

    public static final String INVALID_ATTRIBUTE_VALUE = "Invalid attribute value specified. ";

    public static final String INVALID_ATTRIBUTE_TYPE = "Invalid attribute type specified for : ";

    public static final String INVALID_QUERY_PARAMETERS = "Invalid query parameters specified in HTTP stream.";
}
