package com.pelrolia.sdk.domain.model

/**
 * One row of the rewards home: widgetType is the row (and view type), widgetData the response it
 * shows, isApiFailure whether its call failed.
 */
data class LoyaltyHomeWidget(
    val widgetType: Int = 0,
    val widgetData: Any? = null,
    val currentPoints: Int = 0,
    val isApiFailure: Boolean = false
)
