package com.pelrolia.sdk.domain.model.potential_earning.request

import com.google.gson.annotations.SerializedName

/**
 * Cart or order totals sent to estimate the points an order earns.
 */
data class LoyaltyPotentialEarningRequest(
    @field:SerializedName("items") val items: ArrayList<CartItem>?,
    @field:SerializedName("memberId") val memberId: String?,
    @field:SerializedName("discount") val discount: Float?,
    @field:SerializedName("storeId") val storeId: String?,
    @field:SerializedName("subTotal") val subTotal: Float?,
    @field:SerializedName("total") val total: Float?,
    @field:SerializedName("channelOrderId") val channelOrderId: Int?,
    @field:SerializedName("totalQuantity") val totalQuantity: Int?,
    @field:SerializedName("couponCode") val couponCode: String?,
    @field:SerializedName("tax") val tax: Float?,
    @field:SerializedName("source") val source: String?,
    @field:SerializedName("couponType") val couponType: String?
)
