/*
 * Carries only the task_id string from the server, alongside the BaseResponse fields. It is null
 * when the key is absent.
 */
package net.quamera.business.lib.connection.response.business.services

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

data class ServicesBulkFromUrlResponse(
    @SerializedName("task_id")
    val taskId: String? = null
) : BaseResponse()
