/*
 * Maps payload type names to their Java classes and each request class to its response class, and
 * prints Objective-C source lines that list those same types. A static initializer fills two
 * insertion-ordered maps before any static method can run. It does most of the work inline, then
 * calls helpers for store, account, analytics, ad, coupon and ping types. Lookup methods read
 * those maps, so a name or request class unknown to them gives false or null. The two generators
 * walk the maps in insertion order, so the order of registration decides the order of the printed
 * lines.
 */
package com.quarorio.mobile.protocol;

import com.quarorio.mobile.adconnect.protocol.metadata.GetAdMetadataRequest;
import com.quarorio.mobile.adconnect.protocol.metadata.GetAdMetadataResponse;
import com.quarorio.mobile.adconnect.protocol.pagenav.GetAdPageLinksRequest;
import com.quarorio.mobile.adconnect.protocol.pagenav.GetAdPageLinksResponse;
import com.quarorio.mobile.adconnect.protocol.pagenav.GetAdPageRequest;
import com.quarorio.mobile.adconnect.protocol.pagenav.GetAdPageResponse;
import com.quarorio.mobile.adconnect.protocol.store.FindRetailStoreDomainsRequest;
import com.quarorio.mobile.adconnect.protocol.store.FindRetailStoreDomainsResponse;
import com.quarorio.mobile.adconnect.protocol.store.FindRetailStoresRequest;
import com.quarorio.mobile.adconnect.protocol.store.FindRetailStoresResponse;
import com.quarorio.mobile.adconnect.protocol.store.GetCityStateSuggestionsRequest;
import com.quarorio.mobile.adconnect.protocol.store.GetCityStateSuggestionsResponse;
import com.quarorio.mobile.couponconnect.print.protocol.discovery.FindPrintCouponCategoriesRequest;
import com.quarorio.mobile.couponconnect.print.protocol.discovery.FindPrintCouponCategoriesResponse;
import com.quarorio.mobile.couponconnect.print.protocol.discovery.FindPrintCouponsRequest;
import com.quarorio.mobile.couponconnect.print.protocol.discovery.FindPrintCouponsResponse;
import com.quarorio.mobile.couponconnect.print.protocol.email.EmailCouponsToPrintRequest;
import com.quarorio.mobile.couponconnect.print.protocol.email.EmailCouponsToPrintResponse;
import com.quarorio.mobile.protocol.account.FindUserByIdRequest;
import com.quarorio.mobile.protocol.account.FindUserByIdResponse;
import com.quarorio.mobile.protocol.account.FindUserByLoginRequest;
import com.quarorio.mobile.protocol.account.FindUserByLoginResponse;
import com.quarorio.mobile.protocol.account.RegisterUserRequest;
import com.quarorio.mobile.protocol.account.RegisterUserResponse;
import com.quarorio.mobile.protocol.account.SyncUserAccountInfoRequest;
import com.quarorio.mobile.protocol.account.SyncUserAccountInfoResponse;
import com.quarorio.mobile.protocol.account.UpdateUserProfileRequest;
import com.quarorio.mobile.protocol.account.UpdateUserProfileResponse;
import com.quarorio.mobile.protocol.account.UploadUserPhotoRequest;
import com.quarorio.mobile.protocol.account.UploadUserPhotoResponse;
import com.quarorio.mobile.protocol.account.ValidateUserLoginRequest;
import com.quarorio.mobile.protocol.account.ValidateUserLoginResponse;
import com.quarorio.mobile.protocol.ads.GetAdProviderManifestsRequest;
import com.quarorio.mobile.protocol.ads.GetAdProviderManifestsResponse;
import com.quarorio.mobile.protocol.adserving.GetAdsRequest;
import com.quarorio.mobile.protocol.adserving.GetAdsResponse;
import com.quarorio.mobile.protocol.adserving.SendAdClickRequest;
import com.quarorio.mobile.protocol.analytics.old.SendCheckoutItemEventRequest;
import com.quarorio.mobile.protocol.analytics.old.SendCheckoutItemEventResponse;
import com.quarorio.mobile.protocol.analytics.old.SendWeeklySpecialAddToListEventRequest;
import com.quarorio.mobile.protocol.analytics.old.SendWeeklySpecialAddToListEventResponse;
import com.quarorio.mobile.protocol.analytics.shoppinglist.ReportListItemsCheckedoutRequest;
import com.quarorio.mobile.protocol.analytics.shoppinglist.ReportListItemsCheckedoutResponse;
import com.quarorio.mobile.protocol.analytics.weeklyspecial.ReportStoreWeeklySpecialsAccessedRequest;
import com.quarorio.mobile.protocol.analytics.weeklyspecial.ReportStoreWeeklySpecialsAccessedResponse;
import com.quarorio.mobile.protocol.analytics.weeklyspecial.ReportWeeklySpecialAddedToListRequest;
import com.quarorio.mobile.protocol.analytics.weeklyspecial.ReportWeeklySpecialAddedToListResponse;
import com.quarorio.mobile.protocol.analytics.weeklyspecial.ReportWeeklySpecialDetailViewedRequest;
import com.quarorio.mobile.protocol.analytics.weeklyspecial.ReportWeeklySpecialDetailViewedResponse;
import com.quarorio.mobile.protocol.diagnostics.PingNoAuthRequest;
import com.quarorio.mobile.protocol.diagnostics.PingNoAuthResponse;
import com.quarorio.mobile.protocol.diagnostics.PingWithAuthRequest;
import com.quarorio.mobile.protocol.diagnostics.PingWithAuthResponse;
import com.quarorio.mobile.protocol.error.ErrorMessageResponse;
import com.quarorio.mobile.protocol.grocery.coupon.FindCouponMerchantsRequest;
import com.quarorio.mobile.protocol.grocery.coupon.FindCouponMerchantsResponse;
import com.quarorio.mobile.protocol.grocery.coupon.FindCouponsByMerchantRequest;
import com.quarorio.mobile.protocol.grocery.coupon.FindCouponsByMerchantResponse;
import com.quarorio.mobile.protocol.grocery.search.DownloadListSearchKeywordsRequest;
import com.quarorio.mobile.protocol.grocery.search.DownloadListSearchKeywordsResponse;
import com.quarorio.mobile.protocol.grocery.search.DownloadWeeklySpecialSearchKeywordsRequest;
import com.quarorio.mobile.protocol.grocery.search.DownloadWeeklySpecialSearchKeywordsResponse;
import com.quarorio.mobile.protocol.grocery.search.UpdateListSearchKeywordsRequest;
import com.quarorio.mobile.protocol.grocery.search.UpdateListSearchKeywordsResponse;
import com.quarorio.mobile.protocol.grocery.search.UpdateWeeklySpecialSearchKeywordsRequest;
import com.quarorio.mobile.protocol.grocery.search.UpdateWeeklySpecialSearchKeywordsResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.DownloadShoppingListRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.DownloadShoppingListResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.DownloadShoppingListsByUserRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.DownloadShoppingListsByUserResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.ChangeShoppingListNameRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.ChangeShoppingListNameResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.ChangeShoppingListRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.ChangeShoppingListResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.CreateShoppingListRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.CreateShoppingListResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.DeleteShoppingListRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.DeleteShoppingListResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.DiffUpdateShoppingListRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.DiffUpdateShoppingListResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.UpdateShoppingListRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.UpdateShoppingListResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.UpdateSubcategoryDefinitionsRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.UpdateSubcategoryDefinitionsResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.UpdateUserDefinedStoreRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.change.UpdateUserDefinedStoreResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.email.EmailShoppingListRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.email.EmailShoppingListResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.email.FormatShoppingList2StringRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.email.FormatShoppingList2StringResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.GetItemSuggestiveCategoryRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.GetItemSuggestiveCategoryResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.GetItemSuggestiveNamesRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.GetItemSuggestiveNamesResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.GetProductImageUrlRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.GetProductImageUrlResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.GetUnitOfMeasureDefinitionsRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.GetUnitOfMeasureDefinitionsResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.query.FindShoppingListByIdRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.query.FindShoppingListByIdResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.query.FindShoppingListPreviewByListRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.query.FindShoppingListPreviewByListResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.query.FindShoppingListPreviewsByUserRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.query.FindShoppingListPreviewsByUserResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.query.GetListMetaProfilesByUserRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.query.GetListMetaProfilesByUserResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.sharing.ChangeShoppingListSharingRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.sharing.ChangeShoppingListSharingResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.sharing.DownloadSharedShoppingListByShareIdRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.sharing.DownloadSharedShoppingListByShareIdResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.sharing.FindListSharingInstancesByOwnerRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.sharing.FindListSharingInstancesByOwnerResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.sharing.FindSharedShoppingListPreviewsRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.sharing.FindSharedShoppingListPreviewsResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.sharing.InitiateShoppingListSharingRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.sharing.InitiateShoppingListSharingResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.sharing.StopShoppingListSharingRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.sharing.StopShoppingListSharingResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.subcategory.DownloadSubcategoryDefinitionsRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.subcategory.DownloadSubcategoryDefinitionsResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.subcategory.DownloadSubcategoryOrderByStoreRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.subcategory.DownloadSubcategoryOrderByStoreResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.subcategory.DownloadSubcategoryOrderRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.subcategory.DownloadSubcategoryOrderResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.subcategory.GetGrocerySubcategoriesRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.subcategory.GetGrocerySubcategoriesResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.subcategory.UpdateSubcategoryOrderByStoreRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.subcategory.UpdateSubcategoryOrderByStoreResponse;
import com.quarorio.mobile.protocol.grocery.shoppinglist.subcategory.UpdateSubcategoryOrderRequest;
import com.quarorio.mobile.protocol.grocery.shoppinglist.subcategory.UpdateSubcategoryOrderResponse;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.CheckWeeklySpecialsByListRequest;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.CheckWeeklySpecialsByListResponse;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.FindWeeklySpecialSubcategoriesRequest;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.FindWeeklySpecialSubcategoriesResponse;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.FindWeeklySpecialsByItemRequest;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.FindWeeklySpecialsByItemResponse;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.FindWeeklySpecialsByKeywordRequest;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.FindWeeklySpecialsByKeywordResponse;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.FindWeeklySpecialsByListRequest;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.FindWeeklySpecialsByListResponse;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.FindWeeklySpecialsByStoreRequest;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.FindWeeklySpecialsByStoreRequest2;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.FindWeeklySpecialsByStoreResponse;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.FindWeeklySpecialsByStoreResponse2;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.GetFeaturedWeeklySpecialsByStoreRequest;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.GetFeaturedWeeklySpecialsByStoreResponse;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.GetFeaturedWeeklySpecialsByZipCodeRequest;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.GetFeaturedWeeklySpecialsByZipCodeResponse;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.GetStoreWeeklySpecialManifestsRequest;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.GetStoreWeeklySpecialManifestsResponse;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.GetWeeklySpecialMetaDataByStoreRequest;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.GetWeeklySpecialMetaDataByStoreResponse;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.GetZipCodeWeeklySpecialManifestsRequest;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.GetZipCodeWeeklySpecialManifestsResponse;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.ShareWeeklySpecialRequest;
import com.quarorio.mobile.protocol.grocery.weeklyspecial.ShareWeeklySpecialResponse;
import com.quarorio.mobile.protocol.location.GetSuggestiveCityStatesRequest;
import com.quarorio.mobile.protocol.location.GetSuggestiveCityStatesResponse;
import com.quarorio.mobile.protocol.location.ValidateZipCodeRequest;
import com.quarorio.mobile.protocol.location.ValidateZipCodeResponse;
import com.quarorio.mobile.protocol.store.AddUserDefinedStoreRequest;
import com.quarorio.mobile.protocol.store.AddUserDefinedStoreResponse;
import com.quarorio.mobile.protocol.store.DownloadUserDefinedStoresRequest;
import com.quarorio.mobile.protocol.store.DownloadUserDefinedStoresResponse;
import com.quarorio.mobile.protocol.store.FindGroceryStoreByIdRequest;
import com.quarorio.mobile.protocol.store.FindGroceryStoreByIdResponse;
import com.quarorio.mobile.protocol.store.FindGroceryStoresByNameRequest;
import com.quarorio.mobile.protocol.store.FindGroceryStoresByNameResponse;
import com.quarorio.mobile.protocol.store.FindGroceryStoresRequest;
import com.quarorio.mobile.protocol.store.FindGroceryStoresResponse;
import com.quarorio.mobile.protocol.store.FindStoreNameByNameContextIdRequest;
import com.quarorio.mobile.protocol.store.FindStoreNameByNameContextIdResponse;
import com.quarorio.mobile.protocol.store.FindStoreNameContextIdByNameRequest;
import com.quarorio.mobile.protocol.store.FindStoreNameContextIdByNameResponse;
import com.quarorio.mobile.protocol.store.GetStoreSuggestiveNamesRequest;
import com.quarorio.mobile.protocol.store.GetStoreSuggestiveNamesResponse;
import com.quarorio.mobile.protocol.support.CheckVersionUpgradeRequest;
import com.quarorio.mobile.protocol.support.CheckVersionUpgradeResponse;
import com.quarorio.mobile.protocol.support.GetServiceAnnouncementRequest;
import com.quarorio.mobile.protocol.support.GetServiceAnnouncementResponse;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds only static state and static methods, and is declared final, so it is used through the
 * class itself. Code elsewhere in the program is not shown here, so this block only shows what the
 * maps contain and how the lookups and generators read them. Class initialization runs the static
 * block once before the first static call, so every reader sees the fully populated maps.
 */
