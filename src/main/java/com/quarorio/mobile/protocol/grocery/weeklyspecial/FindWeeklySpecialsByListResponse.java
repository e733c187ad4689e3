/*
 * Holds the response for a shopping-list search: a list name and, for each listed item, a
 * WeeklySpecialsByItem that pairs that item with its promotions. Only WeeklySpecialsByItem
 * elements are handled as children, and each one read from XML becomes a new entry appended to
 * promotions. listName is a plain field set through its setter and has no child element handling
 * here. test builds two items with two promotions each, wraps the response in an envelope, encodes
 * it to XML and parses it back, and main prints the rebuilt envelope.
 */
package com.quarorio.mobile.protocol.grocery.weeklyspecial;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.HighResImage;
import com.quarorio.mobile.protocol.common.LowResImage;
import com.quarorio.mobile.protocol.common.Promotion;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.PurchaseItem;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The object designated to contain the response data for finding weekly specials by shopping list
 */
public final class FindWeeklySpecialsByListResponse extends AbstractXMLObjectSAX
{
    /**
     * Set only through setListName; test leaves it null.
     */
    private String     listName = null;
    /**
     * Holds WeeklySpecialsByItem entries, one per purchase item, not single Promotion objects.
     */
    private List<WeeklySpecialsByItem>    promotions = new ArrayList<WeeklySpecialsByItem>();

    public List<WeeklySpecialsByItem> getPromotions()
    {
        return promotions;
    }

    public void setPromotions(List<WeeklySpecialsByItem> i_promotions)
    {
        // Keeps the caller's list object, so parsed children are appended to it; a null here makes
        // a later matching element throw NullPointerException.
        promotions = i_promotions;
    }
    
    public String getListName()
    {
        return listName;
    }

    public void setListName(String i_listName)
    {
        listName = i_listName;
    }

    @Override
    protected boolean isChildObject(String i_elementName)
    {
        // Case is ignored when comparing the element name with the simple class name.
        return i_elementName.equalsIgnoreCase(WeeklySpecialsByItem.class.getSimpleName());
    };

    @Override
    protected AbstractXMLObjectSAX createChildObject(String i_elementName)
    {
        WeeklySpecialsByItem child = null;
        if (i_elementName.equalsIgnoreCase(WeeklySpecialsByItem.class.getSimpleName()))
        {
            child = new WeeklySpecialsByItem();
            // Appended before being returned, so the returned instance and the new list entry are
            // the same object.
            promotions.add(child);
        }

        // null for any element name other than WeeklySpecialsByItem.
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

        FindWeeklySpecialsByListResponse response = new FindWeeklySpecialsByListResponse();

        List<WeeklySpecialsByItem> promosByItemList = new ArrayList<WeeklySpecialsByItem>();
        // Each WeeklySpecialsByItem holds one PurchaseItem set through setItem and a list of
        // promotions passed to addPromotions.
        WeeklySpecialsByItem promoByItem = new WeeklySpecialsByItem();
        PurchaseItem item = new PurchaseItem();
        item.setCategory("Grocery");
        item.setSubcategory("Beer & Wine");
        item.setName("Tsingtao Beer");
        promoByItem.setItem(item);
        List<Promotion> promos = new ArrayList<Promotion>();
        
        Promotion promo = new Promotion();
        promo.setTitle("Tsingtao Pure Draft");
        promo.setShortDescription("Tsingtao pure draft, on sale right now! 6-pack for only $12.99. SAVE $5.00");
        promo.setPriceUOM("$");
        promo.setPrice(12.99f);
        promo.setDiscount("SAVE $5.00");
        promo.setPromotionPeriod("3/2/2009 ~ 3/9/2009");
        promo.setStoreId("lkjsdflskdjfslfs232");
        LowResImage lowResImage = new LowResImage();
        lowResImage.setUrl("www.shop.example/images?id=2ljljfljsldfs");
        promo.setLowResImage(lowResImage);
        HighResImage highResImage = new HighResImage();
        highResImage.setUrl("www.shop.example/images?id=sdfsdssfsfsfssss");
        promo.setHighResImage(highResImage);
        promos.add(promo);
        
        promo = new Promotion();
        promo.setTitle("La Crema, Domaine Chandom or Aracia");
        promo.setShortDescription("750 ml Selected varietals, Club price SAVE up to $15.01 SAVE 10% ON SIX 750-ML OR LARGER BOTTLE PRICE $12.59");
        promo.setPriceUOM("$");
        promo.setPrice(13.98f);
        promo.setDiscount("SAVE up to $15.01");
        promo.setPromotionPeriod("2/25/2009 ~ 3/3/2009");
        promo.setStoreId("2342342sdfsdfsfds");
        lowResImage = new LowResImage();
        lowResImage.setUrl("www.shop.example/images?id=2ljl2r2r2r2jfljsldfs");
        promo.setLowResImage(lowResImage);
        highResImage = new HighResImage();
        highResImage.setUrl("www.shop.example/images?id=sdfsdwfwwwfwsss");
        promo.setHighResImage(highResImage);
        promos.add(promo);
        
        // Passes both promotions built above for this item in one call.
        promoByItem.addPromotions(promos);
                
        promosByItemList.add(promoByItem);
        
        // A fresh WeeklySpecialsByItem and PurchaseItem are made for the second item, so the two
        // entries share no objects.
        promoByItem = new WeeklySpecialsByItem();
        item = new PurchaseItem();
        item.setCategory("Grocery");
        item.setSubcategory("Deli");
        item.setName("Tyson Fresh Young Chicken");
        promoByItem.setItem(item);
        
        promos = new ArrayList<Promotion>();
        
        promo = new Promotion();
        promo.setTitle("Tyson Frech Chicken Breast");
        promo.setShortDescription("Tyson Frech Chicken Breast club price: for only $8.99. SAVE $2.00");
        promo.setPriceUOM("$");
        promo.setPrice(8.99f);
        promo.setDiscount("SAVE $2.00");
        promo.setPromotionPeriod("3/2/2009 ~ 3/9/2009");
        promo.setStoreId("234232sdfsfsdfs");
        lowResImage = new LowResImage();
        lowResImage.setUrl("www.shop.example/images?id=2ljl2r2r2r2jfljsldfs");
        promo.setLowResImage(lowResImage);
        highResImage = new HighResImage();
        highResImage.setUrl("www.shop.example/images?id=sdfsdwfwwwfwsss");
        promo.setHighResImage(highResImage);
        promos.add(promo);
        
        // This promotion sets no price, priceUOM or images, only title, description, discount,
        // period and store id.
        promo = new Promotion();
        promo.setTitle("Low Calorie Sabra Hummus");
        promo.setShortDescription("Low Calorie Sabra Hummus Club price SAVE up to $10.00 ");
        promo.setDiscount("SAVE up to $10.00");
        promo.setPromotionPeriod("2/25/2009 ~ 3/3/2009");
        promo.setStoreId("234232sdfsfsdfs");
        promos.add(promo);
        
        promoByItem.addPromotions(promos);
        
        promosByItemList.add(promoByItem);

        // Two entries with two promotions each, four promotions in all.
        response.setPromotions(promosByItemList);

        env.setPayload(response);
        env.setCommand(response.getClass().getSimpleName());

        Class clazz = env.getClass();
        String xmlStr = env.getXMLEncodedStr();
        // Parsing the encoded string yields a new envelope whose payload is rebuilt from XML
        // through createChildObject.
        MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(clazz, xmlStr);

        return newEnv;
    }
}
