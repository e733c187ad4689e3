/*
 * Carries the answer to a city-and-state suggestion as an ordered list of CityStateInfo entries.
 * While XML is read, isChildObject and createChildObject pick out nested elements by matching the
 * CityStateInfo class name without regard to case, so a name like citystateinfo also counts. The
 * static test fills two entries, wraps the response in an envelope, encodes it to XML and parses
 * it back, so main logs the round-tripped copy.
 */
package com.quarorio.mobile.protocol.location;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

public final class GetSuggestiveCityStatesResponse extends AbstractXMLObjectSAX {


    private List<CityStateInfo> cityStates = new ArrayList<CityStateInfo>();

    public List<CityStateInfo> getCityStates() {
        return cityStates;
    }

    public void setCityStates(List<CityStateInfo> cityStates) {
        this.cityStates = cityStates;
    }


    @Override
    protected boolean isChildObject(String name) {
        return name.equalsIgnoreCase (CityStateInfo.class.getSimpleName ());

    }


    /**
     * Each matching name appends a fresh, empty entry before returning it, so entries keep the
     * order their elements arrive in. A name that does not match returns null and adds nothing.
     */
    @Override
    protected AbstractXMLObjectSAX createChildObject(String name) {
        CityStateInfo info = null;
        if (name.equalsIgnoreCase (CityStateInfo.class.getSimpleName ())) {
            info = new CityStateInfo ();
            cityStates.add (info);
        }
        return info;
    }


    public static void main(String[] args) throws Exception {
        MessageEnvelope env = test ();
        LogManager.logMsg ("New envelope ----->");
        env.toStdOut ();
    }

    public static MessageEnvelope test () throws Exception {
        MessageEnvelope env = new MessageEnvelope ();
        env.setDevice ("iPhone");

        GetSuggestiveCityStatesResponse response = new GetSuggestiveCityStatesResponse ();
        List<CityStateInfo> cityStates = new ArrayList<CityStateInfo>();
        CityStateInfo csi = new CityStateInfo ();
        csi.setCity ("Sunnyvale");
        csi.setState ("CA");
        cityStates.add (csi);
        csi = new CityStateInfo ();
        csi.setCity ("Mountain View");
        csi.setState ("CA");
        cityStates.add (csi);
        response.setCityStates (cityStates);
        env.setPayload (response);
        env.setCommand (response.getClass().getSimpleName());


        MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance (MessageEnvelope.class, env.getXMLEncodedStr ());
        return newEnv;
    }


}
