/*
 * Declares the backend contract as a Retrofit interface in which each suspend method maps to one
 * HTTP endpoint. Request objects go out as the @Body, ids are placed into the URL through @Path,
 * optional formatting hints travel as headers, and the converted reply comes back wrapped in a
 * Result. The interface keeps no state. Calls connect only through data the caller carries from
 * one reply into the next request, such as an order, payment or invitation id. Nearly every call
 * is a POST, even reads, and endpoints come in versioned families (order v7/v8, payment v3/v4)
 * whose response types differ.
 */
package api

import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.CharityPickupDocumentResponse
import com.app.tgtg.model.remote.EnvironmentListResult
import com.app.tgtg.model.remote.StoreLocationListResult
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.badge.request.UserBadgeDetailsRequest
import com.app.tgtg.model.remote.badge.response.UserBadgeDetailsResponse
import com.app.tgtg.model.remote.badge.response.UserBadgesResponse
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import com.app.tgtg.model.remote.discover.response.DiscoverSingleBucketResponse
import com.app.tgtg.model.remote.hiddenstores.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.request.UnlockHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.response.RemoveHiddenStoreResponse
import com.app.tgtg.model.remote.hiddenstores.response.UnlockHiddenStoreResponse
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.invitation.InvitationFromDeeplinkResponse
import com.app.tgtg.model.remote.invitation.requests.FulfillmentRequest
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.requests.ConsentScreenEventRequest
import com.app.tgtg.model.remote.item.requests.ExtendedPriceSpecificationsRequest
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.PriceSpecificationsRequest
import com.app.tgtg.model.remote.item.requests.RecommendationsListRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ListItemResponse
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsV2Request
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsV2Response
import com.app.tgtg.model.remote.mapService.GeoLocation
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.mapService.request.MapClustersRequest
import com.app.tgtg.model.remote.mapService.response.MapClustersResponse
import com.app.tgtg.model.remote.mapService.response.ReverseLookupResponse
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse
import com.app.tgtg.model.remote.mystore.response.MyStoreOnboardingSettingsResponse
import com.app.tgtg.model.remote.order.AdditionalAuthRequest
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.OrderListMonthlyResult
import com.app.tgtg.model.remote.order.OrderListResult
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderResult
import com.app.tgtg.model.remote.order.Payments
import com.app.tgtg.model.remote.order.RedeemResponse
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreateMultiPaymentRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequestV8
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.order.request.ListOrdersRequest
import com.app.tgtg.model.remote.order.request.OrderConfirmedEmailRequest
import com.app.tgtg.model.remote.order.request.WouldBuyAgainRequest
import com.app.tgtg.model.remote.order.response.AbortOrderResponse
import com.app.tgtg.model.remote.order.response.CancelOrderResponse
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.LegacyPaymentResponse
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.ExtendedPriceSpecification
import com.app.tgtg.model.remote.payment.PriceSpecifications
import com.app.tgtg.model.remote.payment.SavedPaymentMethodsResponse
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import com.app.tgtg.model.remote.payment.response.DeleteCardResponse
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import com.app.tgtg.model.remote.profile.response.ProfilePageResponse
import com.app.tgtg.model.remote.specialrewards.response.SpecialRewardsResponse
import com.app.tgtg.model.remote.store.requests.StoreRequest
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import com.app.tgtg.model.remote.support.response.RefundResponse
import com.app.tgtg.model.remote.support.response.SupportPictureUploadResponse
import com.app.tgtg.model.remote.token.PushToken
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestTokenRequest
import com.app.tgtg.model.remote.user.requests.DeliveryAddressInfoResponse
import com.app.tgtg.model.remote.user.requests.DeliveryInfoRequest
import com.app.tgtg.model.remote.user.requests.DirectWebToAppLoginRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.requests.EmailChangeRequest
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.RedeemOrderRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.UpdateUserAddressRequest
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate
import com.app.tgtg.model.remote.user.requests.UserReferralUpdateAcceptanceStateRequest
import com.app.tgtg.model.remote.user.response.Co2eSavedResponse
import com.app.tgtg.model.remote.user.response.DeliveryInfoResponse
import com.app.tgtg.model.remote.user.response.EmailAuthenticateResponse
import com.app.tgtg.model.remote.user.response.EmailSignupResponse
import com.app.tgtg.model.remote.user.response.EmailStatusResponse
import com.app.tgtg.model.remote.user.response.LoginResponse
import com.app.tgtg.model.remote.user.response.MePageResponse
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import com.app.tgtg.model.remote.user.response.PushNotificationSettingsRequestResponse
import com.app.tgtg.model.remote.user.response.StartupResponse
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse
import com.app.tgtg.model.remote.user.response.UserReferralResponse
import com.app.tgtg.model.remote.user.response.charity.CharityHomeResponse
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.response.AddNewVoucherResponse
import com.app.tgtg.model.remote.voucher.response.BasicVoucherList
import com.app.tgtg.model.remote.voucher.response.VoucherDetailsResponse
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetResponse

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * Retrofit builds the implementation at runtime from these annotations, so a method's verb, path
 * and parameter annotations are its whole behaviour. Relative paths resolve against the base URL
 * given to the Retrofit builder. Retrofit does not return kotlin.Result by itself, so every
 * Result-returning method relies on a call adapter on that builder. That adapter decides how HTTP
 * error codes and network exceptions become failures.
 */
