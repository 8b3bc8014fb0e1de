package com.pelrolia.sdk.domain.model.config

/**
 * The coupon type tags of the config, in the order the server sends them.
 */
class LoyaltyCouponTagList : ArrayList<LoyaltyCouponTagType>()
