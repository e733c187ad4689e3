/*
 * Response payload wrapping a single WeeklySpecialsByItem, which the test fills with one purchase
 * item and two Promotion entries. While parsing, a matching element creates a fresh
 * WeeklySpecialsByItem and stores it in the promotion field, so the parsed content arrives through
 * that object. The test encodes the envelope to XML and returns the envelope parsed back,
 * exercising the item, promotions and image objects nested under it.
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

public final class FindWeeklySpecialsByItemResponse extends AbstractXMLObjectSAX {
    /**
     * Null until set or parsed; holds one object, not a list.
     */
    private WeeklySpecialsByItem promotion = null;

    public WeeklySpecialsByItem getPromotion() {
        return promotion;
    }

    public void setPromotion( WeeklySpecialsByItem promotion ) {
        this.promotion = promotion;
    }

    /**
     * Name comparison ignores case, matching the simple class name of WeeklySpecialsByItem.
     */
    protected boolean isChildObject( String localName ) {
        return ( localName.equalsIgnoreCase( WeeklySpecialsByItem.class.getSimpleName() ) );
    }

    /**
     * A later WeeklySpecialsByItem element replaces the earlier one, so only the last survives;
     * any other name returns null and leaves the field unchanged.
     */
    protected AbstractXMLObjectSAX createChildObject(String localName) {
        AbstractXMLObjectSAX ret = null;

        if ( localName.equalsIgnoreCase( WeeklySpecialsByItem.class.getSimpleName() ) ) {
            promotion = new WeeklySpecialsByItem();
            ret = promotion;
        }

        return ret;
    }

	public static void main( final String[] args ) throws Exception {
		MessageEnvelope env = FindWeeklySpecialsByItemResponse.test();

		LogManager.logMsg( "New envelope ----->" );

		env.toStdOut();
	}

	public static MessageEnvelope test() throws Exception {
		MessageEnvelope env = new MessageEnvelope();

		FindWeeklySpecialsByItemResponse response = new FindWeeklySpecialsByItemResponse();
        
        // The item identifies what the specials apply to; the promotions are collected in promos
        // and attached at once with addPromotions.
        WeeklySpecialsByItem promoByItem = new WeeklySpecialsByItem();
        PurchaseItem item = new PurchaseItem();
        item.setCategory( "Grocery" );
        item.setSubcategory( "Beer & Wine" );
        item.setName( "Tsingtao Beer" );
        promoByItem.setItem( item );

        List<Promotion> promos = new ArrayList<Promotion>();
        
        // Each Promotion carries a title, description, price unit, price, discount text, period
        // text, store ID, and a low- and a high-resolution image each holding a URL string.
        Promotion promo = new Promotion();
        promo.setTitle( "Tsingtao Pure Draft" );
        promo.setShortDescription( "Tsingtao pure draft, on sale right now! 6-pack for only $12.99. SAVE $5.00" );
        promo.setPriceUOM( "$" );
        promo.setPrice( 12.99f );
        promo.setDiscount( "SAVE $5.00" );
        promo.setPromotionPeriod( "3/2/2009 ~ 3/9/2009" );
        promo.setStoreId( "kiuiuiuisdfsdfsd12338" );
        LowResImage lowResImage = new LowResImage();
        lowResImage.setUrl( "www.images.example/images?id=2ljljfljsldfs" );
        promo.setLowResImage(lowResImage);
        HighResImage highResImage = new HighResImage();
        highResImage.setUrl( "www.images.example/images?id=sdfsdssfsfsfssss" );
        promo.setHighResImage(highResImage);
        promos.add( promo );

        promo = new Promotion();
        promo.setTitle( "La Crema, Domaine Chandon or Acacia"  );
        promo.setShortDescription( "750 ml Selected varietals, Club price SAVE up to $15.01 SAVE 10% ON SIX 750-ML OR LARGER BOTTLE PRICE $12.59"  );
        promo.setPriceUOM( "$" );
        promo.setPrice( 13.98f );
        promo.setDiscount( "SAVE up to $15.01"  );
        promo.setPromotionPeriod( "2/25/2009 ~ 3/3/2009"  );
        promo.setStoreId( "kiuiuiuisdfsdfsd12338" );
        lowResImage = new LowResImage();
        lowResImage.setUrl( "www.images.example/images?id=2ljl2r2r2r2jfljsldfs" );
        promo.setLowResImage(lowResImage);
        highResImage = new HighResImage();
        highResImage.setUrl( "www.images.example/images?id=sdfsdwfwwwfwsss" );
        promo.setHighResImage(highResImage);
        promos.add( promo );

        // Both promotions share one store ID, so the round trip here carries two entries for the
        // same store.
        promoByItem.addPromotions( promos );

        response.setPromotion( promoByItem );
        
		env.setPayload( response );

        /* Add payload command attribute. */
        env.setCommand( response.getClass().getSimpleName() );

        // Returns the reparsed envelope, not env, so callers see what survives encoding.
        Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();

        MessageEnvelope newEnv = (MessageEnvelope)XMLObjectFactory.createInstance( c, xmlStr );

		return newEnv;
	}
}