public final class PayloadClassRegistry {
	
	/**
	 * Keyed by getSimpleName(), which drops the package. Two registered classes with the same
	 * simple name in different packages would share one key, and the later put would replace the
	 * earlier class. LinkedHashMap keeps first-insertion order, and
	 * getiPhonePayloadClassLoadingTable relies on that order for its output.
	 */
	private static Map<String, Class> name2ClassMap = new LinkedHashMap<String, Class>();
	/**
	 * Keyed by the request Class object itself rather than by its name, so lookups match on class
	 * identity. Only classes registered as the request half of a pair become keys, and the keys
	 * are what generateIPhoneRequestClassLoadingString lists.
	 */
	private static Map<Class, Class> request2ResponseMap = new LinkedHashMap<Class, Class>();

	static {
		// Every operation below is added in the same three steps: request name to request class,
		// response name to response class, then request class to response class. For this pair the
		// name map gains the keys "CreateShoppingListRequest" and "CreateShoppingListResponse". A
		// new pair needs all three puts, or the registerClass helper, to be found both by name and
		// by pairing.
		name2ClassMap.put(CreateShoppingListRequest.class.getSimpleName(), CreateShoppingListRequest.class);
		name2ClassMap.put(CreateShoppingListResponse.class.getSimpleName(), CreateShoppingListResponse.class);
		// The pairing map never holds a response class as a key, so calling
		// getResponseClassByRequest with a response class returns null.
		request2ResponseMap.put(CreateShoppingListRequest.class, CreateShoppingListResponse.class);

		// Each pair adds two name entries and one pairing entry, so after these first two pairs
		// the name map holds four keys and the pairing map holds two.
		name2ClassMap.put(ChangeShoppingListRequest.class.getSimpleName(), ChangeShoppingListRequest.class);
		name2ClassMap.put(ChangeShoppingListResponse.class.getSimpleName(), ChangeShoppingListResponse.class);
		request2ResponseMap.put(ChangeShoppingListRequest.class, ChangeShoppingListResponse.class);

		// The order of these puts is the order in which these names later appear in both generated
		// listings. Moving a block changes the printed order but not any lookup result.
		name2ClassMap.put(DownloadShoppingListsByUserRequest.class.getSimpleName(), DownloadShoppingListsByUserRequest.class);
		name2ClassMap.put(DownloadShoppingListsByUserResponse.class.getSimpleName(), DownloadShoppingListsByUserResponse.class);
		request2ResponseMap.put(DownloadShoppingListsByUserRequest.class, DownloadShoppingListsByUserResponse.class);

		// A lookup by the string "FindShoppingListByIdRequest" resolves to this class only if the
		// caller passes exactly the simple name. The match is case-sensitive and has no package
		// prefix.
		name2ClassMap.put(FindShoppingListByIdRequest.class.getSimpleName(), FindShoppingListByIdRequest.class);
		name2ClassMap.put(FindShoppingListByIdResponse.class.getSimpleName(), FindShoppingListByIdResponse.class);
		request2ResponseMap.put(FindShoppingListByIdRequest.class, FindShoppingListByIdResponse.class);
		
		// No put here removes or checks for an existing entry. A put under an existing key
		// replaces the stored value and keeps the key's first position.
		name2ClassMap.put(DeleteShoppingListRequest.class.getSimpleName(), DeleteShoppingListRequest.class);
		name2ClassMap.put(DeleteShoppingListResponse.class.getSimpleName(), DeleteShoppingListResponse.class);
		request2ResponseMap.put(DeleteShoppingListRequest.class, DeleteShoppingListResponse.class);

		name2ClassMap.put(ChangeShoppingListNameRequest.class.getSimpleName(), ChangeShoppingListNameRequest.class);
		name2ClassMap.put(ChangeShoppingListNameResponse.class.getSimpleName(), ChangeShoppingListNameResponse.class);
		request2ResponseMap.put(ChangeShoppingListNameRequest.class, ChangeShoppingListNameResponse.class);
		
		// Request and response live in the same package, but the key is only the simple name, so
		// the package plays no part in lookups.
		name2ClassMap.put(UpdateShoppingListRequest.class.getSimpleName(), UpdateShoppingListRequest.class);
		name2ClassMap.put(UpdateShoppingListResponse.class.getSimpleName(), UpdateShoppingListResponse.class);
		request2ResponseMap.put(UpdateShoppingListRequest.class, UpdateShoppingListResponse.class);
		
		// This registers the DownloadShoppingList request and response and links them.
		name2ClassMap.put(DownloadShoppingListRequest.class.getSimpleName(), DownloadShoppingListRequest.class);
		name2ClassMap.put(DownloadShoppingListResponse.class.getSimpleName(), DownloadShoppingListResponse.class);
		request2ResponseMap.put(DownloadShoppingListRequest.class, DownloadShoppingListResponse.class);
		
		// As with every pair here, the response class is stored only as a value in the pairing
		// map. A response can be reached from its request, but nothing maps a response back to its
		// request.
		name2ClassMap.put(FindShoppingListPreviewsByUserRequest.class.getSimpleName(), FindShoppingListPreviewsByUserRequest.class);
		name2ClassMap.put(FindShoppingListPreviewsByUserResponse.class.getSimpleName(), FindShoppingListPreviewsByUserResponse.class);
		request2ResponseMap.put(FindShoppingListPreviewsByUserRequest.class, FindShoppingListPreviewsByUserResponse.class);
		
		name2ClassMap.put(FindShoppingListPreviewByListRequest.class.getSimpleName(), FindShoppingListPreviewByListRequest.class);
		name2ClassMap.put(FindShoppingListPreviewByListResponse.class.getSimpleName(), FindShoppingListPreviewByListResponse.class);
		request2ResponseMap.put(FindShoppingListPreviewByListRequest.class, FindShoppingListPreviewByListResponse.class);

		// These keys were already put earlier in this block with the same classes. LinkedHashMap
		// keeps a key's original position when it is put again, so this step leaves both maps'
		// sizes, values and iteration order unchanged.
		name2ClassMap.put(DownloadShoppingListRequest.class.getSimpleName(), DownloadShoppingListRequest.class);
		name2ClassMap.put(DownloadShoppingListResponse.class.getSimpleName(), DownloadShoppingListResponse.class);
		request2ResponseMap.put(DownloadShoppingListRequest.class, DownloadShoppingListResponse.class);
		
		// Registered under its own simple name, which differs from UpdateShoppingListRequest, so
		// the two update requests stay separate entries in both maps.
		name2ClassMap.put(DiffUpdateShoppingListRequest.class.getSimpleName(), DiffUpdateShoppingListRequest.class);
		name2ClassMap.put(DiffUpdateShoppingListResponse.class.getSimpleName(), DiffUpdateShoppingListResponse.class);
		request2ResponseMap.put(DiffUpdateShoppingListRequest.class, DiffUpdateShoppingListResponse.class);

		// Iteration order of the name map puts these keys after all earlier names and before the
		// subcategory entries that follow.
		name2ClassMap.put(GetListMetaProfilesByUserRequest.class.getSimpleName(), GetListMetaProfilesByUserRequest.class);
		name2ClassMap.put(GetListMetaProfilesByUserResponse.class.getSimpleName(), GetListMetaProfilesByUserResponse.class);
		request2ResponseMap.put(GetListMetaProfilesByUserRequest.class, GetListMetaProfilesByUserResponse.class);
		
		// The name key comes from the Class at run time rather than from a hand-typed string, so
		// renaming the class also renames its key, and the generated Objective-C names change with
		// it.
		name2ClassMap.put(GetGrocerySubcategoriesRequest.class.getSimpleName(), GetGrocerySubcategoriesRequest.class);
		name2ClassMap.put(GetGrocerySubcategoriesResponse.class.getSimpleName(), GetGrocerySubcategoriesResponse.class);
		request2ResponseMap.put(GetGrocerySubcategoriesRequest.class, GetGrocerySubcategoriesResponse.class);
		
		// Each request is linked to exactly one response class. A second put for the same request
		// class would replace the earlier response rather than add another.
		name2ClassMap.put(GetItemSuggestiveNamesRequest.class.getSimpleName(), GetItemSuggestiveNamesRequest.class);
		name2ClassMap.put(GetItemSuggestiveNamesResponse.class.getSimpleName(), GetItemSuggestiveNamesResponse.class);
		request2ResponseMap.put(GetItemSuggestiveNamesRequest.class, GetItemSuggestiveNamesResponse.class);
		
		name2ClassMap.put(GetItemSuggestiveCategoryRequest.class.getSimpleName(), GetItemSuggestiveCategoryRequest.class);
		name2ClassMap.put(GetItemSuggestiveCategoryResponse.class.getSimpleName(), GetItemSuggestiveCategoryResponse.class);
		request2ResponseMap.put(GetItemSuggestiveCategoryRequest.class, GetItemSuggestiveCategoryResponse.class);
		
		// The request and response come from the purchaseitem package. The package is not part of
		// either key, so only the simple name counts.
		name2ClassMap.put(GetProductImageUrlRequest.class.getSimpleName(), GetProductImageUrlRequest.class);
		name2ClassMap.put(GetProductImageUrlResponse.class.getSimpleName(), GetProductImageUrlResponse.class);
		request2ResponseMap.put(GetProductImageUrlRequest.class, GetProductImageUrlResponse.class);
		
		// ShareWeeklySpecial is registered in this inline block rather than with the other
		// weekly-special entries further down, which only affects where its lines appear in the
		// generated output.
		name2ClassMap.put(ShareWeeklySpecialRequest.class.getSimpleName(), ShareWeeklySpecialRequest.class);
		name2ClassMap.put(ShareWeeklySpecialResponse.class.getSimpleName(), ShareWeeklySpecialResponse.class);
		request2ResponseMap.put(ShareWeeklySpecialRequest.class, ShareWeeklySpecialResponse.class);
		
		// The sharing operations that follow each register a request and response pair in the same
		// three steps.
		name2ClassMap.put(InitiateShoppingListSharingRequest.class.getSimpleName(), InitiateShoppingListSharingRequest.class);
		name2ClassMap.put(InitiateShoppingListSharingResponse.class.getSimpleName(), InitiateShoppingListSharingResponse.class);
		request2ResponseMap.put(InitiateShoppingListSharingRequest.class, InitiateShoppingListSharingResponse.class);
		
		name2ClassMap.put(StopShoppingListSharingRequest.class.getSimpleName(), StopShoppingListSharingRequest.class);
		name2ClassMap.put(StopShoppingListSharingResponse.class.getSimpleName(), StopShoppingListSharingResponse.class);
		request2ResponseMap.put(StopShoppingListSharingRequest.class, StopShoppingListSharingResponse.class);
		
		name2ClassMap.put(ChangeShoppingListSharingRequest.class.getSimpleName(), ChangeShoppingListSharingRequest.class);
		name2ClassMap.put(ChangeShoppingListSharingResponse.class.getSimpleName(), ChangeShoppingListSharingResponse.class);
		request2ResponseMap.put(ChangeShoppingListSharingRequest.class, ChangeShoppingListSharingResponse.class);
		
		// FindSharedShoppingListPreviewsRequest and FindShoppingListPreviewsByUserRequest above
		// have different simple names, so they stay as separate entries with separate response
		// pairings.
		name2ClassMap.put(FindSharedShoppingListPreviewsRequest.class.getSimpleName(), FindSharedShoppingListPreviewsRequest.class);
		name2ClassMap.put(FindSharedShoppingListPreviewsResponse.class.getSimpleName(), FindSharedShoppingListPreviewsResponse.class);
		request2ResponseMap.put(FindSharedShoppingListPreviewsRequest.class, FindSharedShoppingListPreviewsResponse.class);
		
		name2ClassMap.put(DownloadSharedShoppingListByShareIdRequest.class.getSimpleName(), DownloadSharedShoppingListByShareIdRequest.class);
		name2ClassMap.put(DownloadSharedShoppingListByShareIdResponse.class.getSimpleName(), DownloadSharedShoppingListByShareIdResponse.class);
		request2ResponseMap.put(DownloadSharedShoppingListByShareIdRequest.class, DownloadSharedShoppingListByShareIdResponse.class);
		
		// The email package contributes this pair and FormatShoppingList2String below. Both are
		// still keyed by simple name only.
		name2ClassMap.put(EmailShoppingListRequest.class.getSimpleName(), EmailShoppingListRequest.class);
		name2ClassMap.put(EmailShoppingListResponse.class.getSimpleName(), EmailShoppingListResponse.class);
		request2ResponseMap.put(EmailShoppingListRequest.class, EmailShoppingListResponse.class);
		
		// Placed after the email pair, so its names follow them in the generated listings even
		// though it comes from the sharing package.
		name2ClassMap.put(FindListSharingInstancesByOwnerRequest.class.getSimpleName(), FindListSharingInstancesByOwnerRequest.class);
		name2ClassMap.put(FindListSharingInstancesByOwnerResponse.class.getSimpleName(), FindListSharingInstancesByOwnerResponse.class);
		request2ResponseMap.put(FindListSharingInstancesByOwnerRequest.class, FindListSharingInstancesByOwnerResponse.class);
		
		// FormatShoppingList2String
		name2ClassMap.put(FormatShoppingList2StringRequest.class.getSimpleName(), FormatShoppingList2StringRequest.class);
		// The digit in this class name is kept as it is in the key and in the generated
		// Objective-C lines, since getSimpleName returns it unchanged.
		name2ClassMap.put(FormatShoppingList2StringResponse.class.getSimpleName(), FormatShoppingList2StringResponse.class);
		request2ResponseMap.put(FormatShoppingList2StringRequest.class, FormatShoppingList2StringResponse.class);
		
		// SubcategoryStore
		name2ClassMap.put(DownloadSubcategoryOrderByStoreRequest.class.getSimpleName(), DownloadSubcategoryOrderByStoreRequest.class);
		// Registers the DownloadSubcategoryOrderByStore request and response and links them.
		name2ClassMap.put(DownloadSubcategoryOrderByStoreResponse.class.getSimpleName(), DownloadSubcategoryOrderByStoreResponse.class);
		request2ResponseMap.put(DownloadSubcategoryOrderByStoreRequest.class, DownloadSubcategoryOrderByStoreResponse.class);
		
		// SubcategoryOrder
		name2ClassMap.put(DownloadSubcategoryOrderRequest.class.getSimpleName(), DownloadSubcategoryOrderRequest.class);
		// Registered separately from the by-store variant above. The keys differ only by the
		// "ByStore" part, which is enough for the string map to keep them apart.
		name2ClassMap.put(DownloadSubcategoryOrderResponse.class.getSimpleName(), DownloadSubcategoryOrderResponse.class);
		request2ResponseMap.put(DownloadSubcategoryOrderRequest.class, DownloadSubcategoryOrderResponse.class);
		
		// The update counterparts follow the downloads. Each update request resolves only to its
		// own update response class.
		name2ClassMap.put(UpdateSubcategoryOrderByStoreRequest.class.getSimpleName(), UpdateSubcategoryOrderByStoreRequest.class);
		name2ClassMap.put(UpdateSubcategoryOrderByStoreResponse.class.getSimpleName(), UpdateSubcategoryOrderByStoreResponse.class);
		request2ResponseMap.put(UpdateSubcategoryOrderByStoreRequest.class, UpdateSubcategoryOrderByStoreResponse.class);
		
		name2ClassMap.put(UpdateSubcategoryOrderRequest.class.getSimpleName(), UpdateSubcategoryOrderRequest.class);
		name2ClassMap.put(UpdateSubcategoryOrderResponse.class.getSimpleName(), UpdateSubcategoryOrderResponse.class);
		request2ResponseMap.put(UpdateSubcategoryOrderRequest.class, UpdateSubcategoryOrderResponse.class);
		
		// Subcategory Definitions
		name2ClassMap.put(UpdateSubcategoryDefinitionsRequest.class.getSimpleName(), UpdateSubcategoryDefinitionsRequest.class);
		// Keys come from the change package even though the download counterpart below comes from
		// the subcategory package. Package origin does not affect lookups.
		name2ClassMap.put(UpdateSubcategoryDefinitionsResponse.class.getSimpleName(), UpdateSubcategoryDefinitionsResponse.class);
		request2ResponseMap.put(UpdateSubcategoryDefinitionsRequest.class, UpdateSubcategoryDefinitionsResponse.class);
		
		name2ClassMap.put(DownloadSubcategoryDefinitionsRequest.class.getSimpleName(), DownloadSubcategoryDefinitionsRequest.class);
		name2ClassMap.put(DownloadSubcategoryDefinitionsResponse.class.getSimpleName(), DownloadSubcategoryDefinitionsResponse.class);
		request2ResponseMap.put(DownloadSubcategoryDefinitionsRequest.class, DownloadSubcategoryDefinitionsResponse.class);
		
		//ListSearchKeyword
		name2ClassMap.put(DownloadListSearchKeywordsRequest.class.getSimpleName(), DownloadListSearchKeywordsRequest.class);
		// Same three-step registration for the list search keyword download and update operations.
		name2ClassMap.put(DownloadListSearchKeywordsResponse.class.getSimpleName(), DownloadListSearchKeywordsResponse.class);
		request2ResponseMap.put(DownloadListSearchKeywordsRequest.class, DownloadListSearchKeywordsResponse.class);
		
		name2ClassMap.put(UpdateListSearchKeywordsRequest.class.getSimpleName(), UpdateListSearchKeywordsRequest.class);
		name2ClassMap.put(UpdateListSearchKeywordsResponse.class.getSimpleName(), UpdateListSearchKeywordsResponse.class);
		request2ResponseMap.put(UpdateListSearchKeywordsRequest.class, UpdateListSearchKeywordsResponse.class);
		
		//UnitOfMeasure
		name2ClassMap.put(GetUnitOfMeasureDefinitionsRequest.class.getSimpleName(), GetUnitOfMeasureDefinitionsRequest.class);
		// This is a single pair, and no other class shares its simple name.
		name2ClassMap.put(GetUnitOfMeasureDefinitionsResponse.class.getSimpleName(), GetUnitOfMeasureDefinitionsResponse.class);
		request2ResponseMap.put(GetUnitOfMeasureDefinitionsRequest.class, GetUnitOfMeasureDefinitionsResponse.class);
		
		// Weekly Specials search
		name2ClassMap.put(FindWeeklySpecialsByItemRequest.class.getSimpleName(), FindWeeklySpecialsByItemRequest.class);
		// The weekly-special search requests below each map to their own response. None share a
		// response class, so getResponseClassByRequest gives a distinct class for each.
		name2ClassMap.put(FindWeeklySpecialsByItemResponse.class.getSimpleName(), FindWeeklySpecialsByItemResponse.class);
		request2ResponseMap.put(FindWeeklySpecialsByItemRequest.class, FindWeeklySpecialsByItemResponse.class);
		
		name2ClassMap.put(FindWeeklySpecialsByListRequest.class.getSimpleName(), FindWeeklySpecialsByListRequest.class);
		// Registers the FindWeeklySpecialsByList request and response and links them.
		name2ClassMap.put(FindWeeklySpecialsByListResponse.class.getSimpleName(), FindWeeklySpecialsByListResponse.class);
		request2ResponseMap.put(FindWeeklySpecialsByListRequest.class, FindWeeklySpecialsByListResponse.class);
			
		name2ClassMap.put(CheckWeeklySpecialsByListRequest.class.getSimpleName(), CheckWeeklySpecialsByListRequest.class);
		// CheckWeeklySpecialsByList has a different simple name from FindWeeklySpecialsByList
		// above, so both pairs coexist.
		name2ClassMap.put(CheckWeeklySpecialsByListResponse.class.getSimpleName(), CheckWeeklySpecialsByListResponse.class);
		request2ResponseMap.put(CheckWeeklySpecialsByListRequest.class, CheckWeeklySpecialsByListResponse.class);
		
		name2ClassMap.put(FindWeeklySpecialsByStoreRequest.class.getSimpleName(), FindWeeklySpecialsByStoreRequest.class);
		// Registers the base store variant. The suffixed variant on the next pair is a separate
		// class with its own keys.
		name2ClassMap.put(FindWeeklySpecialsByStoreResponse.class.getSimpleName(), FindWeeklySpecialsByStoreResponse.class);
		request2ResponseMap.put(FindWeeklySpecialsByStoreRequest.class, FindWeeklySpecialsByStoreResponse.class);
		
		// "FindWeeklySpecialsByStoreRequest2" and "FindWeeklySpecialsByStoreRequest" are different
		// strings, so each gets its own name entry. Request2 is linked only to Response2, so the
		// two store lookups never return each other's response.
		name2ClassMap.put(FindWeeklySpecialsByStoreRequest2.class.getSimpleName(), FindWeeklySpecialsByStoreRequest2.class);
		name2ClassMap.put(FindWeeklySpecialsByStoreResponse2.class.getSimpleName(), FindWeeklySpecialsByStoreResponse2.class);
		request2ResponseMap.put(FindWeeklySpecialsByStoreRequest2.class, FindWeeklySpecialsByStoreResponse2.class);
		
		name2ClassMap.put(FindWeeklySpecialSubcategoriesRequest.class.getSimpleName(), FindWeeklySpecialSubcategoriesRequest.class);
		// Registers the FindWeeklySpecialSubcategories request and response and links them.
		name2ClassMap.put(FindWeeklySpecialSubcategoriesResponse.class.getSimpleName(), FindWeeklySpecialSubcategoriesResponse.class);
		request2ResponseMap.put(FindWeeklySpecialSubcategoriesRequest.class, FindWeeklySpecialSubcategoriesResponse.class);
		
		name2ClassMap.put(FindWeeklySpecialsByKeywordRequest.class.getSimpleName(), FindWeeklySpecialsByKeywordRequest.class);
		name2ClassMap.put(FindWeeklySpecialsByKeywordResponse.class.getSimpleName(), FindWeeklySpecialsByKeywordResponse.class);
		request2ResponseMap.put(FindWeeklySpecialsByKeywordRequest.class, FindWeeklySpecialsByKeywordResponse.class);
		
		name2ClassMap.put(GetFeaturedWeeklySpecialsByZipCodeRequest.class.getSimpleName(), GetFeaturedWeeklySpecialsByZipCodeRequest.class);
		// The zip-code and store variants of the featured and manifest lookups are registered as
		// four independent pairs, alternating by zip code and store.
		name2ClassMap.put(GetFeaturedWeeklySpecialsByZipCodeResponse.class.getSimpleName(), GetFeaturedWeeklySpecialsByZipCodeResponse.class);
		request2ResponseMap.put(GetFeaturedWeeklySpecialsByZipCodeRequest.class, GetFeaturedWeeklySpecialsByZipCodeResponse.class);
		
		name2ClassMap.put(GetZipCodeWeeklySpecialManifestsRequest.class.getSimpleName(), GetZipCodeWeeklySpecialManifestsRequest.class);
		name2ClassMap.put(GetZipCodeWeeklySpecialManifestsResponse.class.getSimpleName(), GetZipCodeWeeklySpecialManifestsResponse.class);
		request2ResponseMap.put(GetZipCodeWeeklySpecialManifestsRequest.class, GetZipCodeWeeklySpecialManifestsResponse.class);
		
		name2ClassMap.put(GetFeaturedWeeklySpecialsByStoreRequest.class.getSimpleName(), GetFeaturedWeeklySpecialsByStoreRequest.class);
		name2ClassMap.put(GetFeaturedWeeklySpecialsByStoreResponse.class.getSimpleName(), GetFeaturedWeeklySpecialsByStoreResponse.class);
		request2ResponseMap.put(GetFeaturedWeeklySpecialsByStoreRequest.class, GetFeaturedWeeklySpecialsByStoreResponse.class);
		
		name2ClassMap.put(GetStoreWeeklySpecialManifestsRequest.class.getSimpleName(), GetStoreWeeklySpecialManifestsRequest.class);
		name2ClassMap.put(GetStoreWeeklySpecialManifestsResponse.class.getSimpleName(), GetStoreWeeklySpecialManifestsResponse.class);
		request2ResponseMap.put(GetStoreWeeklySpecialManifestsRequest.class, GetStoreWeeklySpecialManifestsResponse.class);
		
		name2ClassMap.put(GetWeeklySpecialMetaDataByStoreRequest.class.getSimpleName(), GetWeeklySpecialMetaDataByStoreRequest.class);
		// Registers the GetWeeklySpecialMetaDataByStore request and response and links them.
		name2ClassMap.put(GetWeeklySpecialMetaDataByStoreResponse.class.getSimpleName(), GetWeeklySpecialMetaDataByStoreResponse.class);
		request2ResponseMap.put(GetWeeklySpecialMetaDataByStoreRequest.class, GetWeeklySpecialMetaDataByStoreResponse.class);
		
		name2ClassMap.put(DownloadWeeklySpecialSearchKeywordsRequest.class.getSimpleName(), DownloadWeeklySpecialSearchKeywordsRequest.class);
		// The weekly-special keyword pair mirrors the list keyword pair registered earlier. The
		// classes are different, so there are no shared keys.
		name2ClassMap.put(DownloadWeeklySpecialSearchKeywordsResponse.class.getSimpleName(), DownloadWeeklySpecialSearchKeywordsResponse.class);
		request2ResponseMap.put(DownloadWeeklySpecialSearchKeywordsRequest.class, DownloadWeeklySpecialSearchKeywordsResponse.class);
		
		name2ClassMap.put(UpdateWeeklySpecialSearchKeywordsRequest.class.getSimpleName(), UpdateWeeklySpecialSearchKeywordsRequest.class);
		name2ClassMap.put(UpdateWeeklySpecialSearchKeywordsResponse.class.getSimpleName(), UpdateWeeklySpecialSearchKeywordsResponse.class);
		request2ResponseMap.put(UpdateWeeklySpecialSearchKeywordsRequest.class, UpdateWeeklySpecialSearchKeywordsResponse.class);
		
		name2ClassMap.put(ValidateZipCodeRequest.class.getSimpleName(), ValidateZipCodeRequest.class);
		// The location package pairs follow. GetSuggestiveCityStates here and
		// GetCityStateSuggestions in the ad helper have distinct simple names, so both stay
		// registered.
		name2ClassMap.put(ValidateZipCodeResponse.class.getSimpleName(), ValidateZipCodeResponse.class);
		request2ResponseMap.put(ValidateZipCodeRequest.class, ValidateZipCodeResponse.class);
			
		name2ClassMap.put(GetSuggestiveCityStatesRequest.class.getSimpleName(), GetSuggestiveCityStatesRequest.class);
		name2ClassMap.put(GetSuggestiveCityStatesResponse.class.getSimpleName(), GetSuggestiveCityStatesResponse.class);
		request2ResponseMap.put(GetSuggestiveCityStatesRequest.class, GetSuggestiveCityStatesResponse.class);
		
		// advertisement stuff
		
		name2ClassMap.put(GetAdProviderManifestsRequest.class.getSimpleName(), GetAdProviderManifestsRequest.class);
		// Registers the GetAdProviderManifests request and response and links them.
		name2ClassMap.put(GetAdProviderManifestsResponse.class.getSimpleName(), GetAdProviderManifestsResponse.class);
		request2ResponseMap.put(GetAdProviderManifestsRequest.class, GetAdProviderManifestsResponse.class);
		
		name2ClassMap.put(GetAdsRequest.class.getSimpleName(), GetAdsRequest.class);
		// Registers the GetAds request and response and links them.
		name2ClassMap.put(GetAdsResponse.class.getSimpleName(), GetAdsResponse.class);
		request2ResponseMap.put(GetAdsRequest.class, GetAdsResponse.class);
		
		// Only the name entry is added for this request. isPayloadClass("SendAdClickRequest") is
		// true and getPayloadClass returns the class, but getResponseClassByRequest returns null
		// for it and the request listing does not include it.
		name2ClassMap.put(SendAdClickRequest.class.getSimpleName(), SendAdClickRequest.class);
				
		name2ClassMap.put(GetServiceAnnouncementRequest.class.getSimpleName(), GetServiceAnnouncementRequest.class);
		// Registers the GetServiceAnnouncement request and response and links them.
		name2ClassMap.put(GetServiceAnnouncementResponse.class.getSimpleName(), GetServiceAnnouncementResponse.class);
		request2ResponseMap.put(GetServiceAnnouncementRequest.class, GetServiceAnnouncementResponse.class);
		
		name2ClassMap.put(CheckVersionUpgradeRequest.class.getSimpleName(), CheckVersionUpgradeRequest.class);
		// Registers the CheckVersionUpgrade request and response and links them.
		name2ClassMap.put(CheckVersionUpgradeResponse.class.getSimpleName(), CheckVersionUpgradeResponse.class);
		request2ResponseMap.put(CheckVersionUpgradeRequest.class, CheckVersionUpgradeResponse.class);
		
		// Only the name entry is added, so this class resolves by name, appears in the payload
		// table and never appears in the request listing. No request registered in this file maps
		// to it.
		name2ClassMap.put(ErrorMessageResponse.class.getSimpleName(), ErrorMessageResponse.class);
		
		// register other types of classes
		
		registerStoreMgrClasses();
		// These helper calls run in sequence after the inline entries, so the name and pairing
		// maps list the inline block first, then store, account, analytics, ad, coupon and ping
		// entries in the order of these calls. Reordering the calls changes only the generated
		// output order.
		registerUserAccountClasses();
		registerAnalyticsClasses();
		registerAdConnectClasses();
		registerCouponConnectClasses();
		registerCouponClasses();
		registerShopConnectClasses();
		// Runs last, so the two ping pairs end up at the tail of both maps and of both generated
		// listings.
		registerTestClasses();
	}

