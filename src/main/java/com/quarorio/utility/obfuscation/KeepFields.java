package com.quarorio.utility.obfuscation;

/**
 * Marker interface for obfuscation keep rules: keep the fields of the annotated class
 */
public interface KeepFields
{
}
