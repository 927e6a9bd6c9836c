/*
 * Holds the inactive field of the response as InactiveErrors.
 */
package ai.priledex.chat.api

import com.apollographql.apollo.api.Mutation

data class InactiveData(
    val inactive: InactiveErrors
) : Mutation.Data {
    override fun toString(): String = "Data(inactive=$inactive)"
}
