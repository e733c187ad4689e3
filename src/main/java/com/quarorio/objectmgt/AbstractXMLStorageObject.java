package com.quarorio.objectmgt;

import com.quarorio.utility.calendar.CalendarUtil;
import com.quarorio.utility.log.LogManager;
import com.quarorio.utility.xml.AbstractXMLSerializable;
import com.quarorio.utility.xml.DOMSerializable;
import com.quarorio.utility.xml.XMLSerializationException;
import com.quarorio.utility.xml.XMLStringWriter;
import com.quarorio.utility.xml.XMLUtil;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Node;

/**
 * This is the base class for all references and objects.
 */
public abstract class AbstractXMLStorageObject extends AbstractXMLSerializable implements StorableObject, CacheableObject {
  public static final String ID_UNKNOWN = "unknown";

  /**
   * This must be implemented by the sub class
   * @param id the sub-tree id
   */
  public abstract void setContainerId(String id);

  /**
   * Identifier of an object reference or object instance in XML storage.
   */
  protected String id = null;

  /**
   * Record tag attributes for this object when it's stored and later used when retrieving.
   */
  protected transient HashMap<String, LinkedHashMap<String, String>> tagAttributes = null;

  /**
   * Object creator
   */
  protected String creatorId = null;

  /**
   * Object create time
   */
  protected Calendar timeCreated = null;

  /**
   * Object last modified time
   */
  protected Calendar timeLastModified = null;


  /**
   * Use this to get the field descriptors of this object
   */
  protected transient ObjectClassDescriptor cd = null;
  /**
   * Starts at construction time. Transient, so the descriptors skip it and it is never written to
   * XML.
   */
  private transient long accessTime = System.currentTimeMillis();

  /**
   * Default constructor
   */
  protected AbstractXMLStorageObject() {
  }

  /**
   * Return id
   */
  public final String getObjectId() {
    return this.id;
  }

  /**
   * set id
   * @param id the id
   */
  public final void setObjectId(String id) {
    this.id = id;
  }

  /**
   * Return creator id
   * @return creator id
   */
  public final String getCreatorId() {
    return this.creatorId;
  }

  /**
   * Set creator id
   * @param id the creator id
   */
  public final void setCreatorId(String id) {
    this.creatorId = id;
  }

  /**
   * Return the time this object created
   * @return time created
   */
  public final Calendar getTimeCreated() {
    return this.timeCreated;
  }

  /**
   * Set time created
   * @param c time created
   */
  public final void setTimeCreated(Calendar c) {
    this.timeCreated = c;
  }

  /**
   * Return last modified time
   * @return Return last modified time
   */
  public final Calendar getTimeLastModified() {
    return this.timeLastModified;
  }

  /**
   * Set last modified time
   * @param c time
   */
  public final void setTimeLastModified(Calendar c) {
    this.timeLastModified = c;
  }

  /**
   * Return true if this object has been created in storage
   * @return true if this object has been created in storage
   */
  public boolean createdInStorage() {
    boolean in = false;
    // Only a non-null id counts; an empty id still reports the object as created in storage.
    if (getObjectId() != null) {
      in = true;
    }
    return in;
  }

  public long getLastAccessTime() {
    return accessTime;
  }

  public void objectAccessed() {
    accessTime = System.currentTimeMillis();
  }

  ////////////////////////////////////////////////
  ///// Methods used by parsers and others  /////
  ///////////////////////////////////////////////
  protected final void setValue(String name, String value, Map<String, String> attrs) {
    try {
      // The local descriptor shadows the transient cd field, which this method leaves untouched.
      ObjectClassDescriptor cd = SystemServicesMgr.getInstance().getObjectClassDescriptor(this.getClass());
      ObjectFieldDescriptor fd = cd.getFieldDescriptor(name);
      // Names matching a non-static, non-transient field are set through its descriptor. Other
      // names go to the registered initializer; with no initializer the value is dropped.
      if (fd != null) {
        fd.set(this, value);
        // attrs must be non-null here because setAttributes iterates it.
        setAttributes(name, attrs);
      }
      else { //Application level attribute
        XMLStorageObjectInitializer init = StorageObjectInitializerFactory.getInitializer(this);
        if (init != null) {
          init.createAppLevelAttribute(this, name, value, attrs);
        }
      }
    }
    catch (Exception ex) {
      // Every failure, including a null attrs map, is logged and swallowed, so parsing goes on
      // with this field unset.
      ex.printStackTrace();
      LogManager.logError(ex.getMessage());
    }
  }

