/*
 * Turns the device into a compass: accelerometer and magnetic field readings rotate the compass
 * image and update the direction label, a location lookup fills in a trimmed address, and an ad is
 * loaded into binding.ad. initView looks up the sensors, starts the location lookup (at once if a
 * location permission is held, else on a tap of layoutLocation) and loads the ad. onResume
 * registers this listener for both sensors and onPause removes it, so readings arrive only while
 * the activity is in the foreground. Each reading is smoothed, combined into an azimuth and
 * applied as a short rotation once it moves past the threshold.
 */
package com.lansadex.module_tools.feature

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Address
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.core.app.ActivityCompat
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_base.utils.LoggerUtils
import com.lansadex.lib_base.utils.permission.PermissionUtils
import com.lansadex.module_tools.databinding.ToolsActivityCompassBinding
import com.lansadex.module_tools.utils.LocationUtils
import com.sc.lib_ad.destroyInformationFlowAd
import com.sc.lib_ad.loadInformationFlowAd
import kotlin.math.abs
import kotlin.math.roundToInt

class CompassActivity : BaseActivity<BaseViewModel, ToolsActivityCompassBinding>(ToolsActivityCompassBinding::inflate),
    SensorEventListener {

    private lateinit var sensorManager: SensorManager
    private var accelerometerSensor: Sensor? = null
    private var magneticFieldSensor: Sensor? = null
    /**
     * Filtered readings, starting at zero and updated in place by lowPassFilter; after every event
     * both are read together, whichever sensor sent it.
     */
    private val accelerometerReading = FloatArray(3)
    private val magneticFieldReading = FloatArray(3)
    // 当前指南针的角度
    private var currentDegree = 0f



    override fun initView() {
        runCatching {
            // A failure here is only reported as a toast; a sensor the device lacks stays null.
            sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
            accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            magneticFieldSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        }.onFailure {
           showToast("无法加载传感器")
        }

        // 检查是否获取到定位权限
        if (ActivityCompat.checkSelfPermission(
                this@CompassActivity, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this@CompassActivity, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Without either permission the lookup waits for a tap and runs only once
            // PermissionUtils reports the permission held; when permission is already granted no
            // click listener is set.
            binding.layoutLocation.setOnClickListener {
                PermissionUtils.doOnHasLocationPermission(
                    this@CompassActivity,
                    onHasPermission = {
                        getLocation()
                    }
                )
            }
        } else {
            // 已获取到权限，获取经纬度
            getLocation()
        }

        loadInformationFlowAd(this, binding.ad)
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyInformationFlowAd(this)
    }

    fun getLocation() {

        // The address fields are only logged; the trimmed address is written to tvLocation inside
        // launchMain.
        LocationUtils.getLocation(this@CompassActivity) { address ->
            LoggerUtils.d(
                """
                    地址${address.locality}
                    公共URL${address.url}
                    地国家名称${address.countryName}
                    功能名称${address.featureName}
                    电话号码${address.phone}
                    邮政编码${address.postalCode}
                    地址${getTrimmedAddress(address)}
                    前提${address.premises}
                """.trimIndent()
            )

            launchMain {
                // 处理地址信息，保留到区、市、省份信息

                binding.tvLocation.text = getTrimmedAddress(address)
            }

        }
    }

    /**
     * Keeps everything up to the first 区, else the first 市, else the first 省. For example,
     * "A省B市C区D路" gives "A省B市C区". An empty prefix counts as no match. With no match it falls back
     * to locality, then "". An address with no address line gives the same fallback.
     */
    fun getTrimmedAddress(address: Address): String {
        val fullAddress = address.getAddressLine(0) ?: ""
        val upToDistrict = fullAddress.substringBefore("区", "").takeIf { it.isNotEmpty() }?.let { it + "区" }
        val upToCity = fullAddress.substringBefore("市", "").takeIf { it.isNotEmpty() }?.let { it + "市" }
        val upToProvince = fullAddress.substringBefore("省", "").takeIf { it.isNotEmpty() }?.let { it + "省" }

        return when {
            upToDistrict != null -> upToDistrict
            upToCity != null -> upToCity
            upToProvince != null -> upToProvince
            else -> address.locality ?: ""
        }
    }

    override fun onResume() {
        super.onResume()
        // Both registrations share this listener, so onSensorChanged tells them apart by sensor
        // type.
        sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_UI)
        sensorManager.registerListener(this, magneticFieldSensor, SensorManager.SENSOR_DELAY_UI)
    }

    override fun onPause() {
        super.onPause()
        sensorManager.unregisterListener(this)
    }

    // 低通滤波器系数
    private val alpha = 0.3f
    // 角度阈值
    private val angleThreshold = 3.0f
    private var smoothedAzimuthInDegrees: Float = 0f

    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) return

        when (event.sensor.type) {
            // Events from other sensor types leave both arrays unchanged.
            Sensor.TYPE_ACCELEROMETER -> lowPassFilter(event.values, accelerometerReading)
            Sensor.TYPE_MAGNETIC_FIELD -> lowPassFilter(event.values, magneticFieldReading)
        }

        val rotationMatrix = FloatArray(9)
        // When getRotationMatrix returns false, nothing is updated for this event.
        if (SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerReading, magneticFieldReading)) {
            val orientation = FloatArray(3)
            SensorManager.getOrientation(rotationMatrix, orientation)
            // 计算当前方位角
            val azimuthInDegrees = (Math.toDegrees(orientation[0].toDouble()).toFloat() + 360) % 360

            // 计算角度差异
            var diff = azimuthInDegrees - currentDegree
            // Takes the shorter way round: currentDegree 350 and azimuth 10 give diff -340,
            // corrected to +20, so the image turns 20 degrees rather than 340.
            if (diff > 180.0f) {
                diff -= 360.0f
            } else if (diff < -180.0f) {
                diff += 360.0f
            }

            // Changes of 3 degrees or less are ignored, which keeps the image and label still
            // under small noise.
            if (abs(diff) > angleThreshold) {
                // 创建旋转动画
                val rotateAnimation = RotateAnimation(
                    currentDegree,
                    currentDegree + diff,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                )
                rotateAnimation.duration = 250 // 动画时间
                // fillAfter holds the image at the end angle; the next animation starts from
                // currentDegree, which equals that angle modulo 360.
                rotateAnimation.fillAfter = true
                binding.ivCompass.startAnimation(rotateAnimation)

                // 更新上一次的角度为当前角度
                currentDegree = (currentDegree + diff + 360) % 360
                // Continuing the example, currentDegree becomes (350 + 20 + 360) % 360 = 10 and
                // the label reads "北: 10°".
                binding.tvCompass.text = getDirectionText(currentDegree)
            }
        }
    }

    // 低通滤波器，用于平滑传感器数据
    private fun lowPassFilter(input: FloatArray, output: FloatArray) {
        for (i in input.indices) {
            // Each call moves a stored value 30% of the way to the sample: from 0 toward 10 it
            // gives 3, then 5.1 on a repeat. output must be at least as long as input.
            output[i] = output[i] + alpha * (input[i] - output[i])
        }
    }

    // 将方位角转换为方位描述
    private fun getDirectionText(azimuthInDegrees: Float): String {
        // Each sector spans 45 degrees centred on a compass point, with 北 wrapping across 0; an
        // input of 100.4 gives "东: 100°".
        val normalizedDegree = (azimuthInDegrees + 360) % 360
        val degree = normalizedDegree.toDouble()
        val direction = when {
            degree >= 337.5 || degree < 22.5 -> "北"
            degree >= 22.5 && degree < 67.5 -> "东北"
            degree >= 67.5 && degree < 112.5 -> "东"
            degree >= 112.5 && degree < 157.5 -> "东南"
            degree >= 157.5 && degree < 202.5 -> "南"
            degree >= 202.5 && degree < 247.5 -> "西南"
            degree >= 247.5 && degree < 292.5 -> "西"
            degree >= 292.5 && degree < 337.5 -> "西北"
            else -> "N/A"
        }
        return "$direction: ${normalizedDegree.roundToInt()}°"
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // 不需要实现
    }
}
