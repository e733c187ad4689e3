package com.evraren.grocerypal.android.db.po;

/**
 * Interface defines flags for controlling the item image operation mode.
 */

public interface ItemImageOpMode {

    //
    // Mask flag values
    //

    static final int ItemImageOpModeDeleteOnItemDelete = 0;
    /**
     * Zero sets no bit, so DeleteOnItemDelete applies only when no other flag is set; the other
     * values are distinct powers of two and can be combined.
     */
    static final int ItemImageOpModeTransferOnItemArchive = 1;
    static final int ItemImageOpModeDeleteWhenExpired = 2;
    static final int ItemImageOpModeCreateOnItemCopy = 4;

}
