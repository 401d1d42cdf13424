package com.lansadex.module_tools

import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The host's geocoder: every Geocoder answers each location with the addresses given here. */
@Implements(Geocoder::class)
class DeviceGeocoder {
    companion object {
        var addresses: List<Address> = emptyList()
    }

    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        addresses.take(maxResults)
}
