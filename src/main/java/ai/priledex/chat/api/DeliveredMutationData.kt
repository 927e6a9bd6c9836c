/*
 * Holds the single string result of the delivered mutation.
 */
package ai.priledex.chat.api

import com.apollographql.apollo.api.Mutation

data class DeliveredMutationData(
    val delivered: String
) : Mutation.Data {
    override fun toString(): String = "Data(delivered=$delivered)"
}
