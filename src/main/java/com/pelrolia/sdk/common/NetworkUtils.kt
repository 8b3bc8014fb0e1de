package com.pelrolia.sdk.common

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {

    /**
     * True when the device has a connected network; a null context counts as offline.
     */
    fun isNetworkConnected(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