	/**
	 * Called once, from the static initializer. It adds store lookup and user-defined store pairs
	 * directly to the shared maps, which the field initializers have already created.
	 */
	private static void registerStoreMgrClasses()
	{
		// Registers the FindGroceryStores request and response and links them.
		name2ClassMap.put(FindGroceryStoresRequest.class.getSimpleName(), FindGroceryStoresRequest.class);
		name2ClassMap.put(FindGroceryStoresResponse.class.getSimpleName(), FindGroceryStoresResponse.class);
		request2ResponseMap.put(FindGroceryStoresRequest.class, FindGroceryStoresResponse.class);
		
		name2ClassMap.put(FindGroceryStoreByIdRequest.class.getSimpleName(), FindGroceryStoreByIdRequest.class);
		name2ClassMap.put(FindGroceryStoreByIdResponse.class.getSimpleName(), FindGroceryStoreByIdResponse.class);
		request2ResponseMap.put(FindGroceryStoreByIdRequest.class, FindGroceryStoreByIdResponse.class);
		
		name2ClassMap.put(FindGroceryStoresByNameRequest.class.getSimpleName(), FindGroceryStoresByNameRequest.class);
		name2ClassMap.put(FindGroceryStoresByNameResponse.class.getSimpleName(), FindGroceryStoresByNameResponse.class);
		request2ResponseMap.put(FindGroceryStoresByNameRequest.class, FindGroceryStoresByNameResponse.class);
		
		name2ClassMap.put(GetStoreSuggestiveNamesRequest.class.getSimpleName(), GetStoreSuggestiveNamesRequest.class);
		name2ClassMap.put(GetStoreSuggestiveNamesResponse.class.getSimpleName(), GetStoreSuggestiveNamesResponse.class);
		request2ResponseMap.put(GetStoreSuggestiveNamesRequest.class, GetStoreSuggestiveNamesResponse.class);
		
		// The user-defined store update request is imported from the shopping list change package
		// but is registered here with the store operations. Its keys are the same wherever the put
		// happens.
		name2ClassMap.put(UpdateUserDefinedStoreRequest.class.getSimpleName(), UpdateUserDefinedStoreRequest.class);
		name2ClassMap.put(UpdateUserDefinedStoreResponse.class.getSimpleName(), UpdateUserDefinedStoreResponse.class);
		request2ResponseMap.put(UpdateUserDefinedStoreRequest.class, UpdateUserDefinedStoreResponse.class);

		// Registers the AddUserDefinedStore request and response and links them.
		name2ClassMap.put(AddUserDefinedStoreRequest.class.getSimpleName(), AddUserDefinedStoreRequest.class);
		name2ClassMap.put(AddUserDefinedStoreResponse.class.getSimpleName(), AddUserDefinedStoreResponse.class);
		request2ResponseMap.put(AddUserDefinedStoreRequest.class, AddUserDefinedStoreResponse.class);
		
		name2ClassMap.put(DownloadUserDefinedStoresRequest.class.getSimpleName(), DownloadUserDefinedStoresRequest.class);
		name2ClassMap.put(DownloadUserDefinedStoresResponse.class.getSimpleName(), DownloadUserDefinedStoresResponse.class);
		request2ResponseMap.put(DownloadUserDefinedStoresRequest.class, DownloadUserDefinedStoresResponse.class);
		
		// FindStoreNameByNameContextId
		name2ClassMap.put(FindStoreNameByNameContextIdRequest.class.getSimpleName(), FindStoreNameByNameContextIdRequest.class);
		// The two name-context lookups are inverse operations, each registered as its own pair.
		// One request does not resolve to the other's response.
		name2ClassMap.put(FindStoreNameByNameContextIdResponse.class.getSimpleName(), FindStoreNameByNameContextIdResponse.class);
		request2ResponseMap.put(FindStoreNameByNameContextIdRequest.class, FindStoreNameByNameContextIdResponse.class);
		
		name2ClassMap.put(FindStoreNameContextIdByNameRequest.class.getSimpleName(), FindStoreNameContextIdByNameRequest.class);
		name2ClassMap.put(FindStoreNameContextIdByNameResponse.class.getSimpleName(), FindStoreNameContextIdByNameResponse.class);
		request2ResponseMap.put(FindStoreNameContextIdByNameRequest.class, FindStoreNameContextIdByNameResponse.class);
		
	}
	
