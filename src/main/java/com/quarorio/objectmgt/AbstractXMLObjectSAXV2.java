package com.quarorio.objectmgt;

public abstract class AbstractXMLObjectSAXV2 extends AbstractXMLObjectSAX {

   // Version 2.0 and beyond supports hash map/list with
   // char string as key or index. See comments in serialize0() method of superclass.
   protected final String getVersion() {
      // Fixed at "2.0", so every serialized child carries its member name and parsing always uses
      // the two- or three-argument factories.
      return "2.0";
   }

   protected abstract boolean isChildObject(String elementName);
   
   /**
    * With version "2.0", the superclass never reaches the one-argument factory, so it is sealed
    * here.
    */
   protected final AbstractXMLObjectSAX createChildObject(String childClass) {
      throw new RuntimeException("Function createChildObject(String childClass) should never be called. Check your subclass definition...!");
   }

}