  /**
   * Return true if an initializer must be registered for this class before it is created from serialization.
   */
  protected abstract boolean requiresObjectInitializer();

  @Override public void postCreateFromSerialization() throws XMLSerializationException
  {
    XMLStorageObjectInitializer init = StorageObjectInitializerFactory.getInitializer(this);
    // A missing initializer is an error only for classes that say they require one.
    if (init == null && requiresObjectInitializer())
    {
      throw new XMLSerializationException("Instance of XMLStorageObjectInitializer not registered yet for " + this.getClass().getName());
    }

    if(init != null)
    {
      init.postCreateFromStorage(this);
    }
  }

  /**
   * This method is used by the callback parsers to specify attributes for an xml tag (XML element)
   * @param name Name of the tag
   * @param attributes Map of key-pair name/values in string
   */
  protected final void setAttributes(String name, Map<String, String> attributes) {
    // Later values for the same attribute name overwrite earlier ones. Null names or values are
    // skipped by setTagAttribute0.
    for (String an : attributes.keySet()) {
      String av = attributes.get(an);
      setTagAttribute(name, an, av);
    }
  }

  /**
   * Sets the name value pair for the specified tag.
   */
  public final void setTagAttribute(String tag, String name, String value) {
    setTagAttribute0(tag, name, value);
  }

  /**
   * Sets the name value pair for the specified tag.
   * Null tags, names or values are ignored.
   */
  public final void setTagAttribute0(String tag, String name, String value) {
    if (tag != null && name != null && value != null) {
      if (tagAttributes == null)
      tagAttributes = new HashMap();
      // The map is created lazily, so objects without attributes keep tagAttributes null.
      LinkedHashMap<String, String> avh = tagAttributes.get(tag);
      if (avh == null) {
        // A LinkedHashMap keeps attributes in insertion order, which is the order serialize writes
        // them.
        avh = new LinkedHashMap();
        tagAttributes.put(tag, avh);
      }
      // A duplicate name replaces the value but keeps its first position.
      avh.put(name, value);
    }
  }

  /**
   * Return name/value pairs for an XML tag
   * @param tag tag name
   * @return name/value pairs for an XML tag
   */
  public final Map<String, String> getTagAttributes(String tag) {
    // Returns the stored inner map itself, so changes to it alter what serialize writes. Returns
    // null when the tag has no attributes.
    return (tagAttributes != null) ? (Map<String, String>) tagAttributes.get(tag) : null;
  }

