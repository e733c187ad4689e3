package com.quarorio.objectmgt;

import com.quarorio.utility.calendar.CalendarUtil;
import com.quarorio.utility.log.LogManager;
import com.quarorio.utility.obfuscation.KeepAll;
import com.quarorio.utility.xml.DOMSerializable;
import com.quarorio.utility.xml.SAXSerializable;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describes one reflected field. The constructor fixes its type string, and get, set, setValueSAX
 * and equals read or write the field value through text conversion.
 */
public final class ObjectFieldDescriptor implements KeepAll {
	
	/**
	 * The isType methods compare these values with equals, so getType returns the string value,
	 * not the constant name.
	 */
	public final static String ARRAY = "ARRAY";
	public final static String BIG_DECIMAL = "BIG_DECIMAL";
	public final static String BOOLEAN = "BOOLEAN";
	public final static String BYTE = "BYTE";
	public final static String BYTE_ARRAY = "BYTE_ARRAY";
	public final static String CALENDAR = "CALENDAR";
	public final static String CHAR = "CHAR";
	public final static String CHILD_OBJECT = "CHILD_OBJECT";
	public final static String CHILD_OBJECT_ARRAY = "CHILD_OBJECT_ARRAY";
	public final static String CHILD_OBJECT_LIST = "CHILD_OBJECT_LIST";
	public final static String DOUBLE = "DOUBLE";
	public final static String FLOAT = "FLOAT";
	public final static String INT = "INT";
	public final static String LARGE_TEXT = "LARGE_TEXT";
	public final static String LONG = "LONG";
	public final static String OTHER = "OTHER";
	public final static String SHORT = "SHORT";
	public final static String STORAGE_OBJECT_ID = "STORAGE_OBJECT_ID";
	public final static String STRING_LIST = "STRING_LIST";
	/**
	 * These two values differ from their constant names, so compare getType results against the
	 * constants rather than spelled-out names.
	 */
	public final static String STRING_TO_CHILD_OBJECT_LIST_MAP = "STRING_TO_CHILD_TO_OBJECT_LIST_MAP";
	public final static String STRING_TO_CHILD_OBJECT_MAP = "STRING_TO_CHILD_TO_OBJECT_MAP";
	public final static String STRING_TO_STRING_LIST_MAP = "STRING_TO_STRING_LIST_MAP";
	public final static String STRING_TO_STRING_MAP = "STRING_TO_STRING_MAP";
	public final static String TEXT = "TEXT";
	public final static String TIME_STAMP = "TIME_STAMP";
	public final static String XML_STREAM = "XML_STREAM";

	private String name = null;
	private String type = null;
	private String uiTitle = null;
	private String uiControlName = null;
	private String uiControlType = null;
	private String position = null;
	private boolean isEnumerable = false;
	private boolean isEncoded = false;
	/**
	 * Not serialized, so after deserialization this is null until setField is called. Until then
	 * get throws ObjectAccessException and isComparable throws NullPointerException.
	 */
	private transient Field field = null;
	