	/**
	 * Adds the account request and response pairs during class initialization, after the store
	 * pairs, in the order written here.
	 */
	private static void registerUserAccountClasses()
	{
		// Registers the RegisterUser request and response and links them.
		name2ClassMap.put(RegisterUserRequest.class.getSimpleName(), RegisterUserRequest.class);
		name2ClassMap.put(RegisterUserResponse.class.getSimpleName(), RegisterUserResponse.class);
		request2ResponseMap.put(RegisterUserRequest.class, RegisterUserResponse.class);
		
		// Registers the ValidateUserLogin request and response and links them.
		name2ClassMap.put(ValidateUserLoginRequest.class.getSimpleName(), ValidateUserLoginRequest.class);
		name2ClassMap.put(ValidateUserLoginResponse.class.getSimpleName(), ValidateUserLoginResponse.class);
		request2ResponseMap.put(ValidateUserLoginRequest.class, ValidateUserLoginResponse.class);
		
		name2ClassMap.put(UpdateUserProfileRequest.class.getSimpleName(), UpdateUserProfileRequest.class);
		name2ClassMap.put(UpdateUserProfileResponse.class.getSimpleName(), UpdateUserProfileResponse.class);
		request2ResponseMap.put(UpdateUserProfileRequest.class, UpdateUserProfileResponse.class);
		
		name2ClassMap.put(FindUserByIdRequest.class.getSimpleName(), FindUserByIdRequest.class);
		name2ClassMap.put(FindUserByIdResponse.class.getSimpleName(), FindUserByIdResponse.class);
		request2ResponseMap.put(FindUserByIdRequest.class, FindUserByIdResponse.class);
		
		name2ClassMap.put(FindUserByLoginRequest.class.getSimpleName(), FindUserByLoginRequest.class);
		name2ClassMap.put(FindUserByLoginResponse.class.getSimpleName(), FindUserByLoginResponse.class);
		request2ResponseMap.put(FindUserByLoginRequest.class, FindUserByLoginResponse.class);

		// Registers the UploadUserPhoto request and response and links them.
		name2ClassMap.put(UploadUserPhotoRequest.class.getSimpleName(), UploadUserPhotoRequest.class);
		name2ClassMap.put(UploadUserPhotoResponse.class.getSimpleName(), UploadUserPhotoResponse.class);
		request2ResponseMap.put(UploadUserPhotoRequest.class, UploadUserPhotoResponse.class);
		
		name2ClassMap.put(SyncUserAccountInfoRequest.class.getSimpleName(), SyncUserAccountInfoRequest.class);
		name2ClassMap.put(SyncUserAccountInfoResponse.class.getSimpleName(), SyncUserAccountInfoResponse.class);
		// The last account pairing. Entries from the analytics helper follow it in both maps.
		request2ResponseMap.put(SyncUserAccountInfoRequest.class, SyncUserAccountInfoResponse.class);
	}