interface ApiService {

    //region tracking
    @POST("api/app/v1/app_settings")
    @Headers("withoutAuthorization: true")
    suspend fun getAppSettings(): Result<AppSettings>

    @POST("api/app/v1/user_settings")
    suspend fun getUserSettings(): Result<UserSettings>

    /**
     * Unlike getAppSettings above, this call does not set the withoutAuthorization header.
     */
    @POST("api/app/v1/onStartup")
    suspend fun getStartupInfo(): Result<StartupResponse>

    @POST("api/tracking/v1/events")
    suspend fun trackEvents(
        @Body request: TrackingEventsRequest
    ): Result<ResponseBody>
    //endregion

    //region discover
    @POST("api/discover/v1/bucket")
    suspend fun getDiscoverBucket(
        @Body data: DiscoverSingleBucketRequest,
        @Header("X-TimezoneOffset") timezoneOffset: String?,
        @Header("X-24HourFormat") timeFormat: String?
    ): Result<DiscoverSingleBucketResponse>

    /**
     * This posts to the version root with a trailing slash, a different path from
     * getDiscoverBucket's bucket endpoint. Both headers are nullable, and Retrofit omits a header
     * whose value is null instead of sending it empty. For example, a null timeFormat sends only
     * X-TimezoneOffset.
     */
    @POST("api/discover/v1/")
    suspend fun getAllDiscoverBuckets(
        @Body data: DiscoverAllBucketsRequest,
        @Header("X-TimezoneOffset") timezoneOffset: String?,
        @Header("X-24HourFormat") timeFormat: String?
    ): Result<DiscoverAllBucketsResponse>
    //endregion

    //region item
    @POST("api/item/v8/{itemId}")
    suspend fun getItem(
        @Path("itemId", encoded = true) itemId: String?,
        @Body request: ItemRequest,
        @Header("X-TimezoneOffset") timezoneOffset: String?,
        @Header("X-24HourFormat") timeFormat: String?
    ): Result<BasicItem>

    /**
     * The literal recommendations segment shares the api/item/v8/ prefix with getItem's {itemId}
     * template. Calling getItem with that exact string would therefore produce this same URL.
     */
    @POST("api/item/v8/recommendations")
    suspend fun getRecommendations(
        @Body request: RecommendationsListRequest,
        @Header("X-TimezoneOffset") timezoneOffset: String?,
        @Header("X-24HourFormat") timeFormat: String?
    ): Result<ListItemResponse>

    /**
     * listItems and countItems take the same ListItemRequest, so one filter object can drive both
     * the page of items and its total.
     */
    @POST("api/item/v8/")
    suspend fun listItems(
        @Body request: ListItemRequest,
        @Header("X-TimezoneOffset") timezoneOffset: String?,
        @Header("X-24HourFormat") timeFormat: String?
    ): Result<ListItemResponse>

    /**
     * This returns a bare Int, so the response body must convert directly to a number with no
     * wrapping object. Unlike listItems, it sends no timezone or time-format headers.
     */
    @POST("api/item/v8/count/")
    suspend fun countItems(
        @Body request: ListItemRequest,
    ): Result<Int>

