/*
 * Maps subclass objects to and from XML using SAX for reading and a hand-written element writer
 * for output. When parsing, the root instance is the SAX handler: it records its own tag's
 * attributes and assigns simple field values from buffered text, while tags for child objects go
 * to a child built by subclass factories until that child's closing tag. Serialization walks the
 * per-class field descriptors and writes one element per value, recursing into child objects one
 * indent level deeper. At version "2.0" and later, each child tag carries the parent field name
 * and any map key as attributes, which startElement reads back to choose the right factory. The
 * tagAttributes map links both directions, since attributes captured while parsing are written out
 * again.
 */
package com.quarorio.objectmgt;

import com.quarorio.utility.calendar.CalendarUtil;
import com.quarorio.utility.string.StringUtility;
import com.quarorio.utility.text.StringHelper;
import com.quarorio.utility.xml.SAXSerializable;
import com.quarorio.utility.xml.XMLSerializationException;
import com.quarorio.utility.xml.XMLStringWriter;
import com.quarorio.utility.xml.XMLUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX based xml serialization objects.
 */

public abstract class AbstractXMLObjectSAX extends DefaultHandler implements SAXSerializable {
   /**
    * Attribute on a child's opening tag naming the parent field that holds it; serialize0 adds it
    * for version "2.0" and later, and startElement reads it to pick between the child factories.
    */
   private static final String MEMBER_CHILD_ATTR_TAG = "zz_memberName_zz";
   /**
    * Attribute carrying the String key of a child stored in a map field; when present on parse,
    * startElement builds the child through createChildObjectWithMapKey.
    */
   private static final String MEMBER_CHILD_HASH_MAP_KEY_TAG = "zz_hashMapKey_zz";
   
   /**
    * Cached declaration, built on the first call to getXMLDeclarationString and shared by every
    * instance and subclass.
    */
   private static String xmlDeclString = null;
   private static String encodingStr = " ";

   /**
    * Field descriptors keyed by element name: endElement looks them up by closing-tag name, and
    * serialize0 writes fields in this map's iteration order.
    */
   private Map<String,ObjectFieldDescriptor> fieldMap = null;
   /**
    * Child receiving delegated SAX events, set from the child's start tag until its matching end
    * tag; a child may delegate in turn, so events pass down a chain of nested objects.
    */
   private AbstractXMLObjectSAX currentChildObj = null;

   /**
    * Text gathered for the current simple field of this object; characters may arrive in several
    * chunks, so it is appended and only cleared at an end tag.
    */
   private StringBuffer tempVal = new StringBuffer();

   /**
    * Attributes per tag name. This map is not a thread safe collection.
    */
   protected transient Map<String,LinkedHashMap<String,String>> tagAttributes = null;

   /**
    * Descriptors are taken for the runtime subclass, so every instance of one subclass shares the
    * registry's field set for that class.
    */
   protected AbstractXMLObjectSAX() {
      fieldMap = SAXObjectClassDescriptorRegistry.getInstance().getFieldDescriptors(this.getClass());
   }

   /**
    * Compared lexicographically with "2.0": "1.0".compareTo("2.0") is negative, so child tags get
    * no member-name attribute and parsing uses the one-argument factory.
    */
   protected String getVersion() {
      return "1.0";
   }

