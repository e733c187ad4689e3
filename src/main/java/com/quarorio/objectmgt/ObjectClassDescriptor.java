/*
 * Builds a reflective description of a storable class: its simple name, its package name, a
 * removable flag, and field descriptors keyed by field name. The constructor walks from the given
 * class up its superclass chain, adding a descriptor for every non-transient, non-static declared
 * field. Serialization code uses the class name as the element tag and iterates the descriptors to
 * write each field, so map order decides element order.
 */
package com.quarorio.objectmgt;

import com.quarorio.utility.obfuscation.KeepAll;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.LinkedHashMap;

public final class ObjectClassDescriptor implements KeepAll {
  private String className = null;
  private String classPath = null;
  private LinkedHashMap<String, ObjectFieldDescriptor> fieldDescs = new LinkedHashMap();
  private boolean isObjectRemovable = false;

  public ObjectClassDescriptor(Class<? extends StorableObject> c) throws IllegalArgumentException, IllegalAccessException {
    className = c.getSimpleName();
    classPath = c.getPackage().getName();

    //Descend class levels obtaining all fields of the class and its super classes
    Class classObj = c;
    // The do-while handles the given class first; the walk stops at null or Object, so Object's
    // own fields are never described.
    do {
      createFieldDescriptors(classObj);
      classObj = classObj.getSuperclass();
    }
    while (classObj != null && !classObj.equals(Object.class));
  }

  private void createFieldDescriptors(Class<? extends StorableObject> c){
    Field[] classFields = c.getDeclaredFields();
    for (Field field : classFields) {
      //check for transient and static fields - don't handle
      if (   !(Modifier.isTransient(field.getModifiers()))
          && !(Modifier.isStatic(field.getModifiers()))) {
        //set the field as accessible
        if (!Modifier.isPublic(field.getModifiers())) {
          // Lets descriptors read and write private or protected fields through reflection.
          field.setAccessible(true);
        }
        // A same-named superclass field replaces the subclass descriptor but keeps that name's
        // first insertion position.
        fieldDescs.put(field.getName(), new ObjectFieldDescriptor(field));
      }
    }
  }

  /**
   * Use this if you know where to add this descriptor.
   */
  void addFieldDescriptor(ObjectFieldDescriptor desc) {
    fieldDescs.put(desc.getName(), desc);
  }

  ObjectFieldDescriptor getFieldDescriptor(String name) {
    return fieldDescs.get(name);
  }

  void setClassName(String className) {
    this.className = className;
  }

   String getClassName() {
    return className;
  }

/**
 * Package name of the described class
 */
  public void setClassPath(String classPath) {
    this.classPath = classPath;
  }

  public String getClassPath() {
    return classPath;
  }

  public void setObjectRemovable(boolean removable) {
    this.isObjectRemovable = removable;
  }

  public boolean isObjectRemovable() {
    return isObjectRemovable;
  }

  /**
   * Returns a live view in insertion order: the class's own fields come before inherited ones.
   */
  public Collection<ObjectFieldDescriptor> getFieldDescriptors() {
    return this.fieldDescs.values();
  }

  public String toString() {
    StringBuffer buf = new StringBuffer("Storage object class descriptor: ");
    buf.append("  Fields: \n");
    for (ObjectFieldDescriptor fieldDesc : getFieldDescriptors()) {
      buf.append(fieldDesc.toString()).append(" \n");
    }
    return buf.toString();
  }
}
