/*
 * Builds the quiz screen and the compass screen under Robolectric with fake device inputs, and
 * prints every text each one shows. The quiz gets fixed clip lengths, then its main looper runs
 * three seconds of fake time. The compass gets a granted location permission, an enabled GPS
 * provider with a last known fix, an address for DeviceGeocoder to return, and one accelerometer
 * and one magnetic reading before its texts are printed.
 */
package com.lansadex

import android.Manifest
import android.app.Activity
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lansadex.module_luck.view.ui.caigedaren.CaiGeMingActivity
import com.lansadex.module_tools.DeviceGeocoder
import com.lansadex.module_tools.feature.CompassActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import java.time.Duration
import java.util.Locale

/**
 * Starts the app's screens in its host, Robolectric, and prints what each shows. The host plays the
 * device: clip lengths, a location fix, an address and two sensor readings. Not a test: run it
 * with `mvn -B test -Dtest=StartScreens`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceGeocoder::class])
class StartScreens {
    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}")
        fun walk(view: View) {
            if (view is TextView) println("  ${view.text}")
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(activity.window.decorView)
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Each clip reports a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val quiz = Robolectric.buildActivity(CaiGeMingActivity::class.java).setup().get()
        // Runs the tasks due within three seconds of fake time, so the printout shows the screen
        // after its timers ran.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        show(quiz)

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val location = shadowOf(app.getSystemService(LocationManager::class.java))
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // A Location made from only a provider name has latitude and longitude 0.
        location.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER))
        DeviceGeocoder.addresses = listOf(Address(Locale.CHINA).apply { setAddressLine(0, "A省B市C区D路") })
        val sensorManager = shadowOf(app.getSystemService(SensorManager::class.java))
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        val magneticField = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD)
        sensorManager.addSensor(accelerometer)
        sensorManager.addSensor(magneticField)
        val compass = Robolectric.buildActivity(CompassActivity::class.java).setup().get()
        // Gravity along z alone reads as a device lying flat, face up.
        sensorManager.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, 9.8f)).build())
        sensorManager.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magneticField, floatArrayOf(20f, 20f, -40f)).build())
        // Real time passes here, since threads other than the main one do not follow the looper's
        // fake clock; idle() then runs what is queued on the main thread.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        show(compass)
    }
}
