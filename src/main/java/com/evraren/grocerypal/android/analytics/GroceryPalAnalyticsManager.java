package com.evraren.grocerypal.android.analytics;

/**
 * Holds only constants, so every field is implicitly public static final. String constants are
 * inlined into the classes that read them, so a changed value takes effect only after those
 * classes are recompiled. Flurry keys on the string value, not the constant name, and several
 * values are spelled differently from their names. Changing a value starts a separate event or
 * parameter series in reports, while renaming a constant changes nothing that is sent.
 */
public interface GroceryPalAnalyticsManager {

	////////////////////////////////////
	/// Flurry Params
	////////////////////////////////////
	
	/// Event Category 
	/// Rule 1: Each event will have this event category parameter and the the value will be exactly same as the page name that the event happened.
	/// Rule 2: Since "ZipCode" will be tied to "List", we will have one separate parameter "StoreNames" to represent the stores of that zipcode. 
	/// Rule 3: For those stores that user finds by Store Name, it doesn't matter if they're in the zipcode of the list.
	/// Rule 4: For all the events that has StoreNameSet, if the list.storeCount is greater than 1, it is a multi-store type list.
	
	/// Rule 5: The name of the store should be same as the store name displayed on the screen.
	///			So if the store was "Ralph's #987", the store name in analytics should show "Ralph's #987" not just "Ralph's".