    @POST("api/store/v4/{storeId}")
    suspend fun getStore(@Path("storeId", encoded = true) storeId: String?, @Body request: StoreRequest): Result<StoreInformation>

    //endregion

    //region order
    @POST("api/order/v8/")
    suspend fun listOrders(
        @Body request: ListOrdersRequest
    ): Result<OrderListMonthlyResult>

    /**
     * Active orders are parsed into OrderListResult, while listOrders yields
     * OrderListMonthlyResult, so the two order lists have different shapes.
     */
    @POST("api/order/v8/active")
    suspend fun getActiveOrders(): Result<OrderListResult>

    /**
     * The v7 creation call takes CreateOrderRequest, and its payment counterpart is
     * payOrderLegacy. Legacy and v8 creation share CreateOrderResponse, so the families differ in
     * the creation request and in the later payment types.
     */
    @POST("api/order/v7/create/{itemId}")
    suspend fun createOrderLegacy(
        @Path("itemId", encoded = true) itemId: String,
        @Body createOrder: CreateOrderRequest
    ): Result<CreateOrderResponse>

    /**
     * The v8 creation call takes CreateOrderRequestV8. With payOrder it forms the path whose
     * payment step returns PaymentResponse instead of LegacyPaymentResponse.
     */
    @POST("api/order/v8/create/{itemId}")
    suspend fun createOrder(
        @Path("itemId", encoded = true) itemId: String,
        @Body createOrder: CreateOrderRequestV8
    ): Result<CreateOrderResponse>

    @POST("api/order/v8/{orderId}")
    suspend fun getOrder(
        @Path("orderId", encoded = true) orderId: String,
    ): Result<OrderResult>

    /**
     * This uses the same order id as getOrder, but the reply converts to OrderInfo instead of
     * OrderResult.
     */
    @POST("api/order/v8/{orderId}/status")
    suspend fun getOrderStatus(
        @Path("orderId", encoded = true) orderId: String,
    ): Result<OrderInfo>

    @POST("api/order/v8/{orderId}/redeem")
    suspend fun redeemOrder(
        @Path("orderId", encoded = true) orderId: String,
        @Body redeemOrderRequest: RedeemOrderRequest
    ): Result<RedeemResponse>

    /**
     * The legacy payment call uses the v7 order path and a CreatePaymentRequest body, and returns
     * LegacyPaymentResponse. That is the same type the v3 calls getLegacyPayment and
     * authorizeLegacyPayment return.
     */
    @POST("api/order/v7/{orderId}/pay")
    suspend fun payOrderLegacy(
        @Path("orderId", encoded = true) orderId: String,
        @Body createPayment: CreatePaymentRequest
    ): Result<LegacyPaymentResponse>

    /**
     * The v8 payment call takes a CreateMultiPaymentRequest. It returns PaymentResponse, the type
     * getOrderPayment also returns when the payment is looked up by order id.
     */
    @POST("api/order/v8/{orderId}/pay")
    suspend fun payOrder(
        @Path("orderId", encoded = true) orderId: String,
        @Body createPayment: CreateMultiPaymentRequest
    ): Result<PaymentResponse>

    @POST("api/order/v8/{receiptId}/sendOrderConfirmedEmail")
    suspend fun sendOrderConfirmedEmail(
        @Path("receiptId", encoded = true) receiptId: String?,
        @Body data: OrderConfirmedEmailRequest
    ): Result<ResponseBody>

    /**
     * abortOrder and cancelOrder send the same CancelOrderRequest type to different endpoints and
     * parse different response types, AbortOrderResponse and CancelOrderResponse.
     */
    @POST("api/order/v8/{orderId}/abort")
    suspend fun abortOrder(
        @Path("orderId", encoded = true) orderId: String,
        @Body cancelOrderRequest: CancelOrderRequest,
    ): Result<AbortOrderResponse>

    @POST("api/order/v8/{orderId}/cancel")
    suspend fun cancelOrder(
        @Path("orderId", encoded = true) orderId: String,
        @Body cancelOrderRequest: CancelOrderRequest,
    ): Result<CancelOrderResponse>

