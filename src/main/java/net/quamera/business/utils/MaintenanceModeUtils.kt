package net.quamera.business.utils

import android.app.Activity

import java.lang.ref.WeakReference

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import net.quamera.business.QuameraApplication
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.mvvm.MaintenanceModeViewModel
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.common.base.utils.ActivityTracker

object MaintenanceModeUtils {
    /**
     * Used both as the polling period and as the grace time after a pause before polling stops.
     */
    val MAINTENANCE_CHECK_INTERVAL = 30.toDuration(DurationUnit.SECONDS)

    // POLLING CHECKER objects
    private var pauseJob: Job? = null // helper Job to check if polling should be stopped or not
    private var refreshJob: Job? = null // polling Job
    private var pollingPaused = true

    // VM status readers
    var isShowing = false
        private set

    // navigator objects
    private var activityOnForeground: WeakReference<Activity>? = null

    // READERS
    const val MODE_DISABLED = "disabled"
    const val MODE_INCIDENT = "incident"
    const val MODE_SCHEDULED = "scheduled"

    /**
     * Only "incident" and "scheduled" turn the screen on; "disabled" or any other value leaves it
     * off.
     */
    fun shouldBeEnabled(mode: String) = mode in listOf(MODE_INCIDENT, MODE_SCHEDULED)

    /**
     * Initialize Callbacks and start
     */
    @JvmStatic
    fun initialize(coroutineScope: CoroutineScope) {
        ActivityTracker.addOnActivityResumedCallback { activity ->
            // every time any screen appears, track it
            activityOnForeground = WeakReference(activity)

            // if pauseJob exist, you should stop it to calculate new pause if it will occur
            pauseJob?.cancel()
            pauseJob = null

            // if polling should be paused (first checking after onResume), launch refreshJob
            if (pollingPaused) {
                // The first check runs at once, then once per interval. pollingPaused keeps later
                // resumes from starting a second loop while this one runs.
                refreshJob = coroutineScope.launch {
                    while (true) {
                        // PART 1 - Screen showing handler
                        val baseActivity = activityOnForeground?.get() as? BaseActivity

                        // isShowing stays true until setNotShowing, so the screen opens only once
                        // even though the loop keeps running.
                        if (baseActivity != null && !isShowing) {
                            val mode = FeatureFlags.MAINTENANCE_MODE.getStringValue(MODE_DISABLED)
                            if (shouldBeEnabled(mode)) {
                                NavigationUtils.start(baseActivity, MaintenanceModeViewModel.EntryDataObject())
                                isShowing = true

                                // Cancel all requests, because it is useless now, app is down
                                QuameraApplication.getConnectionHandlerAsync().cancelAllRequests()
                            }
                        }

                        // PART 2 - Maintenance POLLING
                        delay(MAINTENANCE_CHECK_INTERVAL)
                    }
                }
                pollingPaused = false
            }
        }
        ActivityTracker.addOnActivityPausedCallback { activity ->
            // when screen PAUSED,
            // run job which freeze everything if app will be paused for more than 30s
            pauseJob = coroutineScope.launch {
                // A resume within this delay cancels this job first, so quick screen changes never
                // stop polling.
                delay(MAINTENANCE_CHECK_INTERVAL)
                refreshJob?.cancel()
                refreshJob = null
                // Lets the next resume start a fresh loop.
                pollingPaused = true
            }
        }
    }

    fun setNotShowing() {
        isShowing = false
    }
}