	////////////////////////////////////
	/// List
	////////////////////////////////////
	String EV_List_ViewEntered								= "List.ViewEntered";
	/**
	 * Screen events come in ViewEntered/ViewExited pairs sharing one prefix, so the two halves can
	 * be matched by name in reports.
	 */
	String EV_List_ViewExited								= "List.ViewExited";
	// -- List Main
	String EV_List_Main_ViewEntered 						= "List.Main.ViewEntered";  // EVP: TimeOfDay, ZipCode, StoreNames, ListView, ItemCount, CouponCount
	/**
	 * Sends the same parameters as List.Main.ViewEntered plus Duration, so an exit record is
	 * comparable one-to-one with the entry before it.
	 */
	String EV_List_Main_ViewExited							= "List.Main.ViewExited"; 		// EVP: TimeOfDay, ZipCode, StoreNames, ListView, ItemCount, CouponCount, Duration
	String EV_List_ItemOrgStyleChanged 					= "List.ItemOrgStyleChanged"; 	// EVP: TimeOfDay, ZipCode, StoreNames, ListView, FromOrgStyle, ToOrgStyle, ItemCount, CouponCount
	String EV_List_ListAdded 								= "List.ListAdded"; 		// EVP: TimeOfDay, ZipCode, StoreNames, MainList, ListCount, GuidedTour	
	String EV_List_ListDeleted								= "List.ListDeleted"; 			// EVP: TimeOfDay, ZipCode, StoreNames, ListView, ListCount
	/**
	 * Unlike most List events, this one also sends CityState, StoreDomain and ExtIDFP. StoreDomain
	 * is the Store enum as a string and ExtIDFP is the partner id.
	 */
	String EV_List_ItemsCheckedout 						= "List.ItemsCheckedout";// EVP: TimeOfDay, ZipCode, StoreNames, ListView, ItemCount, CouponCount, CityState, StoreDomain, ExtIDFP
	/**
	 * Sends no StoreNames, only ZipCode and CityState. A multi-city list therefore shows up as
	 * several CityState entries joined by "/".
	 */
	String EV_List_StoreViewSelected 						= "List.StoreViewSelected"; 		// EVP: ZipCode, CityState
	String EV_List_ItemRemoved 								= "List.ItemRemoved"; 	    	// EVP: ZipCode, ListView, ItemAddedFrom, ItemNameSet, ItemCount, CouponCount
	String EV_List_MultiItemRemoved 						= "List.MultiItemRemoved"; 	// EVP: TimeOfDay, ZipCode, StoreNames, ListView, ItemCount, CouponCount
	String EV_List_MultiItemAdded 							= "List.MultiItemAdded"; 	   	// EVP: TimeOfDay, ZipCode, StoreNames, ListView, ItemNames, ItemCount, CouponCount 
	String EV_List_ItemAdded								= "List.ItemAdded"; 				// EVP: ZipCode, ItemAddedFrom, ItemNameSet, ListView, ItemCount, CouponCount
	String EV_List_KeywordSearchExecuted					= "List.KeywordSearchExecuted"; // EVP: ZipCode, ListView, ItemAddedFrom, ItemCount, Keywords
	//-- Item Add Assist
	String EV_List_Item_Add_SourceChanged 				= "List.Item.Add.SourceChanged"; 	// EVP: ListView, FromSource, ToSource, ItemCount, CouponCount
	String EV_List_Item_Add_SuggSelected 					= "List.Item.Add.SuggSelected";  // EVP: ZipCode, ItemAddedFrom, Keywords, ListView, ItemCount, CouponCount
	String EV_List_Item_Add_NoSuggsFound 					= "List.Item.Add.NoSuggsFound"; 		// EVP: ZipCode, ItemAddedFrom, Keywords, ListView, ItemCount, CouponCount
	// -- List Item
	String EV_List_ItemMovedToCart							= "List.ItemMovedToCart"; 				// EVP: ZipCode, ItemQty, ListView, ItemCount, CouponCount
	String EV_List_Item_DetailViewEntered                 = "List.Item.DetailViewEntered"; 			// EVP: ZipCode, ItemNameSet, ItemCount, CouponCount
	String EV_List_Item_DetailViewExited  				= "List.Item.DetailViewExited";          // EVP: ZipCode, ItemNameSet, ItemCount, CouponCount
	String EV_List_Item_NotesEntered 						= "List.Item.NotesEntered"; 			// EVP: ZipCode,  ItemNameSet, ListView, ItemCount, CouponCount, ItemNotes
	String EV_List_Item_UomSeleced 						= "List.Item.UOMSelected";  	// EVP: ZipCode, ItemNameSet, ListView, UnitOfMeasure, ItemQty, ItemCount, CouponCount 
	// -- Item Setting
	String EV_List_Item_CouponSet 						= "List.Item.CouponSet";  			// EVP: ZipCode, ListView, ItemNameSet, CouponSaving, ItemCount, CouponCount
	String EV_List_Item_PriceSet 							= "List.Item.PriceSet"; 				// EVP: ZipCode, ListView, ItemNameSet, ItemPrice, ItemCount, CouponCount
	String EV_List_Item_ImageViewed 						= "List.Item.ImageViewed"; // EVP: ZipCode, ListView, ItemNameSet, ItemCount, CouponCount
	String EV_List_Item_StoreChanged 						= "List.Item.StoreChanged"; 		// EVP: ZipCode, ListView, ItemNameSet, ItemCount, CouponCount
	String EV_List_Item_PriceCompared                     = "List.Item.PriceCompared";  // EVP: ZipCode, ListView, ItemNameSet, ItemCount, CouponCount
	String EV_List_Item_AisleChanged 						= "List.Item.AisleChanged";  		// EVP: ZipCode, ListView, ItemNameSet, ItemCount, CouponCount
	String EV_List_Item_UserPhotoAttached 				= "List.Item.UserPhotoAttached"; 	// EVP: ZipCode, ListView, ItemNameSet, ItemCount, CouponCount
	String EV_List_Item_BuyNowVisited                     = "List.Item.BuyNowVisited" 	; // EVP: ZipCode, ListView, ItemNameSet, ItemCount, CouponCount, ItemAddedFrom
	String EV_List_Item_QtyPlusMinusPressed 				= "List.Item.QtyPlusMinusPressed"; // EVP: From, To, ListView
	String EV_List_Item_QtyChanged 						= "List.Item.QtyChanged"; 			// EVP: ZipCode, ItemNameSet, ItemQty, ListView, ItemNameSet, ItemCount, CouponCount
	// - List Settings
	String EV_List_Settings_ViewEntered 					= "List.Settings.ViewEntered"; 	// EVP: ListView, ItemCount, CouponCount
	String EV_List_Settings_ViewExited					= "List.Settings.ViewExited"; 
	String EV_List_Settings_NameChanged 					= "List.Settings.NameChanged"; 	// EVP: ZipCode, ListView, ItemCount, CouponCount
	String EV_List_Settings_CustomStoreAdded 				= "List.Settings.CustomStoreAdded"; // EVP: ZipCode, ListView, ItemCount, CouponCount, ListCount
	String EV_List_Settings_AisleAdded 					= "List.Settings.AisleAdded";		// EVP: ZipCode, ListView, ItemCount, CouponCount
	String EV_List_Settings_AisleMoved 					= "List.Settings.AisleMoved";		// EVP: ZipCode, ListView, ItemCount, CouponCount
	String EV_List_Settings_AislesHidden 					= "List.Settings.AislesHidden";	// EVP: ZipCode, ListView, ItemCount, CouponCount
	String EV_List_Settings_AislesUnhidden 				= "List.Settings.AislesUnhidden"; 	// EVP: ZipCode, ListView, ItemCount, CouponCount
	// - List Sharing
	String EV_List_Sharing_ViewEntered					= "List.Sharing.ViewEntered";
	String EV_List_Sharing_ViewExited					= "List.Sharing.ViewExited";
	String EV_List_Sharing_Invited 						= "List.Sharing.Invited"; 			// EVP: ZipCode, StoreNames, ListView, ItemCount, CouponCount  
	String EV_List_Sharing_Joined 						= "List.Sharing.Joined"; 			// EVP: ZipCode, StoreNames, ListView, ListCount
	String EV_List_Sharing_ListEmailed 					= "List.Sharing.ListEmailed";		// EVP: ZipCode, StoreNames, ListView, ItemCount, CouponCount
	String EV_List_Sharing_ListTexted 					= "List.Sharing.ListTexted";		// EVP: ZipCode, StoreNames, ListView, ItemCount, CouponCount
	
