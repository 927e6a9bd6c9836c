/*
 * Signs in with the user id and password held in ClientSettings, the same shape SignUp returns.
 * The call goes over the shared unauthenticated client and returns the token from the sign-in
 * result.
 */
package ai.priledex.chat.remote

import ai.priledex.chat.api.SignInData
import ai.priledex.chat.api.SignInMutation
import ai.priledex.obfs.chat.ClientSettings
import ai.priledex.obfs.status.AuthType
import com.apollographql.apollo.api.Optional

internal class SignInWithPassword(
    private val deps: ApolloRepository,
    private val instanceId: String,
    private val credentials: ClientSettings,
) {

    suspend fun signIn(): String {
        val signIn = SignInMutation(
            instanceId = instanceId,
            authorId = credentials.userId,
            authType = AuthType.Credentials,
            password = Optional.present(credentials.password),
        )
        val token = ApolloRepository.client(deps).let {
            ApolloExecutor.executeMutation(client = it, mutation = signIn) as SignInData
        }.let {
            // A null signin result throws IllegalStateException through error(). Otherwise only
            // the token string is kept and the rest of the result is dropped.
            val result = it.signin.result ?: error("token not present in SignInMutation.Data")
            result.token
        }

        return token
    }
}
