/*
 * Result of the SignIn mutation, wrapping the signin payload object.
 */
package ai.priledex.chat.api

import com.apollographql.apollo.api.Mutation

data class SignInData(
    val signin: SignInPayload
) : Mutation.Data {

    override fun toString(): String = "Data(signin=$signin)"
}
