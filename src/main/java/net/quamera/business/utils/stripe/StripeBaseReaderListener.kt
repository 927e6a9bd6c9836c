/*
 * Base for Stripe Terminal reader listeners that report a lost reader connection to the app. On
 * disconnect it cancels a notification and sends a local broadcast with NOT_CONNECTED status.
 * Every helper uses one activity held weakly in the companion, and all subclass instances share
 * it. Until setActivity receives a BaseActivity, broadcasts, the notification cancel and string
 * lookups do nothing.
 */
package net.quamera.business.utils.stripe

import android.app.Activity
import android.content.Intent

import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.stripe.stripeterminal.external.callable.ReaderDisconnectListener
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.DisconnectReason

import java.io.Serializable
import java.lang.ref.WeakReference

import net.quamera.business.activities.base.BaseActivity

abstract class StripeBaseReaderListener : ReaderDisconnectListener {

    override fun onDisconnect(reason: DisconnectReason) {
        cancelNotification()

        sendBroadcast(
            "connection",
            "stripe_connection" to ConnectionStatus.NOT_CONNECTED,
        )
    }

    /**
     * Null if setActivity never received a BaseActivity or the activity has been garbage
     * collected.
     */
    protected val activityOrNull: BaseActivity?
        get() = activity?.get()

    /**
     * The Intent carries only the action and at most one serializable extra, and the result is
     * null when no activity is held.
     */
    protected fun sendBroadcast(action: String, extra: Pair<String, Serializable>? = null) =
        activityOrNull?.let { activity ->
            LocalBroadcastManager.getInstance(activity).sendBroadcast(
                Intent().apply {
                    this.action = action
                    extra?.let {
                        putExtra(it.first, it.second)
                    }
                }
            )
        }

    protected fun cancelNotification() {
        activityOrNull?.let {
            NotificationManagerCompat.from(it).cancel(123)
        }
    }

    protected fun getString(@StringRes res: Int) = activityOrNull?.getString(res)

    companion object {
        private var activity: WeakReference<BaseActivity>? = null

        @JvmStatic
        fun setActivity(activity: Activity) {
            // Other Activity types are ignored, so the reference stored earlier stays in place.
            if (activity is BaseActivity) {
                this.activity = WeakReference(activity)
            }
        }
    }
}
