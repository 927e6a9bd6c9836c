/*
 * Runs the callback after EppoUtils reports its online configuration loaded, inside the activity's
 * lifecycleScope so the wait stops when the activity is destroyed.
 */
package net.quamera.business.utils

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.utils.featuremanagement.EppoUtils

object SplashUtils {

    @JvmStatic
    fun onEppoReady(activity: BaseActivity, callback: () -> Unit) {
        activity.lifecycleScope.launch {
            EppoUtils.onOnlineConfigLoadedWithTimeout(
                onOnlineConfigLoaded = callback,
            )
        }
    }
}