    /**
     * This call, markOrderNotCollected and rateOrder all return an unparsed ResponseBody, so the
     * caller only learns whether each one succeeded.
     */
    @POST("api/order/v8/{orderId}/wouldBuyAgain")
    suspend fun markWouldBuyAgain(
        @Path("orderId", encoded = true) orderId: String,
        @Body wouldBuyAgainRequest: WouldBuyAgainRequest,
    ): Result<ResponseBody>

    @POST("api/order/v8/{orderId}/markNotCollected")
    suspend fun markOrderNotCollected(
        @Path("orderId", encoded = true) orderId: String
    ): Result<ResponseBody>

    @POST("api/order/v8/{orderId}/rate")
    suspend fun rateOrder(
        @Path("orderId", encoded = true) orderId: String,
        @Body orderRating: OrderRatingItem
    ): Result<ResponseBody>

    @POST("api/order/v8/{orderId}/charityPickupDocumentUrl")
    suspend fun getCharityPickupDocument(
        @Path("orderId", encoded = true) orderId: String
    ): Result<CharityPickupDocumentResponse>

    /**
     * This stays on the v7 order path while the neighbouring order calls use v8. It returns the
     * same UserAddressValidationResponse as updateDeliveryAddress, which sends an
     * UpdateUserAddressRequest instead of a bare UserAddress.
     */
    @POST("api/order/v7/{orderId}/validateAndSetAddress")
    suspend fun validateOrderAddress(
        @Path("orderId", encoded = true) orderId: String,
        @Body userAddress: UserAddress
    ): Result<UserAddressValidationResponse>
    //endregion

    //region payment
    @POST("api/payment/v4/{paymentId}")
    suspend fun getPayment(
        @Path("paymentId", encoded = true) paymentId: String
    ): Result<Payments>

    /**
     * The v3 biometrics call returns the same BiometricsResponse type as the v4
     * getPaymentBiometrics. Only the version segment of the path differs.
     */
    @POST("api/payment/v3/{paymentId}/biometrics")
    suspend fun getLegacyPaymentBiometrics(
        @Path("paymentId", encoded = true) paymentId: String
    ): Result<BiometricsResponse>

    /**
     * A v3 payment is parsed into LegacyPaymentResponse, while the v4 getPayment yields Payments,
     * so the two versions map to different types.
     */
    @POST("api/payment/v3/{paymentId}")
    suspend fun getLegacyPayment(
        @Path("paymentId", encoded = true) paymentId: String
    ): Result<LegacyPaymentResponse>

    /**
     * This looks up the v4 payment by order id rather than payment id, and returns the
     * PaymentResponse shape that payOrder also returns.
     */
    @POST("api/payment/v4/order/{orderId}")
    suspend fun getOrderPayment(
        @Path("orderId", encoded = true) orderId: String
    ): Result<PaymentResponse>

    @POST("api/payment/v4/{paymentId}/biometrics")
    suspend fun getPaymentBiometrics(
        @Path("paymentId", encoded = true) paymentId: String
    ): Result<BiometricsResponse>

    /**
     * Additional authorisation sends an AdditionalAuthRequest and receives the payment back as
     * Payments, the same type getPayment returns.
     */
    @POST("api/payment/v4/{paymentId}/additionalAuthorization")
    suspend fun authorizePayment(
        @Path("paymentId", encoded = true) paymentId: String,
        @Body extraAuth: AdditionalAuthRequest
    ): Result<Payments>

    /**
     * This sends the same AdditionalAuthRequest body type on the v3 path, but the result is
     * LegacyPaymentResponse.
     */
    @POST("api/payment/v3/{paymentId}/additionalAuthorization")
    suspend fun authorizeLegacyPayment(
        @Path("paymentId", encoded = true) paymentId: String,
        @Body extraAuth: AdditionalAuthRequest
    ): Result<LegacyPaymentResponse>
    //endregion



    @POST("api/user/favorite/v1/{itemId}/update")
    suspend fun updateFavorite(
        @Path(value = "itemId", encoded = true) itemId: String?,
        @Body data: SetFavoriteRequest
    ): Result<ResponseBody>

    /**
     * Saved payment methods are listed with an empty POST. deleteSavedCard then removes one
     * through a DeleteCardRequest body rather than a path id.
     */
    @POST("api/paymentMethod/v2")
    suspend fun getSavedPaymentMethods(): Result<SavedPaymentMethodsResponse>

