/*
 * Signs a user in to an instance with a JWT over the shared unauthenticated client. It returns the
 * token from the sign-in result.
 */
package ai.priledex.chat.remote

import ai.priledex.chat.api.SignInData
import ai.priledex.chat.api.SignInMutation
import ai.priledex.obfs.status.AuthType
import com.apollographql.apollo.api.Optional

internal class SignInWithJwt(
    private val deps: ApolloRepository,
    private val instanceId: String,
    private val userId: String,
    private val conversationId: String,
    private val jwtToken: String,
) {

    suspend fun signIn(): String {
        val signInJwt = SignInMutation(
            instanceId = instanceId,
            authorId = userId,
            authType = AuthType.Jwt,
            authToken = Optional.present(jwtToken),
        )

        val token = ApolloRepository.client(deps).let {
            // The generic data is cast to SignInData. Any other runtime type would throw
            // ClassCastException.
            ApolloExecutor.executeMutation(client = it, mutation = signInJwt) as SignInData
        }.let {
            // A null signin result throws IllegalStateException through error(), so callers never
            // receive an empty token.
            val result = it.signin.result ?: error("token not present in SignInMutation.Data")
            result.token
        }

        return token
    }
}
