/*
 * Declares a final class whose body is empty, so it holds no state and has no behavior.
 */
package com.quarorio.objectmgt;

public final class ObjectInitializer {
}
