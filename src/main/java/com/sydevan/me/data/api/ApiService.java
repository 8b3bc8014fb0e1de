/*
 * Declares the backend endpoints as a Retrofit interface; ApiServiceManager builds the
 * implementation against the "base_url" setting, and ApiClient and the manager forward some of the
 * calls. Each method but getSeverUTCTime returns a Call that runs only when executed or enqueued;
 * getSeverUTCTime returns an Observable, made by the manager's adapter factory, that sends the
 * request when subscribed. Each path is relative and is appended to the base URL, and @Query
 * arguments become the query string.
 */
package com.sydevan.me.data.api;

import com.sydevan.me.data.cartModel.CartValidateForCheckoutModel;
import com.sydevan.me.data.cartModel.CartValidateModel;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.entity.RatingFeedback;
import com.sydevan.me.data.model.AddNumberRequest;
import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.ConfigModel;
import com.sydevan.me.data.model.DiscountItemResponse;
import com.sydevan.me.data.model.EditProfileRequest;
import com.sydevan.me.data.model.GetSmsRequest;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.NearestStore;
import com.sydevan.me.data.model.OTPRequestModel;
import com.sydevan.me.data.model.OTPVerificationRequestModel;
import com.sydevan.me.data.model.OptionalGoGreenConfig;
import com.sydevan.me.data.model.OrderSatusModel;
import com.sydevan.me.data.model.PaymentOption;
import com.sydevan.me.data.model.ProfileRequest;
import com.sydevan.me.data.model.ResponseModel;
import com.sydevan.me.data.model.ServerDateTime;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.StoreRegisterRequest;
import com.sydevan.me.data.model.SwitchCountryModel;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.model.atobsp.NoonpayRetryData;
import com.sydevan.me.data.model.checkoutApi.Data;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.order.FirstOrderModel;
import com.sydevan.me.data.model.geocoder.GeoCoderAddress;
import com.sydevan.me.data.model.order.OrderListModel;
import com.sydevan.me.data.model.otp.OtpResponseData;
import com.sydevan.me.data.model.promotions.PromotionModel;
import com.sydevan.me.data.model.slotresponse.SlotResponse;
import com.sydevan.me.data.model.suggestion.SuggestionModel;
import com.sydevan.me.data.requestmodel.EditAddressRequest;
import com.sydevan.me.data.requestmodel.RegisterAddressRequest;
import com.sydevan.me.deleteaccount.data.FeedbackKeyArea;
import com.torlevex.sociallogin.model.SocialLoginRequest;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The app backend (base URL: the "base_url" setting). Every answer comes in the BaseResponse
 * envelope.
 */
public interface ApiService {

    // ---- config, user and login ----

    @GET("config-service/config")
    Call<BaseResponse<ConfigModel>> hitConfigAPI();

    /**
     * Wrapping the envelope in Response makes the adapter emit the whole Response, so the
     * subscriber gets the HTTP status and headers and non-2xx answers arrive as values instead of
     * failing the Observable.
     */
    @GET("config-service/server-time")
    Observable<Response<BaseResponse<ServerDateTime>>> getSeverUTCTime();

    /**
     * A POST with no body and no parameters.
     */
    @POST("user-service/guest-login")
    Call<BaseResponse<UserModel>> guestLogin();

    @POST("user-service/social-login")
    Call<BaseResponse<UserModel>> hitSocialLoginAPI(@Body SocialLoginRequest request);

    /**
     * The two OTP senders differ only in path and body type: OTPRequestModel here,
     * AddNumberRequest for the country variant; both answer with OtpResponseData.
     */
    @POST("user-service/send-otp")
    Call<BaseResponse<OtpResponseData>> sendOTP(@Body OTPRequestModel request);

    @POST("user-service/send-otp-country")
    Call<BaseResponse<OtpResponseData>> sendOtpWithCountry(@Body AddNumberRequest request);

    /**
     * Unlike the senders, verification answers with a UserModel.
     */
    @POST("user-service/verify-otp")
    Call<BaseResponse<UserModel>> verifyOtp(@Body OTPVerificationRequestModel request);

    /**
     * The profile comes back as a list of UserModel, which may be empty.
     */
    @GET("user-service/profile")
    Call<BaseResponse<List<UserModel>>> getProfileData();

    @POST("user-service/create-profile")
    Call<BaseResponse<UserModel>> hitCreateProfileAPI(@Body ProfileRequest request);

    @POST("user-service/edit-profile")
    Call<BaseResponse<UserModel>> hitEditProfileAPI(@Body EditProfileRequest request);

    @POST("user-service/switch-country")
    Call<BaseResponse<ResponseModel>> switchCountry(@Body SwitchCountryModel request);

