package com.evraren.grocerypal.android.db;

import com.quarorio.utility.text.StringHelper;
import com.evraren.grocerypal.android.db.po.ShoppingListViewType;

/**
 *
 * Filter for queries against list items.
 *
 */
public final class DBListItemQueryFilter
{
    // Order by clause when ordering by ABC is needed
    public final static String ORDER_BY_ABC = "OrderByABC";
    
    // Order by clause when ordering by Subcategory values
    public final static String ORDER_BY_SUBCATEGORY = "OrderBySubcategory";
    
    // Fields
    private int itemId = -1;
    /**
     * -1 means "not set" for both ids, so an id of -1 can never be filtered on.
     */
    private int listId = -1;
    private String name = null;
    private String subcategory = null;
    private String storeContextId = null;
    /**
     * Must stay non-null: isListViewTypeSet calls equals on this field and would throw a
     * NullPointerException.
     */
    private ShoppingListViewType listViewType = ShoppingListViewType.ShoppingListViewTypeUndefined;
    private String keywords = null;
    
    /**
     * Each flag adds a condition only when true; false leaves the query unrestricted on that
     * point.
     */
    private boolean createdFromSpecials = false;
    private boolean createdFromCoupons = false;
    
    private boolean excludeItemsWithCoupons = false;
    
    private boolean itemsWithCouponsOnly = false;
    private String couponType = null;

    private boolean checkExpired = false;
    
    private String nameLike = null;
    
    // Ordering and grouping
    private String orderBy = ORDER_BY_SUBCATEGORY;
    /**
     * No grouping unless set.
     */
    private String groupByFields = null;
    
    /**
     * Method that determines if a WHERE clause is needed, i.e. if any filter
     * field is set.
     */
    public boolean hasWhereClause()
    {
    	boolean result = false;
    	
    	// orderBy and groupByFields are not checked here. A filter that sets
    	// only those still returns false.
    	if (this.isItemIdSet() || 
    		this.isListIdSet() ||
    		this.isNameSet() ||
    		this.isSubcategorySet() ||
    		this.isStoreContextIdSet() ||
    		this.isListViewTypeSet() ||
    		this.isKeywordsSet() ||
    		this.isCouponTypeSet() ||
    		this.createdFromSpecials ||
    		this.createdFromCoupons ||
    		this.excludeItemsWithCoupons ||
    		this.itemsWithCouponsOnly ||
    		this.checkExpired ||
    		this.isNameLikeSet())
    	{
    		// Set to "true"
    		result = true;
    	}
    
    	return result;
    }
    
    // *************************************************************************
    //  Methods
    // *************************************************************************
    
    public boolean isItemIdSet()
    {
        // Same -1 sentinel as the field default. Setting -1 again clears the filter.
        return (this.itemId != -1);
    }
    
    public boolean isListIdSet()
    {
        return (this.listId != -1);
    }
    
    /**
     * Utility method to check if the <code>name</code> field is set. This name would
     * normally be the name of the items or products.
     * 
     * @return <code>true</code> if this field is being used; <code>false</code>
     *         if the field is not set.
     */
    public boolean isNameSet()
    {
    	// Whatever StringHelper.isNotEmpty rejects, null included, counts as "no name filter".
    	return StringHelper.isNotEmpty(this.name);
    }
    
    /**
     * Utility method to check if the <code>subcategory</code> field is set.
     */
    public boolean isSubcategorySet()
    {
    	return StringHelper.isNotEmpty(this.subcategory);
    }
    
    public boolean isStoreContextIdSet()
    {
    	return StringHelper.isNotEmpty(this.storeContextId);
    }
    
    public boolean isListViewTypeSet()
    {
    	// Compares against Undefined rather than null, so Undefined is the only "unset" value.
    	return !(this.listViewType.equals(ShoppingListViewType.ShoppingListViewTypeUndefined));
    }
    