    @POST("api/paymentMethod/v2/savedpaymentmethod/delete")
    suspend fun deleteSavedCard(
        @Body deleteCardRequest: DeleteCardRequest
    ): Result<DeleteCardResponse>

    /**
     * The v1 and v2 per-item lookups take the same PaymentMethodsRequest and return the same
     * PaymentMethodsResponse type; only the path version differs. A null itemId is rejected by
     * Retrofit when the URL is built.
     */
    @POST("api/paymentMethod/v1/item/{itemId}")
    suspend fun getPaymentMethodsForItem(
        @Path(value = "itemId", encoded = true) itemId: String?,
        @Body data: PaymentMethodsRequest
    ): Result<PaymentMethodsResponse>

    @POST("api/paymentMethod/v2/item/{itemId}")
    suspend fun getPaymentMethodsForItemV2(
        @Path(value = "itemId", encoded = true) itemId: String?,
        @Body data: PaymentMethodsRequest
    ): Result<PaymentMethodsResponse>

    /**
     * This is the only method without a Result; it returns Unit, so there is no Result to carry a
     * failure. Under Retrofit's suspend support, an HTTP error or network failure is thrown to the
     * caller instead.
     */
    @POST("api/auth/v4/logout")
    suspend fun logout()

    /**
     * Email sign-up and email login each return their own response type. Every third-party,
     * web-to-app, request-token, polling-id and PIN login below returns LoginResponse.
     */
    @POST("api/auth/v4/signUpByEmail")
    suspend fun signUpByEmail(@Body data: SignUpByEmailRequest): Result<EmailSignupResponse>

    @POST("api/auth/v4/authByEmail")
    suspend fun loginByEmail(@Body data: EmailAuthenticateRequest): Result<EmailAuthenticateResponse>

    @POST("api/auth/v4/signUpByThirdParty")
    suspend fun signUpByThirdParty(@Body date: SignUpByThirdPartyRequest): Result<LoginResponse>

    @POST("api/auth/v4/loginByThirdParty")
    suspend fun loginByThirdParty(@Body data: LoginByThirdPartyRequest): Result<LoginResponse>

    @POST("api/auth/v4/loginByDirectWebToAppLoginToken")
    suspend fun loginByDirectWebToAppToken(@Body data: DirectWebToAppLoginRequest): Result<LoginResponse>

    /**
     * The request-token, polling-id and PIN logins are three separate auth v4 endpoints. Each has
     * its own request type, and all share the LoginResponse result.
     */
    @POST("api/auth/v4/authByRequestToken")
    suspend fun loginByRequestToken(@Body data: AuthByRequestTokenRequest): Result<LoginResponse>

    @POST("api/auth/v4/authByRequestPollingId")
    suspend fun loginByPollingId(@Body data: AuthByRequestPollingIdRequest): Result<LoginResponse>

    @POST("api/auth/v4/authByRequestPin")
    suspend fun loginByRequestPin(@Body data: AuthByRequestPinRequest): Result<LoginResponse>

    @POST("api/user/v2/mePage")
    suspend fun getMePage(): Result<MePageResponse>

    /**
     * The CO2e and money impact figures come from two separate empty POSTs under
     * api/user/impact/v2.
     */
    @POST("api/user/impact/v2/co2eSaved")
    suspend fun getCo2eSaved(): Result<Co2eSavedResponse>

    @POST("api/user/impact/v2/moneySaved")
    suspend fun getMoneySaved(): Result<MoneySavedResponse>

    /**
     * The edited UserData is sent as the body, and the server's copy comes back as the same type.
     */
    @POST("api/user/v2/update")
    suspend fun updateUser(@Body data: UserData): Result<UserData>

    @GET("https://config.backend.example/env/v1/list.json")
    suspend fun getEnvironmentList(): Result<EnvironmentListResult>

    /**
     * A path starting with a slash resolves against the host root, so any path segments in the
     * base URL are dropped. For example, with a base ending in an api version folder, this request
     * still lands at the root public-cache folder.
     */
    @GET("/public-cache/map/v2/listAllBusinessLocationPicker")
    suspend fun getStoreLocations(): Result<StoreLocationListResult>