   /**
    * Routes a start tag either to the open child, to this object's own root handling, to a newly
    * created child, or to attribute capture for a simple field tag.
    */
   public void startElement(String uri, String localName, String qName, Attributes attrs) throws SAXException
   {
      try {
         String theName;
         // Falls back to localName when the parser leaves qName empty, so the element name is
         // found in either parser mode.
         if( StringHelper.isEmpty( qName ) ) {
            theName = localName;
         } else {
            theName = qName;
         }
         
         // Every start tag inside an open child, however deep, belongs to that child.
         if( this.currentChildObj != null ) {
            currentChildObj.startElement(uri, localName, qName, attrs);
            return;
         }

         // The object's own root tag: attributes are stored under its simple class name, which
         // serialize0 reads when writing the opening tag.
         if( theName.equals(this.getClass().getSimpleName() ) ) {
            if( attrs!=null ) {
               for(int i = 0 ; i < attrs.getLength() ; i++) {
                  String name = attrs.getQName(i);
                  String value = attrs.getValue(i);
                  setTagAttribute(theName, name, value);
               }
            }
            return;
         }
         
         if( isChildObject(theName) ) {
            // attrs is dereferenced directly here, so this branch relies on the parser passing a
            // non-null Attributes object.
            String childName = attrs.getValue( MEMBER_CHILD_ATTR_TAG );
            // Without a member-name attribute, only versions before "2.0" use the one-argument
            // factory; a "2.0" object with a missing attribute calls createChildObject(theName,
            // null).
            if( childName == null && getVersion().compareTo("2.0")<0 ) {
               currentChildObj = createChildObject(theName);
            } else {
               String childHashMapKey = attrs.getValue( MEMBER_CHILD_HASH_MAP_KEY_TAG );
               if( childHashMapKey == null ) {
                  currentChildObj = createChildObject(theName, childName);
               } else {
                  currentChildObj = createChildObjectWithMapKey(theName, childName, childHashMapKey);
               }
            }
            // Replays the start tag to the new child so it records its own attributes, including
            // member name and map key, through its root branch. A factory returning null leaves
            // delegation off, so this object handles the nested tags itself.
            if(currentChildObj!=null)
               currentChildObj.startElement(uri, localName, qName, attrs);
         } else {
            // Simple field tag: attributes are kept under the tag name and later passed to
            // setValueSAX and written back by serialize0.
            if( attrs != null ) {
               for(int i = 0 ; i < attrs.getLength() ; i++) {
                  String name = attrs.getQName(i);
                  String value = attrs.getValue(i);
                  setTagAttribute(theName, name, value);
               }
            }
         }
      } catch( Exception e ) {
         e.printStackTrace();
         // Rethrown as SAXException so the parse stops; only the original message is kept.
         throw new SAXException( e.getMessage() );
      }
   }

   public void characters(char[] ch, int start, int length)
                                                           throws SAXException {
      // While a child is open, all text belongs to it and none reaches this object's buffer.
      if( this.currentChildObj != null ) {
         currentChildObj.characters(ch, start, length);
      } else {
         String str = new String(ch, start, length);
         // Skips zero-length calls so nothing is appended for them.
         if( str.length() > 0 ) {
            tempVal.append(str);
         }
      }
   }

   /**
    * Ends a field or child element: delegated tags go to the child first, otherwise the buffered
    * text is assigned to the matching field.
    */
   public void endElement(String uri, String localName, String qName) throws SAXException {
      try {
         String theName;
         if( StringHelper.isEmpty( qName ) ) {
            theName = localName;
         } else {
            theName = qName;
         }

         if( this.currentChildObj != null ) {
            currentChildObj.endElement(uri, localName, qName);
            // Delegation stops only when the closing tag equals the child's class simple name;
            // closing tags of the child's own fields are passed on and keep it open.
            if( theName.equals( this.currentChildObj.getClass().getSimpleName() ) ) {
               this.currentChildObj = null;
            }
            return;
         } else {
            // End of sub tag of the main object.
            ObjectFieldDescriptor field = this.fieldMap.get(theName);
            // Clearing here keeps text from an unrecognised element from being prepended to the
            // next field's value.
            if( field == null ) {
               tempVal = new StringBuffer();				// Unknown tag. Clear anyway.
            } else {
               // Fields typed as SAX objects are filled through the child factories, so their text
               // is not assigned here; other fields get the trimmed text plus the attributes
               // recorded for that tag.
               if(!ObjectFieldDescriptor.implementsInterface(AbstractXMLObjectSAX.class, field.getFieldClass())){
                  field.setValueSAX(this, StringUtility.trimAll(tempVal.toString()), getTagAttributes(field.getName()));
                  tempVal = new StringBuffer();
               }
            }
            return;
         }
      } catch( Exception e ) {
         // Failures here are printed and not rethrown, so parsing continues with the field left
         // unset.
         e.printStackTrace();
      }
   }