	// - Favorites
	String EV_List_Favorites_ViewEntered 					= "List.Favorites.ViewEntered"; 	// EVP: ListView, ItemCount, CouponCount
	String EV_List_Favorites_ViewExited 					= "List.Favorites.ViewExited"; 	// EVP: ListView, ItemCount, CouponCount
	
	// - History
	String EV_List_History_ViewEntered 					= "List.History.ViewEntered"; 		// EVP: ListView, ItemCount, CouponCount
	String EV_List_History_ViewExited 					= "List.History.ViewExited"; 		// EVP: ListView, ItemCount, CouponCount
	// - Cart
	String EV_List_Cart_ViewEntered						= "List.Cart.ViewEntered";  		// EVP: TimeOfDay, ZipCode, StoreNames, ListView, ItemCount, CouponCount
	String EV_List_Cart_ViewExited						= "List.Cart.ViewExited";    		// EVP: TimeOfDay, ZipCode, StoreNames, ListView, ItemCount, CouponCount
	
	////////////////////////////////////
	/// WeeklySpecials
	////////////////////////////////////
	String EV_WS_SalesNotAvailable						= "WS.SalesNotAvailable";		// EVP: ZipCode

	// -- Store Search
	String EV_WS_StoreSearch_ViewEntered					= "WS.StoreSearch.ViewEntered"; 				// EVP: ZipCode, ListView
	
	/**
	 * The value is sent exactly as written, trailing period included. Its parameter is a
	 * True/False flag rather than a named key.
	 */
	String EV_WS_StoreSearch_CurrentLocationAcquired               = "WS.StoreSearch.CurrentLocationAcquired."; 	// EVP as True/False
	String EV_WS_StoreSearch_RedoSearchExecuted					= "WS.StoreSearch.RedoSearchExecuted"; 			// EVP: ZipCode, ListView
	String EV_WS_StoreSearch_NoStoresFound						= "WS.StoreSearch.NoStoresFound"; 				// EVP: ZipCode, CityState
	String EV_WS_StoreSearch_StoreSaved							= "WS.StoreSearch.StoresSaved"; 				// EVP: ZipCode, CityState
	String EV_WS_StoreSearch_ViewExited							= "WS.StoreSearch.ViewExited"; 					// EVP: ZipCode, CityState, ExtIDFP
	/**
	 * No parameter list is given here, so these two events may be sent with no parameters.
	 */
	String EV_WS_StoreSearch_StoreOrderChanged             = "WS.StoreSearch.StoreOrderChanged";
	String EV_WS_StoreSearch_MultiStoreRemoved             = "WS.StoreSearch.MultiStoreRemoved";
	
	
	// -- Store Sales
	String EV_WS_StoreSales_ViewEntered	 			= "WS.StoreSales.ViewEntered";  // EVP: ZipCode, StoreName 
	String EV_WS_StoreSales_ViewExited				= "WS.StoresSales.ViewExited";  // EVP: StoreName, ExtIDFP 