	/**
	 * Construct a field type descriptor for a given field.
	 * @param field Field which this object describes.
	 */
	public ObjectFieldDescriptor( Field field ) {

		// The first matching test decides the type, so order matters. List<String> must be tested
		// before child object lists, and String-valued maps before child object maps. The
		// constructor never assigns ARRAY, LARGE_TEXT, STORAGE_OBJECT_ID, TIME_STAMP or
		// XML_STREAM.
		name = field.getName();
		this.field = field;
		Class type = field.getType();
		// Only primitives match these tests. Wrapper types such as Integer fall through to the
		// later checks and end as OTHER.
		if( type.equals( byte.class )) {
			this.type = BYTE;
		} else
		if( type.equals( byte[].class )) {
			this.type = BYTE_ARRAY;
		} else
		if( type.equals( short.class )) {
			this.type = SHORT;
		} else
		if( type.equals( int.class )) {
			this.type = INT;
		} else
		if( type.equals( char.class )) {
			this.type = CHAR;
		} else
		if( type.equals( long.class )) {
			this.type = LONG;
		} else
		if( type.equals( float.class )) {
			this.type = FLOAT;
		} else
		if( type.equals( double.class )) {
			this.type = DOUBLE;
		} else
		if( type.equals( boolean.class )) {
			this.type = BOOLEAN;
		} else
		if( type.equals( float.class )) {
			this.type = FLOAT;
		} else
		if( type.equals( Calendar.class )) {
			this.type = CALENDAR;
		} else
		if( type.equals( String.class )) {
			this.type = TEXT;
		} else
		if( implementsInterface( DOMSerializable.class, type ) ||
			implementsInterface( SAXSerializable.class, type )) {
			this.type = CHILD_OBJECT;
		} else
		if( isStringList( field )) {
			this.type = STRING_LIST;
		} else
		if( isChildObjectArray( type )) {
			this.type = CHILD_OBJECT_ARRAY;
		} else
		if( isString2StringMap( field )) {
			this.type = STRING_TO_STRING_MAP;
		} else
		if( isString2StringListMap( field )) {
			this.type = STRING_TO_STRING_LIST_MAP;
		} else
		if( isChildObjectList( field )) {
			this.type = CHILD_OBJECT_LIST;
		} else
		if( isString2ChildObjectMap( field )) {
			this.type = STRING_TO_CHILD_OBJECT_MAP;
		} else
		if( isString2ChildObjectListMap( field )) {
			this.type = STRING_TO_CHILD_OBJECT_LIST_MAP;
		} else {
			// An unrecognised type still produces a descriptor, and only the log records it.
			this.type = OTHER;
			LogManager.logError( "Field type undefined for field: " + field.getName() );
		}
	} 
	