  /**
   * Write this object to an xml output.
   */
  public void serialize(XMLStringWriter writer, int level) throws XMLSerializationException {

    // Children are serialized at level+1, so the declaration is written only once, at the top.
    if (level == 0) {
      writer.writeln(getXMLDeclarationString());
    }

    try {
      StringBuffer sb = new StringBuffer();
      StringBuffer sbChild = new StringBuffer();

      // Four spaces per level. For example, level 2 puts the element at 8 spaces and its children
      // at 12.
      for (int i = 0; i < level; i++) {
        sb.append("    ");
      }
      String indent = sb.toString();
      sbChild.append(indent);
      sbChild.append("    ");
      String childIndent = sbChild.toString();

      Class c = this.getClass();

      // get inherited and field and sub fields descriptor
      ObjectClassDescriptor cd = SystemServicesMgr.getInstance().getObjectClassDescriptor(c);

      writer.write(indent);//Write indent level space
      writer.write("<");
      // The element name is the descriptor's class name, the simple class name unless setClassName
      // changed it.
      writer.write(cd.getClassName());

      //Write out attributes
      Map<String, String> avh = getTagAttributes(cd.getClassName());
      if (avh != null){
        for (String an : avh.keySet()) {
          // Attribute values are escaped; attribute names are written as they are.
          writer.write(" " + an + "=" + "\"" + XMLUtil.escapeChars(avh.get(an)) + "\"");
        }
      }
      writer.writeln(">");

      // For every content write a XML
      Object obj;
      // Fields are written in descriptor order. A null field produces no element.
      for (ObjectFieldDescriptor fd : cd.getFieldDescriptors()) {
        obj = fd.get(this);
        if (obj != null) {
          //Do alternate outputs if the field is XMLSerializable, String Map, String List, or a plain string

          if (fd.isTypeChildObject()){
            ((DOMSerializable)obj).serialize(writer, level+1);
          }
          else if (fd.isTypeString2ChildObjectMap()){
            // Each key must be a String and becomes the element name. Values may be a List of
            // Strings, a DOMSerializable or a String; other values write nothing.
            Map m = (Map)obj;
            Class<List> c1 = List.class;
            for (Object k : m.keySet()){
              Object v = m.get(k);
              if (ObjectFieldDescriptor.implementsInterface(c1, v.getClass())){
                List l = (List)v;
                //Write out each item here
                for (Object o : l){
                  //Write <indent><fieldNameKey>o</fieldNameKey>
                  writer.write(childIndent);//Write indent level space
                  writer.write("<");
                  writer.write((String)k);
                  Map<String, String> avh1 = getTagAttributes((String)k);
                  if (avh1 != null){
                    for (String an : avh1.keySet()){
                      writer.write(" " + an + "=" + "\"" + XMLUtil.escapeChars(avh1.get(an)) + "\"");
                    }
                  }
                  writer.write(">");//indent><fieldName>
                  // Without the large-text flag the string is written escaped.
                  writer.write(fd.isTypeLargeText() ? XMLUtil.encodeWithCDATA((String)o) : XMLUtil.escapeChars((String)o));
                  writer.write("</");
                  writer.write((String)k);
                  writer.writeln(">");//</fieldName>
                }
              }
              else if (ObjectFieldDescriptor.implementsInterface(DOMSerializable.class, v.getClass())){
                ((DOMSerializable)v).serialize(writer, level+1);
              }
              else if (String.class == (c = v.getClass())){
                //Write <indent><fieldNameKey>o</fieldNameKey>
                writer.write(childIndent);//Write indent level space
                writer.write("<");
                writer.write((String)k);
                Map<String, String> avh1 = getTagAttributes((String)k);
                if (avh1 != null){
                  for (String an : avh1.keySet()){
                    writer.write(" " + an + "=" + "\"" + XMLUtil.escapeChars(avh1.get(an)) + "\"");
                  }
                }
                writer.write(">");//indent><fieldName>
                writer.write(fd.isTypeLargeText() ? XMLUtil.encodeWithCDATA((String)v) : XMLUtil.escapeChars((String)v));
                writer.write("</");
                k = (String)k;
                writer.write((String)k);
                writer.writeln(">");//</fieldName>
              }
            }
          }
          else if (fd.isTypeChildObjectList()){ //implements List interface
            // Every item must be DOMSerializable. A wrong item aborts only after earlier items
            // have already reached the writer.
            List l = (List)obj;
            Class<DOMSerializable> c1 = DOMSerializable.class;
            for (Object v : l){
              if (ObjectFieldDescriptor.implementsInterface(c1, v.getClass())){
                ((DOMSerializable)v).serialize(writer, level+1);
              }
              else{
                throw new XMLSerializationException("Invalid attributes specifed in XML storage object."  + this.getObjectId() + " field : " + fd.getName());//No attributes allowed
              }
            }
          }
          else if (fd.isTypeChildObjectArray()){
            for (int i=0; i< Array.getLength(obj); i++){
              ((DOMSerializable)Array.get(obj, i)).serialize(writer, level+1);
            }
          }
          else if (fd.isTypeString2StringMap()){
            // Keys are not written. Each value becomes an element named after the field and is
            // always wrapped in CDATA.
            Map<String, String> m = (Map)obj;
            for (String v : m.values()){
              writer.write(childIndent);//Write indent level space
              writer.write("<");
              writer.write(fd.getName());
              writer.write(">");//indent><fieldName>
              writer.write(XMLUtil.encodeWithCDATA(v));
              writer.write("</");
              writer.write(fd.getName());
              writer.writeln(">");//</fieldName>
            }
          }
          else if (fd.isTypeString2StringListMap()){
            // Each key is an element name, and every string in its list gets its own element.
            Map<String, ArrayList<String>> m = (Map)obj;
            for (String an : m.keySet()){
              ArrayList<String> avs = m.get(an);
              for (String av : avs){
                writer.write(childIndent);//Write indent level space
                writer.write("<");
                writer.write(an);
                writer.write(">");//indent><fieldName>
                writer.write(XMLUtil.encodeWithCDATA(av));
                writer.write("</");
                writer.write(an);
                writer.writeln(">");//</fieldName>
              }
            }
          }
          else if (fd.isStringList()){
            List<String> m = (List)obj;
            for (String v :m){
              writer.write(childIndent);//Write indent level space
              writer.write("<");
              writer.write(fd.getName());
              writer.write(">");//indent><fieldName>
              writer.write(XMLUtil.encodeWithCDATA(v));
              writer.write("</");
              writer.write(fd.getName());
              writer.writeln(">");//</fieldName>
            }
          }
          else if (fd.isTypeCalendar()){
            // Calendars are written as ISO time text, without tag attributes.
            String timeStr = CalendarUtil.getISOTimeFromCalendar((Calendar)obj);
            writer.write(childIndent);//Write indent level space
            writer.write("<");
            writer.write(fd.getName());
            writer.write(">");//indent><fieldName>
            writer.write(timeStr);
            writer.write("</");
            writer.write(fd.getName());
            writer.writeln(">");//</fieldName>
          }
          else{
            //Write out as a normal element name/value.
            String str = obj.toString();
            // Any other type is written through toString and escaped unless it is large text.
            // Attributes are looked up by field name.
            writer.write(childIndent);//Write indent level space
            writer.write("<");
            writer.write(fd.getName());
            Map<String, String> avh1 = getTagAttributes(fd.getName());
            if (avh1 != null){
              for (String an : avh1.keySet()){
                writer.write(" " + an + "=" + "\"" + XMLUtil.escapeChars(avh1.get(an)) + "\"");
              }
            }
            writer.write(">");//indent><fieldName>
            writer.write(fd.isTypeLargeText() ? XMLUtil.encodeWithCDATA(str) : XMLUtil.escapeChars(str));
            writer.write("</");
            writer.write(fd.getName());
            writer.writeln(">");//</fieldName>
          }
        }
      }

      writer.write(indent);//Write indent level space
      writer.write("</");
      writer.write(cd.getClassName());
      writer.writeln(">");

      // Each nested serialize also flushes, once its closing tag is written.
      writer.flush();
    }
    catch (ObjectAccessException ex) {
      // Both reflection failures are rethrown keeping only the message.
      throw new XMLSerializationException(ex.getMessage());
    }
    catch (IllegalAccessException ex) {
      throw new XMLSerializationException(ex.getMessage());
    }
  }

  /**
   * Return true if this tag is a valid child
   */
  protected abstract boolean isValidChild(String name);

  /**
   * Create child object with the specified name and data node
   */
  protected abstract void createChildObj(String elementName, final Node elementData) throws XMLSerializationException;
}
