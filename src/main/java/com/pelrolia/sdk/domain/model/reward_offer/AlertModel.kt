/*
 * Holds an optional points count and an expiry flag for an alert.
 */
package com.pelrolia.sdk.domain.model.reward_offer

data class AlertModel(var points: Int?,var isExpiry:Boolean)
