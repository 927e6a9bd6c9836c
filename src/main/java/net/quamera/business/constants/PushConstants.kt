/*
 * Key names for task id and task type in push message data.
 */
package net.quamera.business.constants

object PushConstants {

    const val DATA_TASK_ID = "task_id"
    const val DATA_TASK_TYPE = "task_type"
}