    @GET("user-service/first-order")
    Call<BaseResponse<FirstOrderModel>> isUserFirstOrder();

    @GET("user-service/delete-account-reasons")
    Call<BaseResponse<List<FeedbackKeyArea>>> getDeleteAccountReasons();

    /**
     * Posts the feedback areas, the same type getDeleteAccountReasons returns, as a JSON array
     * body; the answer's data is decoded as an untyped Object, so Gson gives maps, lists, strings
     * and numbers.
     */
    @POST("user-service/delete-account")
    Call<BaseResponse<Object>> deleteAccount(@Body List<FeedbackKeyArea> feedbackAreas);

    // ---- addresses, locations and stores ----

    @GET("address-service/addresses")
    Call<BaseResponse<List<Address>>> fetchAddresses();

    /**
     * Register and edit share one path and are told apart by POST versus PUT.
     */
    @POST("address-service/addresses")
    Call<BaseResponse<Address>> registerAddress(@Body RegisterAddressRequest request);

    @PUT("address-service/addresses")
    Call<BaseResponse<Address>> editSavedAddress(@Body EditAddressRequest request);

    /**
     * The id goes into the path, URL-encoded by Retrofit, and the answer is a list of Address
     * rather than the deleted one.
     */
    @DELETE("address-service/addresses/{addressId}")
    Call<BaseResponse<List<Address>>> deleteAddress(@Path("addressId") String addressId);

    /**
     * Both validate methods call the same endpoint; the order variant adds menuId and langMenuId.
     * The doubles are always sent, while a null String query is left out of the URL by Retrofit.
     */
    @GET("store-service/validate-location")
    Call<BaseResponse<LocationValidator>> validateLocation(@Query("lat") double lat, @Query("lng") double lng,
                                                           @Query("type") String type,
                                                           @Query("addressType") String addressType);

    @GET("store-service/validate-location")
    Call<BaseResponse<LocationValidator>> validateLocationWithOrder(@Query("lat") double lat, @Query("lng") double lng,
                                                                    @Query("type") String type,
                                                                    @Query("addressType") String addressType,
                                                                    @Query("menuId") int menuId,
                                                                    @Query("langMenuId") int langMenuId);

    /**
     * The serviceability, delivery-area and pickup-area calls take source in place of type; the
     * pickup one also sends storeId and areaId as plain ints, so 0 is sent as storeId=0.
     */
    @GET("store-service/serviceability")
    Call<BaseResponse<LocationValidator>> checkServiceability(@Query("lat") double lat, @Query("lng") double lng,
                                                              @Query("source") String source,
                                                              @Query("serviceType") String serviceType);

    @GET("store-service/delivery-area")
    Call<BaseResponse<LocationValidator>> getDeliveryArea(@Query("lat") double lat, @Query("lng") double lng,
                                                          @Query("source") String source,
                                                          @Query("addressSubType") String addressSubType);

    @GET("store-service/pickup-area")
    Call<BaseResponse<LocationValidator>> getPickupArea(@Query("lat") double lat, @Query("lng") double lng,
                                                        @Query("source") String source,
                                                        @Query("addressSubType") String addressSubType,
                                                        @Query("storeId") int storeId, @Query("areaId") int areaId);

    /**
     * Decoded straight into GeoCoderAddress, without the envelope; latlng is a single string the
     * caller builds from the coordinates.
     */
    @GET("store-service/geocode")
    Call<GeoCoderAddress> getAddressFromLatLng(@Query("latlng") String latLng, @Query("language") String language);

    /**
     * Takes only the coordinates, with no source or service type.
     */
    @GET("store-service/nearest-store")
    Call<BaseResponse<NearestStore>> getNearestStore(@Query("lat") double lat, @Query("lng") double lng);

    @GET("store-service/store-by-id")
    Call<BaseResponse<Store>> getStoreById(@Query("storeId") String storeId, @Query("type") String type);

    @GET("store-service/store-by-no")
    Call<BaseResponse<Store>> getStoreByNo(@Query("storeId") String storeNo, @Query("type") String type);

    @POST("store-service/register-store")
    Call<BaseResponse<Address>> registerStore(@Body StoreRegisterRequest request);

    // ---- cart ----

    @POST("cart-service/validate")
    Call<BaseResponse<CartValidationResModel>> callCartValidateApi(@Body CartValidateModel model);

    /**
     * Reads the cart by id with a GET; a null cartId drops that parameter.
     */
    @GET("cart-service/sync")
    Call<BaseResponse<CartValidationResModel>> syncCartFromServer(@Query("cartId") String cartId,
                                                                  @Query("clickTimestamp") long clickTimestamp);

