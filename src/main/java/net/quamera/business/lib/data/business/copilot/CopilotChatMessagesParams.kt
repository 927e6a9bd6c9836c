/*
 * Gson model carrying one required chat message text under the key message.
 */
package net.quamera.business.lib.data.business.copilot

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CopilotChatMessagesParams(
    @SerializedName("message")
    val message: String
) : Serializable