	/**
	 * Adds event and report pairs from two analytics subpackages into the same flat maps. Nothing
	 * in the maps records which subpackage an entry came from.
	 */
	private static void registerAnalyticsClasses()
	{
		// Classes from the package named old are registered beside the newer report classes below.
		// Their simple names differ, so both sets resolve independently.
		name2ClassMap.put(SendCheckoutItemEventRequest.class.getSimpleName(), SendCheckoutItemEventRequest.class);
		name2ClassMap.put(SendCheckoutItemEventResponse.class.getSimpleName(), SendCheckoutItemEventResponse.class);
		request2ResponseMap.put(SendCheckoutItemEventRequest.class, SendCheckoutItemEventResponse.class);
		
		name2ClassMap.put(SendWeeklySpecialAddToListEventRequest.class.getSimpleName(), SendWeeklySpecialAddToListEventRequest.class);
		name2ClassMap.put(SendWeeklySpecialAddToListEventResponse.class.getSimpleName(), SendWeeklySpecialAddToListEventResponse.class);
		request2ResponseMap.put(SendWeeklySpecialAddToListEventRequest.class, SendWeeklySpecialAddToListEventResponse.class);
		
		// Registers the ReportListItemsCheckedout request and response and links them.
		name2ClassMap.put(ReportListItemsCheckedoutRequest.class.getSimpleName(), ReportListItemsCheckedoutRequest.class);
		name2ClassMap.put(ReportListItemsCheckedoutResponse.class.getSimpleName(), ReportListItemsCheckedoutResponse.class);
		request2ResponseMap.put(ReportListItemsCheckedoutRequest.class, ReportListItemsCheckedoutResponse.class);
		
		name2ClassMap.put(ReportStoreWeeklySpecialsAccessedRequest.class.getSimpleName(), ReportStoreWeeklySpecialsAccessedRequest.class);
		name2ClassMap.put(ReportStoreWeeklySpecialsAccessedResponse.class.getSimpleName(), ReportStoreWeeklySpecialsAccessedResponse.class);
		request2ResponseMap.put(ReportStoreWeeklySpecialsAccessedRequest.class, ReportStoreWeeklySpecialsAccessedResponse.class);
		
		// Registers the ReportWeeklySpecialAddedToList request and response and links them.
		name2ClassMap.put(ReportWeeklySpecialAddedToListRequest.class.getSimpleName(), ReportWeeklySpecialAddedToListRequest.class);
		name2ClassMap.put(ReportWeeklySpecialAddedToListResponse.class.getSimpleName(), ReportWeeklySpecialAddedToListResponse.class);
		request2ResponseMap.put(ReportWeeklySpecialAddedToListRequest.class, ReportWeeklySpecialAddedToListResponse.class);
		
		name2ClassMap.put(ReportWeeklySpecialDetailViewedRequest.class.getSimpleName(), ReportWeeklySpecialDetailViewedRequest.class);
		name2ClassMap.put(ReportWeeklySpecialDetailViewedResponse.class.getSimpleName(), ReportWeeklySpecialDetailViewedResponse.class);
		request2ResponseMap.put(ReportWeeklySpecialDetailViewedRequest.class, ReportWeeklySpecialDetailViewedResponse.class);
		
	}

