package com.quarorio.utility.obfuscation;

/**
 * Marker interface for obfuscation keep rules: keep all public classes, methods, and fields
 */
public interface KeepAll
{
}
