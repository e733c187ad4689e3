/*
 * Builds objects of a caller-chosen class from XML held in a String or an InputStream, handing the
 * parsing to AbstractXMLObjectSAX.createInstance or AbstractXMLSerializable.createInstance
 * according to the hierarchy the class belongs to. String input is turned into UTF-8 bytes and
 * read back through an in-memory stream. A null or empty string yields null without any parsing,
 * and the stream overloads delegate unchanged.
 */
package com.quarorio.objectmgt;

import com.quarorio.utility.xml.AbstractXMLSerializable;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class XMLObjectFactory
{
    public static <T extends AbstractXMLObjectSAX> T createInstance(Class<T> t_class, String xml_encoded_str)
        throws IOException
    {
        T t;

        if ((xml_encoded_str == null) || (xml_encoded_str.length() == 0))
        {
            t = null;
        }
        else
        {
            // getBytes with a charset name can throw UnsupportedEncodingException, a subclass of
            // IOException, so the throws clause covers it; UTF-8 is supported on every Java
            // platform.
            ByteArrayInputStream bais = new ByteArrayInputStream(xml_encoded_str.getBytes("UTF-8"));
            t = AbstractXMLObjectSAX.createInstance(t_class, bais);
        }

        return t;
    }

    public static <T extends AbstractXMLObjectSAX> T createInstance(Class<T> t_class, InputStream xml_decoded_stream)
        throws IOException
    {
        return AbstractXMLObjectSAX.createInstance(t_class, xml_decoded_stream);
    }

    public static <T extends AbstractXMLSerializable> T createInstance_2(Class<T> t_class, String xml_encoded_str)
        throws IOException
    {
        T t;

        if ((xml_encoded_str == null) || (xml_encoded_str.length() == 0))
        {
            t = null;
        }
        else
        {
            ByteArrayInputStream bais = new ByteArrayInputStream(xml_encoded_str.getBytes("UTF-8"));
            t = AbstractXMLSerializable.createInstance(t_class, bais);
        }

        return t;
    }

    public static <T extends AbstractXMLSerializable> T createInstance_3(Class<T>   t_class,
                                                                         InputStream xml_decoded_stream)
        throws IOException
    {
        return AbstractXMLSerializable.createInstance(t_class, xml_decoded_stream);
    }
}