	/**
	 * Registers pairs whose classes live under a different root package. Keys are still bare
	 * simple names, so these share one namespace with every other entry.
	 */
	private static void registerAdConnectClasses()
	{
		// Registers the GetAdMetadata request and response and links them.
		name2ClassMap.put(GetAdMetadataRequest.class.getSimpleName(), GetAdMetadataRequest.class);
		name2ClassMap.put(GetAdMetadataResponse.class.getSimpleName(), GetAdMetadataResponse.class);
		request2ResponseMap.put(GetAdMetadataRequest.class, GetAdMetadataResponse.class);
		
		name2ClassMap.put(GetAdPageLinksRequest.class.getSimpleName(), GetAdPageLinksRequest.class);
		name2ClassMap.put(GetAdPageLinksResponse.class.getSimpleName(), GetAdPageLinksResponse.class);
		request2ResponseMap.put(GetAdPageLinksRequest.class, GetAdPageLinksResponse.class);
		
		// GetAdPageRequest and GetAdPageLinksRequest above have distinct names, so both pairs are
		// kept.
		name2ClassMap.put(GetAdPageRequest.class.getSimpleName(), GetAdPageRequest.class);
		name2ClassMap.put(GetAdPageResponse.class.getSimpleName(), GetAdPageResponse.class);
		request2ResponseMap.put(GetAdPageRequest.class, GetAdPageResponse.class);
		
		name2ClassMap.put(FindRetailStoreDomainsRequest.class.getSimpleName(), FindRetailStoreDomainsRequest.class);
		name2ClassMap.put(FindRetailStoreDomainsResponse.class.getSimpleName(), FindRetailStoreDomainsResponse.class);
		request2ResponseMap.put(FindRetailStoreDomainsRequest.class, FindRetailStoreDomainsResponse.class);
			
		// Registers the FindRetailStores request and response and links them.
		name2ClassMap.put(FindRetailStoresRequest.class.getSimpleName(), FindRetailStoresRequest.class);
		name2ClassMap.put(FindRetailStoresResponse.class.getSimpleName(), FindRetailStoresResponse.class);
		request2ResponseMap.put(FindRetailStoresRequest.class, FindRetailStoresResponse.class);
		
		// Different simple name from GetSuggestiveCityStatesRequest, so this adds a new entry
		// instead of replacing the location class.
		name2ClassMap.put(GetCityStateSuggestionsRequest.class.getSimpleName(), GetCityStateSuggestionsRequest.class);
		name2ClassMap.put(GetCityStateSuggestionsResponse.class.getSimpleName(), GetCityStateSuggestionsResponse.class);
		request2ResponseMap.put(GetCityStateSuggestionsRequest.class, GetCityStateSuggestionsResponse.class);
	}

