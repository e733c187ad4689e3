/*
 * Declares an empty interface with no methods to implement.
 */
package com.quarorio.objectmgt;

public interface KeywordsSearchable {

}
