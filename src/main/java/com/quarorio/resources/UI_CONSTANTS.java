/*
 * Request, form and session keys, status words, display labels and two int markers for the UI
 * layer, gathered in an interface so an implementing class can use them unqualified; it also
 * inherits every constant of XML_CONSTANTS. Interface fields are implicitly public static final,
 * and each one here is set from a literal, so it is a compile-time constant copied into every
 * class that uses it when that class is compiled. After changing a value, recompile all users, or
 * they keep the old one. Lookups by these strings are case-sensitive, so always compare through
 * the constant.
 */
package com.quarorio.resources;

/**
 * Non-configurable UI constants
 */
public interface UI_CONSTANTS extends XML_CONSTANTS
{
    /**
     * 100 is an exact multiple of PAGE_ENTITY_COUNT, so 100 / 20 gives 5 full pages of 20 with no
     * partial last page.
     */
    public static final int MAX_ENTITY_COUNT = 100;
    public static final String ALL_COUNT = "allCount";

    public static final String FILE_NAME = "fileName";
    public static final String FILE_EXT = "fileExt";
    public static final String PATH = "path";
    public static final String SOURCE_FILE = "sourceFile";
    public static final String DEST_FILE = "destFile";
    /**
     * The value repeats the constant's own upper-case name, unlike the camelCase keys around it,
     * so "standardJsp" would not match.
     */
    public static final String STANDARD_JSP = "STANDARD_JSP";
    public static final String CMD = "cmd";
    public static final String CODE = "code";
    public static final String TABLE_ID = "tableId";
    /**
     * SERVER_SEQ_NO "serverSeqNo" and SEQ_NO "seqNo" below are separate keys; one does not stand
     * in for the other.
     */
    public static final String SERVER_SEQ_NO = "serverSeqNo";
    public static final String COUNT = "count";
    public static final String INIT = "init";
    public static final String JSP_URL = "jspURL";
    public static final String BO_ID = "boId";
    public static final String KEY_STRING = "keyString";
    public static final String ACTION = "action";
    public static final String SHORTCUT_NAME = "shortcutName";
    public static final String BROWSE = "browse";
    /**
     * "ascend" here and ASCENDING "ascending" are different strings, so a check against one never
     * matches a value sent as the other.
     */
    public static final String ASCEND = "ascend";
    public static final String LOCATOR = "locator";
    public static final String SEQ_NO  = "seqNo";
    public static final String ADD_ACCOUNT = "addAccount";
    public static final String CLASS_NAME = "className";
    public static final String LAYERED_OBJECT_ID = "layeredObjectId";
    /**
     * These three values differ by one or two letters; mixing them up still compiles, so take care
     * when copying.
     */
    public static final String BP_ID = "bpId";
    public static final String BPI_ID = "bpiId";
    public static final String BPS_ID = "bpsId";
    public static final String INHERITED_FROM_ID = "inheritedFromId";
    public static final String CLASS_PATH        = "classPath";
    /**
     * INVALID_LENGTH and UNKNOWN_TYPE are both -1, so an int holding -1 cannot tell which was
     * meant. Being negative, it never equals a real Java string or array length, which is always 0
     * or more.
     */
    public static final int    INVALID_LENGTH    = -1;
    public static final String INDEX_OF_ELEMENT  = "indexOfElement";
    public static final String KEY_OF_ELEMENT    = "keyOfElement";
    public static final String V_INSERT_ELEMENT_AT = "vInsertElementAt";
    public static final String V_ADD_ELEMENT = "vAddElement";
    public static final String LAYERED_MAIN  = "layeredMain";
    public static final String NUM_OF_USERS  = "numOfUsers";
    public static final String DURATION  = "duration";
    public static final String XML_STRING= "xmlString";
    public static final String LAYERED_OBJECT  = "layeredObject";
    public static final String CREATE = "create";
    public static final String ATTRIBUTE = "attribute";
    public static final String ATTRIBUTE_ID = "attributeId";
    /**
     * Unlike most neighbouring keys, the value starts with a capital letter, "MessageId".
     */
    public static final String MESSAGE_ID = "MessageId";

    public static final String NATIVE_NAME = "nativeName";
    /**
     * The value is "enName", not a spelling built from the constant's name.
     */
    public static final String ENGLISH_NAME = "enName";

