package com.evraren.android.db;

/**
 * 	Purpose: data structure that bundles up SQL query data (query + query/typed params)
 */
public final class QueryContext {
	/**
	 * Each constructor sets only one of queryParams and typedParams and leaves the other null, so
	 * a reader must check which applies.
	 */
	private String queryStr = null;
	private String[] queryParams = null;
	private Object[] typedParams = null;
	
	/** Default ctor, for use with getter/setter calls */
	public QueryContext() {
		// Leaves every field null until the setters are called.
		super();
	}
	
	/** Typed params may be NULL, which is stored as an empty array */
	public QueryContext(String query, 
						Object[] params)
	{
		queryStr = query;
		if (params==null) params = new Object[0];
		typedParams = params;
	}

	/** Query params must be NULL or an array of STRINGs */
	public QueryContext(String query, 
						String[] params)
	{
		queryStr = query;
		if (params==null) params = new String[0];
		queryParams = params;
	}
	
	public String getQueryStr() {
		return queryStr;
	}
	public void setQueryStr(String query) {
		this.queryStr = query;
	}
	
	public String[] getQueryParams() {
		return queryParams;
	}
	public void setQueryParams(String[] queryParams) {
		this.queryParams = queryParams;
	}
	
	public Object[] getTypedParams() {
		return typedParams;
	}
	public void setTypedParams(Object[] typedParams) {
		this.typedParams = typedParams;
	}
	
}
