package com.quarorio.objectmgt;

import com.quarorio.utility.obfuscation.KeepAll;

/**
 * An object tracked by its object id and by the time it was last accessed.
 */
public interface CacheableObject extends KeepAll {
  /**
   * Return the id of the object
   */
  public String getObjectId();

  /**
   * Return the time this object is most recently accessed
   */
  public long getLastAccessTime();

  /**
   * Use this to update the last access time for this object
   */
  public void objectAccessed();
}