   // Sub class should override this method.
   protected abstract boolean isChildObject(String elementName);

   // Sub class should override this method.
   protected abstract AbstractXMLObjectSAX createChildObject(String childClass);

   // Sub class should override this method.
   protected AbstractXMLObjectSAX createChildObject(String childClass, String childName) {
      // Reached whenever a child tag carries a member-name attribute without a map key, or any
      // child tag in a "2.0" object, so such subclasses must override it.
      throw new RuntimeException("Subclass should override function createChildObject(childClass, childName)...!");
   }

   // Sub class should override this method.
   protected AbstractXMLObjectSAX createChildObjectWithMapKey(String childClass, String childName, String mapKey) {
      // Reached for every child tag carrying a map-key attribute; subclasses with String-keyed
      // child maps must override it.
      throw new RuntimeException("Subclass should override function createChildObject(childClass, childName, mapKey)...!");
   }

   // Turns off external entity resolution where the parser supports it.
   private static void disableExternalEntities(SAXParserFactory factory) {
      // Each feature is set in its own try so a parser that rejects one still receives the other;
      // a rejection is ignored and that setting keeps the parser's default.
      try {
         factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      } catch( Exception ignored ) {
      }
      try {
         factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      } catch( Exception ignored ) {
      }
   }

   /**
    * Creates the instance through its no-argument constructor and passes it as the SAX handler, so
    * parse events fill it directly; any parser, reflection or SAX failure becomes an IOException
    * carrying only its message.
    */
   public static <T extends AbstractXMLObjectSAX> T createInstance(Class<T> clazz, InputStream is ) throws IOException {
      try {
         SAXParserFactory factory  = SAXParserFactory.newInstance();
         disableExternalEntities(factory);
         SAXParser saxParser = factory.newSAXParser();
         AbstractXMLObjectSAX o = clazz.newInstance();
         saxParser.parse( is, o );
         return clazz.cast(o);
      } catch( Exception ex ) {
         throw new IOException( ex.getMessage() );
      }
   }

   /**
    * Parses the object from a string through a character stream.
    *
    * @param <T>
    * @param clazz
    * @param xmlStr
    * @return
    * @throws IOException
    */
   public static <T extends AbstractXMLObjectSAX> T createInstanceAndroid(Class<T> clazz, String xmlStr) throws IOException {
      // Parses from an in-memory string through the XMLReader, registering the object only as
      // content handler, so its other DefaultHandler callbacks are not installed on the reader.
      try {
         SAXParserFactory factory = SAXParserFactory.newInstance();
         disableExternalEntities(factory);
         SAXParser saxParser = factory.newSAXParser();
         AbstractXMLObjectSAX o = clazz.newInstance();

         XMLReader xr = saxParser.getXMLReader();
         xr.setContentHandler(o);

         InputSource is = new InputSource();
         is.setCharacterStream(new StringReader(xmlStr));
         xr.parse(is);

         return clazz.cast(o);
      } catch( Exception ex ) {
         throw new IOException( ex.getMessage() );
      }
   }

   /**
    * Public entry point: no member name applies to the object being written, and level 0 also
    * emits the XML declaration.
    */
   public void serialize(XMLStringWriter writer, int level) throws XMLSerializationException {
      this.serialize0(false, null, writer, level);
   }

