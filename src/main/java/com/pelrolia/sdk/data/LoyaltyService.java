/*
 * Retrofit turns each method into an HTTP request. The annotation gives the verb and a path
 * relative to the base URL. Query parameters are appended to the query string, Path values replace
 * the braced segment, and Body objects are serialized by the Retrofit converter as the request
 * body. Each method returns an unstarted Call, so nothing is sent until the caller runs execute or
 * enqueue. Every endpoint except callLottie wraps its payload in BaseResponse, with the payload
 * type given as the type argument.
 */
package com.pelrolia.sdk.data;

import com.google.gson.JsonObject;
import com.pelrolia.sdk.common.base_response.BaseResponse;
import com.pelrolia.sdk.domain.model.config.LoyaltyConfigResponse;
import com.pelrolia.sdk.domain.model.member.request.LoyaltyAddNumberRequest;
import com.pelrolia.sdk.domain.model.member.request.LoyaltyMemberRegisterRequestModel;
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel;
import com.pelrolia.sdk.domain.model.onboarding.AuthResponseModel;
import com.pelrolia.sdk.domain.model.onboarding.request.AuthRequestModel;
import com.pelrolia.sdk.domain.model.potential_earning.request.LoyaltyPotentialEarningRequest;
import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyActualEarningResponse;
import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyPotentialEarningResponse;
import com.pelrolia.sdk.domain.model.profile.request.LoyaltyUpdateProfileRequestModel;
import com.pelrolia.sdk.domain.model.reward_banner.RewardBannerResponse;
import com.pelrolia.sdk.domain.model.reward_history.LoyaltyRewardsHistoryResponse;
import com.pelrolia.sdk.domain.model.reward_history.Voucher;
import com.pelrolia.sdk.domain.model.reward_offer.LoyaltyRewardOfferResponse;
import com.pelrolia.sdk.domain.model.reward_offer.LoyaltyRewardRedemptionResponse;
import com.pelrolia.sdk.domain.model.reward_offer.Reward;
import com.pelrolia.sdk.domain.model.reward_offer.request.RedemptionRequestModel;
import com.pelrolia.sdk.domain.model.voucher.LoyaltyVouchersResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The loyalty backend. Paths are relative to the loyalty base URL kept in LoyaltyPrefManager.
 */
public interface LoyaltyService {

    @POST("auth")
    Call<BaseResponse<AuthResponseModel>> callAuthApi(@Body AuthRequestModel authRequestModel);

    /**
     * Sends no body and expects no payload, so only the envelope's status code and message carry
     * the outcome.
     */
    @POST("refresh-token")
    Call<BaseResponse<Void>> refreshToken();

    /**
     * brand and country go into the query string as given; getRewardBanner and callRewardsOffers
     * send the same pair.
     */
    @GET("config")
    Call<BaseResponse<LoyaltyConfigResponse>> callPelroliaConfig(@Query("brand") String brandName, @Query("country") String countryName);

    @GET("banner")
    Call<BaseResponse<RewardBannerResponse>> getRewardBanner(@Query("brand") String brandName, @Query("country") String countryName, @Query("type") String type);

    @POST("member/register")
    Call<BaseResponse<LoyaltyMemberDetailModel>> registerMember(@Body LoyaltyMemberRegisterRequestModel requestModel);

    @POST("member/add-number")
    Call<BaseResponse<LoyaltyMemberDetailModel>> callAddNumberApi(@Body LoyaltyAddNumberRequest requestModel);

    @GET("member")
    Call<BaseResponse<LoyaltyMemberDetailModel>> callMemberDetailsApi();

    @PUT("member/profile")
    Call<BaseResponse<LoyaltyMemberDetailModel>> callUpdateUserProfile(@Body LoyaltyUpdateProfileRequestModel requestModel);

    /**
     * Paged: pageNumber and pageSize are added after brand and country as given, so page 2 of size
     * 10 ends with pageNumber=2&pageSize=10.
     */
    @GET("rewards")
    Call<BaseResponse<LoyaltyRewardOfferResponse>> callRewardsOffers(@Query("brand") String brandName, @Query("country") String countryName, @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    @GET("rewards/{id}")
    Call<BaseResponse<Reward>> callRewardOfferDetails(@Path("id") int id);

    /**
     * Takes the reward id in the path and the rest of the request in the body.
     */
    @POST("rewards/{id}/redeem")
    Call<BaseResponse<LoyaltyRewardRedemptionResponse>> callRewardOfferRedemption(@Path("id") int id, @Body RedemptionRequestModel requestModel);

    @GET("history")
    Call<BaseResponse<LoyaltyRewardsHistoryResponse>> callRewardsHistory(@Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    @GET("vouchers")
    Call<BaseResponse<LoyaltyVouchersResponse>> callVoucherList();

    /**
     * couponId is a String, and Retrofit URL-encodes it into the path segment; orderId in the
     * earning call below is handled the same way.
     */
    @GET("vouchers/{couponId}")
    Call<BaseResponse<Voucher>> callVoucherDetail(@Path("couponId") String couponId);

    @POST("potential-earning")
    Call<BaseResponse<LoyaltyPotentialEarningResponse>> callGetPotentialEarningApi(@Body LoyaltyPotentialEarningRequest request);

    @GET("earning/{orderId}")
    Call<BaseResponse<LoyaltyActualEarningResponse>> callGetEarningBasedOnOrderId(@Path("orderId") String orderId);

    /**
     * Downloads a lottie file from its full url.
     */
    @GET
    Call<JsonObject> callLottie(@Url String url);
}
