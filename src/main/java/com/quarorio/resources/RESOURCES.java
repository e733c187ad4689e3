/*
 * Hierarchical resource names as dotted paths rooted at "Top", one constant per named node. Each
 * child value is its parent's value plus a dot and one segment. For example, USER is USER_MGT
 * "Top.SysAdmin.UserMgt" followed by ".User". Keep that prefix rule when adding a node.
 */
package com.quarorio.resources;

public interface RESOURCES
{
    public static final String TOP       = "Top";
    public static final String TOP_OTHERS = "Top.Others";
    public static final String SYS_LOG_MGT = "Top.SysAdmin.SysLogMgt";
    public static final String LICENSE_MGT = "Top.SysAdmin.LicenseMgt";
    public static final String UI_CUSTOMIZATION = "Top.SysAdmin.UICustomization";

    public static final String USER_MGT = "Top.SysAdmin.UserMgt";
    public static final String USER     = "Top.SysAdmin.UserMgt.User";
    public static final String ENCODING_RULE = "Top.SysAdmin.EncodingRule";

    public static final String SECURITY_POLICY    = "Top.SysAdmin.SecurityPolicy";
    public static final String RESOURCE           = "Top.SysAdmin.SecurityPolicy.Resource";
    public static final String ROLE               = "Top.SysAdmin.SecurityPolicy.Role";
    public static final String USER_GROUP         = "Top.SysAdmin.SecurityPolicy.UserGroup";
    public static final String ACCESS_RIGHT       = "Top.SysAdmin.SecurityPolicy.AccessRight";
    public static final String TRUSTEE_RIGHT      = "Top.SysAdmin.SecurityPolicy.TrusteeRight";
    /**
     * Neither "Top.UI" nor "Top.SysAdmin" is declared as a constant itself, though both are
     * prefixes of values here.
     */
    public static final String URL_ACTION_MENU    = "Top.UI.URLActionMenu";
    public static final String TAB_MENU           = "Top.UI.TabMenu";
    public static final String USER_MENU_OBJECT_BUNDLE = "Top.UI.UserMenuObjectBundle";
}
