package com.quarorio.objectmgt;

import com.quarorio.utility.obfuscation.KeepAll;
import com.quarorio.utility.xml.XMLSerializationException;

import java.util.Calendar;

/**
 * ObjectFieldDescriptor treats List elements and Map values implementing this interface as child
 * objects. A plain field of such a type becomes CHILD_OBJECT only if it is also DOMSerializable or
 * SAXSerializable.
 */
public interface StorableObject extends CacheableObject, KeepAll {

	/** Special invalid storage object id */
	public final static String INVALID_STORAGE_OBJECT_ID = "0000-00000-00000-0000-0000000000";
	
	/**
	 * Get the date and time this object is created.
	 * @return Time object is created.
	 */
	public Calendar getTimeCreated();
	/**
	 * Set the date and time this object is created.
	 * @param timeCreated Time object is created.
	 */
	public void setTimeCreated(Calendar timeCreated);
	/**
	 * Get the date and time this object was last modified.
	 * @return Time object is last modified.
	 */
	public Calendar getTimeLastModified();
	/**
	 * Set the date and time this object was last modified.
	 * @param timeLastModified Time object is last modified.
	 */
	public void setTimeLastModified( Calendar timeLastModified );
	/**
	 * Get the id of user who created this object.
	 * @return String id of user who created this object.
	 */
	public String getCreatorId();
	/**
	 * Set the id of user who created this object. 
	 * @param creatorId ID of user who created this object.
	 */
	public void setCreatorId( String creatorId );
	/**
	 * Get unique identifier of this object.
	 * 
	 * @return Id of this object.
	 */
	@Override
	public String getObjectId();
	/**
	 * Set the unique identifier of this object.
	 * @param objectId new id of this object.
	 */
	public void setObjectId( String objectId );
	
	/** 
	 * Sets the containing objectId of the object implementing this interface
	 * @param objectId the id of the parent object
	 */
	public void setContainerId( String objectId );
	
	/**
	 * Call to process a XML serialization right after the object has been created
	 * @throws XMLSerializationException 
	 */
	public void postCreateFromSerialization() throws XMLSerializationException;
}
