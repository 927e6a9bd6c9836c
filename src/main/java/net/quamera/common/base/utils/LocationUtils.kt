/*
 * Wraps platform and Play services location: whether any provider is on, watching for that to
 * change, opening the location settings and getting one current fix. requestLocation goes through
 * PermissionUtils first. It then either reports that providers are off, optionally prompting to
 * turn them on, or asks the fused provider for a balanced-power fix. Every path there ends in a
 * single listener call. LocationReceiver must be registered by the caller with its intentFilter.
 */
package net.quamera.common.base.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority

object LocationUtils {

    enum class FailureReason {
        PERMISSION_DENIED,
        PROVIDERS_DISABLED,
        LOCATION_NOT_FOUND,
    }

    /**
     * For each requestLocation call, exactly one of these two methods runs.
     */
    interface OnLocationListener {
        fun onLocationReady(location: Location)
        fun onLocationFailed(reason: FailureReason)
    }

    /**
     * Tells whether location is on each time the system's location providers change.
     */
    class LocationReceiver(private val onStateChanged: (Boolean) -> Unit) : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // The state is read again from LocationManager rather than from the intent, so the
            // value passed on is the current one.
            if (intent.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
                onStateChanged(isLocationEnabled(context))
            }
        }

        companion object {
            @JvmStatic
            val intentFilter: IntentFilter
                get() = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        }
    }

    @JvmStatic
    fun isLocationEnabled(context: Context): Boolean {
        // A missing system service counts as location off instead of throwing.
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    @JvmStatic
    fun openLocationSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    /**
     * Asks for the location permission first. With location turned off, showEnablePrompt shows
     * the system dialog that turns it on (its result comes back to the activity under
     * resolutionRequestCode) and the request fails with PROVIDERS_DISABLED; the caller asks
     * again once the receiver reports location on. The listener gets exactly one answer.
     */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun requestLocation(
        activity: Activity,
        showEnablePrompt: Boolean,
        showStandardDeclinedInfo: Boolean,
        resolutionRequestCode: Int,
        listener: OnLocationListener,
    ) {
        PermissionUtils.checkPermissionAndRun(
            activity = activity,
            permissionGroup = PermissionGroup.LOCATION,
            onGranted = {
                if (!isLocationEnabled(activity)) {
                    if (showEnablePrompt) {
                        showEnableLocationPrompt(activity, resolutionRequestCode)
                    }
                    // Reported right after the prompt is started, without waiting for the user's
                    // choice, so the caller must rely on the receiver or the activity result to
                    // try again.
                    listener.onLocationFailed(FailureReason.PROVIDERS_DISABLED)
                } else {
                    // A null cancellation token means the request cannot be cancelled from here.
                    LocationServices.getFusedLocationProviderClient(activity)
                        .getCurrentLocation(Priority.PRIORITY_BALANCED_POWER_ACCURACY, null)
                        .addOnCompleteListener { task ->
                            val location = if (task.isSuccessful) task.result else null
                            // A failed task and a successful one with a null location both end as
                            // LOCATION_NOT_FOUND.
                            if (location != null) {
                                listener.onLocationReady(location)
                            } else {
                                listener.onLocationFailed(FailureReason.LOCATION_NOT_FOUND)
                            }
                        }
                }
            },
            onDeclined = { listener.onLocationFailed(FailureReason.PERMISSION_DENIED) },
            showStandardDeclinedInfo = showStandardDeclinedInfo,
        )
    }

    private fun showEnableLocationPrompt(activity: Activity, resolutionRequestCode: Int) {
        // The zero interval only describes the needed priority to the settings check; no location
        // updates are requested.
        val request = LocationSettingsRequest.Builder()
            .addLocationRequest(LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 0L).build())
            .build()
        LocationServices.getSettingsClient(activity).checkLocationSettings(request)
            .addOnFailureListener { exception ->
                if (exception is ResolvableApiException) {
                    // runCatching drops an error from starting the dialog; the listener already
                    // got PROVIDERS_DISABLED either way.
                    runCatching { exception.startResolutionForResult(activity, resolutionRequestCode) }
                }
            }
    }
}
