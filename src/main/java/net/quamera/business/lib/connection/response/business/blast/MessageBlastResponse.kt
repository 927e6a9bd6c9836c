/*
 * Carries the blast groups, the all_recommended_activated flag and the own_message template from
 * one server reply, each read by Gson from its key.
 */
package net.quamera.business.lib.connection.response.business.blast

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.blast.MessageBlastGroup
import net.quamera.business.lib.data.business.blast.MessageBlastTemplate
import net.quamera.common.base.networking.response.BaseResponse

/**
 * Groups and own message may be null, and the flag defaults to false.
 */
class MessageBlastResponse(
        @SerializedName("groups") val groups: List<MessageBlastGroup>? = null,
        @SerializedName("all_recommended_activated") val allRecommendedActivated: Boolean = false,
        @SerializedName("own_message") val ownMessage: MessageBlastTemplate? = null
) : BaseResponse()
