/*
 * Keeps a static map from class to initializer, where register stores an entry and getInitializer
 * looks one up, both synchronized on the class.
 */
package com.quarorio.objectmgt;

import java.util.HashMap;
import java.util.Map;

public class StorageObjectInitializerFactory {
	private static Map<Class,XMLStorageObjectInitializer> list = new HashMap<Class,XMLStorageObjectInitializer>();
	
	public static synchronized void register( Class c, XMLStorageObjectInitializer initializer ) {
		list.put( c, initializer );
	}
	public static synchronized XMLStorageObjectInitializer getInitializer( StorableObject o ) {
		// The lookup matches the object's exact runtime class, so a subclass of a registered class
		// gets null, and registering the same class again replaces the earlier initializer.
		XMLStorageObjectInitializer init = list.get( o.getClass() );
		return( init );
	}
}