    /**
     * The verb keys here differ from the status words further down only in their ending, e.g.
     * APPROVE "approve" versus APPROVED "approved".
     */
    public static final String APPROVE = "approve";
    public static final String VERIFY  = "verify";
    public static final String QUERY   = "query";
    public static final String CALCULATE = "calculate";
    public static final String DISPLAY = "display";
    public static final String CHANGE = "change";
    public static final String DELETE = "delete";
    public static final String REMOVE = "remove";
    public static final String RECOVER = "recover";
    public static final String REPAIR_COLON = "repairColon";
    public static final String GEOBIND_XML = "geobindXML";
    public static final String INTRO = "intro";
    public static final String FIELD_NAME  = "fieldName";
    public static final String FIELD_ID  = "fieldId";
    public static final String FIELD_VALUE  = "fieldValue";
    public static final String GUI_CONTROL_NAME = "guiControlName";
    public static final String GUI_CONTROL_TYPE = "guiControlType";
    public static final String OBJECT_ID    = "objectId";
    /**
     * Each LANG_ code has a NATIVE_LANG_ partner with the same suffix (JP, EN, S_CH, T_CH, KO),
     * five pairs in all.
     */
    public static final String LANG_JP  = "JP";
    public static final String LANG_EN  = "EN";
    public static final String LANG_S_CH  = "S_CH";
    public static final String LANG_T_CH  = "T_CH";
    public static final String LANG_KO  = "KO";

