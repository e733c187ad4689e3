package com.quarorio.utility.obfuscation;

/**
 * Marker interface for obfuscation keep rules: keep the annotated class and its public and protected members
 */
public interface KeepClass
{
}
