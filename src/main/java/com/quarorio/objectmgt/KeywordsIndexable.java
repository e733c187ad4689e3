package com.quarorio.objectmgt;

import com.quarorio.utility.obfuscation.KeepAll;

import java.util.List;

public interface KeywordsIndexable extends KeepAll {
  /**
   * Get keywords of this object
   * @return A list of keywords
   */
  public List<String> getKeywords();

  /**
   * Adds to the object's keywords. The implementation decides how duplicates are handled.
   */
  public void addKeywords(List<String> words);
}
