package ai.priledex.chat.api

import com.apollographql.apollo.api.Mutation

/**
 * Result of the context mutation, read by ContextAdapter as one string.
 */
data class ContextMutationData(
    val context: String
) : Mutation.Data {
    // The operation's data type is called "Data" in its string form.
    override fun toString(): String = "Data(context=$context)"
}
