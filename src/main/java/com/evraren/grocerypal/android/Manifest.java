/*
 * Holds one permission name string constant for this package.
 */
package com.evraren.grocerypal.android;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.evraren.grocerypal.android.permission.MAPS_RECEIVE";
    }
}
