/*
 * Hands out one lazily created shared instance and caches one ObjectClassDescriptor per class in a
 * static map, building each descriptor on its first request.
 */
package com.quarorio.objectmgt;

import java.util.HashMap;

public final class SystemServicesMgr {
	
	private static HashMap<Class,ObjectClassDescriptor> classDescs = new HashMap<Class,ObjectClassDescriptor>();
	private static SystemServicesMgr inst = null;
	
	private SystemServicesMgr() {
		
	}

	public static synchronized SystemServicesMgr getInstance() {
		if( inst == null ) {
			inst = new SystemServicesMgr();
			
		}
		return( inst );
	}
	
	public ObjectClassDescriptor getObjectClassDescriptor( Class<? extends StorableObject> c ) 
	throws IllegalAccessException {
		// Lookup and insert share one lock, so concurrent first requests for a class build only
		// one descriptor, and if construction throws, nothing is cached.
		synchronized( classDescs ) {
			ObjectClassDescriptor cd = classDescs.get(c);
			if( cd == null ) {
				cd = new ObjectClassDescriptor( c );
				classDescs.put( c, cd );
			}
			return( cd );
		}
	}
}