	// --  Category-Sales
	String EV_WS_SubcategorySelected			    = "WS.Subcategory.Selected"; 		 //EVP:  Category , StoreDomain
	// -- Sale Item Search
	String EV_WS_SaleItem_KeywordSearchExecuted		= "WS.SaleItem.KeywordSearchExecuted";    // EVP: ZipCode, Subcategory, StoreNames, Keywords, ExtIDFP
	// -- Sale Item
	String EV_WS_SaleItem_AddedToList 					= "WS.SaleItem.AddedToList";  		   // EVP: previous listView, current listView, current item count, previous cart item count, current cart item count
	String EV_WS_SaleItem_PriceCompared        = "WS.SaleItem.PriceCompared";     // EVP: ZipCode, ListView, ItemNameSet
	String EV_WS_SaleItem_Browsed                     = "WS.SaleItem.Browsed";          // EVP: ZipCode, Subcategory, StoreNames, ExtIDFP
	String EV_WS_SaleItem_DetailViewEntered = "WS.SaleItem.DetailViewEntered"; // EVP: ZipCode, Subcategory, StoreNames, ExtIDFP
	String EV_WS_SaleItem_DetailViewExited  = "WS.SaleItem.DetailViewExited";  // EVP: ZipCode, Subcategory, StoreNames, ExtIDFP
	// -- Store Website (Sale Item Website)
	String EV_WS_StoreWebsite_ImageCaptureAddedToList 	= "WS.StoreWebsite.ImageCaptureAddedToList";// EVP: previous listView, current listView, current item count, previous cart item count, current cart item count
	String EV_WS_StoreWebsite_ViewEntered      = "WS.StoreWebsite.ViewEntered";       // EVP: ZipCode, Subcategory, StoreNames, ExtIDFP
	String EV_WS_StoreWebsite_ViewExited          = "WS.StoreWebsite.ViewExited";          // EVP: ZipCode, Subcategory, StoreNames, ExtIDFP

	
	////////////////////////////////////
	/// BuyNow
	////////////////////////////////////
	String EV_BuyNow_ViewEntered 								= "BuyNow.ViewEntered"; 		// EVP: StoreNames
	String EV_BuyNow_ViewExited 								= "BuyNow.ViewExisted"; 		// EVP: StoreNames
	
	//-- FastCheckout
	String EV_BuyNow_FastCheckout_Closed						= "BuyNow.FastCheckout.Closed"; // EVP: StoreName, FastCheckout, CheckoutIn.Min, CheckoutIn.Sec, ItemsCheckoutDestinat
	String EV_BuyNow_FastCheckout_Opened						= "BuyNow.FastCheckout.Opened"; // EVP: FastCheckout
	//-- RegularCheckout
	String EV_BuyNow_RegularCheckout_Closed				= "BuyNow.RegularCheckout.Closed"; // EVP: StoreName, FastCheckout
	String EV_BuyNow_RegularCheckout_Opened				= "BuyNow.RegularCheckout.Opened"; // EVP: FastCheckout
	//-- Product Search
	String EV_BuyNow_ProductSearch_SuggSelected			= "BuyNow.ProductSearch.SuggSelected";  // EVP: StoreName, Keywords
	String EV_BuyNow_ProductSearch_ViewEntered			= "BuyNow.ProductSearch.ViewEntered";   // EVP: StoreNames
	String EV_BuyNow_ProductSearch_Executed				= "BuyNow.ProductSearch.Executed";      // EVP: StoreNames, Keywords
	
