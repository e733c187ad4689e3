package com.evraren.grocerypal.android.db.po;

import com.quarorio.utility.text.StringHelper;
import com.evraren.android.db.po.PersistentObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Class represents persistent object containing subcategory ordering information specific to
 * both shopping list and store.
 */
public final class SubcategoryOrderPO implements PersistentObject {

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(final int id) {
        this.id = id;
    }

    public int getListId() {
        return listId;
    }

    /**
     * Sets shopping list foreign key ID.
     *
     * @param listId Primary key ID of the related shopping list object.
     */
    public void setListId(final int listId) {
        this.listId = listId;
    }

    public String getStoreContextId() {
        return storeContextId;
    }

    /**
     * Sets store context ID to which subcategory sequence defined in this class corresponds to.
     *
     * @param storeContextId Store context ID.
     */
    public void setStoreContextId(final String storeContextId) {
        this.storeContextId = storeContextId;
    }

    public String getSubcatSequence() {
        return subcatSequence;
    }

    /**
     * Sets the subcategory sequence string.
     *
     * @param subcatSequence Subcategory sequence string.
     * @see SubcategoryOrderPO#string2Array(String subcatStr)
     */
    public void setSubcatSequence(final String subcatSequence) {
        this.subcatSequence = subcatSequence;
    }

    /* Helper functions used to convert subcategory list to the string. */
    private static final String SEPARATOR = ";";   // !!! Used for separation DO NOT CHANGE !!!

    /**
     * Converts list of subcategories into a string. Utility function used convert subcategory
     * list into the form suitable for database storage.
     *
     * @param subcategories List of subcategories.
     * @return Concatenated, single string representation of the subcategory list passed in.
     */
    public static String array2String(List<String> subcategories) {

        // An empty list gives "". For example, ["Dairy", "Bakery"] gives "Dairy;Bakery". A
        // subcategory containing the separator comes back as several entries.
        return subcategories.isEmpty() ? "" : StringHelper.join(SEPARATOR, subcategories.iterator());
    }

    /**
     * Converts string previously converted using 'array2String' function to the list of
     * subcategories.
     *
     * @param subcatStr Subcategory string.
     * @return Array of strings representing individual subcategories.
     * @see SubcategoryOrderPO#array2String(List subcategories)
     */
    public static ArrayList<String> string2Array(String subcatStr) {

        // A null string throws NullPointerException. "" yields an empty list, and trailing empty
        // entries are dropped. The copy makes the fixed-size
        // Arrays.asList result resizable.
        return subcatStr.isEmpty() ? new ArrayList<String>()
                : new ArrayList<String>(Arrays.asList(subcatStr.split(SEPARATOR)));
    }

    private int id = -1;
    /**
     * -1 until setListId links this order to a shopping list.
     */
    private int listId = -1;
    private String storeContextId = null;
    private String subcatSequence = null;

}
