package com.quarorio.utility.obfuscation;

/**
 * Marker interface for obfuscation keep rules: keep the public members of the annotated classes and
 * all the public classes that inherit from the annotated classes
 */
public interface KeepApp
{
}
