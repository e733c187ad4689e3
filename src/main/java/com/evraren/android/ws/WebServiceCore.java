package com.evraren.android.ws;

import android.os.Looper;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.mobile.protocol.error.ErrorMessageResponse;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.encrypt.EncryptHelper;
import com.quarorio.utility.text.StringHelper;
import com.quarorio.utility.xml.WebServiceXMLSender;
import com.evraren.android.apps.AbstractAppContext;
import com.evraren.android.apps.AppContextRegistry;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.system.SystemServicesManager;

import java.util.HashMap;

/**
 * Implements the client side RPC mechanism.
 *
 */
public abstract class WebServiceCore {
        
    protected User requestor = null;
    
    //for the dispatching sendAndReceiveMessage() command
    private HashMap<AbstractXMLObjectSAX, AbstractXMLObjectSAX> returnMsgMap = new HashMap<>();
    
    /**
     * A public constructor of a generic web service operation.
     */
    public WebServiceCore() {
        requestor = new User();        
        requestor.setMobileDeviceId( SystemServicesManager.getMobileDeviceId() );
    }

    /**
     * Sends and receive a message protocol.
     *
     * @param msg - the protocol.XML document to be submitted as a message
     * to the server.
     *
     * @param uc - user context supplying the requestor's account info.
     *
     * @param status - a status is returned containing any error or result
     * in order to give feedback to the GUI.
     *
     * @return - a protocol.XML document of expected Java object class.
     * It is an instance of the origin class of the data returned from the server
     * after given AbstractXMLObjectSAX msg sent.
     */
    public AbstractXMLObjectSAX sendAndReceiveMessage(
        final AbstractXMLObjectSAX msg, final UserContext uc, final ServiceStatus status) {
        
        AbstractXMLObjectSAX retVal;
        if( Looper.getMainLooper().getThread() != Thread.currentThread() ){
            //safe to execute in the same thread
            retVal = sendAndReceiveMessage0(msg, uc, status);

        }else{
            //execute in a separate thread
            returnMsgMap.remove( msg );
            new Thread(){
                public void run() {
                    System.out.println("blah");
                    AbstractXMLObjectSAX returnMsg = sendAndReceiveMessage0( msg, uc, status );
                    
                    synchronized( msg ){
                        returnMsgMap.put( msg, returnMsg );
                        msg.notify();
                    }
                }
            }.start();
            
            synchronized( msg ){
                //holds while waiting from service results
                try{
                    while( !returnMsgMap.containsKey( msg ) ){
                        //block and wait for the service request	
                        msg.wait();
                    }
                    retVal = returnMsgMap.get( msg );
                    returnMsgMap.remove( msg );
                    
                }catch(Exception ex){
                    ex.printStackTrace();
                    System.err.println( ex.getMessage() );
                    retVal = null;
                }
            }
        }
        
        return retVal;
    }
       
    /**
     * This is the blocking postRequest() function. It only returns when
     * the http request gets back from the server side.
     */    
    private AbstractXMLObjectSAX sendAndReceiveMessage0(AbstractXMLObjectSAX msg, 
            UserContext uc, ServiceStatus status) {
       
        copyUserContext(uc);
        
        AbstractXMLObjectSAX retMsg;
        
        MessageEnvelope requestEnv = new MessageEnvelope();
        requestEnv.setDevice( SystemServicesManager.getDevice() );
        requestEnv.setDeviceOSVersion( SystemServicesManager.getOS() );
        
        AbstractAppContext appContext = 
            AppContextRegistry.getInstance().getRegisteredContext();
        
        requestEnv.setAppName( appContext.getAppName() );
        requestEnv.setReleaseVersion( appContext.getReleaseVersion() );
        requestEnv.setAppStoreName( appContext.getAppStoreName() );

        long timestamp = System.currentTimeMillis();
        
        requestEnv.setTimestamp( String.valueOf( timestamp ) );        
        requestEnv.setCommand( msg.getClass().getSimpleName() );                
        requestEnv.setPayload( msg );
        requestEnv.setRequestor( requestor );
        
        StringBuffer sb = new StringBuffer( requestEnv.getCommand() );
        sb.append( System.currentTimeMillis() );
        sb.append(
            "HANDSHAKE_SALT_PLACEHOLDER");
        sb.append( requestEnv.getTimestamp() );
        requestEnv.setHandshakeCode( EncryptHelper.md5( sb.toString() ) );

        String respXML;
        MessageEnvelope responseEnv;
        
        try {
            respXML = WebServiceXMLSender.postRequest( requestEnv.getXMLEncodedStr(), getServerIP() );
            if( StringHelper.isEmpty(respXML) ){
                ServiceStatus.loadError( 
                    status, 
                    "Sorry, this request couldn't be processed since your device " +
                        "isn't connected to the Internet.  Plesae check your network " +
                        "connection and try again.",
                    null);
                
                status.setNetworkError(true);
                status.setSuccessful( false );
                
                retMsg = null;
                
            }else{
                responseEnv = XMLObjectFactory.createInstance( MessageEnvelope.class, respXML );
                if ( responseEnv.getCommand().equals
                    ( ErrorMessageResponse.class.getSimpleName() ) ) {
                
                    ErrorMessageResponse error = ( ErrorMessageResponse )
                        responseEnv.getPayload();
                    
                    //it is a format-recognizable error message
                    ServiceStatus.loadError( status, error.getReason(), 
                        error.getInternalMsg() );
                    
                    status.setNetworkError(false);
                    status.setSuccessful( false );
                    
                    //no payload is returned on error
                    retMsg = null;
                                                       
                } else {
                    status.setSuccessful(true);
                    retMsg = responseEnv.getPayload();
                }                          
            }
            
        } catch (Exception ex) {
            System.err.println( ex.getMessage() );
            ex.printStackTrace();

            //includes an unspecified error message
            ServiceStatus.loadError( status, ex.getMessage(), ex.getMessage() );
            status.setNetworkError(true);
            status.setSuccessful( false );
            retMsg = null;
        }

        return retMsg;
    }
    
    /**
     * Defer the copy of user account info. If the user account related logic
     * changed, only one point to change.
     *
     * @param uc - user context.
     */
    private void copyUserContext(UserContext uc){
        requestor.setLogin( uc.getLogin() );
        requestor.setPassword( uc.getPassword() );
        requestor.setZipCode( uc.getZipCode() );
        requestor.setMobileDeviceId( uc.getMobileDeviceId() );
    }
    
    protected abstract String getServerIP();
    
}
