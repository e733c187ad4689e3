/*
 * Carries the reply listing featured weekly specials found near a location: a list of promotions
 * and a flag for whether more specials are available. It matches the by-store featured response
 * field for field. During parsing, createChildObject appends a new Promotion for each matching
 * element name, keeping document order. The test method builds two promotions with both image
 * sizes, places the response in an envelope, encodes it to XML, parses it back and returns the
 * rebuilt envelope, which main prints.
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

public final class GetFeaturedWeeklySpecialsByZipCodeResponse extends AbstractXMLObjectSAX {

	/**
	 * Initialised empty so parsed promotions can be appended straight away; after setPromotions,
	 * later parsing appends to the caller's list instead.
	 */
	private List<Promotion> promotions = new ArrayList<Promotion>();

	/**
	 * Nothing in the test sets it, so the sample keeps false.
	 */
	private boolean moreSpecialsAvailable = false;
	
	public List<Promotion> getPromotions() {
		return promotions;
	}

	public void setPromotions(List<Promotion> promotions) {
		this.promotions = promotions;
	}

	public boolean isMoreSpecialsAvailable() {
		return moreSpecialsAvailable;
	}

	public void setMoreSpecialsAvailable(boolean moreSpecialsAvailable) {
		this.moreSpecialsAvailable = moreSpecialsAvailable;
	}

	/**
	 * Case-insensitive, so promotion or PROMOTION also match.
	 */
	protected boolean isChildObject(String name) {
		return name.equalsIgnoreCase(Promotion.class.getSimpleName());
	}
	
	/**
	 * Each match adds a new entry and returns it to be filled, so repeated elements accumulate
	 * instead of overwriting; any other name gets null.
	 */
	protected AbstractXMLObjectSAX createChildObject(String name) {
		AbstractXMLObjectSAX obj = null;
		if (name.equalsIgnoreCase(Promotion.class.getSimpleName())) {
			obj = new Promotion();
			promotions.add((Promotion)obj);
		}
		return obj;
	}

	public static void main(String[] args) throws Exception {
		MessageEnvelope env = test();
		LogManager.logMsg("New envelope ----->");
		env.toStdOut();
	}
	
	public static MessageEnvelope test() throws Exception {
		MessageEnvelope env = new MessageEnvelope();
		GetFeaturedWeeklySpecialsByZipCodeResponse response = new GetFeaturedWeeklySpecialsByZipCodeResponse();
		List<Promotion> promos = new ArrayList<Promotion>();
		
		Promotion promo = new Promotion();
		promo.setTitle("Tsingtao Pure Draft");
		promo.setShortDescription("Tsingtao pure draft, on sale right now! 6-pack for only $12.99. SAVE $5.00");
		promo.setPriceUOM("$");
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
		
		Promotion promo1 = new Promotion();
		promo1.setTitle("La Crema, Domaine Chandon or Acacia");
		promo1.setShortDescription("750 ml Selected varietals, Club price SAVE up to $15.01 SAVE 10% ON SIX 750-ML OR LARGER BOTTLE PRICE $12.59");
		promo1.setPriceUOM("$");
		promo1.setPrice(13.98f);
		promo1.setDiscount("SAVE up to $15.01");
		promo1.setPromotionPeriod("2/25/2009 ~ 3/3/2009");
		// Both promotions carry the same store id, even though this reply answers a request made
		// by zip code.
		promo1.setStoreId("kiuiuiuisdfsdfsd12338");
		LowResImage lowResImage1 = new LowResImage();
		lowResImage1.setUrl("www.shop.example/images?id=2ljl2r2r2r2jfljsldfs");
		promo1.setLowResImage(lowResImage1);
		HighResImage highResImage1 = new HighResImage();
		highResImage1.setUrl("www.shop.example/images?id=sdfsdwfwwwfwsss");
		promo1.setHighResImage(highResImage1);
		promos.add(promo1);
		
		// Replaces the initial empty list with promos instead of adding to it.
		response.setPromotions(promos);

		env.setPayload(response);

		env.setCommand(response.getClass().getSimpleName());

		// round-trip the envelope through its XML form
		Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();

		// The returned envelope is the parsed copy, so what main prints shows what the XML round
		// trip kept.
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);
		return(newEnv);
	}

}