    /**
     * Display text is written as Unicode escapes, which Java turns into characters before parsing,
     * so the source stays ASCII and its meaning does not depend on the encoding the file is
     * compiled with.
     */
    public static final String NATIVE_LANG_JP  = "\u65e5\u8bed";
    public static final String NATIVE_LANG_EN  = "\u82f1\u8bed";
    public static final String NATIVE_LANG_S_CH  = "\u7b80\u4f53\u4e2d\u6587";
    public static final String NATIVE_LANG_T_CH  = "\u7e41\u4f53\u4e2d\u6587";
    public static final String NATIVE_LANG_KO  = "\u97e9\u8bed";
    public static final String EVENTS = "events";
    public static final String PARENT = "parent";
    public static final String SALES_MGT = "salesMgt";
    public static final String ACCOUNT_MGT = "accountMgt";
    public static final String ATTRIBUTE_LIST = "attributeList";
    public static final String SALES_PROJECT_CALL_CONTEXT = "salesProjectCallContext";
    public static final String CHANGE_REPORT_GEN_PARAM = "changeReportGenParam";
    public static final String LAYERED_TREE = "layeredTree";
    public static final String COMPLETED  = "completed";
    /**
     * RESOURCES also declares a field named RESOURCE with a different value; a class implementing
     * both interfaces must qualify the name wherever it uses it, or the reference is ambiguous and
     * fails to compile.
     */
    public static final String RESOURCE  = "resource";
    public static final String RESOURCE_ID  = "resourceId";
    public static final String ROLES  = "roles";
    public static final String ROLE_ID  = "roleId";
    public static final String RECORD_ID = "recordId";
    public static final String TAB_MENU_ID  = "tabMenuId";
    public static final String URL_ACTION_MENU_ID = "urlActionMenuId";
    public static final String USER_ID = "userId";
    public static final String USER_GROUP_ID = "userGroupId";
    public static final String WF_RULE_ID = "wfRuleId";
    public static final String ACCESS_RIGHT_ID    = "accessRightId";
    public static final String BEGIN_INDEX = "beginIndex";
    public static final String OWNER_ID = "ownerId";
    public static final String VALUE_OWNER_ID = "valueOwnerId";
    public static final String OWNER_CLASS_ID = "ownerClassId";
    public static final String TARGET_ID = "targetId";
    public static final String TARGET_TABLE_ID = "targetTableId";
    public static final String QUERY_ROW_COUNT = "queryRowCount";
    public static final String BROWSE_ROW_COUNT = "browseRowCount";
    public static final String ENTIRE_YEAR = "entireYear";
    public static final String ENTIRE_MONTH = "entireMonth";
    public static final String ENTIRE_DAY = "entireDay";
    public static final String ATTR_VALUE_TABLE_NAME = "attrValueTableName";
    public static final String CONTENTS = "contents";
    public static final String MODULE = "module";
    public static final String JOB_TYPE = "jobType";
    public static final String PROC_METHOD = "procMehtod";
    public static final String STORED_PARAMS_ID = "storedParamsId";
    public static final String MONTH_RANGE = "monthRange";
    public static final String YEAR_RANGE = "yearRange";
    /**
     * The value is "dataBase", with a capital B.
     */
    public static final String DATABASE = "dataBase";
    public static final String NETWORK = "network";
    public static final String SINGLE_MACHINE = "singleMachine";
    /**
     * The path keys mix spellings: SCRIPTS_PATH "ScriptsPath" and UI_ROOT_PATH "UIRootPath" start
     * upper-case, and TAGGEN_OPTION uses an underscore, so match each exact literal.
     */
    public static final String WORK_ROOT_LOCAL = "workRootLocal";
    public static final String WORK_ROOT_SERVER = "workRootServer";
    public static final String SCRIPTS_PATH = "ScriptsPath";
    public static final String SOURCESAFE_PATH = "sourcesafePath";
    public static final String UI_ROOT_PATH = "UIRootPath";
    public static final String TAGGEN_OPTION = "taggen_option";
    public static final String NUM_OF_KEYS = "numOfKeys";
    public static final String KEY_TTL = "keyTTL";
    public static final String IS_ENCODED = "isEncoded";
    public static final String KEY_SOURCE = "keySource";
    public static final String CHANNEL_NAME = "channelName";
    public static final String IS_USER_DEFINED = "isUserDefined";
    public static final String STATE           = "state";
    /**
     * Three distinct key names for form fields; they hold no password values themselves.
     */
    public static final String PASSWORD    = "password";
    public static final String PASSWORD_CONFIRM    = "passwordConfirm";
    public static final String CURRENT_PASSWORD    = "currentPassword";
    public static final String VALIDITY    = "validity";
    /**
     * Time-unit keys; the order they are declared in has no effect on their values or on any
     * comparison.
     */
    public static final String SECOND      = "second";
    public static final String MINUTE      = "minute";
    public static final String HOUR        = "hour";
    public static final String DAY         = "day";
    public static final String WEEK        = "week";
    public static final String MONTH       = "month";
    public static final String QUARTER     = "quarter";
    public static final String YEAR        = "year";
    public static final String DATE        = "date";
    public static final String AGE         = "age";
    public static final String GENDER         = "gender";
    public static final String BIRTHDAY         = "birthday";
    public static final String BIRTHDAY_MONTH         = "birthdayMonth";
    public static final String EMAIL          = "email";
    public static final String MOBILE         = "mobile";
    public static final String HOME_NO         = "homeNo";
    public static final String OFFICE_NO         = "officeNo";
    public static final String POSTAL_CODE         = "postalCode";
    public static final String STREET_ADDRESS = "streetAddress";
    public static final String COUNTRY         = "country";
    public static final String PROVINCE         = "province";
    public static final String CITY             = "city";
    public static final String COUNTY             = "county";
    public static final String NICK_NAME         = "nickName";
    public static final String LAST_NAME         = "lastName";
    public static final String SUPERVISOR         = "supervisor";
    public static final String IS_PRIMARY         = "isPrimary";
    public static final String SESSION_ID         = "sessionId";
    public static final String SESSION_TIMEOUT    = "sessionTimeout";
    public static final String LOGIN              = "login";
    public static final String LOGOUT             = "logout";
    /**
     * Range bounds come in FROM_/TO_ pairs: hour, date, month and yearMonthly here, plus year a
     * few lines on.
     */
    public static final String ASCENDING   = "ascending";
    public static final String ORDER_BY   = "orderBy";
    public static final String TO_HOUR   = "toHour";
    public static final String FROM_HOUR   = "fromHour";
    public static final String TO_DATE   = "toDate";
    public static final String FROM_DATE   = "fromDate";
    public static final String TO_MONTH   = "toMonth";
    public static final String FROM_MONTH   = "fromMonth";
    public static final String TO_YEAR_MONTHLY   = "toYearMonthly";
    public static final String FROM_YEAR_MONTHLY   = "fromYearMonthly";
    /**
     * Display text, not keys: these escaped strings are shown to users rather than used as
     * parameter names.
     */
    public static final String TOTAL_RECORD_COUNT = "\u603b\u8bb0\u5f55\u6570\uff1a";
    public static final String RECORD_COUNT_THIS_PAGE = "\u672c\u9875\u8bb0\u5f55\u6570\uff1a";
    public static final String PAGER    = "pager";
    public static final String NOT_DEFINED    = "\u672a\u5b9a\u4e49";
    public static final String TO_YEAR   = "toYear";
    public static final String FROM_YEAR   = "fromYear";
    /**
     * These four values are plain lowercase words.
     */
    public static final String PUBLIC   = "public";
    public static final String PRIVATE = "private";
    public static final String PROTECT   = "protect";
    public static final String SUBSIDIARY   = "subsidiary";
    public static final String NOT_EXECUTED  = "notExecuted";
    public static final String IS_EXECUTED   = "isExecuted";
    public static final String IS_SCHEDULED  = "isScheduled";
    public static final String IS_ONLY_CUR_DIR = "isOnlyCurDir";
    public static final String TIME_RANGE      = "timeRange";
    public static final String DATE_RANGE  = "dateRange";
    public static final String FROM_TO = "fromTo";
    public static final String IS_DELETED = "isDeleted";
    /**
     * Paging labels as escapes. ENTITY_PER_PAGE begins with the same escaped character as
     * PAGE_ENTITY, followed by a slash and one more escaped character.
     */
    public static final String PAGE_INDEX_NATIVE  = "\u5f53\u524d\u9875\u7801\uff1a";
    public static final String FIRST_PAGE_NATIVE  = "\u9996\u9875";
    public static final String LAST_PAGE_NATIVE  = "\u672b\u9875";
    public static final String NEXT_PAGE_NATIVE  = "\u4e0b\u4e00\u9875";
    public static final String PREVIOUS_PAGE_NATIVE  = "\u4e0a\u4e00\u9875";
    public static final String PAGE_ENTITY   = "\u6761";
    public static final String ENTITY_PER_PAGE   = "\u6761/\u9875";
    public static final String IS_CANCELLED   = "isCancelled";
    /**
     * With 20 per page, 45 records need ceil(45 / 20) = 3 pages, the last holding 5.
     */
    public static final int PAGE_ENTITY_COUNT = 20;
    public static final int UNKNOWN_TYPE = -1;
    /**
     * Calendar period keys; the fiscal forms (FISCAL_YEAR, THIS_FISCAL_YEAR and the quarter keys
     * below) are separate strings, so "thisYear" and "thisFiscalYear" never compare equal.
     */
    public static final String FISCAL_PERIOD = "fiscalPeriod";
    public static final String THIS_YEAR = "thisYear";
    public static final String LAST_YEAR = "lastYear";
    public static final String THIS_MONTH = "thisMonth";
    public static final String LAST_MONTH = "lastMonth";
    public static final String NEXT_MONTH = "nextMonth";
    public static final String FISCAL_YEAR = "fiscalYear";
    /**
     * License-screen keys, each a distinct camelCase word.
     */
    public static final String NEVER_EXPIRES = "neverExpires";
    public static final String ENTER_LICENSE_KEY = "enterLicenseKey";
    public static final String RENEW_LICENSE = "renewLicense";
    public static final String KEY_INSTALLED = "keyInstalled";
    /**
     * Value keys exist for three languages only, against five LANG_ codes above.
     */
    public static final String ENG_VALUE = "engValue";
    public static final String JP_VALUE  = "jpValue";
    public static final String CN_VALUE  = "cnValue";
    public static final String VERSION_TYPE     = "versionType";
    public static final String BETA             = "beta";
    public static final String CONTRACT_SIGNED = "contractSigned";
    public static final String BEING_EXECUTED = "beingExecuted";
    public static final String WORK_CENTER_TYPE = "workCenterType";
    public static final String CAPACITY_TYPE = "capacityType";
    /**
     * Quarter choices: each value is a fixed word, and LAST_QUARTER "lastQuarter" and
     * LAST_FISCAL_QUARTER "lastFiscalQuarter" are kept apart.
     */
    public static final String FIRST_FISCAL_QUARTER   = "firstFiscalQuarter";
    public static final String SECOND_FISCAL_QUARTER   = "secondFiscalQuarter";
    public static final String THIRD_FISCAL_QUARTER   = "thirdFiscalQuarter";
    public static final String FOURTH_FISCAL_QUARTER   = "fourthFiscalQuarter";
    public static final String LAST_FISCAL_QUARTER   = "lastFiscalQuarter";
    public static final String NEXT_FISCAL_QUARTER   = "nextFiscalQuarter";
    public static final String LAST_QUARTER   = "lastQuarter";
    public static final String LAST_TWO_QUARTERS   = "lastTwoQuarters";
    public static final String LAST_THREE_QUARTERS   = "lastThreeQuarters";
    public static final String LAST_FISCAL_YEAR   = "lastFiscalYear";
    public static final String THIS_FISCAL_YEAR   = "thisFiscalYear";
    public static final String NEXT_FISCAL_YEAR   = "nextFiscalYear";
    public static final String THIS_QUARTER   = "thisQuarter";
    public static final String THIS_FISCAL_QUARTER   = "thisFiscalQuarter";
    public static final String THIS_AND_NEXT_FISCAL_QUARTER   = "thisAndNextFiscalQuarter";
    public static final String THIS_AND_NEXT_THREE_FISCAL_QUARTERS   = "thisAndNextThreeFiscalQuarters";
    /**
     * Four unit-of-measure keys sharing the "UnitOfMeasure" suffix after a lowercase kind.
     */
    public static final String CAPACITY_UNIT_OF_MEASURE = "capacityUnitOfMeasure";
    public static final String PRODUCT_UNIT_OF_MEASURE = "productUnitOfMeasure";
    public static final String MATERIAL_UNIT_OF_MEASURE = "materialUnitOfMeasure";
    public static final String TIME_UNIT_OF_MEASURE = "timeUnitOfMeasure";
    /**
     * Shortcut keys, alongside SHORTCUT_NAME declared earlier and DELETE_SHORTCUT and
     * SAVEAS_SHORTCUT further down.
     */
    public static final String SHORTCUT = "shortcut";
    public static final String SHORTCUT_TYPE = "shortcutType";
    public static final String SHORTCUT_ID   = "shortcutId";
    public static final String OBJECT_INTERFACE_NAME   = "objectInterfaceName";
    public static final String DESCRIPTOR_ID           = "descriptorId";
    public static final String SHORTCUT_LOCATOR        = "shortcutLocator";
    public static final String RESOURCE_NAME           = "resourceName";
    public static final String RESOURCE_TYPE           = "resourceType";
    /**
     * Capitalised value "TableDef", unlike most keys here.
     */
    public static final String TABLE_DEF               = "TableDef";
    public static final String SORT_ORDER              = "sortOrder";
    public static final String CHANGE_SHUTDOWN_CALENDAR = "changeShutdownCalendar";
    public static final String TIME_TYPE               = "timeType";
    /**
     * Record timestamp and creator keys, all camelCase.
     */
    public static final String TIME_CREATED            = "timeCreated";
    public static final String TIME_LAST_MODIFIED      = "timeLastModified";
    public static final String CREATED_BY              = "createdBy";
    public static final String YEARLY = "yearly";
    public static final String QUARTERLY = "quarterly";
    public static final String MONTHLY = "monthly";
    /**
     * One IS_*_OFF key per weekday, seven in all, each "is" + capitalised day + "Off".
     */
    public static final String IS_FRIDAY_OFF = "isFridayOff";
    public static final String IS_MONDAY_OFF = "isMondayOff";
    public static final String IS_TUESDAY_OFF = "isTuesdayOff";
    public static final String IS_WEDNESDAY_OFF = "isWednesdayOff";
    public static final String IS_THURSDAY_OFF = "isThursdayOff";
    public static final String IS_SATURDAY_OFF = "isSaturdayOff";
    public static final String IS_SUNDAY_OFF = "isSundayOff";
    /**
     * Capitalised day names, so comparing with java.time.DayOfWeek.name(), which is all upper
     * case, needs a case-insensitive match.
     */
    public static final String FRIDAY = "Friday";
    public static final String MONDAY = "Monday";
    public static final String TUESDAY = "Tuesday";
    public static final String WEDNESDAY = "Wednesday";
    public static final String THURSDAY = "Thursday";
    public static final String SATURDAY = "Saturday";
    public static final String SUNDAY = "Sunday";
    public static final String FINISHED = "finished";
    public static final String EXECUTED = "executed";
    public static final String USE_CHANNEL_DEFAULT = "useChannelDefault";
    public static final String SESSION_STORAGE_CHANGE = "sessionStorageChange";
    public static final String IS_RECORD_REMOVABLE = "isRecordRemovable";
    public static final String DELETE_SHORTCUT = "deleteShortcut";
    public static final String SAVEAS_SHORTCUT = "saveAsShortcut";
    /**
     * RIGHT_AWAY, NEVER and ALWAYS (below) are plain words with no shared prefix.
     */
    public static final String RIGHT_AWAY = "rightAway";
    public static final String NEVER   = "never";
    public static final String REPORT_TYPE   = "reportType";
    /**
     * Tag operation keys: check, add and clear each end in "Tag".
     */
    public static final String CHECK_TAG = "checkTag";
    public static final String ADD_TAG   = "addTag";
    public static final String CLEAR_TAG = "clearTag";
    public static final String TIME_LAST_VISITED = "timeLastVisited";
    public static final String ALWAYS = "always";
    public static final String ENDED = "ended";
    public static final String PUBLISHER_NAME = "publisherName";
    public static final String CLUSTER_ID = "clusterId";
    public static final String STATION_ID = "stationId";
    public static final String EDUCATION         = "education";
    public static final String GRAUDATED_FROM    = "graducatedFrom";
    public static final String HAS_LEFT_COMPANY = "hasLeftCompany";
    /**
     * ATTACHMENT and ATTACHMENT_DESC name the file and its text; DELETE_ATTACHMENT further down is
     * a separate key.
     */
    public static final String ATTACHMENT = "attachment";
    public static final String ATTACHMENT_DESC = "attachmentDesc";
    public static final String REMARKS    = "remarks";
    public static final String CONTACT_NAME = "contactName";
    public static final String CONTACT_ID = "contactId";
    public static final String SALUTE ="salute";
    public static final String SUBSCRIPTION_ID = "subscriptionId";
    public static final String VALID_UNTIL = "validUntil";