	String EV_BuyNow_MerchAcct_Opened						= "BuyNow.MerchAcct.Opened";            // EVP: StoreName, FastCheckout, EmptyUsername, EmptyPassword
	String EV_BuyNow_MerchAcct_Closed						= "BuyNow.MerchAcct.Closed";            // EVP: StoreName, FastCheckout, IncompleteUsername, IncompletePassword, AccountLocked 
	String EV_BuyNow_MerchAcct_LoginEntered				= "BuyNow.MerchAcct.LoginEntered";      // EVP: StoreName, FastCheckout 
	String EV_BuyNow_MerchAcct_PrivacyPolicyVisited		= "BuyNow.MerchAcct.PrivacyPolicyVisited"; // EVP: StoreName
	String EV_BuyNow_MerchAcct_PasscodeLockCancelled		= "BuyNow.MerchAcct.PasscodeLockCancelled"; 
	String EV_BuyNow_MerchAcct_PasscodeLockOpened			= "BuyNow.MerchAcct.PasscodeLockOpened";
	String EV_BuyNow_MerchAcct_PasscodeLockSaved			= "BuyNow.MerchAcct.PasscodeLockSaved";  // EVP: StoreName, IncompletePasscodeEntered, AgreePrivacyPolicy
	String EV_BuyNow_MerchAcct_AutoLockSelected			= "BuyNow.MerchAcct.AutoLockSelected";
	String EV_BuyNow_MerchAcct_CheckoutTypeVisited        = "BuyNow.MerchAcct.CheckoutTypeVisited"; // EVP: StoreName
	String EV_BuyNow_MerchAcct_PrivacyPolicyClosed        = "BuyNow.MerchAcct.PrivacyPolicyClosed";
	String EV_BuyNow_MerchAcct_PasswordEntered            = "BuyNow.MerchAcct.PasswordEntered";
	String EV_BuyNow_MerchAcct_PasswordValidateSuccess    = "BuyNow.MerchAcct.PasswordValidSuccess"; // EVP: StoreName
	String EV_BuyNow_MerchAcct_PasswordValidateFailure    = "BuyNow.MerchAcct.PasswordValidFailure"; // EVP: StoreName 
	String EV_BuyNow_MerchAcct_CheckoutTypeSelected       = "BuyNow.MerchAcct.CheckoutTypeSelected"; // EVP: Usename, StoreName

	String EV_BuyNow_Product_DetailViewEntered 		= "BuyNow.Product.DetailViewEntered";  	// EVP: StoreName,SourceOfEntry
	String EV_BuyNow_Product_DetailViewExited 		= "BuyNow.Product.DetailViewExited";  	// EVP: StoreName,SourceOfEntry
	String EV_BuyNow_Product_AddedToCart 				= "BuyNow.Product.AddedToCart";	// EVP: StoreName, ProductName, SourceOfEntry  
	String EV_BuyNow_Product_AddToCartError 			= "BuyNow.Product.AddToCartError"; 		// EVP: StoreName, ProductName, SourceOfEntry
	String EV_BuyNow_Product_AddToCartButtonError 	= "BuyNow.Product.AddToCartButtonError";// EVP: StoreName, ProductName, SourceOfEntry
	String EV_BuyNow_Product_CartOpened 				= "BuyNow.Product.CartOpened"; 			// EVP: StoreName, ProductName, SourceOfEntry NumberOfItemsInCart
	String EV_BuyNow_Product_SeeMoreChoiceVisited 	= "BuyNow.Product.SeeMoreChoiceVisited";// EVP: StoreName, ProductName 
	String EV_BuyNow_Product_CompareStoresVisited 	= "BuyNow.Product.CompareStoresVisited";// EVP: StoreName, ProductName, Alternative? 
	String EV_BuyNow_Product_CustomerReviewVisited 	= "BuyNow.Product.CustomerReviewVisited";
	String EV_BuyNow_Product_OptionConfigVisited 		= "BuyNow.Product.OptionConfigVisited";	// EVP: StoreName, ProductName

