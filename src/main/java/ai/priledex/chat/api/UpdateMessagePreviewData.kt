/*
 * Result of UpdateMessagePreview: the mutation returns a plain string, not an object.
 */
package ai.priledex.chat.api

import com.apollographql.apollo.api.Mutation

data class UpdateMessagePreviewData(
    val updateMessagePreview: String
) : Mutation.Data {

    override fun toString(): String = "Data(updateMessagePreview=$updateMessagePreview)"
}