	/**
	 * Test a Type object for implementation of the StorableObject, DOMSerializable
	 * or SAXSerializable interface
	 * @param type Type to test
	 * @return true if type implements one of these interfaces, false otherwise
	 */
	private static boolean testStorageObjectType( Type type ) {
		// A parameterized argument always gives false. A Class argument gives true when it is one
		// of the three interfaces, or implements one directly or through a superclass. A wildcard
		// or type variable argument also gives false.
		boolean result = false;

		if( !(type instanceof Class) ) {
			result = false;
		} else
		if( 	implementsInterface( StorableObject.class, (Class)type ) ||
				implementsInterface( DOMSerializable.class, (Class)type ) ||
				implementsInterface( SAXSerializable.class, (Class)type ))  {
			result = true;
		}
		return( result );
	}
	/**
	 * Test the type arguments of a parameterized Type for implementation of the
	 * StorableObject, DOMSerializable or SAXSerializable interface
	 * @param type Type to test
	 * @return true if a type argument implements one of these interfaces, false otherwise
	 */
	private static boolean testStorageObjectType_SAVE( Type type ) {
		// Stops at the first argument that is parameterized or that matches. A parameterized
		// argument yields false through testStorageObjectType.
		boolean result = false;

		if( type instanceof ParameterizedType ) {
			ParameterizedType paramType = (ParameterizedType)type;
			Type[] actualTypes = paramType.getActualTypeArguments();
			search: for( Type t : actualTypes ) {
				if( t instanceof ParameterizedType ) {
					result = testStorageObjectType( t );
					break search;
				} else
				if( implementsInterface( StorableObject.class, (Class)t )) {
					result = true;
					break search;
				} else
				if( implementsInterface( DOMSerializable.class, (Class) t )) {
					result = true;
					break search;
				} else
				if( implementsInterface( SAXSerializable.class, (Class) t )) {
					result = true;
					break search;
				}
			}
		}
		return( result );
	}
	/**
	 * Tests a generic field to see if it is a java.util.List
	 * containing child objects
	 * 
	 * @param field	The field to test.
	 * @return true if field is a List of child objects, false otherwise
	 */
	public static boolean isChildObjectList( Field field ) {

		boolean result = false;

		// Accepts List itself or any class implementing it. A raw List, or one with a
		// parameterized element such as List<List<Foo>>, gives false.
		if( implementsInterface( List.class, field.getType())  ||
			field.getType().equals( List.class )) {
			Type genericType = field.getGenericType();		
			if( genericType instanceof ParameterizedType) {	
				ParameterizedType paramType = (ParameterizedType) genericType;
				Type[] typeArgs = paramType.getActualTypeArguments();
				if( typeArgs.length == 1 ) {
					result = testStorageObjectType( typeArgs[0] );
				}
			}			
		}
		return( result );
	}
	/**
	 * Tests a generic field to see if it is a Map with
	 * String keys and String values
	 */
	public static boolean isString2StringMap( Field field ) {

		boolean result = false;

		// Map<String,String> gives true. Map<String,List<String>> is rejected at the value check
		// so that isString2StringListMap can classify it. Raw maps give false.
		if( implementsInterface( Map.class, field.getType() )) {
			Type genericType = field.getGenericType();		
			if( genericType instanceof ParameterizedType) {	

				ParameterizedType paramType = (ParameterizedType) genericType;
				Type[] typeArgs = paramType.getActualTypeArguments();
				if( implementsInterface( String.class, (Class)typeArgs[0])) {
					if( typeArgs[1] instanceof ParameterizedType ) {
						result = false;
					} else {
						if( implementsInterface( String.class, (Class)typeArgs[0] ) &&
		    				implementsInterface( String.class, (Class)typeArgs[1] )   ) {
							result = true;
						}
					}
				}
			}
		}
		return( result);
	}
	/**
	 * Tests a generic field to see if it is a Map with
	 * String keys and List<String> values
	 */
	public static boolean isString2StringListMap( Field field ) {

		boolean result = false;

		if( implementsInterface( Map.class, field.getType())) {

			Type genericType = field.getGenericType();		

			if( genericType instanceof ParameterizedType) {	
				ParameterizedType paramType = (ParameterizedType) genericType;
				Type[] typeArgs = paramType.getActualTypeArguments();

				// Map<String,List<String>> gives true. A plain Class value type such as String
				// gives false here.
				if( 	typeArgs[0].equals(String.class) && 
						typeArgs[1] instanceof ParameterizedType && 
						implementsInterface( List.class, (Class)((ParameterizedType)typeArgs[1]).getRawType() )) {

					ParameterizedType nestedType = (ParameterizedType)typeArgs[1];
					typeArgs = nestedType.getActualTypeArguments();
					if( typeArgs.length == 1 ) {
						if( typeArgs[0].equals( String.class )) {
							result = true;
						}
					}
				}
			}
		}
		return( result );
	}
	/**
	 * Tests a generic field to see if it is a Map with
	 * String keys and child object values
	 */
	public static boolean isString2ChildObjectMap( Field field ) {

		boolean result = false;

		if( implementsInterface( Map.class, field.getType())) {

			Type genericType = field.getGenericType();		

			if( genericType instanceof ParameterizedType) {	

				ParameterizedType paramType = (ParameterizedType) genericType;
				Type[] typeArgs = paramType.getActualTypeArguments();
				// A parameterized value type gives false through testStorageObjectType, which
				// leaves Map<String,List<Foo>> to isString2ChildObjectListMap.
				if( implementsInterface( String.class, (Class)typeArgs[0])) {
					if( 	typeArgs[1].equals(List.class)) {
						result = false;
					} else {
						result= testStorageObjectType( typeArgs[1] );
					}
				}
			}
		}
		return( result );
	}
	/**
	 * Tests a generic field to see if it is a Map with
	 * String keys and values that are lists of child objects
	 */
	public static boolean isString2ChildObjectListMap( Field field ) {

		boolean result = false;

		if( implementsInterface( Map.class, field.getType())) {

			Type genericType = field.getGenericType();		

			if( genericType instanceof ParameterizedType) {	
				ParameterizedType paramType = (ParameterizedType) genericType;
				Type[] typeArgs = paramType.getActualTypeArguments();

				// Map<String,List<Foo>> gives true when Foo is one of the three interface types or
				// implements one.
				if( 	typeArgs[0].equals(String.class) && 
						typeArgs[1] instanceof ParameterizedType && 
						implementsInterface( List.class, (Class)((ParameterizedType)typeArgs[1]).getRawType() )) {

					ParameterizedType nestedType = (ParameterizedType)typeArgs[1];
					typeArgs = nestedType.getActualTypeArguments();
					if( typeArgs.length == 1 ) {
						if( testStorageObjectType( typeArgs[0])) {
							result = true;
						}
					}
				}
			}
		}
		return( result );
	}
	/**
	 * Tests a generic field to see if it is a java.util.List
	 * containing objects of String type
	 * 
	 * @param field	The field to test.
	 * @return true if field is a List of Strings
	 */
	public static boolean isStringList( java.lang.reflect.Field field ) {

		boolean result = false;

		// List itself passes through the equality test in implementsInterface. The field needs
		// exactly one type argument equal to String, and a raw List gives false.
		if( implementsInterface( List.class, field.getType() )) {
			Type genericType = field.getGenericType();		
			if( genericType instanceof ParameterizedType ) {	
				ParameterizedType paramType = (ParameterizedType) genericType;
				Type[] typeArgs = paramType.getActualTypeArguments();
				if( typeArgs.length == 1 ) {
					if( typeArgs[0].equals( String.class )) {
						result = true;
					}
				}
			}			
		}
		return( result );
	}
	/**
	 * True when c equals superInterface, or when c or one of its superclasses lists superInterface
	 * among its directly declared interfaces. Interfaces inherited by those interfaces are not
	 * searched. Primitive classes give false. Also serves as a class equality test, e.g.
	 * implementsInterface(String.class, String.class) is true.
	 */
	public static boolean implementsInterface(  Class superInterface, Class c ) {

		boolean result = true;

		search: {
			if( superInterface.equals(c) ) {
				break search;
			}
			Class[] interfaces = c.getInterfaces();
			for( int i = 0; i  < interfaces.length; i++ ) {
				if( interfaces[i] == superInterface ) {
					break search;
				}
			}			
			Class superClass = c.getSuperclass();
			if( superClass == null ) {
				result = false;
				break search;
			}
			result = implementsInterface( superInterface, superClass );
		}
		return( result );
	}
	public static boolean isChildObjectArray( Class c ) {
		boolean result = false;
		// Only DOMSerializable component types count. Arrays of SAXSerializable or StorableObject
		// elements do not.
		if( !c.isArray() ) {
			result = false;
		} else {
			result = implementsInterface( DOMSerializable.class, c.getComponentType() );
		}
		return( result );
	}
	/*-------------------------- PUBLIC PROPERTY ACCESS ----------------------------------*/
	/**
	 * Get the name of this field.
	 * @return Name of the field.
	 */
	public String getName() {
		return name;
	}
	public String getUITitle() {
		return uiTitle;
	}
	/**
	 * Returns the UI control that renders this field.
	 */
	public String getUIControlName() {
		return uiControlName;
	}
	/**
	 * Returns the type of control used to display this field
	 */
	public String getUIControlType() {
		return uiControlType;
	}
	/**
	 * Returns the relative position of both the control and its associated label in the UI.
	 */
	public String getPosition() {
		return position;
	}
	/**
	 * Get this field type for this object, 
	 * note that 'type' refers to the defined set of types in this java file which
	 * are the alternative values of of the type string fields. 
	 * Examples: BYTE, SHORT, INT, CHAR, LONG, FLOAT, DOUBLE, BOOLEAN, TEXT, LARGE_TEXT,
	 *	CHILD_OBJECT, CHILD_OBJECT_LIST, CHILD_OBJECT_ARRAY, TIME_STAMP, CALENDAR
	 * @return This field type.
	 */
	public String getType() {
		return type;
	}
	/**
	 * Get the Class for field.
	 * @return Class object for this field.
	 */
	public Class getFieldClass() {
		// Null after deserialization until setField is called.
		return( field != null ? field.getType() : null );
	}
	/**
	 * Get the field. Note that field is transient so this will be null after
	 * the descriptor is deserialized until it is set again.
	 * @return Field held by this field type descriptor.
	 */
	public Field getField() {
		return( field );
	}
	public void setField( Field field ) {
		this.field = field;
	}
	/**
	 * Reflect the field value from the given object. Primitive values are returned
	 * wrapped, for example a Byte object for byte types.
	 * @param o Object containing field that is desired.
	 * @return Value of field in object.
	 */
	public Object get( Object o ) throws ObjectAccessException {
		// Every failure becomes ObjectAccessException carrying only the message. This includes a
		// null field, a null target and a target of the wrong class.
		try {
			return( field.get( o ));
		} catch( Exception e ) {
			throw( new ObjectAccessException( e.getMessage() ));
		}
	}
	/**
	 * Sets the field from SAX text. attrs is read only for STRING_TO_STRING_MAP fields, whose
	 * entry comes from the "key" and "value" attributes while value is ignored. Numbers are parsed
	 * with the default-locale NumberFormat and then narrowed, e.g. "3.7" sets an int to 3. Empty
	 * text leaves int, float, short, long and double fields unchanged. BYTE has no empty check, so
	 * "" throws ParseException.
	 */
	public void setValueSAX( Object o, String value, Map<String,String> attrs ) 
	throws IllegalAccessException, UnsupportedEncodingException, ParseException {

		try {
			boolean isTrue = true;
			// NumberFormat is not thread-safe, so each call makes its own.
			NumberFormat nf = NumberFormat.getInstance();
	
			search:{
				if( isTypeText() || isTypeLargeText()) {
					field.set( o, value );
				} else
				if( isTypeInt() && value.length() > 0 ) {
					Number n = nf.parse( value );
					field.setInt( o, n.intValue() );
				} else
				if( isTypeFloat() && value.length() > 0 ) {
					Number n = nf.parse( value );
					field.setFloat( o, n.floatValue() );
				} else
				if( isTypeBoolean()) {
					// Only "true" or "yes", in any case, give true. Everything else, including
					// empty text, gives false.
					field.setBoolean( o,
							value.equalsIgnoreCase("true") || 
							value.equalsIgnoreCase("yes") ? isTrue : false );
				} else
				if( isTypeShort() && value.length() > 0 ) {
					Number n = nf.parse( value );
					field.setShort( o, n.shortValue() );
				} else
				if( isTypeByte()) {
					Number n = nf.parse( value );
					field.setByte( o, n.byteValue() );
				} else
				if( isTypeLong() && value.length() > 0 ) {
					Number n = nf.parse( value );
					field.setLong( o, n.longValue() );
				} else
				if( isTypeDouble() && value.length() > 0 ) {
					Number n = nf.parse( value );
					field.setDouble( o, n.doubleValue() );
				} else
				if( isTypeTimestamp()) {
					// time stamps are not set from text
				} else
				if( isTypeCalendar()) {
					field.set( o, CalendarUtil.getCalendarFromISOTime(	value ) );
				} else
				if( isTypeXMLStream() ) {
					// XML streams are not set from text
				} else
				if( isStringList() ) {
					// An existing list is appended to, so each call adds one element in call
					// order. A new list is always an ArrayList, whatever the declared List type.
					List<String> list = (List<String>)get( o );
					if( get(o) == null ) {
						list = (List<String>)ArrayList.class.newInstance();
					}
					list.add( value );
					field.set( o, list );
				} else
				if( isTypeString2StringMap()) {
					Map<String,String> map = (Map<String,String>)get( o );
					if( map == null ) {
						// A field declared as an interface gets a new HashMap. Otherwise the
						// declared field type must have a public no-argument constructor.
						map = field.getType().isInterface() ? new HashMap<String,String>()
								: (Map<String,String>)field.getType().newInstance();
					}
					field.set( o, map );
					if( attrs != null ) {
						// A missing attribute puts a null key or value.
						String theKey = attrs.get("key");
						String theValue = attrs.get("value");
						map.put( theKey, theValue );
					}
				} else
				if( isTypeChar()) {
					LogManager.logError("field of type char encountered...");
					throw( new ParseException( "field of type char encountered: " + name, 0 ));
				} 
			}
		} catch( Exception ex ) {
			// Logs the class, field and value before rethrowing.
			LogManager.logError("Initialization of class: " + o.getClass().getName() + " failed; field: " + name + "; value: " + value );
			if( ex instanceof IllegalAccessException ) {
				throw( (IllegalAccessException)ex );
			} else 
			if( ex instanceof UnsupportedEncodingException ) {
				throw( (UnsupportedEncodingException)ex );
			} else 
			if( ex instanceof ParseException ) {
				throw( (ParseException)ex );
			} else {
				ParseException pe = new ParseException( String.valueOf( ex ), 0 );
				pe.initCause( ex );
				throw( pe );
			}
		}
	}
	/**
	 * Set this field value in object given value encoded as a String.
	 * @param o Object instance containing field.
	 * @param value Value in String format.
	 */
	public void set( Object o, String value ) throws IllegalAccessException, UnsupportedEncodingException, ParseException {

		try {
			boolean isTrue = true;
			NumberFormat nf = NumberFormat.getInstance();
	
			search:{
				if( isTypeText() || isTypeLargeText() ) {
					field.set( o, value );
				} else
				if( isTypeInt() && value.length() > 0 ) {
					Number n = nf.parse( value );
					field.setInt( o, n.intValue() );
				} else
				if( isTypeFloat() && value.length() > 0 ) {
					Number n = nf.parse( value );
					field.setFloat( o, n.floatValue() );
				} else
				if( isTypeBoolean()) {
					field.setBoolean( o,
							value.equalsIgnoreCase("true") || 
							value.equalsIgnoreCase("yes") ? isTrue : false );
				} else
				if( isTypeShort() && value.length() > 0 ) {
					Number n = nf.parse( value );
					field.setShort( o, n.shortValue() );
				} else
				if( isTypeByte()) {
					Number n = nf.parse( value );
					field.setByte( o, n.byteValue() );
				} else
				if( isTypeLong() && value.length() > 0 ) {
					Number n = nf.parse( value );
					field.setLong( o, n.longValue() );
				} else
				if( isTypeDouble() && value.length() > 0 ) {
					Number n = nf.parse( value );
					field.setDouble( o, n.doubleValue() );
				} else
				if( isTypeTimestamp()) {
					// time stamps are not set from text
				} else
				if( isTypeCalendar()) {
					field.set( o, CalendarUtil.getCalendarFromISOTime( value));
				} else
				if( isTypeXMLStream() ) {
					// XML streams are not set from text
				} else
				if( isTypeString2StringMap()) {
					Map<String,String> map = (Map<String,String>)get( o );
					if( map == null ) {
						map = (Map<String,String>)field.getType().newInstance();
					}
					// The key is always this field's own name, so repeated calls overwrite one
					// entry rather than adding entries.
					map.put( name, value );
					field.set( o, map );
				} else
				if( isStringList() ) {
					List<String> list = (List<String>)get( o );
					if( get(o) == null ) {
						list = (List<String>)ArrayList.class.newInstance();
					}
					list.add( value );
					field.set( o, list );
				} else
				if( isTypeChar()) {
					LogManager.logError("field of type char encountered...");
					throw( new ParseException( "field of type char encountered: " + name, 0 ));
				} 
			}
		} catch( Exception ex ) {
			LogManager.logError("Initialization of class: " + o.getClass().getName() + " failed; field: " + name + "; value: " + value );
			if( ex instanceof IllegalAccessException ) {
				throw( (IllegalAccessException)ex );
			} else 
			if( ex instanceof UnsupportedEncodingException ) {
				throw( (UnsupportedEncodingException)ex );
			} else 
			if( ex instanceof ParseException ) {
				throw( (ParseException)ex );
			} else {
				ParseException pe = new ParseException( String.valueOf( ex ), 0 );
				pe.initCause( ex );
				throw( pe );
			}
		}		
	}
	/**
	 * BYTE fields are not counted as numeric.
	 */
	public boolean isNumeric() {
		return( 	isTypeInt() ||
					isTypeShort() ||
					isTypeLong() ||
					isTypeFloat() ||
					isTypeDouble());
	}
	/**
	 * The constructor never assigns TIME_STAMP, so only CALENDAR descriptors it builds give true
	 * here.
	 */
	public boolean isDateAndTime() {
		return( 	isTypeCalendar() ||
					isTypeTimestamp());
	}
	/**
	 * Field type to test.
	 * @return True if and only if this field has this field type.
	 */
	public boolean isTypeInt() {
		// type is set on every constructor path, so these tests do not see null on a constructed
		// descriptor.
		return type.equals( INT );
	}
	/**
	 * Field type to test.
	 * @return True if and only if this field has this field type.
	 */
	public boolean isTypeShort() {
		return type.equals( SHORT );
	}
	/**
	 * Field type to test.
	 * @return True if and only if this field has this field type.
	 */
	public boolean isTypeByte() {
		return type.equals( BYTE );
	}
	/**
	 * Field type to test.
	 * @return True if and only if this field has this field type.
	 */
	public boolean isByteArray() {
		return type.equals( BYTE_ARRAY );
	}
	/**
	 * Field type to test.
	 * @return True if and only if this field has this field type.
	 */
	public boolean isTypeChar() {
		return type.equals( CHAR );
	}
	/**
	 * Field type to test.
	 * @return True if and only if this field has this field type.
	 */
	public boolean isTypeLong() {
		return type.equals( LONG );
	}
	/**
	 * Field type to test.
	 * @return True if and only if this field has this field type.
	 */
	public boolean isTypeFloat() {
		return type.equals( FLOAT );
	}
	/**
	 * Field type to test.
	 * @return True if and only if this field has this field type.
	 */
	public boolean isTypeDouble() {
		return type.equals( DOUBLE );
	}
	/**
	 * Field type to test.
	 * @return True if and only if this field has this field type.
	 */
	public boolean isTypeBoolean() {
		return type.equals( BOOLEAN );
	}
	/**
	 * Field type to test.
	 * @return True if and only if this field has this field type.
	 */
	public boolean isTypeText() {
		return type.equals( TEXT );
	}
	/**
	 * Field type to test.
	 * @return True if and only if this field has this field type.
	 */
	public boolean isTypeLargeText() {
		return type.equals( LARGE_TEXT );
	}
	/**
	 * Field type to test.
	 * @return True if and only if this field has this field type.
	 */
	public boolean isTypeArray() {
		return type.equals( ARRAY );
	}
	/**
	 * Field type to test.
	 * @return True if and only if this field has this field type.
	 */
	public boolean isTypeChildObject() {
		return type.equals( CHILD_OBJECT );
	}
	/**
	 * Field type to test.
	 * @return True if and only if this field has this field type.
	 */
	public boolean isTypeChildObjectList() {
		return type.equals( CHILD_OBJECT_LIST );
	}
	/**
	 * Field type to test.
	 * @return True if and only if this field has this field type.
	 */
	public boolean isTypeString2StringMap() {
		return type.equals( STRING_TO_STRING_MAP );
	}
	/**
	 * Field type to test.
	 * @return True if and only if this field has this field type.
	 */
	public boolean isTypeString2StringListMap() {
		return type.equals( STRING_TO_STRING_LIST_MAP );
	}
	/**
	 * Field type to test.
	 * @return True if and only if this field has this field type.
	 */
	public boolean isStringList() {
		return type.equals( STRING_LIST );
	}
	/**
	 * Field type to test.
	 * @return True if and only if this field has this field type.
	 */
	public boolean isTypeChildObjectArray() {
		return type.equals( CHILD_OBJECT_ARRAY );
	}
	/**
	 * Field type to test.
	 * @return True if and only if this field has this field type.
	 */
	public boolean isTypeString2ChildObjectMap() {
		return type.equals( STRING_TO_CHILD_OBJECT_MAP );
	}
	/**
	 * Field type to test.
	 * @return True if and only if this field has this field type.
	 */
	public boolean isTypeString2ChildObjectListMap() {
		return type.equals( STRING_TO_CHILD_OBJECT_LIST_MAP );
	}
	/**
	 * Field type to test.
	 * @return True if and only if this field has this field type.
	 */
	public boolean isTypeTimestamp() {
		return type.equals( TIME_STAMP );
	}
	/**
	 * Field type to test.
	 * @return True if and only if this field has this field type.
	 */
	public boolean isTypeCalendar() {
		return type.equals( CALENDAR );
	}
	/**
	 * Field type to test.
	 * @return True if and only if this field has this field type.
	 */
	public boolean isTypeXMLStream() {
		return type.equals( XML_STREAM );
	}
	/**
	 * Field type to test.
	 * @return True if and only if this field has this field type.
	 */
	public boolean isTypeStorageObjectId() {
		return type.equals( STORAGE_OBJECT_ID );
	}
	/**
	 * Test to see if this field is enumerable.
	 * @return True if and only if this is an enumerable field,
	 */
	public boolean isEnumerable() {
		return isEnumerable;
	}
	/**
	 * Returns whether or not this field is encoded
	 */
	public boolean isEncodedField() {
		return isEncoded;
	}
	/**
	 * Test this field to see if it implements the Comparable interface.
	 * @return True if and only if this field implements the Comparable interface.
	 */
	public boolean isComparable() {
		// Primitive field types give false, since they declare no interfaces. String gives true.
		return( implementsInterface( Comparable.class, field.getType() ));
	}
	/**
	 * Compare field value as provided in String form to actual object value. Note that numeric
	 * values are converted to a numeric type which should make this method
	 * tolerant of numeric types and formats.
	 * @param o Object containing the field that is value is to be compared.
	 * @param valueIn String form of the value the be compared to the actual field value.
	 * @return True if values match, false otherwise.
	 * @throws ObjectAccessException If field for this object is inaccessible.
	 */
	public boolean equals( Object o, String valueIn ) throws IllegalAccessException, UnsupportedEncodingException, ParseException, ObjectAccessException {

		// Starts as true, so only a mismatch or an unhandled case makes it false. Types without a
		// branch, such as BOOLEAN or CALENDAR, give false. So does empty text for numeric types
		// other than BYTE.
		boolean result = true;
		NumberFormat nf = NumberFormat.getInstance();
		Object value = get( o );

		search:{
			if( isTypeText()) {
				// A null field value throws NullPointerException here.
				result = ((String)value).equals(valueIn);
			} else
			if( isTypeLargeText()) {
				result = ((String)value).equals(valueIn);
			} else
			if( isTypeInt() && valueIn.length() > 0 ) {
				// Both sides are narrowed before comparing, so "3.7" matches a stored int 3, and
				// "0.1" matches a stored float 0.1f.
				Number n = nf.parse( valueIn );
				if(((Integer)value).intValue() != n.intValue()) {
					result = false;
				}
			} else
			if( isTypeFloat() && valueIn.length() > 0 ) {
				Number n = nf.parse( valueIn );
				if(((Float)value).floatValue() != n.floatValue()) {
					result = false;
				}
			} else
			if( isTypeShort() && valueIn.length() > 0 ) {
				Number n = nf.parse( valueIn );
				if(((Short)value).shortValue() != n.shortValue()) {
					result = false;
				}
			} else
			if( isTypeByte()) {
				Number n = nf.parse( valueIn );
				if(((Byte)value).byteValue() != n.byteValue()) {
					result = false;
				}
			} else
			if( isTypeLong() && valueIn.length() > 0 ) {
				Number n = nf.parse( valueIn );
				if(((Long)value).longValue() != n.longValue()) {
					result = false;
				}
			} else
			if( isTypeDouble() && valueIn.length() > 0 ) {
				Number n = nf.parse( valueIn );
				if(((Double)value).doubleValue() != n.doubleValue()) {
					result = false;
				}
			} else
			if( isTypeChar()) {
				LogManager.logError("field of type char encountered...");
				result = false;
			} else {
				result = false;
			}
		}
		return( result );
	}
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("        name = ").append( name ).append( "\n" );
		buf.append("        isEnumerable = ").append( isEnumerable ).append( "\n" );
		buf.append("        type = ").append( type ).append( "\n" );
		buf.append("        name = ").append( name ).append( "\n" );
		return( buf.toString() );
	}
}