	/**
	 * Adds the print coupon pairs from the couponconnect packages using the same three puts per
	 * pair.
	 */
	private static void registerCouponConnectClasses()
	{
		// Registers the FindPrintCouponCategories request and response and links them.
		name2ClassMap.put(FindPrintCouponCategoriesRequest.class.getSimpleName(), FindPrintCouponCategoriesRequest.class);
		name2ClassMap.put(FindPrintCouponCategoriesResponse.class.getSimpleName(), FindPrintCouponCategoriesResponse.class);
		request2ResponseMap.put(FindPrintCouponCategoriesRequest.class, FindPrintCouponCategoriesResponse.class);
		
		name2ClassMap.put(FindPrintCouponsRequest.class.getSimpleName(), FindPrintCouponsRequest.class);
		name2ClassMap.put(FindPrintCouponsResponse.class.getSimpleName(), FindPrintCouponsResponse.class);
		request2ResponseMap.put(FindPrintCouponsRequest.class, FindPrintCouponsResponse.class);
		
		// Registers the EmailCouponsToPrint request and response and links them.
		name2ClassMap.put(EmailCouponsToPrintRequest.class.getSimpleName(), EmailCouponsToPrintRequest.class);
		name2ClassMap.put(EmailCouponsToPrintResponse.class.getSimpleName(), EmailCouponsToPrintResponse.class);
		request2ResponseMap.put(EmailCouponsToPrintRequest.class, EmailCouponsToPrintResponse.class);
		
	}
	
