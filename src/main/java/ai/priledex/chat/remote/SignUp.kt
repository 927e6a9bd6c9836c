/*
 * Registers a new user on an instance over the shared unauthenticated client. It returns the
 * server-issued user id and password as ClientSettings.
 */
package ai.priledex.chat.remote

import ai.priledex.chat.api.SignUpMutation
import ai.priledex.chat.api.SignUpData
import ai.priledex.obfs.chat.ClientSettings

internal class SignUp(
    private val deps: ApolloRepository,
    private val instanceId: String,
) {

    suspend fun signUp(): ClientSettings {
        val signUp = SignUpMutation(instanceId)
        val settings = ApolloRepository.client(deps).let {
            ApolloExecutor.executeMutation(client = it, mutation = signUp) as SignUpData
        }.let {
            // A null signup block throws IllegalStateException, so partial settings are never
            // built.
            val result = it.signup ?: error("userId not present in SignUpMutation.Data")
            ClientSettings(result.userId, result.password)
        }

        return settings
    }
}