	String EV_BuyNow_List_Item_DetailViewEntered     = "BuyNow.List.Item.DetailViewEntered";  	// EVP: StoreName, ProductName, SourceOfEntry
	String EV_BuyNow_List_Item_DetailViewExited	     = "BuyNow.List.Item.DetailViewExited";  	// EVP: StoreName, ProductName, SourceOfEntry
	String EV_BuyNow_List_StoreViewSelected          = "BuyNow.List.StoreViewSelected"; // EVP: StoreName
	
	/**
	 * Opens with the full StoreNames set. The cart events below send a single StoreName cut to its
	 * first 7 letters, so a full name and its 7-letter form are different values in reports.
	 */
	String EV_BuyNow_Cart_ViewEntered                  = "BuyNow.Cart.ViewEntered";     // EVP: StoreNames, StoreEnabled, ItemsCount
	String EV_BuyNow_Cart_Refreshed                        = "BuyNow.Cart.Refreshed";        // EVP: StoreName (first 7 letters)
	String EV_BuyNow_Cart_ItemRemoved                     = "BuyNow.Cart.ItemRemoved";     // EVP: StoreName (first 7 letters)
	String EV_BuyNow_Cart_QtyChanged                 = "BuyNow.Cart.QtyChanged";      // EVP: StoreName (first 7 letters), OldQty, NewQty
	
	////////////////////////////////////
	/// Printable Coupon
	////////////////////////////////////
	String EV_PrintableCoupon_CouponListCategorySelected	= "PrintableCoupon.CouponListCategorySelected";   // EVP: Category
	String EV_PrintableCoupon_CouponListViewEntered       = "PrintableCoupon.CouponListViewEntered";        // EVP: ZipCode, ListView, ItemCount, CouponCount
	String EV_PrintableCoupon_CouponListViewExited		  = "PrintableCoupon.CouponListViewExited";         // EVP: ZipCode, ListView, ItemCount, CouponCount
	String EV_PrintableCoupon_CouponEmailed				  = "PrintableCoupon.CouponsEmailed";
	String EV_PrintableCoupon_CouponAddedToList           = "PrintableCoupon.AddToList";                    // EVP: ListNames, CouponCount
	String EV_PrintableCoupon_CouponDetailViewEntered     = "PrintableCoupon.CouponDetailViewEntered";      // EVP: CouponTitle, CouponCategory, CouponCount
	String EV_PrintableCoupon_CouponDetailViewExited      = "PrintableCoupon.CouponDetailViewExited";       // EVP: CouponTitle, CouponCategory, CouponCount, Duration
	/**
	 * Sends either CouponProvider or CouponSaving as its last parameter, not both.
	 */
	String EV_PrintableCoupon_CouponAddedToCart           = "PrintableCoupon.CouponAddedToCart";            // EVP: CouponTitle, CouponCategory, CouponCount, CouponProvider or CouponSaving
	

	////////////////////////////////////
	/// More
	////////////////////////////////////
	String EV_More_SignInExecuted 						= "More.SignInExecuted";  // EVP: UsernameEmpty, UsernameSet, PasswordEmpty, PassWordSet, ExtIDFP
	String EV_More_SignInToAnotherAccountEntered       = "More.SignInToAnotherAccountEntered";      
	String EV_More_SignInToAnotherAccountSignedIn      = "More.SignInToAnotherAccountSignedIn";
	String EV_More_SignInEntered                         = "More.SignInEntered";
    String EV_More_RegisterExecuted							= "More.RegisterExecuted";
	String EV_More_RegsiterEntered 						= "More.RegisterEntered"; 
	String EV_More_FAQVisited                                   = "More.FAQVisited";
	String EV_More_PrivacyPolicyVisited        = "More.PrivacyPolicyVisited";
	String EV_More_TermsOfServiceVisited       = "More.TermsOfServiceVisited";
	// -- ResetPassword
    String EV_More_ResetPassword_ViewEntered 			= "More.ResetPassword.ViewEntered";
	String EV_More_ResetPassword_Step1Visited 			= "More.ResetPassword.Step1Visited";   // EVP: LastName, PhoneNumber, Email
	String EV_More_ResetPassword_Step2Visited 			= "More.ResetPassword.Step2Visited";   // EVP: Username, DeliveryMedium
	String EV_More_ResetPassword_ViewExited             = "More.ResetPassword.ViewExited";
	
