/*
 * Called with a task id, it asks the activity for that task's status once a delay of 2000 has
 * passed, posting the request through BaseActivity.
 */
package net.quamera.business.activities.importinvite

import net.quamera.business.activities.base.BaseActivity

private class CeleryTaskStatusPoller(
    private val activity: ImportAndInviteCustomersActivity
) : (String) -> Unit {

    override fun invoke(taskId: String) {
        (activity as BaseActivity).postDelayedAction(
            2000
        ) {
            activity.requestCeleryTaskStatus(taskId)
        }
    }
}