    /**
     * Contact, company and employee field keys; CONTACT_REMARKS is distinct from REMARKS above.
     */
    public static final String CONTACT_REMARKS    = "contactRemarks";
    public static final String COMPANY_CODE = "companyCode";
    public static final String COMPANY_NAME = "companyName";
    public static final String DESCRIPTION  = "description";
    public static final String DEPARTMENT   = "department";
    public static final String DEPARTMENT_TYPE   = "departmentType";
    public static final String HOBBY   = "hobby";
    public static final String TIME_TO_BIRTH   = "timeToBirth";
    public static final String DATE_OF_HIRE   = "dateOfHire";
    public static final String EMPLOYEE_ID   = "employeeId";
    public static final String CUR_VAL = "curVal";
    public static final String PUBLISHER_ID = "publisherId";
    /**
     * The value has a capital S, "milliSecond".
     */
    public static final String MILLISECOND  = "milliSecond";
    /**
     * TIME_TO_LIVE "timeToLive" and KEY_TTL "keyTTL" are different strings.
     */
    public static final String TIME_TO_LIVE = "timeToLive";
    /**
     * Status words begin here; compare them with equals on the constant, since == on Strings
     * checks identity.
     */
    public static final String DISAPPROVED  = "disapproved";
    public static final String APPROVED     = "approved";
    public static final String NEW           = "new";
    public static final String VERIFIED      = "verified";
    public static final String ASSIGNED      = "assigned";
    public static final String SUBSUMED      = "subsumed";
    public static final String SUSPENDED      = "suspended";
    public static final String BEGAN  = "begun";
    public static final String CANCELLED  = "cancelled";
    public static final String START    = "start";
    public static final String STOP     = "stop";
    public static final String STOPPED  = "stopped";
    public static final String STARTED  = "started";
    public static final String PAUSED   = "paused";
    public static final String RESUMED  = "resumed";
    public static final String OPEN     = "open";
    /**
     * Each CLOSED_ value is "closed" plus a capitalised word, nine variants, so among values
     * declared here startsWith("closed") matches exactly CLOSED and these nine; "wip" and
     * COMPLETED "completed" do not.
     */
    public static final String CLOSED           = "closed";
    public static final String CLOSED_SUCCESS   = "closedSuccess";
    public static final String CLOSED_FAILURE   = "closedFailure";
    public static final String CLOSED_COMPLETED = "closedCompleted";
    public static final String CLOSED_INCOMPLETE= "closedIncomplete";
    public static final String CLOSED_WON       = "closedWon";
    public static final String CLOSED_LOST      = "closedLost";
    public static final String CLOSED_SIGNED    = "closedSigned";
    public static final String WIP              = "wip";
    public static final String CLOSED_RESOLVED  = "closedResolved";
    public static final String CLOSED_UNRESOLVED= "closedUnresolved";
    public static final String DEAL_LOST = "dealLost";
    public static final String UPGRADE = "upgrade";

