package com.evraren.grocerypal.android.ws;

import java.util.List;

/**
 * Contains the information about an individual store's weekly special.
 *
 * <p>This class contains the information for a store's weekly special.
 * It contains the type, number of promotions, available subcategories and
 * the retailer's weekly ad URL.
 */
public final class StoreWeeklySpecialMetaData {

	// <editor-fold defaultstate="collapsed" desc="Member Variables">

	/**
	 * The type of the price promotions for the weekly special.
	 * 
	 * @see #getPromotionsType()
	 * @see #setPromotionsType(String) 
	 */
	private String promotionsType;
	
	/**
	 * The number of promotions available.
	 * 
	 * @see #getPromotions()
	 * @see #setPromotions(int)
	 */
	private int promotions;
	
	/**
	 * The list of subcategories that are available in this weekly special.  
	 * This value may be <code>null</code>.
	 * 
	 * @see #getSubcategories()
	 * @see #setSubcategories(List) 
	 */
	private List<String> subcategories;
	
	/**
	 * The weekly ad URL for this weekly special.
	 * 
	 * @see #getEntryURL() 
	 * @see #setEntryURL(String)
	 */
	private String entryURL;// </editor-fold>
		
	/**
	 * Creates a new instance of <code>StoreWeeklySpecialMetaData</code>
	 */
	public StoreWeeklySpecialMetaData() {
		super();
		
		promotionsType = null;
		// Zero promotions by default; setPromotions stores any int, including negative values,
		// without checking it.
		promotions = 0;
		// Null rather than an empty list, so callers must check getSubcategories for null before
		// iterating over it.
		subcategories = null;
		// Null until set; setEntryURL stores the text without checking its format.
		entryURL = null;
	}
	
	// <editor-fold defaultstate="collapsed" desc="Property Getters/Setters">
	/**
	 * Returns the value for the type of the weekly special.
	 * 
	 * @return The weekly special type
	 */
	public String getPromotionsType() {
		return promotionsType;
	}

	/**
	 * Updates the value for this weekly special's type.
	 * 
	 * @param promotionsType The new weekly special type
	 */
	public void setPromotionsType(String promotionsType) {
		this.promotionsType = promotionsType;
	}

	/**
	 * Returns the number of promotions available.
	 * 
	 * @return The number of available promotions in this weekly special
	 */
	public int getPromotions() {
		return promotions;
	}

	/**
	 * Updates the total number of promotions available.
	 * 
	 * @param promotions The new weekly special promotions
	 */
	public void setPromotions(int promotions) {
		this.promotions = promotions;
	}

	/**
	 * Returns the list of subcategories for this weekly special.
	 * 
	 * @return The list of subcategories
	 */
	public List<String> getSubcategories() {
		// Returns the stored reference, not a copy, and it may be null.
		return subcategories;
	}

	/**
	 * Updates the list of subcategories for this weekly special.
	 * 
	 * @param subcategories The new list of subcategories
	 */
	public void setSubcategories(List<String> subcategories) {
		// Keeps the caller's list, so later changes to that list also show up here.
		this.subcategories = subcategories;
	}

	/**
	 * Returns the weekly ad URL for this weekly special.
	 * 
	 * @return The URL for the source weekly ad of this weekly special
	 */
	public String getEntryURL() {
		return entryURL;
	}

	/**
	 * Updates the weekly ad URL for this weekly special.
	 * 
	 * @param entryURL The new URL of the source ad
	 */
	public void setEntryURL(String entryURL) {
		this.entryURL = entryURL;
	}// </editor-fold>
	
	
}
