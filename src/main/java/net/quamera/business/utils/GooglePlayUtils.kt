/*
 * Opens other apps, Play Store pages and map directions, and runs the in-app review flow, from a
 * Context or an Activity. Each launch is wrapped in runCatching, so a missing handler or a package
 * lookup error is swallowed instead of thrown. openAppOrStore checks installation with
 * isAppInstalled and falls back to openStore, which tries the market scheme first and then the web
 * store URL. The review path runs only once the business has been active for the threshold number
 * of days, then requests and launches the review flow, calling the optional callback when the flow
 * ends or is skipped.
 */
package net.quamera.business.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import net.quamera.business.lib.data.BusinessDetails

object GooglePlayUtils {

    const val INSTAGRAM_PACKAGE_NAME = "com.instagram.android"
    const val FACEBOOK_PACKAGE_NAME = "com.facebook.katana"
    const val WHATSAPP_PACKAGE_NAME = "com.whatsapp"
    const val WHATSAPP_BUSINESS_PACKAGE_NAME = "com.whatsapp.w4b"
    const val PACKAGE_NAME = "net.quamera.business"
    const val SUBSCRIPTION_LINK =
        "https://play.google.com/store/account/subscriptions?package=$PACKAGE_NAME"
    /**
     * Compared with the whole days from activeFromAsDate to now: at 34 days the dialog is skipped,
     * and at 35 it is requested.
     */
    const val MIN_ACTIVE_DAYS_TO_SHOW_REVIEW_DIALOG = 35

    /**
     * Starts the package's launch activity in a new task when the app is installed and has a
     * launch intent. An installed app with no launch intent, or an app that is not installed, goes
     * to its store page instead.
     */
    fun openAppOrStore(context: Context, packageName: String) {
        runCatching {
            if (this.isAppInstalled(context, packageName)) {
                context.packageManager.getLaunchIntentForPackage(packageName)
                    ?.let { intent ->
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    } ?: run {
                    this.openStore(context, packageName)
                }
            } else {
                this.openStore(context, packageName)
            }
        }
    }

    /**
     * Tries the market: URI first, with flags that keep the store out of history and in its own
     * task. If that start throws, for example because no store app handles it, it opens the https
     * store page, and a failure there is ignored as well. A null packageName ends up in the URI as
     * the text null.
     */
    fun openStore(context: Context, packageName: String?) {
        runCatching {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName"),
                ).apply {
                    addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK,
                    )
                },
            )
        }.onFailure {
            runCatching {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName"),
                    ),
                )
            }
        }
    }

    /**
     * Any exception from getPackageInfo, such as a name-not-found error, counts as not installed.
     */
    fun isAppInstalled(context: Context, packageName: String): Boolean {
        return runCatching {
            context.packageManager.getPackageInfo(packageName, 0)
        }.isSuccess
    }

    /**
     * Puts the coordinates straight into a maps directions URL as "latitude,longitude", for
     * example destination=52.5,13.4.
     */
    @JvmStatic
    fun getDirections(context: Context, latitude: Double, longitude: Double) {
        runCatching {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.google.com/maps/dir/?api=1&destination=$latitude,$longitude"),
                ),
            )
        }
    }

    @JvmStatic
    fun tryToShowReviewDialog(
        activity: Activity,
        businessDetails: BusinessDetails?,
        callback: (() -> Unit)? = null,
    ) {
        runCatching {
            // Null details or a null activeFromAsDate make the let return null, which fails the ==
            // true check and goes straight to the callback.
            if (businessDetails?.activeFromAsDate?.let {
                    DateUtilsNew.daysBetween(it, CalendarUtils.getCalendarInstance().time) >=
                            MIN_ACTIVE_DAYS_TO_SHOW_REVIEW_DIALOG
                } == true
            ) {
                val manager = ReviewManagerFactory.create(activity)
                // The review flow is requested asynchronously, so the callback runs later from the
                // completion listener, not when this method returns.
                manager.requestReviewFlow().addOnCompleteListener { requestReviewTask ->
                    onReviewFlowRequestCompleted(callback, manager, activity, requestReviewTask)
                }
            } else {
                callback?.invoke()
            }
        }.onFailure {
            callback?.invoke()
        }
    }

    private fun onReviewFlowRequestCompleted(
        callback: (() -> Unit)?,
        manager: ReviewManager,
        activity: Activity,
        requestReviewTask: Task<ReviewInfo>?,
    ) {
        // A failed task or a null ReviewInfo falls through to the direct callback. Otherwise the
        // callback waits until the launched flow completes, and the early return stops it from
        // running a second time.
        if (requestReviewTask?.isSuccessful == true) {
            val reviewInfo: ReviewInfo? = requestReviewTask.result

            if (reviewInfo != null) {
                manager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener {
                    callback?.invoke()
                }

                return
            }
        }
        callback?.invoke()
    }
}