    /**
     * Forward search takes a LocationRequest. reverseLookupLocation below instead sends a
     * GeoLocation and returns a ReverseLookupResponse.
     */
    @POST("api/location/v1/search")
    suspend fun searchLocation(@Body locationRequest: LocationRequest): Result<SearchLocationResponse>

    @POST("api/location/v1/lookup")
    suspend fun reverseLookupLocation(@Body location: GeoLocation): Result<ReverseLookupResponse>

    @POST("api/app/v1/savePushToken")
    suspend fun savePushToken(@Body pushToken: PushToken): Result<ResponseBody>

    @POST("api/user/v2/getEmailStatus")
    suspend fun getEmailStatus(): Result<EmailStatusResponse>

    @POST("api/user/v2/resendWelcomeEmail")
    suspend fun resendWelcomeEmail(): Result<ResponseBody>

    @POST("api/user/v2/emailChangeRequest")
    suspend fun requestEmailChange(@Body newEmail: EmailChangeRequest): Result<ResponseBody>

    /**
     * The token is placed in the path with encoded = true, so Retrofit does not percent-encode it.
     * A token containing a slash, question mark or hash would change the URL's structure, so it
     * must already be URL-safe.
     */
    @POST("api/user/v2/confirmEmail/{token}")
    suspend fun confirmEmail(@Path("token", encoded = true) token: String): Result<ResponseBody>

    @POST("api/user/v2/getPushNotificationSettings")
    suspend fun getPushNotificationSettings(): Result<PushNotificationSettingsRequestResponse>

    /**
     * This sends and receives the same PushNotificationSettingsRequestResponse type, so settings
     * read by getPushNotificationSettings can be edited and posted back in the same shape.
     */
    @POST("api/user/v2/updatePushNotificationSettings")
    suspend fun updatePushNotificationSettings(@Body data: PushNotificationSettingsRequestResponse): Result<PushNotificationSettingsRequestResponse>

    @POST("api/user/v2/profileDetails")
    suspend fun getProfileDetails(): Result<ProfilePageResponse>

    /**
     * The whole DeliveryInfoRequest object is serialized as the body.
     */
    @POST("api/user/v2/getDeliveryInfo")
    suspend fun getDeliveryInfo(
        @Body itemId: DeliveryInfoRequest
    ): Result<DeliveryInfoResponse>

    @POST("api/user/v2/updateDeliveryAddress")
    suspend fun updateDeliveryAddress(
        @Body userAddress: UpdateUserAddressRequest
    ): Result<UserAddressValidationResponse>

    @POST("api/user/v2/updateUserReferralAcceptanceState")
    suspend fun updateReferralAcceptanceState(
        @Body data: UserReferralUpdateAcceptanceStateRequest
    ): Result<UserReferralResponse>

    @POST("api/user/demographics/update")
    suspend fun updateDemographics(@Body data: UserDemographicsUpdate): Result<ResponseBody>


    /**
     * Both privacy calls put the user id in the path, send a request body and return only an
     * unparsed ResponseBody. With encoded = true, the id is inserted without percent-encoding.
     */
    @POST("api/gdpr/v1/{userId}/deleteUser")
    suspend fun deleteUser(
        @Path("userId", encoded = true) userId: String,
        @Body data: DeleteUserRequest
    ): Result<ResponseBody>

    @POST("api/gdpr/v1/{userId}/exportUserData")
    suspend fun exportUserData(
        @Path("userId", encoded = true) userId: String,
        @Body data: ExportUserRequest
    ): Result<ResponseBody>

    @POST("api/support/v2/consumer/refund/choice")
    suspend fun chooseRefund(@Body request: ConsumerRefundChoiceRequest): Result<RefundResponse>

    /**
     * Badge details are fetched with a UserBadgeDetailsRequest body at the getBadge path.
     * getUserBadges posts an empty body to the parent path instead.
     */
    @POST("api/user/badge/getBadge")
    suspend fun getUserBadgeDetails(@Body data: UserBadgeDetailsRequest): Result<UserBadgeDetailsResponse>

    @POST("api/user/badge")
    suspend fun getUserBadges(): Result<UserBadgesResponse>

    /**
     * The business support path ends in a slash and stays on v1, while the consumer support calls
     * below use v2.
     */
    @POST("api/support/v1/business/")
    suspend fun submitBusinessSupport(@Body request: BusinessSupportRequest): Result<ResponseBody>

