package com.quarorio.objectmgt;

/**
 * This is the base class for representing business object directory.
 */
public abstract class Directory {
  /**
   * Holds no state; subclasses supply everything.
   */
  public Directory() {
  }
}
