/*
 * Carries the reply to a weekly-specials-by-store request: a single WeeklySpecialsBySubcategory
 * that groups promotions under one subcategory name. During XML parsing, the child-object hooks
 * create that grouping object and keep it in promotions, so its nested content ends up in this
 * response. The test method assembles two sample promotions, wraps them in one grouping, places
 * the response in an envelope, round-trips it through XML and returns the parsed envelope for main
 * to print.
 */
package com.quarorio.mobile.protocol.grocery.weeklyspecial;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.LowResImage;
import com.quarorio.mobile.protocol.common.Promotion;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

public final class FindWeeklySpecialsByStoreResponse extends AbstractXMLObjectSAX {

	/**
	 * Despite its name this holds one grouping, not a list; it stays null until set or parsed.
	 */
	private WeeklySpecialsBySubcategory promotions = null;

	public WeeklySpecialsBySubcategory getPromotions() {
		return promotions;
	}

	public void setPromotions(WeeklySpecialsBySubcategory promotions) {
		this.promotions = promotions;
	}

	protected boolean isChildObject(String name) {
		return name.equalsIgnoreCase(WeeklySpecialsBySubcategory.class.getSimpleName());
	}
	
	/**
	 * A matching name replaces any existing grouping with a new empty one and returns it, so its
	 * content fills this response; other names get null. If the element appears twice, only the
	 * last grouping is kept.
	 */
	protected AbstractXMLObjectSAX createChildObject(String name) {
		AbstractXMLObjectSAX obj = null;
		if (name.equalsIgnoreCase(WeeklySpecialsBySubcategory.class.getSimpleName())) {
			this.promotions = new WeeklySpecialsBySubcategory();
			obj = this.promotions;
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
		FindWeeklySpecialsByStoreResponse response = new FindWeeklySpecialsByStoreResponse();
		List<Promotion> promos = new ArrayList<Promotion>();
		Promotion promo = new Promotion();
		promo.setTitle("Tsingtao Pure Draft");
		promo.setShortDescription("Tsingtao pure draft, on sale right now! 6-pack for only $12.99. SAVE $5.00");
		promo.setPriceUOM("$");
		promo.setPrice(12.99f);
		promo.setDiscount("SAVE $5.00");
		promo.setPromotionPeriod("3/2/2009 ~ 3/9/2009");
		promo.setStoreId("lkjsdflskdjfslfs232");
		LowResImage image = new LowResImage();
		image.setUrl("www.shop.example/images?id=2ljljfljsldfs");
		promo.setLowResImage(image);
		promos.add(promo);
		
		Promotion promo1 = new Promotion();
		promo1.setTitle("La Crema, Domaine Chandom or Aracia");
		promo1.setShortDescription("750 ml Selected varietals, Club price SAVE up to $15.01 SAVE 10% ON SIX 750-ML OR LARGER BOTTLE PRICE $12.59");
		promo1.setPriceUOM("$");
		promo1.setPrice(13.98f);
		promo1.setDiscount("SAVE up to $15.01");
		promo1.setPromotionPeriod("2/25/2009 ~ 3/3/2009");
		promo1.setStoreId("2342342sdfsdfsfds");
		LowResImage image1 = new LowResImage();
		image1.setUrl("www.shop.example/images?id=2ljljwrwrwfljsldfs");
		promo1.setLowResImage(image1);
		promos.add(promo1);
		
		// Both promotions go into one grouping labelled with a single subcategory, since the
		// response holds only one grouping.
		WeeklySpecialsBySubcategory pbs = new WeeklySpecialsBySubcategory();
		pbs.setSubcategory("Beer & Wine");
		pbs.setPromotions(promos);

		response.setPromotions(pbs);
		// Unlike the request tests, no requestor or device is set on this envelope before
		// encoding.
		env.setPayload(response);

		env.setCommand(response.getClass().getSimpleName());

		// round-trip the envelope through its XML form
		Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();

		// Parses the encoded string back into a new envelope; the rebuilt copy, not env, is what
		// main prints.
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);
		return(newEnv);
	}

}
