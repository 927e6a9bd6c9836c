/*
 * Holds the sendFile result that SendFileResponseAdapter reads from the data object.
 */
package ai.priledex.chat.api

import com.apollographql.apollo.api.Mutation

internal data class SendFileData(
    val sendFile: SendFile
) : Mutation.Data {
    override fun toString(): String = "Data(sendFile=$sendFile)"
}
