/*
 * Holds a keyword search response as a list of Promotion objects. The list is filled either
 * through setPromotions or, when read from XML, by createChildObject appending one new Promotion
 * per matching element. test builds a response with two promotions and wraps it in an envelope
 * whose command is this class's simple name. It then encodes the envelope to XML and parses it
 * back, and main logs a header and prints the rebuilt envelope.
 */
package com.quarorio.mobile.protocol.grocery.weeklyspecial;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.HighResImage;
import com.quarorio.mobile.protocol.common.LowResImage;
import com.quarorio.mobile.protocol.common.Promotion;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The object designated to contain the response data for finding weekly specials by keyword
 */
public final class FindWeeklySpecialsByKeywordResponse extends AbstractXMLObjectSAX
{
    private List<Promotion>    promotions = new ArrayList<Promotion>();

    public List<Promotion> getPromotions()
    {
        return promotions;
    }

    public void setPromotions(List<Promotion> i_promotions)
    {
        // Keeps the caller's list object rather than a copy, so later changes by the caller show
        // through getPromotions, and parsed children are added to that same list; passing null
        // makes a later matching element throw NullPointerException.
        promotions = i_promotions;
    }

    @Override
    protected boolean isChildObject(String i_elementName)
    {
        return i_elementName.equalsIgnoreCase(Promotion.class.getSimpleName());
    };

    @Override
    protected AbstractXMLObjectSAX createChildObject(String i_elementName)
    {
        Promotion child = null;
        // Each matching call adds one new entry to the end of promotions and returns it; names
        // that do not match return null and leave the list unchanged.
        if (i_elementName.equalsIgnoreCase(Promotion.class.getSimpleName()))
        {
            child = new Promotion();
            promotions.add((Promotion) child);
        }

        return child;
    };

    public static void main(String[] args) throws Exception
    {
        MessageEnvelope env = test();

        LogManager.logMsg("New envelope ----->");
        env.toStdOut();
    }

    public static MessageEnvelope test() throws Exception
    {
        MessageEnvelope env = new MessageEnvelope();

        FindWeeklySpecialsByKeywordResponse response = new FindWeeklySpecialsByKeywordResponse();
        
        List<Promotion> promos = new ArrayList<Promotion>();
        Promotion promo = new Promotion();
        promo.setTitle("Tsingtao Pure Draft");
        promo.setShortDescription("Tsingtao pure draft, on sale right now! 6-pack for only $12.99. SAVE $5.00");
        promo.setPriceUOM("$");
        // The amount is a float and its unit is kept apart in priceUOM, so this promotion carries
        // 12.99f and "$" as two fields.
        promo.setPrice(12.99f);
        promo.setDiscount("SAVE $5.00");
        promo.setPromotionPeriod("3/2/2009 ~ 3/9/2009");
        promo.setStoreId("kiuiuiuisdfsdfsd12338");
        LowResImage lowResImage = new LowResImage();
        lowResImage.setUrl("www.shop.example/images?id=2ljljfljsldfs");
        promo.setLowResImage(lowResImage);
        HighResImage highResImage = new HighResImage();
        highResImage.setUrl("www.shop.example/images?id=sdfsdssfsfsfssss");
        promo.setHighResImage(highResImage);
        promos.add(promo);
        
        promo = new Promotion();
        promo.setTitle("La Crema, Domaine Chandon or Acacia");
        promo.setShortDescription("750 ml Selected varietals, Club price SAVE up to $15.01 SAVE 10% ON SIX 750-ML OR LARGER BOTTLE PRICE $12.59");
        promo.setPriceUOM("$");
        promo.setPrice(13.98f);
        promo.setDiscount("SAVE up to $15.01");
        promo.setPromotionPeriod("2/25/2009 ~ 3/3/2009");
        promo.setStoreId("kiuiuiuisdfsdfsd12338");
        lowResImage = new LowResImage();
        lowResImage.setUrl("www.shop.example/images?id=2ljl2r2r2r2jfljsldfs");
        promo.setLowResImage(lowResImage);
        highResImage = new HighResImage();
        highResImage.setUrl("www.shop.example/images?id=sdfsdwfwwwfwsss");
        promo.setHighResImage(highResImage);
        promos.add(promo);
        
        response.setPromotions(promos);
        
        env.setPayload(response);
        // The command is the payload's simple class name, here
        // "FindWeeklySpecialsByKeywordResponse", so the envelope names the message type it
        // carries.
        env.setCommand(response.getClass().getSimpleName());

        Class clazz = env.getClass();
        // Encodes the whole envelope, payload included, to XML; createInstance then builds a fresh
        // envelope of the same class from that string.
        String xmlStr = env.getXMLEncodedStr();
        MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(clazz, xmlStr);

        return newEnv;
    }
}
