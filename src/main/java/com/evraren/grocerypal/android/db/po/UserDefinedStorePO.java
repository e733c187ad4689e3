package com.evraren.grocerypal.android.db.po;

import com.quarorio.mobile.protocol.store.UserDefinedStore;
import com.evraren.android.db.po.AbstractStore;
import com.evraren.android.db.po.PersistentObject;

/**
 * Class encapsulates persistent user defined store information.
 */
public final class UserDefinedStorePO implements PersistentObject, AbstractStore {

    public UserDefinedStorePO() {
        // Do nothing
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(final int id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Returned through AbstractStore together with the name, and filled from the protocol object
     * on conversion.
     */
    @Override
    public String getNameContextId() {
        return nameContextId;
    }

    public void setNameContextId(final String nameContextId) {
        this.nameContextId = nameContextId;
    }

    /**
     * Converts user defined store protocol object to its persistent representation.
     *
     * @param proto User defined store protocol object to be converted.
     * @return User defined store persistent object.
     */
    public static UserDefinedStorePO storeProto2PO(final UserDefinedStore proto) {

        UserDefinedStorePO persistent = null;

        // A null protocol object yields null. Otherwise only name and name context ID are copied,
        // and id stays -1.
        if (proto != null) {
            persistent = new UserDefinedStorePO();

            persistent.setName(proto.getName());
            persistent.setNameContextId(proto.getNameContextId());
        }

        return persistent;
    }

    @Override
    public String getLogoUrl() {
        // Always null, since user defined stores carry no logo URL.
        return null;
    }

    // Persistent fields
    private int id = -1;
    private String name = null;
    private String nameContextId = null;

}
