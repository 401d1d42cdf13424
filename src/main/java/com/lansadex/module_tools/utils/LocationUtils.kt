package com.lansadex.module_tools.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import java.util.Locale
import kotlin.concurrent.thread

object LocationUtils {
    private val PROVIDERS =
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER)

    /**
     * Finds the device's location, the last known fix or else the next one, and hands the first
     * address that Geocoder gives for it to onAddress, on a background thread. The caller holds the
     * location permission.
     */
    @SuppressLint("MissingPermission")
    fun getLocation(activity: Activity, onAddress: (Address) -> Unit) {
        val context = activity.applicationContext
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = PROVIDERS.filter { manager.isProviderEnabled(it) }
        val lastKnown = providers.firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
        if (lastKnown != null) {
            findAddress(context, lastKnown, onAddress)
        } else if (providers.isNotEmpty()) {
            manager.requestSingleUpdate(providers.first(), { findAddress(context, it, onAddress) },
                Looper.getMainLooper())
        }
    }

    // Geocoder blocks while it looks the address up, so it runs off the main thread.
    private fun findAddress(context: Context, location: Location, onAddress: (Address) -> Unit) {
        thread {
            runCatching {
                Geocoder(context, Locale.getDefault()).getFromLocation(location.latitude, location.longitude, 1)
            }.getOrNull()?.firstOrNull()?.let(onAddress)
        }
    }
}