    @POST("api/support/v2/consumer/{supportRequestId}/confirm")
    suspend fun confirmSupportRequest(@Path("supportRequestId", encoded = true) supportRequestId: String?): Result<ResponseBody>

    @POST("api/support/v2/consumer/")
    suspend fun submitConsumerSupport(@Body request: ConsumerSupportRequest): Result<ConsumerSupportResponse>

    @Multipart
    @POST("api/support/v2/uploading/files")
    suspend fun uploadSupportPictures(@Part imageFile: List<MultipartBody.Part>?): Result<SupportPictureUploadResponse>

    /**
     * Without encoded = true, Retrofit percent-encodes itemId, so a slash becomes %2F instead of
     * starting a new segment. The leading slash resolves the path from the host root, skipping any
     * base URL path.
     */
    @POST("/api/charity/v1/{itemId}/passOn")
    suspend fun passOnCharityItem(
        @Path("itemId") itemId: String
    ): Result<ResponseBody>

    /**
     * This uses the same root-relative resolution as passOnCharityItem, and the empty parameter
     * list means an empty POST body.
     */
    @POST("/api/charity/v1/home")
    suspend fun getCharityHome(
    ): Result<CharityHomeResponse>

    //region invitations

    @POST("api/invitation/v1/order/{orderId}/createOrEnable")
    suspend fun createOrEnableInvitation(
        @Path("orderId", encoded = true) orderId: String
    ): Result<Invitation>

    /**
     * This reads the invitation under the same order prefix that createOrEnableInvitation uses to
     * create it or turn it back on.
     */
    @POST("api/invitation/v1/order/{orderId}")
    suspend fun getInvitationByOrder(
        @Path("orderId", encoded = true) orderId: String
    ): Result<Invitation>

    /**
     * This call and acceptInvitation address the invitation by invitationExternalId. Regret,
     * fulfil, disable and the order lookups below use the invitationId placeholder instead.
     */
    @POST("api/invitation/v1/order/fromLink/{invitationExternalId}")
    suspend fun getInvitationFromDeeplink(
        @Path("invitationExternalId", encoded = true) invitationExternalId: String
    ): Result<InvitationFromDeeplinkResponse>

    @POST("api/invitation/v1/{invitationExternalId}/accept")
    suspend fun acceptInvitation(
        @Path("invitationExternalId", encoded = true) invitationExternalId: String
    ): Result<Invitation>

    @POST("api/invitation/v1/{invitationId}/regret")
    suspend fun regretInvitation(
        @Path("invitationId", encoded = true) invitationId: String
    ): Result<Invitation>

    /**
     * Fulfilment is the only invitation call that sends a request body, a FulfillmentRequest.
     */
    @POST("api/invitation/v1/{invitationId}/fulfill")
    suspend fun fulfillInvitation(
        @Path("invitationId", encoded = true) invitationId: String,
        @Body fulfillReq: FulfillmentRequest
    ): Result<Invitation>

    @POST("api/invitation/v1/{invitationId}/disable")
    suspend fun disableInvitation(
        @Path("invitationId", encoded = true) invitationId: String
    ): Result<Invitation>

    /**
     * This returns the same OrderResult type as getOrder, so an order reached through an
     * invitation is parsed the same way.
     */
    @POST("api/invitation/v1/order/getOrder/{invitationId}")
    suspend fun getInvitationOrder(
        @Path("invitationId", encoded = true) invitationId: String
    ): Result<OrderResult>

    /**
     * Here the id follows the action segment, the reverse of markOrderNotCollected, where the
     * order id comes before it.
     */
    @POST("api/invitation/v1/order/markNotCollected/{invitationId}")
    suspend fun markInvitationNotCollected(
        @Path("invitationId", encoded = true) invitationId: String
    ): Result<ResponseBody>

    @POST("api/manufactureritem/v2/")
    suspend fun getManufacturerItems(
        @Body data: ManufacturerItemsV2Request
    ): Result<ManufacturerItemsV2Response>

