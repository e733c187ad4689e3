package com.quarorio.objectmgt;

import com.quarorio.utility.obfuscation.KeepAll;

import java.io.Serializable;

/**
 * A business object identified by an id.
 */
public interface BusinessObject extends KeepAll, Serializable {
  /**
   * Get id
   * @return id
   */
  public String getId();

  /**
   * Set id
   * @param id the object id
   */
  public void setId(String id);
}