	/**
	 * Adds the grocery coupon pairs. Their names differ from the print coupon classes above, so
	 * neither set replaces the other.
	 */
	private static void registerCouponClasses()
	{
		// Registers the FindCouponMerchants request and response and links them.
		name2ClassMap.put(FindCouponMerchantsRequest.class.getSimpleName(), FindCouponMerchantsRequest.class);
		name2ClassMap.put(FindCouponMerchantsResponse.class.getSimpleName(), FindCouponMerchantsResponse.class);
		request2ResponseMap.put(FindCouponMerchantsRequest.class, FindCouponMerchantsResponse.class);
		
		name2ClassMap.put(FindCouponsByMerchantRequest.class.getSimpleName(), FindCouponsByMerchantRequest.class);
		name2ClassMap.put(FindCouponsByMerchantResponse.class.getSimpleName(), FindCouponsByMerchantResponse.class);
		request2ResponseMap.put(FindCouponsByMerchantRequest.class, FindCouponsByMerchantResponse.class);
		
	}

	private static void registerShopConnectClasses() {
	}
	
	/**
	 * Uses registerClass instead of three inline puts. The resulting map entries are identical to
	 * the hand-written pattern used elsewhere.
	 */
	private static void registerTestClasses()
	{
		// PingNoAuth and PingWithAuth become two name pairs and two pairing entries, which are the
		// final insertions into both maps.
		registerClass(PingNoAuthRequest.class, PingNoAuthResponse.class);
		registerClass(PingWithAuthRequest.class, PingWithAuthResponse.class);
	}
	
	/**
	 * Performs the same three puts as every inline block, in the same order: request name,
	 * response name, then the pairing. A new pair added through this method lands at the current
	 * end of both maps.
	 */
	private static void registerClass(Class requestClass, Class responseClass)
	{
		name2ClassMap.put(requestClass.getSimpleName(), requestClass);
		name2ClassMap.put(responseClass.getSimpleName(), responseClass);
		request2ResponseMap.put(requestClass, responseClass);
	}
	
	/**
	 * Exact, case-sensitive match against simple names. For example, "PingNoAuthRequest" returns
	 * true but "pingnoauthrequest" or a fully qualified name returns false.
	 */
	public static boolean isPayloadClass(String name) {
		return name2ClassMap.containsKey(name);
	}

	/**
	 * Returns null for any name not registered. Because no null value is ever stored, null here
	 * always means the name is unknown.
	 */
	public static Class getPayloadClass(String name) {
		return name2ClassMap.get(name);
	}

	/**
	 * Returns the registry's own map, not a copy. A caller that puts or removes entries changes
	 * what isPayloadClass, getPayloadClass and the payload table generator see from then on.
	 */
	public static Map<String, Class> getName2ClassMap() {
		return name2ClassMap;
	}
	
	/**
	 * Class does not override equals, so only the exact registered Class object matches. A
	 * subclass of a registered request, or a response class, returns null, as does
	 * SendAdClickRequest.
	 */
	public static Class getResponseClassByRequest(Class requestClass) {
		return request2ResponseMap.get(requestClass);
	}

	/**
	 * Builds Objective-C source text from the name map in two passes over the same key order. The
	 * first pass emits import lines and the second emits dictionary registrations, so the two
	 * sections list names in matching order.
	 */
	public static String getiPhonePayloadClassLoadingTable() throws Exception {
		StringBuffer sb = new StringBuffer();
		// For the key "CreateShoppingListRequest" this appends #import
		// "CreateShoppingListRequest.h" followed by a newline. Every registered name gets one
		// import, requests and responses alike.
		for (String name : name2ClassMap.keySet()) {
			sb.append("#import \"").append(name).append(".h").append("\"");
			sb.append("\n");
		}
		// Appends two newlines to separate the import section from the registration section.
		sb.append("\n\n");
		// For "PingWithAuthResponse" this emits [payloadClasses setObject:[PingWithAuthResponse
		// class] forKey:@"PingWithAuthResponse"]; so the Objective-C dictionary key is the same
		// string as the Java map key.
		for (String name : name2ClassMap.keySet()) {
			sb.append("[payloadClasses setObject:[");
			sb.append(name);
			sb.append(" class] forKey:@\"");
			sb.append(name);
			sb.append("\"];");
			sb.append("\n");
		}
		return sb.toString();
	}
	
	/**
	 * Lists only classes that are keys of the pairing map, so the output holds requests and no
	 * responses. Name-only entries such as SendAdClickRequest and ErrorMessageResponse are left
	 * out.
	 */
	public static String generateIPhoneRequestClassLoadingString() throws Exception {
		StringBuffer sb = new StringBuffer();
		for (Class requestClass : request2ResponseMap.keySet()) {
			// Takes the simple name again from the Class key, which matches the name map key
			// registered for it.
			String  name = requestClass.getSimpleName();
			// Each line starts with two tabs; for the first key it reads [requestClasses
			// addObject:[CreateShoppingListRequest class]];.
			sb.append("\t\t[requestClasses addObject:[").append(name).append(" class]];");
			sb.append("\n");
		}
		// Appends two newlines after the last request line.
		sb.append("\n\n");
		return sb.toString();
	}
	
	/**
	 * Prints only the request listing to standard output. The payload table from
	 * getiPhonePayloadClassLoadingTable is not printed here.
	 */
	public static void main(String[] args) throws Exception {
		String str = generateIPhoneRequestClassLoadingString();
		System.out.println(str);
   }
}
