package net.quamera.business.views

import android.util.Log
import net.quamera.business.constants.FeatureFlags

/**
 * Session recording of chosen flows, behind the Smartlook feature flag. No recording library is
 * part of this build, so starting a recording only logs which flow it is for.
 */
object SmartlookUtils {

    private const val TAG = "SmartlookUtils"

    enum class Type {
        OnBoarding
    }

    @JvmStatic
    fun startRecording(type: Type) {
        if (FeatureFlags.FEATURE_SMARTLOOK.isEnabled()) {
            Log.i(TAG, "Session recording started for $type")
        }
    }
}
