/*
 * Change-log entry contract: an operation string, plus the ProtocolConstants and SAXSerializable
 * interfaces.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.change;

import com.quarorio.mobile.protocol.ProtocolConstants;
import com.quarorio.utility.xml.SAXSerializable;

public interface AbstractChangeLog extends ProtocolConstants, SAXSerializable {
    public String getOp();
}
