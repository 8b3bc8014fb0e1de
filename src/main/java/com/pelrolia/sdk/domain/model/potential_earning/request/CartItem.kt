package com.pelrolia.sdk.domain.model.potential_earning.request

import com.google.gson.annotations.SerializedName

/**
 * One cart line sent for an earning estimate; the price is per unit.
 */
data class CartItem(
    @field:SerializedName("unitPrice") val unitPrice: Float?,
    @field:SerializedName("sku") val sku: Int?,
    @field:SerializedName("quantity") val quantity: Int?,
    @field:SerializedName("name") val name: String?
)
