/*
 * Wraps the SendButton result as the data of a mutation response.
 */
package ai.priledex.chat.api

import com.apollographql.apollo.api.Mutation

internal data class SendButtonData(
    val sendButton: SendButton
) : Mutation.Data {
    override fun toString(): String = "Data(sendButton=$sendButton)"
}
