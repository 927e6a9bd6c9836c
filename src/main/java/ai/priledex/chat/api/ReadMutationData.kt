/*
 * Holds the read mutation's result, the value returned under read.
 */
package ai.priledex.chat.api

import com.apollographql.apollo.api.Mutation

internal data class ReadMutationData(
        val read: String,
) : Mutation.Data {
    override fun toString(): String = "Data(read=$read)"
}
