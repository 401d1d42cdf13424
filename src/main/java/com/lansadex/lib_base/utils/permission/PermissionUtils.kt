package com.lansadex.lib_base.utils.permission

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

object PermissionUtils {
    private val LOCATION_PERMISSIONS =
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Runs onHasPermission at once when fine or coarse location is granted; otherwise asks for both
     * and runs it when one is granted. A refusal runs nothing.
     */
    fun doOnHasLocationPermission(activity: ComponentActivity, onHasPermission: () -> Unit) {
        if (LOCATION_PERMISSIONS.any {
                ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
            }) {
            onHasPermission()
            return
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "location_permission",
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            if (result.values.any { it }) {
                onHasPermission()
            }
        }
        launcher.launch(LOCATION_PERMISSIONS)
    }
}