    @GET("menu-service/discounted-products")
    Call<BaseResponse<DiscountItemResponse>> getDiscountedProducts(@Query("cartId") String cartId);

    /**
     * Each map entry becomes name=value using its string form; Retrofit rejects a null map, key or
     * value with IllegalArgumentException.
     */
    @GET("config-service/go-green")
    Call<BaseResponse<OptionalGoGreenConfig>> getOptionalGoGreenConfig(@QueryMap Map<String, Object> params);

    /**
     * All four go into the query; int ids of 0 are still sent.
     */
    @GET("menu-service/upsell")
    Call<BaseResponse<SuggestionModel>> getUpsell(@Query("storeId") int storeId, @Query("menuVersion") String menuVersion,
                                                  @Query("languageId") int languageId, @Query("productId") int productId);

    /**
     * page is sent as given: page 2 on the base URL gives "menu-service/promotions?page=2".
     */
    @GET("menu-service/promotions")
    Call<BaseResponse<PromotionModel>> getPromotions(@Query("page") int page);

    // ---- checkout and orders ----

    @GET("order-service/slots")
    Call<BaseResponse<List<SlotResponse>>> getFutureSlotsForAddress(@Query("locationId") String locationId,
                                                                    @Query("serviceType") String serviceType);

    /**
     * A POST that carries all of its data as query parameters and no body; the int and long ones
     * are always present, while a null coupon code, order id, cart id, address id, order mode or
     * cart hash is left out.
     */
    @POST("order-service/pre-check")
    Call<BaseResponse<LocationValidator>> preCheckAddressForGooglePay(@Query("couponCode") String couponCode,
                                                                      @Query("orderId") String orderId,
                                                                      @Query("paymentMethodId") int paymentMethodId,
                                                                      @Query("cartId") String cartId,
                                                                      @Query("storeId") int storeId,
                                                                      @Query("cartUpdatedAt") long cartUpdatedAt,
                                                                      @Query("addressId") String addressId,
                                                                      @Query("orderMode") String orderMode,
                                                                      @Query("cartHash") String cartHash);

    /**
     * The validated cart model is the JSON body, and the answer's Data is the placed order's
     * result.
     */
    @POST("order-service/place")
    Call<BaseResponse<Data>> callOrderAPI(@Body CartValidateForCheckoutModel model);

    /**
     * The payment retry sends only the order id, as a query parameter on a POST.
     */
    @POST("order-service/payment-retry")
    Call<BaseResponse<NoonpayRetryData>> hitNoonpayRetryApi(@Query("orderId") String orderId);

    /**
     * With page 1 and type 2 this requests "order-service/orders?page=1&type=2"; the feedback list
     * adds source to the same query and also decodes into OrderListModel.
     */
    @GET("order-service/orders")
    Call<BaseResponse<OrderListModel>> getOrderList(@Query("page") int page, @Query("type") int type);

    @GET("order-service/feedback-orders")
    Call<BaseResponse<OrderListModel>> getOrderFeedbackList(@Query("page") int page, @Query("type") int type,
                                                            @Query("source") String source);

    /**
     * getOrderInfo and trackOrderStatus both return OrderInfo; tracking names the order by id plus
     * country code and mobile number.
     */
    @GET("order-service/info")
    Call<BaseResponse<OrderInfo>> getOrderInfo(@Query("orderId") String orderId);

    @GET("order-service/status")
    Call<BaseResponse<OrderSatusModel>> getOrderStatus(@Query("orderId") String orderId);

    @GET("order-service/track")
    Call<BaseResponse<OrderInfo>> trackOrderStatus(@Query("orderId") String orderId, @Query("countryCode") String countryCode,
                                                   @Query("mobileNumber") String mobileNumber);

    /**
     * rating is always sent; a null reason or comment is left out, and the POST has no body.
     */
    @POST("order-service/feedback")
    Call<BaseResponse<RatingFeedback>> sendFeedback(@Query("orderId") String orderId, @Query("rating") int rating,
                                                    @Query("reason") String reason, @Query("comment") String comment);

    /**
     * The only order call that sends a JSON body besides placing the order.
     */
    @POST("order-service/status-sms")
    Call<BaseResponse<ResponseModel>> getOrderStatusSms(@Body GetSmsRequest request);

    /**
     * A null couponCode or sessionToken is left out of the query.
     */
    @GET("payment-service/payment-methods")
    Call<BaseResponse<PaymentOption>> fetchPaymentMethods(@Query("couponCode") String couponCode,
                                                          @Query("sessionToken") String sessionToken);

    /**
     * Names the card by its token as a query parameter on a DELETE and answers with a Boolean.
     */
    @DELETE("payment-service/saved-card")
    Call<BaseResponse<Boolean>> deleteSaveCard(@Query("token") String token);
}
