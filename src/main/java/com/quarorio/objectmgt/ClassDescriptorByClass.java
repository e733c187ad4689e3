package com.quarorio.objectmgt;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * This class caches the field descriptors of a class and its superclasses below AbstractXMLObjectSAX.
 */
class ClassDescriptorByClass {
  private LinkedHashMap<String, ObjectFieldDescriptor> fieldMap = new LinkedHashMap();

  /**
   * inputCL must have AbstractXMLObjectSAX as an ancestor, because the loop has no other stop.
   * That class and its ancestors contribute no fields.
   */
  ClassDescriptorByClass(Class inputCL) {
    // collect the classes from lowest level to highest
   List<Class> cls = new ArrayList<Class>();
    // add self first
    cls.add(inputCL);

    Class currentCL = inputCL;
    while(true)
    {
      Class superCL = currentCL.getSuperclass();
      if (superCL.equals(AbstractXMLObjectSAX.class)) {
        // no more superclasses
        break;
      }
      else
      {
        // put super at the end of the list
        cls.add(superCL);
        currentCL = superCL;
      }
    }
    // now create descriptors starting from the base class
    for(int i = cls.size()- 1; i >= 0; i--)
    {
      // Walking from the base class down puts base fields first. A same-named field lower down
      // replaces the descriptor but keeps the base field's position.
      Class cl = cls.get(i);
      Field[] classFields = cl.getDeclaredFields();
      for (Field field : classFields) {
        //check for transient and static fields - don't handle
        if (!(Modifier.isTransient(field.getModifiers())) && !(Modifier.isStatic(field.getModifiers()))) {
          //set the field as accessible
          if (!Modifier.isPublic(field.getModifiers())) {
            // Reflection cannot read or write private or protected fields without this.
            field.setAccessible(true);
          }
          if (ObjectFieldDescriptor.implementsInterface(AbstractXMLObjectSAX.class, field.getType())) {
            fieldMap.put(field.getName(), new ObjectFieldDescriptor(field));
          }
          else {
            fieldMap.put(field.getName(), new ObjectFieldDescriptor(field));
          }
        }
      }
    }
  }

  /**
   * Return all field descriptors for this class and its ancestors (classes that it inherited from)
   * @return all field descriptors for this class and its ancestors (classes that it inherited from)
   */
  Map<String, ObjectFieldDescriptor> getFieldDescriptors() {
    return fieldMap;
  }
}