    /**
     * Utility method that determines if the keywords search string is set or
     * not.
     * 
     * @return <code>true</code> if set for search; <code>false</code> if set to
     *         <code>null</code>.
     */
    public boolean isKeywordsSet()
    {
    	return StringHelper.isNotEmpty(this.keywords);
    }

    public boolean isCouponTypeSet()
    {
    	return StringHelper.isNotEmpty(this.couponType);
    }
    
    public boolean isNameLikeSet()
    {
    	return StringHelper.isNotEmpty(this.nameLike);
    }
    
    public boolean isGroupByFieldsSet()
    {
    	return StringHelper.isNotEmpty(this.groupByFields);
    }
    
    // *************************************************************************
    //  Getters/Setters
    // *************************************************************************

	public int getItemId() 
    {
		return this.itemId;
	}

	public void setItemId(int itemId) 
    {
		// Pass -1 to remove the item filter; any other value, including 0 or negatives, counts as
		// set.
		this.itemId = itemId;
	}

	public int getListId() 
    {
		return this.listId;
	}

	public void setListId(int listId) 
    {
		this.listId = listId;
	}

	public String getName() 
    {
		return this.name;
	}

	public void setName(String name) 
    {
		this.name = name;
	}

	public String getSubcategory()
	{
		return this.subcategory;
	}

	public void setSubcategory(String subcategory)
	{
		this.subcategory = subcategory;
	}

	public String getStoreContextId()
	{
		return this.storeContextId;
	}

	public void setStoreContextId(String storeContextId)
	{
		this.storeContextId = storeContextId;
	}
	
	public ShoppingListViewType getListViewType()
	{
		return this.listViewType;
	}

	public void setListViewType(ShoppingListViewType listViewType)
	{
		// Pass ShoppingListViewTypeUndefined, not null, to clear this filter.
		this.listViewType = listViewType;
	}

	public String getKeywords()
	{
		return this.keywords;
	}

	public void setKeywords(String keywords)
	{
		this.keywords = keywords;
	}

	public boolean isCreatedFromSpecials()
	{
		return this.createdFromSpecials;
	}

	public void setCreatedFromSpecials(boolean createdFromSpecials)
	{
		this.createdFromSpecials = createdFromSpecials;
	}
	
	public boolean isCreatedFromCoupons()
	{
		return this.createdFromCoupons;
	}

	public void setCreatedFromCoupons(boolean createdFromCoupons)
	{
		this.createdFromCoupons = createdFromCoupons;
	}	
	
	public boolean isExcludeItemsWithCoupons()
	{
		return this.excludeItemsWithCoupons;
	}



	public void setExcludeItemsWithCoupons(boolean excludeItemsWithCoupons)
	{
		this.excludeItemsWithCoupons = excludeItemsWithCoupons;
	}

	public boolean isItemsWithCouponsOnly() 
	{
		return this.itemsWithCouponsOnly;
	}

	public void setItemsWithCouponsOnly(boolean itemsWithCouponsOnly) 
	{
		this.itemsWithCouponsOnly = itemsWithCouponsOnly;
	}

	public String getCouponType() 
	{
		return this.couponType;
	}

	public void setCouponType(String couponType) 
	{
		this.couponType = couponType;
	}

	public boolean isCheckExpired() 
	{
		return this.checkExpired;
	}

	public void setCheckExpired(boolean checkExpired)
	{
		this.checkExpired = checkExpired;
	}

	public String getNameLike()
	{
		return this.nameLike;
	}

	public void setNameLike(String nameLike)
	{
		this.nameLike = nameLike;
	}

	public String getOrderBy()
	{
		return this.orderBy;
	}

	public void setOrderBy(String orderBy)
	{
		// Not validated. Callers should pass ORDER_BY_ABC or ORDER_BY_SUBCATEGORY.
		this.orderBy = orderBy;
	}

	public String getGroupByFields()
	{
		return this.groupByFields;
	}

	public void setGroupByFields(String groupByFields)
	{
		this.groupByFields = groupByFields;
	}

}
