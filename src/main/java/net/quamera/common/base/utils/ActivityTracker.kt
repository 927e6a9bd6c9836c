/*
 * Tracks which activity is resumed by registering one lifecycle callback object with the
 * application, and passes each resume and pause on to registered listeners. init adds its listener
 * and registers the callbacks; dispose unregisters them but keeps every listener, so a later init
 * adds to the same sets. The resumed activity is held weakly, set on resume and cleared on pause.
 * Between a pause and the next resume the app counts as not in the foreground.
 */
package net.quamera.common.base.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import java.lang.ref.WeakReference

object ActivityTracker {
    private const val TAG = "ActivityTracker"

    private var activityOnForeground: WeakReference<Activity>? = null
    /**
     * As sets, these ignore the same function instance added twice, and call listeners in the
     * order they were added.
     */
    private val onActivityResumedCallbacks: MutableSet<(Activity) -> Unit> = mutableSetOf()
    private val onActivityPausedCallbacks: MutableSet<(Activity) -> Unit> = mutableSetOf()

    private val activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {
            Log.d(TAG, "onActivityResumed(), ${activity.localClassName}")

            activityOnForeground = WeakReference(activity)
            // Iterating over a copy lets a listener add another listener during the call without
            // changing the set being walked.
            onActivityResumedCallbacks.toSet().forEach { it.invoke(activity) }
        }

        override fun onActivityPaused(activity: Activity) {
            activityOnForeground = null
            onActivityPausedCallbacks.toSet().forEach { it.invoke(activity) }
        }
    }

    @JvmStatic
    fun init(application: Application, onActivityResumed: (Activity) -> Unit) {
        addOnActivityResumedCallback(onActivityResumed)
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    @JvmStatic
    fun dispose(application: Application) {
        application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    @JvmStatic
    fun isAppForeground(): Boolean {
        // Tests the reference, not its target, so this stays true after the resumed activity is
        // collected until the next pause.
        return activityOnForeground != null
    }

    /**
     * Null while no activity is resumed or once the resumed one has been collected.
     */
    @JvmStatic
    fun getForegroundActivity(): Activity? = activityOnForeground?.get()

    fun addOnActivityResumedCallback(callback: (Activity) -> Unit) {
        onActivityResumedCallbacks.add(callback)
    }

    fun addOnActivityPausedCallback(callback: (Activity) -> Unit) {
        onActivityPausedCallbacks.add(callback)
    }
}
