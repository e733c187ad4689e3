package com.quarorio.objectmgt;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton map-like object that holds all reflection derived descriptors
 * created for this system.
 *
 */
public final class SAXObjectClassDescriptorRegistry {

	/**
	 * Created on the first getInstance call. getInstance is synchronized, so only one instance is
	 * made.
	 */
	private static SAXObjectClassDescriptorRegistry inst = null;
	private Map<String,ClassDescriptorByClass> descriptorMap 
		= new HashMap<String,ClassDescriptorByClass>();

	private SAXObjectClassDescriptorRegistry() {
	
	}
	/**
	 * Get the singleton SAXObjectClassDescriptorRegistry instance.
	 * 
	 * @return The SAXObjectClassDescriptorRegistry for this JVM.
	 */
	public static synchronized SAXObjectClassDescriptorRegistry getInstance() {
		if( inst == null ) {
			inst = new SAXObjectClassDescriptorRegistry();
		}
		return( inst );
	}
	/**
	 * Get map-like store containing descriptor for all fields in given class.
	 * <br>
	 * Note that in this implementation the key used to store descriptor is the 
	 * canonical class name of the object described by the descriptor.
	 * If the descriptor already exists for this class object, it is returned. If
	 * not then a new descriptor is created and entered into the registry.
	 * 
	 * @param cl	Instance of class that the descriptor describes.
	 * @return		Map containing field descriptors for the class.
	 */
	public Map<String,com.quarorio.objectmgt.ObjectFieldDescriptor> getFieldDescriptors( Class cl ) {
	
		ClassDescriptorByClass descriptor = null;
		String classNameKey;
		// Descriptors are keyed by canonical class name, so each class is described once and the
		// same descriptor is reused on later calls.
		classNameKey = cl.getCanonicalName();	
	
		synchronized( descriptorMap ) {
			descriptor = descriptorMap.get( classNameKey );
			if( descriptor == null ) {
				descriptor = new ClassDescriptorByClass( cl );
				descriptorMap.put( classNameKey, descriptor );
			}
		}
		return( descriptor.getFieldDescriptors() );
	}
}
