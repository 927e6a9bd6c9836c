/*
 * Result of the active mutation, holding its error payload object.
 */
package ai.priledex.chat.api

import com.apollographql.apollo.api.Mutation

data class ActiveData(
    val active: ActiveErrors
) : Mutation.Data {

    override fun toString(): String = "Data(active=$active)"
}
