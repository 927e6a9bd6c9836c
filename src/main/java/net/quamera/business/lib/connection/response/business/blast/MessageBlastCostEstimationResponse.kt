/*
 * Wraps the receivers part of a message blast cost estimate, read by Gson from the "receivers"
 * key; it stays null when not set.
 */
package net.quamera.business.lib.connection.response.business.blast

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.blast.MessageBlastCostEstimationReceivers
import net.quamera.common.base.networking.response.BaseResponse

class MessageBlastCostEstimationResponse(@SerializedName("receivers") val receivers: MessageBlastCostEstimationReceivers? = null) : BaseResponse()
