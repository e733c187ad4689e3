/*
 * Checked exception carrying a message, with a fixed default message when built without one.
 */
package com.quarorio.objectmgt;

public class ObjectAccessException extends Exception{
  public ObjectAccessException(String msg){
    super(msg);
  }

  public ObjectAccessException(){
    super("Storage Access exception");
  }

  public String getMessage(){
    return super.getMessage();
  }
}
