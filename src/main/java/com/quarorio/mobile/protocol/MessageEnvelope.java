/*
 * Outer wrapper for a message sent as XML: it carries the sender as a User, a command name, one
 * payload object, and device and app details. When XML is read back, isChildObject and
 * createChildObject decide child elements by name: a User element fills requestor, and any name
 * known to PayloadClassRegistry is built by reflection and kept as the payload. The main method
 * builds an envelope, writes it to XML and parses it again to show the round trip.
 */
package com.quarorio.mobile.protocol;

import com.quarorio.mobile.protocol.common.Store;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.FindWeeklySpecialsByListRequest;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

public final class MessageEnvelope extends AbstractXMLObjectSAX implements ProtocolConstants {

    /**
     * Three tier strings; appVersion below starts as REGULAR.
     */
    public  static final String REGULAR    = "REGULAR";
    public  static final String PRO        = "PRO";
    public  static final String GOLD       = "GOLD";
//--------------------------------------------------------------------------

//@@initialized-property-begin@@

    private User                    requestor           = null;
    private String                  handshakeCode           = null;
    private String                  command             = null;
    /**
     * Holds whatever setPayload was given last, or the most recent payload built by
     * createChildObject.
     */
    private AbstractXMLObjectSAX    playload            = null;
    private String                  device           = null;
    private String                  deviceOSVersion     = null;
    private String                  appName             = null;
    /**
     * Starts as REGULAR; this class has a getter but no setter for it.
     */
    private String                  appVersion          = REGULAR;
    /**
     * Starts at a fixed default, replaced by setReleaseVersion.
     */
    private String                  releaseVersion      = "0.9.0";
    private String                  appStoreName        = null;
    private String                  timestamp           = null;

//@@initialized-property-end@@

    public User getRequestor() {
        return this.requestor;
    }

    public void setRequestor(User requestor) {
        this.requestor = requestor;
    }

    public String getHandshakeCode() {
        return this.handshakeCode;
    }

    public void setHandshakeCode(String secretCode) {
        this.handshakeCode = secretCode;
    }

    public String getCommand() {
        return this.command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public AbstractXMLObjectSAX getPayload() {
        return this.playload;
    }

    public void setPayload(AbstractXMLObjectSAX payload) {
        this.playload = payload;
    }

    public String getDevice() {
        return this.device;
    }

    public void setDevice(String platform) {
        this.device = platform;
    }

    public String getDeviceOSVersion() {
        return this.deviceOSVersion;
    }

    public void setDeviceOSVersion(String deviceOSVersion) {
        this.deviceOSVersion = deviceOSVersion;
    }

    public String getAppName() {
        return this.appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public String getReleaseVersion() {
        return releaseVersion;
    }
    
    public void setReleaseVersion(String ver) {
        releaseVersion = ver;
    }

    public String getAppStoreName() {
        return this.appStoreName;
    }

    public void setAppStoreName(String appStoreName) {
        this.appStoreName = appStoreName;
    }

    public String getTimestamp() {
        return this.timestamp;
    }
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Matches the User name without regard to case, so user or USER also counts; any other name is
     * claimed only if PayloadClassRegistry knows it.
     */
    @Override
    protected boolean isChildObject(String objectName) {

        return  (objectName.equalsIgnoreCase(User.class.getSimpleName())) ||
                (PayloadClassRegistry.isPayloadClass(objectName));
    }

    @Override
    protected AbstractXMLObjectSAX createChildObject(String objectName) {

        AbstractXMLObjectSAX child = null;

        // A new User replaces any earlier requestor, so with two User elements only the last is
        // kept.
        if (objectName.equalsIgnoreCase(User.class.getSimpleName())) {
            requestor   = new User();
            child           = requestor;
        } else {
            Class theClass = PayloadClassRegistry.getPayloadClass(objectName);

            // An unknown name gives null and leaves payload as it was.
            if (theClass == null) {
                child   = null;
            } else {
                try {
                    // newInstance needs an accessible no-argument constructor; if it throws,
                    // payload is not assigned, the error is printed and logged, and null is
                    // returned instead of the exception propagating.
                    child   = (AbstractXMLObjectSAX)theClass.newInstance();
                    playload   = child;
                } catch(Exception ex) {
                    ex.printStackTrace();
                    LogManager.logMsg(ex.getMessage());
                    child  = null;
                }
            }
        }

        return child;
    }

    /**
     * Answers false for envelopes, overriding the base class hook.
     */
    protected boolean requiresObjectInitializer() {
        return false;
    }

    //------------------------------------------------------------------

    public static void main(String[] args) throws Exception {

        // Demo round trip: builds an envelope with a User and a request payload holding two
        // stores, prints it, encodes it to an XML string, parses that string back into a new
        // MessageEnvelope through XMLObjectFactory and prints the copy for comparison.
        MessageEnvelope     env             = new MessageEnvelope();
        User                user            = new User();
        FindWeeklySpecialsByListRequest request         = null;

        user.setLogin("demoUser");
        user.setPassword("PASSWORD_PLACEHOLDER");

        env.setRequestor(user);
        env.setAppName("Grocery Pal");
        // The command is the payload class's simple name, so command and payload name the same
        // type.
        env.setCommand(FindWeeklySpecialsByListRequest.class.getSimpleName());
        env.setDevice("iPhone");

        request = new FindWeeklySpecialsByListRequest();

        List<Store> stores = new ArrayList<Store>();
        Store       store   = null;

        store = new Store();
        store.setStoreId("342342342lkj2l2k34j234sdf");
        stores.add(store);

        store = new Store();
        store.setStoreId("2332lkjlk9dsdfsdfsdfsdfd");
        stores.add(store);

        request.setStores(stores);

        env.setPayload(request);

        env.toStdOut();

        Class c         = MessageEnvelope.class;
        String          xmlStr      = env.getXMLEncodedStr();
        MessageEnvelope newEnv      = (MessageEnvelope)XMLObjectFactory.createInstance(c, xmlStr);

        LogManager.logMsg("New envelope ----->");

        newEnv.toStdOut();
    }

}
