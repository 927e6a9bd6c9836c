/*
 * Holds the messages connection of a query result as Query.Data.
 */
package ai.priledex.chat.api

import com.apollographql.apollo.api.Query

data class MessagesQueryData(
    val messages: Messages
) : Query.Data {
    override fun toString(): String = "Data(messages=$messages)"
}
