// Stand-in for the outside ad library: an ad service is not rebuilt here. It shows no ad and
// leaves the ad's container empty, so that the screens run.
package com.sc.lib_ad

import android.app.Activity
import android.view.ViewGroup

class AdUtils private constructor() {
    companion object {
        private val instance = AdUtils()

        @JvmStatic
        fun getInstance(): AdUtils = instance
    }

    fun loadInformationFlowAd(activity: Activity, container: ViewGroup) {}

    fun destroyInformationFlowAd() {}
}

fun loadInformationFlowAd(activity: Activity, container: ViewGroup) =
    AdUtils.getInstance().loadInformationFlowAd(activity, container)

fun destroyInformationFlowAd(activity: Activity) = AdUtils.getInstance().destroyInformationFlowAd()
