/*
 * Holds the sendReferral result that SendReferralResponseAdapter reads from the data object.
 */
package ai.priledex.chat.api

import com.apollographql.apollo.api.Mutation

internal data class SendReferralData(
    val sendReferral: SendReferral
) : Mutation.Data {
    override fun toString(): String = "Data(sendReferral=$sendReferral)"
}
