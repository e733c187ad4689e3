/*
 * Carries the result of a promotion search as a list of WeeklySpecialsByCategory groups, each
 * group holding its own promotions. When XML is read, elements named after
 * WeeklySpecialsByCategory become new groups appended to the list, with the name matched without
 * regard to case. The static test builds two groups of two promotions each and wraps the response
 * in an envelope. It encodes the envelope to XML and returns the envelope parsed back from that
 * text, which main logs.
 */
package com.quarorio.mobile.protocol.promotion;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.Promotion;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.WeeklySpecialsByCategory;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

public final class FindPromotionsResponse extends AbstractXMLObjectSAX {

    private List<WeeklySpecialsByCategory> promotions = new ArrayList<WeeklySpecialsByCategory> ();

    public List<WeeklySpecialsByCategory> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<WeeklySpecialsByCategory> promotions) {
        this.promotions = promotions;
    }

    @Override
    protected boolean isChildObject(String name) {
        // Uses the same case-insensitive name test as createChildObject, so any name accepted here
        // yields a group there.
        return name.equalsIgnoreCase (WeeklySpecialsByCategory.class.getSimpleName ());
    }

    @Override
    protected AbstractXMLObjectSAX createChildObject(String name) {
        // A matching name makes an empty group and appends it before returning it, so groups keep
        // the order their elements arrive in. Any other name returns null and adds nothing.
        WeeklySpecialsByCategory category = null;
        if (name.equalsIgnoreCase (WeeklySpecialsByCategory.class.getSimpleName ())) {
            category = new WeeklySpecialsByCategory ();
            promotions.add (category);
        }
        return category;

    }


    public static void main(String[] args) throws Exception {
        MessageEnvelope env = test ();
        LogManager.logMsg ("New envelope ----->");
        env.toStdOut ();
    }

    public static MessageEnvelope test () throws Exception {
        MessageEnvelope env = new MessageEnvelope ();

        FindPromotionsResponse response = new FindPromotionsResponse ();

        List<WeeklySpecialsByCategory> promosByCategoryList = new ArrayList<WeeklySpecialsByCategory> ();
        WeeklySpecialsByCategory promosByCategory = new WeeklySpecialsByCategory ();
        promosByCategory.setCategory ("Grocery");
        promosByCategory.setSubcategory ("Beer & Wine");

        List<Promotion> promos = new ArrayList<Promotion> ();
        Promotion promo = new Promotion ();
        promo.setTitle ("Tsingtao Pure Draft");
        promo.setShortDescription ("Tsingtao pure draft, on sale right now! 6-pack for only $12.99. SAVE $5.00");
        promo.setPriceUOM ("$");
        promo.setPrice (12.99f);
        promo.setDiscount ("SAVE $5.00");
        promo.setPromotionPeriod ("3/2/2009 ~ 3/9/2009");
        promos.add (promo);


        // This promotion and promo3 below leave some fields unset: the price unit here, and both
        // price and unit on promo3. The test therefore also encodes promotions with missing
        // values.
        Promotion promo1 = new Promotion ();
        promo1.setTitle ("La Crema, Domaine Chandom or Aracia");
        promo1.setShortDescription ("750 ml Selected varietals, Club price SAVE up to $15.01 SAVE 10% ON SIX 750-ML OR LARGER BOTTLE PRICE $12.59");
        promo1.setPrice (13.98f);
        promo1.setDiscount ("SAVE up to $15.01");
        promo1.setPromotionPeriod ("2/25/2009 ~ 3/3/2009");
        promos.add (promo1);
        // addPromotions receives the whole list only after both promotions are in it, and the
        // group is then added to the outer list.
        promosByCategory.addPromotions (promos);
        promosByCategoryList.add (promosByCategory);
        WeeklySpecialsByCategory promosByCategory1 = new WeeklySpecialsByCategory ();
        promosByCategory1.setCategory ("Grocery");
        promosByCategory1.setSubcategory ("Deli");
        List<Promotion> promos1 = new ArrayList<Promotion> ();
        Promotion promo2 = new Promotion ();
        promo2.setTitle ("Tyson Frech Chicken Breast");
        promo2.setShortDescription ("Tyson Frech Chicken Breast club price: for only $8.99. SAVE $2.00");
        promo2.setPriceUOM ("$");
        promo2.setPrice (8.99f);
        promo2.setDiscount ("SAVE $2.00");
        promo2.setPromotionPeriod ("3/2/2009 ~ 3/9/2009");
        promos1.add (promo2);

        Promotion promo3 = new Promotion ();
        promo3.setTitle ("Low Calorie Sabra Hummus");
        promo3.setShortDescription ("Low Calorie Sabra Hummus Club price SAVE up to $10.00 ");
        promo3.setDiscount ("SAVE up to $10.00");
        promo3.setPromotionPeriod ("2/25/2009 ~ 3/3/2009");
        promos1.add (promo3);

        promosByCategory1.addPromotions (promos1);

        promosByCategoryList.add (promosByCategory1);


        // Replaces the response's list with this one rather than adding to it.
        response.setPromotions (promosByCategoryList);
        env.setPayload (response);
        env.setCommand (response.getClass ()
                .getSimpleName ());


        // Returns the parsed copy, so the two groups and four promotions seen in the log are what
        // came back from the XML.
        MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance (MessageEnvelope.class, env.getXMLEncodedStr ());

        return newEnv;
    }

}
