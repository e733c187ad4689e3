/*
 * Callback contract through which an implementation handles an AbstractXMLStorageObject: single
 * attribute values, whole attribute maps per tag, and a hook after creation from storage.
 */
package com.quarorio.objectmgt;

import java.util.Map;

public interface XMLStorageObjectInitializer
{
    void setAppLevelTagAttribute(AbstractXMLStorageObject storage_obj,
                                 String                   tag_name,
                                 String                   attr_name,
                                 String                   attr_value);

    /**
     * Unlike setAppLevelTagAttribute, this gets all attributes for the tag at once as a
     * name-to-value map.
     */
    void createAppLevelAttribute(AbstractXMLStorageObject storage_obj,
                                 String                   tag_name,
                                 String                   attr_name,
                                 Map<String, String>      attr_list);

    void postCreateFromStorage(AbstractXMLStorageObject storage_obj);
}
