/*
 * Declares a Retrofit POST of copilot chat messages. The path is me/copilot/{id}/ with no
 * businesses segment, though the argument is a business id.
 */
package net.quamera.business.lib.connection.request.business.copilot

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.data.business.copilot.CopilotChatMessagesParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface CopilotChatMessagesRequest  {

    @POST("me/copilot/{id}/chat/messages/")
    fun post(@Path("id") businessId: Int, @Body copilotChatMessagesParams: CopilotChatMessagesParams): Call<EmptyResponse>

}
