package com.evraren.grocerypal.android;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