   /*
    * Version "2.0" supports hash map/list with char string as key/index.
    * The printObjName flag will be true only for version "2.0" and beyond. 
    * Please note that there are assumptions in the implementation (such as a child must appear contiguously in the parent).
    */
   private void serialize0(boolean printObjName, String objName, XMLStringWriter writer, int level) throws XMLSerializationException {
      // Only the outermost call writes the declaration; nested children are called with level+1
      // and skip it.
      if( level == 0 ) {
         writer.writeln(getXMLDeclarationString());
      }
      try {
         StringBuffer sb = new StringBuffer();
         StringBuffer sbChild = new StringBuffer();
         // Four spaces per level, one extra level for field elements; at level 2 the tag is
         // indented 8 spaces and its fields 12.
         for(int i = 0 ; i < level ; i++) {
            sb.append("    ");
         }
         String indent = sb.toString();
         sbChild.append(indent).append("    ");
         String childIndent = sbChild.toString();

         String className = this.getClass().getSimpleName();
         // Print class name with attributes.
         writer.write(indent);
         writer.write("<");
         writer.write(className);
         // These attributes include those captured while parsing and any member-name or map-key
         // attributes set by the parent just before this call.
         Map<String,String> avh = getTagAttributes(className);
         if( avh != null ) {
            for(String an : avh.keySet()) {
               if( an.equals( MEMBER_CHILD_ATTR_TAG ) ) {
                  writer.write( " " +  an + "=" + "\"" + XMLUtil.escapeChars(avh.get(an)) + "\"" );
               } else {
                  writer.write( " " +  an + "=" + "\"" + XMLUtil.escapeChars(avh.get(an)) + "\"" );
               }
            }
         }
         writer.writeln(">");
         // Null field values are skipped, so they produce no element and stay unset after parsing
         // the output back.
         for(ObjectFieldDescriptor fd: fieldMap.values()) {
            Object obj = fd.get(this);
            if( obj == null ) continue;
            String fieldName = fd.getName();
            if( fd.isTypeChildObject() ) {
               AbstractXMLObjectSAX childObj = (AbstractXMLObjectSAX)obj;
               boolean printName;
               if( this.getVersion().compareTo("2.0")>=0 ) {
                  printName = true;
               } else {
                  printName = false;
               }
               if( printName ) {
                  // Stored on the child object itself, keyed by its class name, so the attribute
                  // appears on its opening tag and stays in its tagAttributes afterwards.
                  childObj.setTagAttribute(childObj.getClass().getSimpleName(), MEMBER_CHILD_ATTR_TAG, fieldName);
               }
               childObj.serialize0(printName, fieldName, writer, level+1);
            } else if( fd.isTypeString2ChildObjectMap() ) {
               // Each entry becomes a child element carrying the field name and the key; keys are
               // cast to String, so a non-String key throws ClassCastException here.
               Map map = (Map)obj;
               for(Object k: map.keySet()) {
                  AbstractXMLObjectSAX v = (AbstractXMLObjectSAX)map.get(k);
                  boolean printName;
                  if( this.getVersion().compareTo("2.0")>=0 ) {
                     printName = true;
                  } else {
                     printName = false;
                  }
                  if( printName ) {
                     v.setTagAttribute(v.getClass().getSimpleName(), MEMBER_CHILD_ATTR_TAG, fieldName);
                     v.setTagAttribute(v.getClass().getSimpleName(), MEMBER_CHILD_HASH_MAP_KEY_TAG, (String)k);
                  }
                  v.serialize0(printName, fieldName, writer, level+1);
               }
            } else if( fd.isTypeString2ChildObjectListMap() ) {
               // Each list element is written as a separate child with the same key, so one key
               // can appear on several consecutive child elements.
               Map map = (Map)obj;
               for(Object k: map.keySet()) {
                  Object vl = map.get(k);
                  List list = (List)vl;
                  for(Object vObj: list) {
                     AbstractXMLObjectSAX v = (AbstractXMLObjectSAX)vObj;
                     boolean printName;
                     if( this.getVersion().compareTo("2.0")>=0 ) {
                        printName = true;
                     } else {
                        printName = false;
                     }
                     if( printName ) {
                        v.setTagAttribute(v.getClass().getSimpleName(), MEMBER_CHILD_ATTR_TAG, fieldName);
                        v.setTagAttribute(v.getClass().getSimpleName(), MEMBER_CHILD_HASH_MAP_KEY_TAG, (String)k);
                     }
                     v.serialize0(printName, fieldName, writer, level+1);
                  }
               }
            } else if( fd.isTypeChildObjectList() ) {
               List list = (List)obj;
               for(Object v : list) {
                  // Any element not implementing SAXSerializable aborts serialization; tags
                  // already written remain in the writer.
                  if(!ObjectFieldDescriptor.implementsInterface(SAXSerializable.class, v.getClass())) {
                     throw new XMLSerializationException("Invalid attributes specifed in XML storage object. field : " + fd.getName());
                  }
                  AbstractXMLObjectSAX childObj = (AbstractXMLObjectSAX)v;
                  boolean printName;
                  if( this.getVersion().compareTo("2.0")>=0 ) {
                     printName = true;
                  } else {
                     printName = false;
                  }
                  if( printName ) {
                     childObj.setTagAttribute(childObj.getClass().getSimpleName(), MEMBER_CHILD_ATTR_TAG, fieldName);
                  }
                  childObj.serialize0(printName, fieldName, writer, level+1);
               }
            } else if( fd.isTypeChildObjectArray() ) {
               for(int i = 0 ; i < Array.getLength(obj) ; i++) {
                  AbstractXMLObjectSAX childObj = (AbstractXMLObjectSAX) Array.get(obj, i);
                  boolean printName;
                  if( this.getVersion().compareTo("2.0")>=0 ) {
                     printName = true;
                  } else {
                     printName = false;
                  }
                  if( printName ) {
                     childObj.setTagAttribute(childObj.getClass().getSimpleName(), MEMBER_CHILD_ATTR_TAG, fieldName);
                  }
                  childObj.serialize0(printName, fieldName, writer, level+1);
               }
            } else if( fd.isTypeString2StringMap() ) {
               // Each entry is an empty element named after the field, with the key and value
               // escaped into attributes.
               Map<String,String> map = (Map)obj;
               for(String key: map.keySet()) {
                  String value = map.get(key);
                  writer.write(childIndent);
                  writer.write("<");
                  writer.write(fd.getName());
                  writer.write(" ");
                  writer.write("key=\"");
                  writer.write(XMLUtil.escapeChars(key));
                  writer.write("\" value=\"");
                  writer.write(XMLUtil.escapeChars(value));
                  writer.write("\">");
                  writer.write("</");
                  writer.write(fd.getName());
                  writer.writeln(">");
               }
            } else if( fd.isTypeString2StringListMap() ) {
               // Here the element name is the map key, not the field name, so keys must be valid
               // XML names; each list value gets its own CDATA-wrapped element.
               Map<String,ArrayList<String>> map = (Map)obj;
               for(String an : map.keySet()) {
                  ArrayList<String> avs = map.get(an);
                  for(String av: avs) {
                     writer.write(childIndent);
                     writer.write("<");
                     writer.write(an);
                     writer.write(">");
                     writer.write(XMLUtil.encodeWithCDATA(av));
                     writer.write("</");
                     writer.write(an);
                     writer.writeln(">");
                  }
               }
            } else if( fd.isStringList() ) {
               List<String> list = (List)obj;
               // One element per list item, all named after the field, with CDATA wrapping for the
               // text.
               for(String v: list) {
                  writer.write(childIndent);
                  writer.write("<");
                  writer.write(fd.getName());
                  writer.write(">");
                  writer.write(XMLUtil.encodeWithCDATA(v));
                  writer.write("</");
                  writer.write(fd.getName());
                  writer.writeln(">");
               }
            } else { 
               if (fd.isTypeCalendar()) {
               	   // Calendar values are written as the ISO string from CalendarUtil, without
               	   // escaping or attributes.
               	   String timeStr = CalendarUtil.getISOTimeFromCalendar((Calendar)obj);
                   writer.write(childIndent);
                   writer.write("<");
                   writer.write(fd.getName());
                   writer.write(">");
                   writer.write(timeStr);
                   writer.write("</");
                   writer.write(fd.getName());
                   writer.writeln(">");
               } 
               else {
               	  // Other values use toString; attributes recorded for this field's tag are
               	  // written back on its opening tag.
               	  String str = obj.toString();
               	  writer.write(childIndent);
                  writer.write("<");
                  writer.write(fd.getName());
                  // Print tag attributes
                  Map<String,String> avh3 = getTagAttributes(fd.getName());
                  if( avh3 != null ) {
                     for(String an : avh3.keySet()) {
                        writer.write( " " +  an + "=" + "\"" + XMLUtil.escapeChars(avh3.get(an)) + "\"" );
                     }
                  }
                  writer.write(">");
                  // Large text is wrapped in CDATA, everything else is escaped.
                  writer.write(fd.isTypeLargeText()? XMLUtil.encodeWithCDATA(str):XMLUtil.escapeChars(str));
                  writer.write("</");
                  writer.write(fd.getName());
                  writer.writeln(">");
               }
            }
         }
         // Closing tag at the same indent as the opening tag; the flush runs for each object
         // written, children included.
         writer.write(indent);
         writer.write("</");
         writer.write(className);
         writer.writeln(">");
         writer.flush();
      } catch(ObjectAccessException ex) {
         // Field access failures are converted to the interface's serialization exception.
         throw new XMLSerializationException(ex.getMessage());
      }
   }