    /**
     * This is one of only two calls carrying the withoutAuthorization header; the other is
     * getAppSettings. Retrofit sends it as a literal request header and gives it no meaning
     * itself.
     */
    @Headers("withoutAuthorization: true")
    @POST("api/tracking/v1/anonymousEvents")
    suspend fun trackAnonymousEvents(@Body request: ConsentScreenEventRequest): Result<ResponseBody>
    //endregion

    //region home bottom bar
    @POST("api/voucher/v4/active")
    suspend fun getActiveVouchers(): Result<BasicVoucherList>

    /**
     * Active and used vouchers share the BasicVoucherList type and differ only in their path.
     */
    @POST("api/voucher/v4/used")
    suspend fun getUsedVouchers(): Result<BasicVoucherList>

    @POST("api/voucher/v4/add")
    suspend fun addVoucher(@Body request: AddVoucherRequest): Result<AddNewVoucherResponse>

    /**
     * The voucher details and store-filter calls both take a nullable voucherId, which Retrofit
     * rejects if it is null when building the URL.
     */
    @POST("api/voucher/v4/{voucherId}")
    suspend fun getVoucherDetails(
        @Path("voucherId", encoded = true) voucherId: String?
    ): Result<VoucherDetailsResponse>

    @POST("api/voucher/v4/{voucherId}/storeFilterList")
    suspend fun getVoucherStoreFilters(
        @Path("voucherId", encoded = true) voucherId: String?
    ): Result<VoucherFilterResponse>

    @POST("api/widget/v1/getfavorites")
    suspend fun getFavoriteWidgets(): Result<FavouriteWidgetResponse>

    /**
     * Like the charity calls, this uses a root-relative path, and it returns
     * SpecialRewardsResponse from an empty POST.
     */
    @POST("/api/user/rewards")
    suspend fun getTorlaNia(): Result<SpecialRewardsResponse>

    /**
     * encoded is not set, so rewardId is percent-encoded and a value containing a slash stays a
     * single path segment.
     */
    @POST("/api/user/rewards/{rewardId}/redeem")
    suspend fun redeemReward(
        @Path("rewardId") rewardId: String,
    ): Result<ResponseBody>
    //endregion

    //region MY STORE
    @POST("api/app/v1/myStoreOnboardingSettings")
    suspend fun getMyEldeViaSettings(): Result<MyStoreOnboardingSettingsResponse>
    //endregion 
    
    //region - Hidden Stores
    @POST("api/hiddenstore/v2/remove")
    suspend fun removeHiddenStore(
        @Body request: RemoveHiddenStoreRequest,
    ): Result<RemoveHiddenStoreResponse>
    
    /**
     * Removing and unlocking a hidden store each send their own request type and parse a matching
     * response type under api/hiddenstore/v2.
     */
    @POST("api/hiddenstore/v2/unlock")
    suspend fun unlockHiddenStore(
        @Body request: UnlockHiddenStoreRequest
    ): Result<UnlockHiddenStoreResponse>
    //endregion

    //region - PriceSpecifications
    @POST("api/item/v8/{itemId}/getPriceSpecifications")
    suspend fun getPriceSpecifications(
        @Path("itemId", encoded = true) itemId: String?, @Body request: PriceSpecificationsRequest
    ): Result<PriceSpecifications>

    /**
     * Unlike the two price-specification calls around it, this sends no body, so it is an empty
     * POST keyed only by itemId.
     */
    @POST("api/item/v8/{itemId}/getDeliveryAddressInfo")
    suspend fun getDeliveryAddressInfo(
        @Path("itemId", encoded = true) itemId: String?,
    ): Result<DeliveryAddressInfoResponse>

    /**
     * The extended variant takes an ExtendedPriceSpecificationsRequest and returns
     * ExtendedPriceSpecification rather than PriceSpecifications. itemId must be non-null for
     * Retrofit to build the path.
     */
    @POST("api/item/v8/{itemId}/getExtendedPriceSpecifications")
    suspend fun getExtendedPriceSpecifications(
        @Path("itemId", encoded = true) itemId: String?,
        @Body request: ExtendedPriceSpecificationsRequest,
    ): Result<ExtendedPriceSpecification>
    //endregion

    //region - Map
    @POST("api/itemmap/v1/clusters")
    suspend fun getMapClusters(@Body mapClustersRequest: MapClustersRequest): Result<MapClustersResponse>
    //endregion

}
