package com.quarorio.utility.obfuscation;

/**
 * Marker interface for obfuscation keep rules: keep all the annotated public members
 */
public interface KeepMembers
{
}