   /**
    * Writes the whole tree starting at level 0, so the result starts with the XML declaration; any
    * failure is rethrown as IOException.
    */
   public String getXMLEncodedStr() throws IOException {
      try {
         XMLStringWriter writer = new XMLStringWriter();
         serialize(writer, 0);
         return writer.toString();
      } catch( Exception ex ) {
         throw new IOException( ex.getMessage() );
      }
   }

   public byte[] getXMLEncodedBytes() throws IOException {
      try {
         XMLStringWriter writer = new XMLStringWriter();
         serialize(writer, 0);
         // UTF-8 matches the encoding named in the declaration.
         return writer.toString().getBytes("UTF-8");
      } catch( Exception ex ) {
         throw new IOException( ex.getMessage() );
      }
   }

   public final Map<String,String> getTagAttributes(String tag) {
      // Returns the stored LinkedHashMap, so changes a caller makes to it affect what serialize0
      // writes; null when no attribute was ever set for the tag.
      return tagAttributes!=null? tagAttributes.get(tag): null;
   }

   public void setTagAttribute(String tag, String name, String value) {
      // Calls with any null argument are silently ignored. A repeated name replaces its value but
      // keeps its first position in the LinkedHashMap, so attribute order follows first insertion.
      if( tag != null && name != null && value != null ) {
         if( tagAttributes == null ) {
            // Created lazily, so objects without attributes keep tagAttributes null.
            tagAttributes = new HashMap<String,LinkedHashMap<String,String>>();
         }
         LinkedHashMap<String,String> avh = tagAttributes.get(tag);
         if( avh == null ) {
            avh = new LinkedHashMap<String,String>();
            tagAttributes.put(tag, avh);
         }
         avh.put(name, value);
      }
   }

   public void toStdOut() {
      try {
         XMLStringWriter writer = new XMLStringWriter();
         serialize(writer, 0);
         System.out.print(writer.toString());
      } catch( XMLSerializationException e ) {
         // Serialization errors are only printed; nothing reaches the caller.
         e.printStackTrace();
      }
   }

   public String toString() {
      // Stays null when serialization fails, since the IOException is swallowed.
      String str = null;
      try {
         str = getXMLEncodedStr();
      } catch( IOException e ) {
      }
      return str;
   }

   public static String getXMLDeclarationString() {
      if( xmlDeclString==null ) {
         // encodingStr is set before the declaration is built, so the cached string always names
         // UTF-8.
         encodingStr = "UTF-8";
         xmlDeclString = "<?xml version=\"1.0\" encoding=\"" + encodingStr + "\" ?>";
      }
      return xmlDeclString;
   }
}