	//-- I Have Moved 
	String EV_More_IHaveMoved_ViewEntered 				= "More.IHaveMoved.ViewEntered"; 	// EVP: LastName
	/**
	 * ZipCodeChanged and StoresRemoved name the two action events below, so this exit record can
	 * show which of them happened during the visit.
	 */
	String EV_More_IHaveMoved_ViewExited 				= "More.IHaveMoved.ViewExited";  	// EVP: Duration, LastName, ZipCodeChanged, StoresRemoved
	String EV_More_IHaveMoved_ZipCodeChanged 			= "More.IHaveMoved.ZipCodeChanged";	// EVP: LastName, OldZipCode, NewZipCode
	String EV_More_IHaveMoved_StoresRemoved 			= "More.IHaveMoved.StoresRemoved"; // EVP: LastName, RemovedStoreNames, RemainingStoreNames

	////////////////////////////////////
	/// Flurry Params
	////////////////////////////////////

	//-- List
	String EVP_TimeOfDay 								= "TimeOfDay"; //e.g. Morning, Afternoon, Evening, Night

	/**
	 * Use this key when a list has more than one store, and EVP_StoreName when it has exactly one.
	 * Per Rule 4, a list whose store count is 2 or more is multi-store. For example, two stores
	 * give "Store A,Store B". Each name is the full name shown on screen (Rule 5).
	 */
	String EVP_StoreNames          					= "StoreNames"; 	   		// If multi store, contains multiple store names separated by ','. 
	String EVP_StoreName          						= "StoreName"; 	   		// If there is only one store name. 
	String EVP_StoreDomain								= "StoreDomain"; 	   		// String representation of Store enum
	String EVP_StoreAddress                               = "StoreAddress";           // Address of Store

	/**
	 * The five-character form keeps leading zeros, so "02134" stays "02134" and does not become
	 * "2134".
	 */
	String EVP_ZipCode									= "ZipCode"; 			// value format = xxxxx
	String EVP_OldZipCode								= "OldZipCode"; 		// value format = xxxxx
	String EVP_NewZipCode								= "NewZipCode"; 		// value format = xxxxx
	/**
	 * A comma separates city from state and a slash separates entries. For example, "Arcadia,
	 * CA/El Monte, CA" splits on "/" into two city-state pairs, and each pair splits once on ",".
	 */
	String EVP_CityState								= "CityState"; 			// separated by ",". Multiple values are separated by "/" e.g. Arcadia, CA/El Monte, CA
	
	/**
	 * Zero is allowed, for a list with no stores. A value above 1 marks a multi-store list, which
	 * is when StoreNames carries more than one name.
	 */
	String EVP_StoreCount 								= "StoreCount"; 		// Count of stores in the list. Values are 0, 1, 2, 3, ... n.
	
	String EVP_ItemCount		 						= "ItemCount"; //Count of items in the list. Values are 0, 1, 2, 3, ... n;
	String EVP_ItemPrice								= "ItemPrice";
	
	String EVP_CouponCount								= "CouponCount"; //Count of coupons in the list. Values are 0, 1, 2, 3, ... n;
	String EVP_CouponSaving								= "CouponSaving";  
	String EVP_ListCount								= "ListCount"; //Count of total lists available. Values are 0, 1, 2, 3, ... n;

	/**
	 * Sends a Y/N flag and never the name itself. EVP_ItemName is the key that carries the actual
	 * name.
	 */
	String EVP_ItemNameSet           					= "ItemNameSet";	   		// Item Name has already been set ? Y, N
	String EVP_AisleName								= "AisleName";
	String EVP_AisleNameSet								= "AisleNameSet";
	
	String EVP_ItemNotes								= "ItemNotes";
		
	/**
	 * EVP_ItemAddedFrom uses the same values, so a report can compare the list an item came from
	 * with the list it went to.
	 */
	String EVP_ListView									= "ListView"; 			// ListView is used to track which list or type of list you are in.
	/**
	 * Sent as "FromListView", paired with "ToListView" below to record a move between list views.
	 */
	String EVP_FromtListView							= "FromListView"; 
	String EVP_ToListView								= "ToListView";	
	String EVP_ToItemOrgStyle							= "ToItemOrgStyle"; //direction to sort the item by, 'Custom','Store Aisle', 'Food Group', 
	