    /**
     * Lifecycle states, distinct from START/STOP and their past forms above.
     */
    public static final String CREATED = "created";
    public static final String NOT_STARTED = "notStarted";
    public static final String ABORTED = "aborted";

    public static final String PARAMETERIZED = "parameterized";

    public static final String UNINITIALIZED = "uninitialized";
    public static final String SUBSCRIBER_ID = "subscriberId";
    public static final String NOT_VERIFIED = "notVerified";
    public static final String UNSUBSTANTIATED = "unsubstantiated";
    public static final String CUSTOMER_SERVICE ="customerService";

    /**
     * YES and NO are lowercase words, so "Yes" or "YES" would not match.
     */
    public static final String NO = "no";
    public static final String YES = "yes";
    /**
     * A separator rather than a key; ';' is not a regex metacharacter, so String.split(SEMICOLON)
     * splits on it literally.
     */
    public static final String SEMICOLON = ";";

    public static final String DELETE_ATTACHMENT = "deleteAttachment";

    /**
     * Four date groups (start, finish, deadline, constraint) with Year, Month and Date each, 4 × 3
     * = 12 keys; each value is the group prefix plus the part, e.g. "deadline" + "Month".
     */
    public static final String START_YEAR = "startYear";
    public static final String START_MONTH = "startMonth";
    public static final String START_DATE = "startDate";
    public static final String FINISH_YEAR = "finishYear";
    public static final String FINISH_MONTH = "finishMonth";
    public static final String FINISH_DATE = "finishDate";
    public static final String DEADLINE_YEAR = "deadlineYear";
    public static final String DEADLINE_MONTH = "deadlineMonth";
    public static final String DEADLINE_DATE = "deadlineDate";
    public static final String CONSTRAINT_YEAR = "constraintYear";
    public static final String CONSTRAINT_MONTH = "constraintMonth";
    public static final String CONSTRAINT_DATE = "constraintDate";
    /**
     * Boolean-style keys, camelCase with an "is" prefix.
     */
    public static final String IS_SUBSIDIARY = "isSubsidiary";
    public static final String IS_CLUSTER_CONTROLLER  = "isClusterController";

    public static final String REASON = "reason";

    /**
     * Display labels as escapes; each OP_*_STR pairs with one action key declared above, nine in
     * all: CREATE, BROWSE, QUERY, DISPLAY, CHANGE, DELETE, APPROVE, VERIFY, CALCULATE.
     */
    public static final String OP_CREATE_STR  = "\u65b0\u5efa";
    public static final String OP_BROWSE_STR  = "\u6d4f\u89c8";
    public static final String OP_QUERY_STR   = "\u67e5\u8be2";
    public static final String OP_DISPLAY_STR = "\u663e\u793a";
    public static final String OP_CHANGE_STR  = "\u4fee\u6539";
    public static final String OP_DELETE_STR  = "\u5220\u9664";
    public static final String OP_APPROVE_STR = "\u5ba1\u6279";
    public static final String OP_VERIFY_STR  = "\u5ba1\u6838";
    /**
     * This label is written with four escaped characters, where each of the other OP_*_STR labels
     * uses two.
     */
    public static final String OP_CALCULATE_STR  = "\u7edf\u8ba1\u8ba1\u7b97";
}
