/*
 * Gson maps the JSON into token, user, conversation, instance and chat host strings, and each one
 * is null when its field is absent.
 */
package net.quamera.business.lib.connection.response.utils

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

class PriledexJwtResponse(
        @SerializedName("token")
        val token: String? = null,
        @SerializedName("user_id")
        val userId: String? = null,
        @SerializedName("conversation_id")
        val conversationId: String? = null,
        @SerializedName("instance_id")
        val instanceId: String? = null,
        @SerializedName("chat_host")
        val chatHost: String? = null
) : BaseResponse()