	/**
	 * Records the list view an item came from, while EVP_ItemAddSource records the channel it came
	 * through. The EVPV_ItemAddSource_ values below are grouped for that key.
	 */
	String EVP_ItemAddedFrom							= "ItemAddedFrom"; 		// same as ListView.  Item added from another list view.
	String EVP_ItemAddSource                              = "ItemAddSource"; 
	
	//Item add sources
	String EVPV_ItemAddSource_BarcodeScan				= "BarcodeScan";
	String EVPV_ItemAddSource_BuyNow					= "BuyNow";
	String EVPV_ItemAddSource_Coupons					= "Coupons";
	String EVPV_ItemAddSource_Favorites					= "Favorites";
	String EVPV_ItemAddSource_History					= "History";
	String EVPV_ItemAddSource_MainList					= "MainList";
	String EVPV_ItemAddSource_OtherList					= "OtherList";
	String EVPV_ItemAddSource_Search					= "Search";
	/**
	 * Reports show the full word "WeeklySpecials" here, not the WS prefix that the event names
	 * use.
	 */
	String EVPV_ItemAddSource_WS						= "WeeklySpecials";
	String EVPV_ItemsArchivedToHistory					= "ItemsArchivedToHistory";
	String EVPV_ItemsMovedBackToMainList				= "ItemsMovedBackToMainList";

	/**
	 * The key sent is "UnitOfMeasure", which is the name the List.Item.UOMSelected parameter list
	 * uses.
	 */
	String EVP_ItemUOM									= "UnitOfMeasure";   	// Unit of Measurement that item is measured by
	String EVP_ItemQty								    = "ItemQty";          //Quantity of item to buy
	
	String EVP_ItemName                                   = "ItemName";             // Item name used as value. 
	
	//-- Weekly Specials

	//-- Sub Category
	String EVP_Subcategory								= "Subcategory"; 		// "All Coupon", "Item Search", "WeeklySpecials Category Name" etc.
	
	/**
	 * The value is "Category", shared with partner-facing reports. It is a separate key from
	 * EVP_Subcategory even though both describe the same kind of grouping.
	 */
	String EVP_SubcategoryForPartners					= "Category"; 		// "All Coupon", "Item Search", "WeeklySpecials Category Name" etc.
	String EVP_ExternalIdForPartners					= "ExtIDFP"; 			// for partners. Value must be set if present
	String EVP_Keywords                                 = "Keywords";         // Keywords used for search. Query string
	
	// Sales Item
	String EVP_SaleItemRegularPrice                       = "RegularPrice" ;     //price of item
	String EVP_SaleItemPrice                              = "Price" ;            //sale price of item
	String EVP_SaleItemSaving							= "Saving";				//savings discount on the item
	String EVP_SaleItemName								= "SaleItemName";		//name of sale item
	String EVP_SaleItemPromoPeriod						= "PromoPeriod";		//promo period of sale item
	String EVP_SaleItemDescription  					= "SaleItemDesc";     //description of sale item
	String EVP_SaleItemCrossStoreSearch                   = "SaleItemCrossStoreSearch";  //stores searched in cross store search
	String EVP_SaleItemSpecialOffer                       = "SpecialOffer";
	String EVP_SaleItemDiscount                           = "Discount";
	
    /**
     * Goes with BuyNow.FastCheckout.Closed, whose parameter list names it in shortened form.
     */
    String EVP_ItemsCheckoutDestination			    = "ItemCheckoutDestination"; 
									
	// -- Coupon Event Parameters
	String EVP_CouponProvider							= "CouponProvider"; 	//value is one of CouponSourceProviderEnum
	String EVP_CouponTitle 								= "CouponTitle"; 		//name of coupon 
	String EVP_CouponCategory 							= "CouponCategory"; 	//value is one of petfood, familymeat, etc.
	String EVP_CouponType                                 = "CouponType";
	
	//App Info
	String FLURRY_APP_KEY								= "YOUR_FLURRY_APP_KEY";
	
}
