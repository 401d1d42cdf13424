/*
 * Tests CompassActivity against a device built in device(): a shadowed SensorManager with an
 * accelerometer and a magnetometer, an enabled GPS provider with a last fix, and DeviceGeocoder
 * answering every lookup with one fixed address. Sensor values go in through send, and the label
 * and animation are then read back through the activity's binding. The location label is filled
 * from a background thread, so awaitLocation polls the main looper until it matches. answer
 * replays the system's permission result, and the last test calls getTrimmedAddress directly on
 * hand-built addresses.
 */
package com.lansadex.module_tools

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.lansadex.module_tools.feature.CompassActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.util.ReflectionHelpers
import java.util.Locale

/**
 * Swaps in DeviceGeocoder, so every Geocoder the activity makes returns DeviceGeocoder.addresses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceGeocoder::class])
class CompassActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val sensorManager = app.getSystemService(SensorManager::class.java)
    /**
     * ShadowSensor.newInstance builds bare sensors; they become visible to the activity only after
     * device() adds them.
     */
    private val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
    private val magneticField = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD)

    // What a device has: two sensors, a last fix, and an address for it.
    @Before
    fun device() {
        shadowOf(sensorManager).addSensor(accelerometer)
        shadowOf(sensorManager).addSensor(magneticField)
        val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The fix carries only a provider name, with zero coordinates; DeviceGeocoder ignores the
        // coordinates anyway.
        locationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER))
        // addresses is a companion var shared by every test, so it is reset here before each one.
        DeviceGeocoder.addresses = listOf(address("A省B市C区D路", "B市"))
    }

    private fun address(line: String?, locality: String?) = Address(Locale.CHINA).apply {
        if (line != null) setAddressLine(0, line)
        this.locality = locality
    }

    /**
     * The assertions right after each call expect the activity to have handled the event by the
     * time this returns.
     */
    private fun send(sensor: Sensor, vararg values: Float) {
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build())
    }

    // The address comes from a background thread and is set on the main one.
    private fun CompassActivity.awaitLocation(expected: String) {
        // Up to 200 passes with 10 ms sleeps, about 2 s; on a timeout, the final assertEquals
        // reports the actual text.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (binding.tvLocation.text.toString() == expected) return
            Thread.sleep(10)
        }
        assertEquals(expected, binding.tvLocation.text.toString())
    }

    @Test
    fun showsTheDirectionAndTheAddress() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val controller = Robolectric.buildActivity(CompassActivity::class.java).setup()
        val activity = controller.get()
        // The expected label is the line set in device() with the part after its district dropped.
        activity.awaitLocation("A省B市C区")

        // Lying flat, magnetic north to the right: the top points west.
        send(accelerometer, 0f, 0f, 9.8f)
        // Gravity lies along z alone, and the horizontal field has an x part of 30 and no y part.
        send(magneticField, 30f, 0f, -40f)
        assertEquals("西: 270°", activity.binding.tvCompass.text.toString())
        // Kept so later steps can tell, by identity, whether a new turn animation was started.
        val turn = activity.binding.ivCompass.animation
        assertTrue(turn != null)

        // About 2° more: nothing moves.
        send(magneticField, 30f, 1f, -40f)
        assertEquals("西: 270°", activity.binding.tvCompass.text.toString())
        // A y part of 1 against an x part of 30 turns the heading by atan(1/30), about 1.9°, which
        // starts no new animation.
        assertSame(turn, activity.binding.ivCompass.animation)

        // The horizontal field moves from the x axis to the y axis, a 90° turn, so both a new
        // animation and a new label are expected.
        send(magneticField, 0f, 30f, -40f)
        assertNotSame(turn, activity.binding.ivCompass.animation)
        assertFalse(activity.binding.tvCompass.text.toString() == "西: 270°")

        // Pausing must unregister the activity from every sensor; resuming must register it again,
        // at least for the magnetometer.
        controller.pause()
        assertFalse(shadowOf(sensorManager).hasListener(activity))
        controller.resume()
        assertTrue(shadowOf(sensorManager).hasListener(activity, magneticField))
    }

    // What the system does with the user's answer: it ends the request, then hands on the result.
    private fun CompassActivity.answer(vararg results: Int) {
        // The activity must have asked for fine location and then coarse location, in that order.
        val request = shadowOf(this).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            request.requestedPermissions.toList())
        ReflectionHelpers.setField(this, "mHasCurrentPermissionsRequest", false)
        // Results match requestedPermissions by position: the first is for fine location, the
        // second for coarse.
        onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
    }

    @Test
    fun withoutPermissionLooksUpOnlyWhenATapIsGranted() {
        val activity = Robolectric.buildActivity(CompassActivity::class.java).setup().get()
        // The label before any permission is granted; a denial must leave it unchanged.
        val label = activity.binding.tvLocation.text.toString()

        activity.binding.layoutLocation.performClick()
        activity.answer(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED)
        // Gives any background lookup time to post its result, so an unchanged label means no
        // lookup was made.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(label, activity.binding.tvLocation.text.toString())

        activity.binding.layoutLocation.performClick()
        // Granted on the app as well, so the app's permission state agrees with the answer handed
        // on.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // Only coarse location is granted, and the test expects that alone to be enough to start
        // the lookup.
        activity.answer(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED)
        activity.awaitLocation("A省B市C区")
    }

    @Test
    fun trimsTheAddressAfterItsDistrictCityOrProvince() {
        val activity = Robolectric.buildActivity(CompassActivity::class.java).setup().get()
        // A line with a province and a city but no district is cut after the city; with a province
        // alone, it is cut after the province.
        assertEquals("A省B市", activity.getTrimmedAddress(address("A省B市D路", null)))
        assertEquals("A省", activity.getTrimmedAddress(address("A省D路", null)))
        // A line that yields nothing before its district marker falls back to the locality.
        assertEquals("B市", activity.getTrimmedAddress(address("区D路", "B市")))
        // With no marker to cut on and no locality, the result is an empty string.
        assertEquals("", activity.getTrimmedAddress(address("D路", null)))
        // With no address line set, the locality is used.
        assertEquals("B市", activity.getTrimmedAddress(address(null, "B市")))
    }
}
