package net.quamera.business.activities.customers

import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.activities.importinvite.ImportAndInviteCustomersActivity

/**
 * Celem jest aby poczekać chwilę i dopiero wtedy
 * wykonać żądanie sprawdzenia statusu zadania import/wysłania zaproszeń.
 */
internal class RequestCeleryTaskStatusAction(activity: ImportAndInviteCustomersActivity) :
    Function1<String, Unit> {

    private val activity = activity

    override fun invoke(taskId: String) {
        // Handler który opóźnia wywołanie metody ImportAndInviteCustomersActivity.requestCeleryTaskStatus()
        val postDelayedActionTimeMs = 2 * 1000
        // Each call schedules a single status request for taskId 2000 ms later; nothing repeats
        // unless this is invoked again.
        activity.postDelayedAction(postDelayedActionTimeMs) {
            activity.requestCeleryTaskStatus(taskId)
        }
    }
}
