package com.quarorio.utility.obfuscation;

/**
 * Marker interface for obfuscation keep rules: keep the annotated public members that begin with "set" or "get"
 */
public interface KeepMethods
{
}
