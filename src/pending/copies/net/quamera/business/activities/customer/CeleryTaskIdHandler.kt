/*
 * Callback that takes a task id and, after a delay of 2000, has the import activity request that
 * task's status.
 */
package net.quamera.business.activities.customer

class CeleryTaskIdHandler(
    private val activity: ImportAndInviteCustomersActivity
) : (String) -> Unit {

    override fun invoke(taskId: String) {
        activity.postDelayedAction(
            action = {
                // Delay the request to celery
                activity.requestCeleryTaskStatus(taskId)
            },
            delay = 2000
        )
    }
}
