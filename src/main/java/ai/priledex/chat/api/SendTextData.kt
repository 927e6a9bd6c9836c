/*
 * Root data of the SendText mutation, holding its non-null sendText result.
 */
package ai.priledex.chat.api

import com.apollographql.apollo.api.Mutation

data class SendTextData(
    val sendText: SendText
) : Mutation.Data {
    override fun toString(): String = "Data(sendText=$sendText)"
}
