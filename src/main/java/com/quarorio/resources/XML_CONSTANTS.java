/*
 * Holds the fixed string names shared across the program as constants of an interface, so any
 * class can read them as XML_CONSTANTS.NAME or, by implementing the interface, as bare names. The
 * constants fall into loose groups: descriptive fields and identifiers, logical words, comparison
 * and match operators, sort settings, and numbered operand and unit pairs. Each one is a
 * compile-time constant, so the Java compiler copies its value into every class that uses it. A
 * changed value therefore takes effect in those classes only after they are recompiled.
 */
package com.quarorio.resources;

public interface XML_CONSTANTS {
	public static final String NAME = "name";

	/**
	 * Logical connective words, all in lower case.
	 */
	public static final String AND = "and";
	public static final String XOR = "xor";
	public static final String OR = "or";
	public static final String NOT = "not";

	public static final String TYPE = "type";
	public static final String EXTENDED_TYPE = "extendedType";
	public static final String SUB_TYPE = "subType";

	public static final String CONTAINER_ID = "containerId";
	public static final String LANG = "lang";
	public static final String VERSION = "version";
	public static final String ID = "id";
	public static final String ENTITY_ID = "entityId";
	public static final String WEB_ENTITY_ID = "webEntityId";
	public static final String LIFESPAN = "lifespan";

	public static final String SHORT_DESCRIPTION = "shortDescription";
	public static final String DESCRIPTION = "description";
	public static final String VALUES_PREDEFINED = "valuesPredefined";
	public static final String CLICKTHRU_URL = "clickthruURL";
	public static final String TIP = "tip";
	public static final String ALIASES = "aliases";

	public static final String POSITION_RANKING = "positionRanking";
	public static final String CREATOR_ID = "creatorId";
	public static final String TITLE = "title";
	public static final String LABELS = "labels";
	public static final String KEYWORDS = "keywords";
	public static final String REFERENCED_BY_ID = "referencedById";
	public static final String DETAIL_DESCRIPTION = "detailDescription";
	public static final String STANDARD_IMAGE_ID = "standardImageId";
	/**
	 * The field name and its value differ here: USER_TAGS holds "tags", so text that uses this
	 * constant reads "tags", not "userTags".
	 */
	public static final String USER_TAGS = "tags";
	public static final String IS_PERISHABLE = "isPerishable";
	public static final String REVIEW_CLASS_ID = "reviewClassId";
	public static final String REVIEW_COUNT = "reviewCount";
	public static final String TIME_POSTED = "timePosted";
	public static final String POSTER_ID = "posterId";

	public static final String ENTITY_CLASS_NAME = "entityClassName";
	public static final String ENTITY_CLASS_ID = "entityClassId";
	public static final String PARENT_ID = "parentId";
	public static final String UI_NAME = "uiName";
	/**
	 * Both spellings of a boolean answer are defined, true/false and yes/no. Each is its own
	 * constant, and none is mapped to another here.
	 */
	public static final String TRUE = "true";
	public static final String FALSE = "false";
	public static final String YES = "yes";
	public static final String NO = "no";
	public static final String UNIT_OF_MEASURE = "unitOfMeasure";
	public static final String FOR_UNIT_OF_MEASURE = "forUnitOfMeasure";
	public static final String VALUE = "value";
	public static final String USED_AS_SEARCH_PARAM = "usedAsSearchParam";
	public static final String HAS_UOM_SPACE_SEPARATOR = "hasUOMSpaceSeparator";
	public static final String VALUE_MULTIPIER = "valueMultiplier";
	public static final String RANGE_CONTAINS = "rangeContains";
	public static final String NOT_CONTAIN = "notContain";
	public static final String VALUE_PREDEFS = "valuePredefs";
	public static final String IS_OPTIONAL = "isOptional";
	public static final String OWNER_TYPE = "ownerType";
	public static final String UI_CONTROL_NAME = "uiControlName";
	public static final String UOM_BEFORE_VALUE = "uomBeforeValue";

	public static final String CHILD_ID = "childId";
	public static final String CONTAINS = "contains";
	public static final String EQUALS = "equals";
	public static final String IS = "is";
	/**
	 * IS_NOT is the only constant in this interface whose value holds a space, so splitting text
	 * on spaces would cut "is not" into two words.
	 */
	public static final String IS_NOT = "is not";
	public static final String EXISTS = "exists";
	public static final  String NOT_EXIST = "notExist";

	/**
	 * Comparison operators are spelled out as camel-case words rather than symbols; for example,
	 * GT holds "greaterThan".
	 */
	public static final String IN	= "in";
	public static final String NEQ	= "notEqualTo";
	public static final String GT	= "greaterThan";
	public static final String LT	= "lessThan";
	public static final String GT_EQ	= "greaterThanOrEqualTo";
	public static final String LT_EQ	= "lessThanOrEqualTo";

	public static final String OPERATION = "operation";
	public static final String OWNER_ID = "ownerId";
	
	/**
	 * Sort-related words; DESCENDING and ASCENDING give the two direction values.
	 */
	public static final String SORTING_TYPE = "sortingType";
	public static final String SORT_BY = "sortBy";
	public static final String DESCENDING = "descending";
	public static final String ASCENDING = "ascending";
	
	public static final String WEBPAGE_SOURCE_URL = "webPageSourceURL";
	public static final String THUMBNAIL_IMAGE_ID = "thumbnailImageId";
	public static final String DESTINATION_URL = "destinationURL";
	public static final String DETAIL_IMAGE_ID = "detailImageId";
	public static final String OFFER_ID = "offerId";
	public static final String LATITUDE = "latitude";
	public static final String LONGITUDE = "longitude";

    public static final String TO = "to";
    public static final String FROM = "from";
    /**
     * Unlike the full words elsewhere, these three hold short forms: "ro", "lo" and "op".
     */
    public static final String RIGHT_OPERAND = "ro";
    public static final String LEFT_OPERAND = "lo";
    public static final String OPERATOR = "op";
    public static final String IS_OFFER = "isOffer";
    public static final String IS_THUMBNAIL = "isThumbnail";

    public static final String ONTOL_DEF_ID = "ontolDefId";
    public static final String ENDS_WITH = "endsWith";
    public static final String STARTS_WITH = "startsWith";
    public static final String LOCAL_NAME = "localName";

    /**
     * Numbered pairs: operand, unit of measure and operator each have a 1 and a 2 variant, and
     * each value repeats its own number.
     */
    public static final String OPERAND1 = "operand1";
    public static final String OPERAND2 = "operand2";
    public static final String UNIT_OF_MEASURE1 = "unitOfMeasure1";
    public static final String UNIT_OF_MEASURE2 = "unitOfMeasure2";
    public static final String OPERATOR1 = "operator1";
    public static final String OPERATOR2 = "operator2";

    public static final String COMPLEX_TYPE = "complexType";
    public static final String RAW_SOURCE_TEXT = "rawSourceText";

	public static final String WEB_DOMAIN = "webDomain";
}
